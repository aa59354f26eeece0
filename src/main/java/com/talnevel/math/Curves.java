package com.talnevel.math;

/** Factory helpers for common {@link Curve} shapes. */
public final class Curves {
    private Curves() {}

    public static Curve linear(double a, double b) {
        return u -> Interpolation.lerp(a, b, u);
    }

    public static Curve constant(double v) {
        return u -> v;
    }

    /** 0 → peak → 0 sine bell, peaking at mid-shot. */
    public static Curve bell(double peak) {
        // Clamping makes u outside [0,1] give 0 instead of a negative lobe.
        return u -> peak * Math.sin(Math.PI * Interpolation.clamp01(u));
    }

    /** from → 0 with a soft (smoothstep) landing. */
    public static Curve settle(double from) {
        return u -> from * (1.0 - Interpolation.smoothstep(u));
    }

    /** from → to eased with smoothstep over the [startU, endU] sub-window. */
    public static Curve smoothBetween(double from, double to, double startU, double endU) {
        // The floor avoids dividing by zero. With endU <= startU, the curve steps from "from" to
        // "to" just after startU.
        double span = Math.max(1.0e-6, endU - startU);
        return u -> Interpolation.lerp(from, to, Interpolation.smoothstep((u - startU) / span));
    }
}
