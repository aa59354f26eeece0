package com.talnevel.math;

import net.minecraft.class_243;

/**
 * Critically damped second-order motion approximation for stable camera catch-up:
 * smooth, no overshoot, and driven by the time step.
 */
public final class DampedVec3 {
    private final DampedDouble x = new DampedDouble(0.0);
    private final DampedDouble y = new DampedDouble(0.0);
    private final DampedDouble z = new DampedDouble(0.0);

    public void reset(class_243 v) { x.reset(v.field_1352); y.reset(v.field_1351); z.reset(v.field_1350); }

    /**
     * Moves the value but keeps each axis's velocity, unlike reset, which zeroes it.
     */
    public void setPosition(class_243 v) {
        x.value = v.field_1352;
        y.value = v.field_1351;
        z.value = v.field_1350;
    }

    public class_243 get() { return new class_243(x.value, y.value, z.value); }

    /**
     * Each axis is damped and speed-capped on its own, so the combined speed can reach sqrt(3)
     * times maxSpeed on a diagonal.
     */
    public void update(class_243 target, double smoothTime, double dt, double maxSpeed) {
        x.update(target.field_1352, smoothTime, dt, maxSpeed);
        y.update(target.field_1351, smoothTime, dt, maxSpeed);
        z.update(target.field_1350, smoothTime, dt, maxSpeed);
    }

    /**
     * Removes the component of the velocity that points against the given
     * direction, e.g. momentum aimed into a surface.
     */
    public void removeVelocityInto(class_243 normal) {
        // normal should be unit length; the amount removed scales with its length squared.
        double normalVelocity = (x.velocity * normal.field_1352)
                + (y.velocity * normal.field_1351)
                + (z.velocity * normal.field_1350);
        // Only motion into the surface (a negative dot product) is removed. For example, velocity
        // (0,-3,0) with normal (0,1,0) becomes (0,0,0).
        if (normalVelocity < 0.0) {
            x.velocity -= normal.field_1352 * normalVelocity;
            y.velocity -= normal.field_1351 * normalVelocity;
            z.velocity -= normal.field_1350 * normalVelocity;
        }
    }

}
