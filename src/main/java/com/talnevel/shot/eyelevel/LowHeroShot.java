/*
 * Circles low for 6 to 8 from ctx.startAngle(), sweeping 35 to 80 at a radius of 2.6 to 3.6 times
 * scale. The start height is -1.05 to -0.85 and rises by at most 0.3, with the aim just below the
 * anchor and the frame pushed down by 0.28.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curve;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** From about the player's waist, framed low: a heroic low angle. */
public final class LowHeroShot extends Shot
{
    public LowHeroShot(ShotContext ctx)
    {
        super(ShotType.LOW_HERO, ctx.rnd(6, 8));
        double s = ctx.scale();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();
        Curve roll = ctx.dutchRoll();

        setEase(Ease.SMOOTH);
        // The start height ignores scale, so the camera stays at the same low level however wide
        // the radius is.
        double h0 = ctx.rnd(-1.05, -0.85);
        double r = ctx.rnd(2.6, 3.6) * s;
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(35, 80)), r, r * ctx.rnd(0.9, 1.1),
            h0, h0 + ctx.rnd(0.0, 0.3)));

        setFov(0.85, 0.8);
        aimAtHeight(-0.1, -0.1);
        setFrameY(-0.28, -0.28);
        setRoll(roll);
    }
}
