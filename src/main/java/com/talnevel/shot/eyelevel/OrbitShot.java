/*
 * A standard orbit for 8 to 11 from ctx.startAngle(), sweeping 60 to 140 in the direction of dir.
 * The end radius is 88 to 112 percent of the start of 3.2 to 5.0 times scale, the height drifts by
 * -0.3 to 0.4 times scale, and the FOV narrows from 1.0 to a random 0.88 to 1.0.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curve;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Classic smooth arc around the player. */
public final class OrbitShot extends Shot
{
    public OrbitShot(ShotContext ctx)
    {
        super(ShotType.ORBIT, ctx.rnd(8, 11));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();
        Curve roll = ctx.dutchRoll();

        setEase(Ease.SMOOTH);
        double r = ctx.rnd(3.2, 5.0) * s;
        double h = ctx.rnd(-0.2, 0.8) * s;
        // Both heights scale with s, so a scale of 2 doubles the base height as well as the drift.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(60, 140)), r, r * ctx.rnd(0.88, 1.12),
            h, h + ctx.rnd(-0.3, 0.4) * s));

        setFov(1.0, ctx.rnd(0.88, 1.0));
        aimAtHeight(-0.3, -0.3);
        // The start and end offsets are separate draws, from 0.12 to 0.3 and from 0.1 to 0.3, with
        // the sign from side.
        setFrameX(side * ctx.rnd(0.12, 0.3), side * ctx.rnd(0.1, 0.3));
        setRoll(roll);
    }
}
