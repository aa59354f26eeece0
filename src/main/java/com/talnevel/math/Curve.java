package com.talnevel.math;

/** A scalar motion profile sampled over shot progress {@code u ∈ [0,1]}. */
@FunctionalInterface
public interface Curve {
    /**
     * The result is not clamped; each curve decides what u outside [0,1] yields.
     */
    double at(double u);
}
