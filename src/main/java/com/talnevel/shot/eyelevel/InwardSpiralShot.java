/*
 * Spirals in for 9 to 11 over a sweep of 120 to 200. The radius shrinks from 6 to 8 to 2.8 to 3.6,
 * both times scale. The height falls from 0.4 to 1.2 times scale to -0.1 to 0.4, while the FOV
 * narrows from 1.0 to 0.78.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Descends a spiral centred on the player. */
public final class InwardSpiralShot extends Shot
{
    public InwardSpiralShot(ShotContext ctx)
    {
        super(ShotType.INWARD_SPIRAL, ctx.rnd(9, 11));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        // The end height is not multiplied by s, unlike the start height, so the drop grows with
        // scale.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(120, 200)), ctx.rnd(6, 8) * s,
            ctx.rnd(2.8, 3.6) * s, ctx.rnd(0.4, 1.2) * s, ctx.rnd(-0.1, 0.4)));

        setFov(1.0, 0.78);
        aimAtHeight(-0.35, -0.2);
        setFrameX(side * 0.3, side * 0.1);
        // The roll uses dir, so it leans the same way the spiral turns; most other shots here use
        // side.
        setRoll(Curves.bell(dir * ctx.rnd(3, 7)));
    }
}
