package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code entity.Entity}: position, size, eye height, yaw, name, removal. */
public abstract class class_1297 {
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final String name;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private boolean removed;

    protected class_1297(float width, float height, float eyeHeight, String name) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.name = name;
    }

    /** Places the entity at once: the stand-in's entities do not move between ticks. */
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void remove() {
        removed = true;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** The position between the last two ticks; with no motion, the position itself. */
    public final class_243 method_30950(float delta) {
        return method_19538();
    }

    public final float method_17681() {
        return width;
    }

    public final float method_17682() {
        return height;
    }

    public class_4050 method_18376() {
        return class_4050.field_18076;
    }

    /**
     * The pose is ignored and one fixed eye height is returned, unlike Minecraft, where eye height
     * depends on the pose's dimensions.
     */
    public final float method_18381(class_4050 pose) {
        return eyeHeight;
    }

    public float method_36454() {
        return yaw;
    }

    public final boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    /**
     * Always false here, unlike Minecraft, which reads invisibility from the entity's flags.
     */
    public boolean method_5767() {
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    public class_1297 method_5854() {
        return null;
    }

    public double method_5858(class_1297 other) {
        return method_19538().method_1020(other.method_19538()).method_1027();
    }

    public final class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
