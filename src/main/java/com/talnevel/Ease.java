/*
 * Easing curves that clamp progress to [0,1] and reshape it, each one mapping 0 to 0 and 1 to 1.
 */
package com.talnevel;

public enum Ease {
    LINEAR, SMOOTH, SMOOTHER, IN, OUT, SINE;

    /** Map u in [0,1] -> eased value (monotonic, clamped). */
    public double apply(double u) {
        double c = Math.max(0.0, Math.min(1.0, u));
        return switch (this) {
            case LINEAR -> c;
            // Blending 25% linear into the flat-ended quintic gives end slopes of 0.25 instead of
            // zero, so motion never fully stalls.
            case SMOOTH -> 0.75 * smoother(c) + 0.25 * c;
            case SMOOTHER -> smoother(c);
            case IN -> c * c * (0.35 + 0.65 * c);
            case OUT -> 1.0 - Math.pow(1.0 - c, 2.2);
            case SINE -> 0.5 - 0.5 * Math.cos(Math.PI * c);
        };
    }

    private static double smoother(double c) {
        return c * c * c * (c * (c * 6.0 - 15.0) + 10.0);
    }
}
