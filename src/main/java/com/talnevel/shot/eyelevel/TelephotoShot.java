/*
 * Builds a long-lens shot: a shallow arc of 10 to 25 degrees at a radius of 9 to 13 times scale,
 * with an end radius within 10 percent of the start, the narrowest fields of view in this package,
 * and a constant aim and frame offset.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Flat long-lens view: a thin horizontal arc at a large distance. */
public final class TelephotoShot extends Shot {
    public TelephotoShot(ShotContext ctx) {
        super(ShotType.TELEPHOTO, ctx.rnd(8.0, 11.0));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        double r = ctx.rnd(9.0, 13.0) * s;
        double h = ctx.rnd(0.0, 1.2) * s;
        setPath(CameraPaths.arc(
                a0, dir * Interpolation.rad(ctx.rnd(10, 25)), r, r * ctx.rnd(0.9, 1.1), h, h + ctx.rnd(-0.3, 0.3)));
        setFov(0.42, 0.38);
        aimAtHeight(-0.3, -0.3);
        setFrameX(side * 0.25, side * 0.25);
        setMinDistance(3.5);
    }

    @Override
    public double maxLineOfSightLoss() {
        return 1.8;
    }

    @Override
    public double selectionBonus() {
        return 0.3;
    }
}
