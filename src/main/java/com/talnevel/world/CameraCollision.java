package com.talnevel.world;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

// Swept-point collision helpers: the camera is treated as a point. Raycasts, line of sight,
// solid-point checks, free-distance probing and push-out all go through these helpers.
public final class CameraCollision {
  private CameraCollision() {}

  // Offsets around a point at which solidity is sampled instead of a single point.
  private static final double[][] PROBES = {
      {0, 0, 0}, {0.3, 0, 0}, {-0.3, 0, 0}, {0, 0.3, 0}, {0, -0.3, 0}, {0, 0, 0.3}, {0, 0, -0.3}
  };

  // The shared block raycast along from→to against collider shapes, ignoring fluids.
  public static class_3965 raycast(class_1937 level, class_243 from, class_243 to, class_1297 ignore) {
    return level.method_17742(new class_3959(from, to,
        class_3959.class_3960.field_23142, class_3959.class_242.field_1348, ignore));
  }

  /** True if the segment from→to is free of collidable blocks. */
  public static boolean segmentClear(class_1937 level, class_243 from, class_243 to, class_1297 ignore) {
    // Only a result with no hit counts as clear; any block hit along the segment makes it false.
    return raycast(level, from, to, ignore).method_17783() == class_239.class_240.field_1333;
  }

  /**
   * True if the point p lies inside the collision shape of the block containing it. Air and blocks
   * with an empty collision shape never contain it.
   */
  public static boolean isInsideSolid(class_1937 level, class_243 p) {
    class_2338 pos = class_2338.method_49638(p);
    class_2680 state = level.method_8320(pos);
    if (state.method_26215()) return false;
    class_265 shape = state.method_26220(level, pos);
    if (shape.method_1110()) return false;
    for (class_238 box : shape.method_1090()) {
      // Shape boxes are block-local, so each is offset to pos before the containment test.
      if (box.method_996(pos).method_1006(p)) return true;
    }
    return false;
  }

  /** True if every probe point around p is free of solids. */
  public static boolean isPointFree(class_1937 level, class_243 p) {
    // Seven samples: the point itself and 0.3 either way on each axis. A solid within 0.3 along
    // any axis makes the point not free.
    for (double[] off : PROBES) {
      if (isInsideSolid(level, p.method_1031(off[0], off[1], off[2]))) return false;
    }
    return true;
  }

  /** True if anything within `len` blocks along `dir` from `from` blocks the view. */
  public static boolean blockedWithin(class_1937 level, class_243 from, class_243 dir, double len, class_1297 ignore) {
    return raycast(level, from, from.method_1019(dir.method_1021(len)), ignore).method_17783()
        != class_239.class_240.field_1333;
  }

  /** Clear range along `dir` from `from`, up to `max` blocks (max if nothing blocks within it). */
  public static double freeDistance(class_1937 level, class_243 from, class_243 dir, double max, class_1297 ignore) {
    class_3965 h = raycast(level, from, from.method_1019(dir.method_1021(max)), ignore);
    if (h.method_17783() == class_239.class_240.field_1333) return max;
    // This returns the distance to the hit point, so dir should be unit length for the result to
    // share a scale with max.
    return from.method_1022(h.method_17784());
  }

  /**
   * Line of sight from a camera point to the head, falling back to a point 0.8 blocks below the
   * head when the head ray is blocked.
   */
  public static boolean hasLineOfSight(class_1937 level, class_243 cam, class_243 head, class_1297 ignore) {
    return segmentClear(level, cam, head, ignore)
        || segmentClear(level, cam, head.method_1031(0, -0.8, 0), ignore);
  }

  /** Result of a swept-point move: where the point can legally be, and the face it stopped on. */
  public record Sweep(class_243 pos, class_243 normal) {}

  /**
   * Swept move of a point from `from` to `to`: stops `margin` short of the first blocking face.
   * normal is null when the move is unobstructed.
   */
  public static Sweep sweep(class_1937 level, class_243 from, class_243 to, class_1297 ignore, double margin) {
    class_243 delta = to.method_1020(from);
    double len = delta.method_1033();
    // Moves under 1e-6 return to with no normal, which avoids dividing by a near-zero length.
    if (len < 1.0e-6) return new Sweep(to, null);
    class_243 dir = delta.method_1021(1.0 / len);
    // The ray runs margin past to, so a face just beyond the target still stops the point short of
    // it.
    class_3965 h = raycast(level, from, to.method_1019(dir.method_1021(margin)), ignore);
    if (h.method_17783() == class_239.class_240.field_1333) return new Sweep(to, null);
    // Example: hit at 5.0 with margin 0.2 stops at 4.8. The clamp to 0 keeps the point from moving
    // back behind from.
    double stopAt = from.method_1022(h.method_17784()) - margin;
    class_243 normal = class_243.method_24954(h.method_17780().method_10163());
    return new Sweep(from.method_1019(dir.method_1021(Math.max(0.0, stopAt))), normal);
  }

  /**
   * Push a point away from geometry along the six axes: for each axis whose ray within `reach`
   * hits a block, move the point back by the part of `reach` left past the hit.
   */
  public static class_243 pushOut(class_1937 level, class_243 p, class_1297 ignore, double reach) {
    class_243 result = p;
    for (class_2350 d : class_2350.values()) {
      class_243 axis = class_243.method_24954(d.method_10163());
      // Each cast starts from the already-pushed result, so earlier axes change what later axes
      // see.
      class_3965 h = raycast(level, result, result.method_1019(axis.method_1021(reach)), ignore);
      if (h.method_17783() == class_239.class_240.field_1333) continue;
      double hitDist = result.method_1022(h.method_17784());
      // Example: reach 0.5 with a hit at 0.2 moves the point 0.3 against that axis, leaving it
      // reach from the face.
      result = result.method_1020(axis.method_1021(reach - hitDist));
    }
    return result;
  }
}
