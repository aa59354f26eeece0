/*
 * Holds a near-fixed frame for 8 to 10 with a sweep of only 2 to 5, an end radius at 97 to 100
 * percent of the start, and the same height at both ends. Most of the visible change comes from
 * the FOV narrowing from 0.95 to 0.68.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curve;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Static frame with barely-there drift. */
public final class LockoffShot extends Shot
{
    public LockoffShot(ShotContext ctx)
    {
        super(ShotType.LOCKOFF, ctx.rnd(8, 10));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();
        Curve roll = ctx.dutchRoll();

        setEase(Ease.SMOOTHER);
        double r = ctx.rnd(5.0, 7.5) * s;
        double h = ctx.rnd(0.0, 0.8) * s;
        // Passing h twice keeps the camera height unchanged over the whole shot.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(2, 5)), r, r * ctx.rnd(0.97, 1.0),
            h, h));

        setFov(0.95, 0.68);
        aimAtHeight(-0.3, -0.3);
        setFrameX(side * 0.2, side * 0.2);
        setRoll(roll);
        // A minimum distance of 3.0 matches the radius of 5.0 to 7.5 times scale used above.
        setMinDistance(3.0);
    }
}
