package com.talnevel;

import net.minecraft.class_243;

/**
 * Three independent SmoothDamp lanes (x, y, z) that follow one target vector.
 */
public final class DampedVec3 {

    private final DampedDouble x;
    private final DampedDouble y;
    private final DampedDouble z;

    public DampedVec3() {
        x = new DampedDouble(0.0);
        y = new DampedDouble(0.0);
        z = new DampedDouble(0.0);
    }

    /** Hard reset: snap to p with zero velocity. */
    public void reset(class_243 p) {
        x.reset(p.field_1352);
        y.reset(p.field_1351);
        z.reset(p.field_1350);
    }

    /** Moves the value to p without touching the velocity. */
    public void setPosition(class_243 p) {
        x.value = p.field_1352;
        y.value = p.field_1351;
        z.value = p.field_1350;
    }

    /**
     * Returns a new vector each call, so later updates do not change a value already returned.
     */
    public class_243 get() {
        return new class_243(x.value, y.value, z.value);
    }

    /**
     * maxSpeed is handed to each axis lane on its own, so it does not bound the length of the
     * combined vector.
     */
    public void update(class_243 target, double smoothTime, double dt, double maxSpeed) {
        x.update(target.field_1352, smoothTime, dt, maxSpeed);
        y.update(target.field_1351, smoothTime, dt, maxSpeed);
        z.update(target.field_1350, smoothTime, dt, maxSpeed);
    }

    /**
     * Strip the velocity component that points into a collision normal.
     * Without this the body keeps pushing into the wall after the solver
     * backs the position off.
     */
    public void removeVelocityInto(class_243 normal) {
        // Only an inward component (negative dot) is removed, and motion away from the wall is
        // kept. The subtraction removes exactly the projection only when normal has unit length.
        double dot = x.velocity * normal.field_1352 + y.velocity * normal.field_1351 + z.velocity * normal.field_1350;
        if (dot < 0.0) {
            x.velocity -= normal.field_1352 * dot;
            y.velocity -= normal.field_1351 * dot;
            z.velocity -= normal.field_1350 * dot;
        }
    }
}
