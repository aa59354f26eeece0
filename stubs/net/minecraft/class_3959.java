package net.minecraft;

import java.util.Objects;

/** Stand-in for Minecraft 1.21.1 {@code world.RaycastContext}: one block raycast from start to end. */
public class class_3959 {
    final class_243 start;
    final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        Objects.requireNonNull(entity, "entity");
        this.start = start;
        this.end = end;
    }

    /** Which block shape to hit; every stand-in block has one full-cube shape. */
    public enum class_3960 {
        field_17558,
        field_17559,
        field_23142,
        field_36337
    }

    /** Which fluids stop the ray; the stand-in world has none. */
    public enum class_242 {
        field_1348,
        field_1345,
        field_1347,
        field_36338
    }
}
