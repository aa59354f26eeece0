package com.talnevel.math;

import net.minecraft.class_243;

/** A 3D position curve sampled over parameter {@code u ∈ [0,1]}. */
@FunctionalInterface
public interface CameraPath {
    /**
     * Callers pass u in [0,1]; spline clamps it, while line and arc extrapolate beyond it.
     */
    class_243 at(double u);
}
