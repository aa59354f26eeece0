/*
 * Sets up a long, distant establishing shot in its constructor: a shallow 25–50° arc far from the
 * character, framed well off-center. It also overrides three limits that the base Shot class
 * presumably reads.
 */
package com.talnevel.shot.elevated;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Establishing shot: wide, distant elevated arc with off-center framing (10–12 s).
 *
 * <p>Allows a bit more line-of-sight loss and gets a selection bonus.</p>
 */
public final class EstablishingShot extends Shot {

    public EstablishingShot(ShotContext ctx) {
        super(ShotType.ESTABLISHING, ctx.rnd(10, 12));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        // With a scale of 1, r0 falls between 9 and 13. The end radius is 0.75–0.9 of r0, so 10
        // closes in to 7.5–9.
        double r0 = ctx.rnd(9.0, 13.0) * s;
        double h0 = ctx.rnd(1.8, 3.8) * s;
        // The end height is h0 shifted by up to ±1 and is not multiplied by the scale.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(25, 50)),
                r0, r0 * ctx.rnd(0.75, 0.9),
                h0, h0 + ctx.rnd(-1.0, 1.0)));
        setFov(1.05, 0.95);
        aimAtHeight(-0.30, -0.30);
        // Both frame offsets use the same side sign, so the subject stays on one side of the frame
        // throughout.
        setFrameX(side * ctx.rnd(0.3, 0.45), side * ctx.rnd(0.3, 0.45));
        setFrameY(-0.30, -0.30);
        setRoll(Curves.bell(side * ctx.rnd(1.5, 4)));
        // A minimum distance of 5 keeps the camera far back, beyond Birdseye's 3.
        setMinDistance(5.0);
    }

    @Override
    public double maxElevationDegrees() {
        return 40.0;
    }

    @Override
    public double maxLineOfSightLoss() {
        return 1.8;
    }

    @Override
    public double selectionBonus() {
        // Returns a bonus of 0.30 here.
        return 0.30;
    }
}
