package com.talnevel.shot.tight;

import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotType;

/**
 * Shared base of the TIGHT_* family — camera shots for cramped spaces, moving
 * inside the free wedge described by a {@link TightSpace}.
 *
 * <p>All of them keep the camera at least {@value #TIGHT_MIN_DISTANCE} blocks
 * from the player.
 */
public abstract class TightShot extends Shot {

    /** Minimum camera distance from the player in tight spaces. */
    private static final double TIGHT_MIN_DISTANCE = 0.9;

    /** The navigable span this shot moves inside. */
    protected final TightSpace space;

    protected TightShot(ShotType type, double duration, TightSpace space) {
        super(type, duration);
        this.space = space;
        // Set here so every TIGHT_* shot gets the floor; the radius floors of 0.9 in the
        // subclasses match it.
        setMinDistance(TIGHT_MIN_DISTANCE);
    }

    @Override
    public double maxElevationDegrees() {
        // Allows steeper elevation than the FPV shots' 48°.
        return 58.0;
    }
}
