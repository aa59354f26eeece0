package com.talnevel.math;

/** A normalized time-easing function mapping progress u ∈ [0,1] → [0,1]. */
public enum Ease {
    LINEAR,
    SMOOTH,    // mostly smootherstep body with a small linear bias
    SMOOTHER,  // Ken-Perlin smootherstep (zero 1st & 2nd derivative at ends)
    IN,
    OUT,
    SINE;      // classic sine-in/out

    private static double smoother(double c) {
        // 6c^5-15c^4+10c^3 runs from 0 at c=0 to 1 at c=1.
        return c * c * c * (c * (c * 6.0 - 15.0) + 10.0);
    }

    public double apply(double u) {
        double c = Interpolation.clamp01(u);
        return switch (this) {
            case LINEAR -> c;
            // The weights sum to 1, so SMOOTH still maps 0 to 0 and 1 to 1.
            case SMOOTH -> 0.25 * c + 0.75 * smoother(c);
            case SMOOTHER -> smoother(c);
            // At c=1 this gives 1*(0.35+0.65)=1, and it leaves c=0 with zero slope.
            case IN -> c * c * (0.35 + 0.65 * c);
            case OUT -> 1.0 - Math.pow(1.0 - c, 2.2);
            case SINE -> 0.5 - 0.5 * Math.cos(Math.PI * c);
        };
    }
}
