package com.talnevel.world;

import net.minecraft.class_1297;
import net.minecraft.class_243;

// Subject geometry: the point on an entity that the camera measures from.
public final class Subjects {
  // Fraction of the entity's height at which its center sits.
  private static final double CENTER_HEIGHT = 0.6;

  private Subjects() {}

  /**
   * Example: an entity 1.8 tall has its center 1.08 above its feet.
   */
  public static class_243 center(class_1297 e) {
    // Measured from the entity's position (its feet), not its bounding box.
    return e.method_19538().method_1031(0, e.method_17682() * CENTER_HEIGHT, 0);
  }

  /**
   * Same offset as center(e), applied to the position at partialTick instead of the current one.
   */
  public static class_243 center(class_1297 e, float partialTick) {
    return e.method_30950(partialTick).method_1031(0, e.method_17682() * CENTER_HEIGHT, 0);
  }
}
