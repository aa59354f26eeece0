/*
 * Builds the FPV_SWOOP shot as a single CameraPaths.arc rather than a spline, starting at
 * ctx.startAngle() and turning in the ctx.dir() direction.
 */
package com.talnevel.shot.fpv;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** FPV_SWOOP — a high arc of 220-340° around the player, closing in and
 *  descending as it goes. */
public final class FpvSwoopShot extends FpvShot {

    public FpvSwoopShot(ShotContext ctx) {
        super(ShotType.FPV_SWOOP, ctx.rnd(5.0, 6.5));
        final double s = ctx.scale(), dir = ctx.dir();
        double a0 = ctx.startAngle();
        setEase(Ease.SMOOTH);

        // Radius falls from 9–12 to 2.6–3.4 times s while height drops from 3–5 times s to an
        // unscaled -0.4–0.3, so the camera closes in and descends together.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(220, 340)),
                ctx.rnd(9, 12) * s, ctx.rnd(2.6, 3.4) * s, ctx.rnd(3.0, 5.0) * s, ctx.rnd(-0.4, 0.3)));
        aimAlongPath(0.55);

        setFov(1.2, 1.0);
        setBankScale(2.0);
        setSmoothing(0.2, 0.18);
        setMinDistance(1.0);
    }
}
