/*
 * Eases one value toward a target each step. smoothTime sets the damping and maxSpeed caps the
 * speed, and velocity carries over between calls. DampedVec3 reads and writes value and velocity
 * directly.
 */
package com.talnevel.math;

/** {@link DampedVec3}'s scalar twin: drifts a single value toward a target. */
public final class DampedDouble {
    double value;
    double velocity;
    public DampedDouble(double initial) { this.value = initial; }
    public double get() { return value; }
    public void reset(double v) { this.value = v; this.velocity = 0.0; }

    public double update(double target, double smoothTime, double dt, double maxSpeed) {
        if (dt <= 0.0) return value;
        smoothTime = Math.max(0.0001, smoothTime);
        double omega = 2.0 / smoothTime;
        double x = omega * dt;
        // Cheap polynomial approximation of e^(-x); for example, smoothTime 0.5 and dt 0.05 give x
        // = 0.2 and exp ≈ 0.819.
        double exp = 1.0 / (1.0 + x + 0.48 * x * x + 0.235 * x * x * x);
        double change = value - target;
        double originalTarget = target;
        double maxChange = maxSpeed * smoothTime;
        change = Math.max(-maxChange, Math.min(maxChange, change));
        target = value - change;
        double temp = (velocity + omega * change) * dt;
        velocity = (velocity - omega * temp) * exp;
        double out = target + (change + temp) * exp;
        // If this step crossed the target, the value snaps to it and stops, so it never
        // overshoots.
        if ((originalTarget - value > 0.0) == (out > originalTarget)) { out = originalTarget; velocity = 0.0; }
        return value = out;
    }
}
