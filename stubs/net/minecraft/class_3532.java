package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code util.math.MathHelper}: the two helpers the mod calls. */
public final class class_3532 {
    private class_3532() {
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Maps an angle in degrees into [-180, 180). */
    public static double method_15338(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }
}
