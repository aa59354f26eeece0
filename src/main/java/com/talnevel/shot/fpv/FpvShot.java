package com.talnevel.shot.fpv;

import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotType;

/**
 * Shared FPV behaviour: the camera may look further down during dives, and
 * behaves like a drone rather than a fixed camera, so
 * {@code minVisibleFraction} is relaxed and a limited line-of-sight loss is
 * tolerated.
 */
public abstract class FpvShot extends Shot {

    protected FpvShot(ShotType type, double duration) {
        super(type, duration);
    }

    @Override
    public double maxLineOfSightLoss() {
        // A shot that loses more line of sight than 1.8 is rejected. The fallback shot uses 999
        // and is never rejected.
        return 1.8;
    }

    @Override
    public double maxElevationDegrees() {
        return 48.0;
    }

    @Override
    public double minVisibleFraction() {
        return 0.7;
    }
}
