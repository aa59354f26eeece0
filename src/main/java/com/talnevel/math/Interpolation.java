package com.talnevel.math;

/**
 * Cheap, allocation-free interpolation helpers. All methods are static and
 * side-effect free.
 */
public final class Interpolation {
    private Interpolation() {}

    public static double lerp(double a, double b, double t) {
        // t is not clamped, so values outside [0,1] extrapolate past a or b.
        return a + (b - a) * t;
    }

    public static double clamp01(double v) {
        return Math.max(0.0D, Math.min(1.0D, v));
    }

    /** Hermite smoothstep: 3t^2 - 2t^3. */
    public static double smoothstep(double u) {
        double c = clamp01(u);
        return c * c * (3.0D - 2.0D * c);
    }

    /**
     * Uniform Catmull-Rom spline segment between control points.
     * Evaluated over f in [0,1] between (p1, p2) for the spline (pre, p1, p2, post).
     */
    public static double catmullRom(double pre, double p1, double p2, double post, double f) {
        // Returns p1 at f=0 and p2 at f=1. For example, pre=0, p1=0, p2=1, post=1 and f=0.5 give
        // 0.5.
        return 0.5D * (
                2.0D * p1
                        + (-pre + p2) * f
                        + (2.0D * pre - 5.0D * p1 + 4.0D * p2 - post) * f * f
                        + (-pre + 3.0D * p1 - 3.0D * p2 + post) * f * f * f);
    }

    public static double rad(double degrees) {
        return Math.toRadians(degrees);
    }
}
