/*
 * Starts close behind the viewer and rises outward over 8 to 9. The radius grows from 2.0 to 2.6
 * times softScale to 6.5 to 8.0 times scale, and the height goes from 0.1 to 0.4 up to 2.2 to 3.0
 * times scale. The FOV widens from 0.8 to 1.1 and the aim drops, with elevation capped at 40.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Looks back over the viewer's shoulder while rising into a high overhead. */
public final class BackRiseShot extends Shot
{
    public BackRiseShot(ShotContext ctx)
    {
        super(ShotType.BACK_RISE, ctx.rnd(8, 9));
        double s = ctx.scale();
        double sc = ctx.softScale();
        double side = ctx.side();
        double behind = ctx.behind();

        setEase(Ease.SMOOTHER);
        // The start sits on the behind angle, offset by 0 to 15 on the chosen side, and the arc
        // then sweeps the same way.
        double a = behind + side * Interpolation.rad(ctx.rnd(0, 15));
        setPath(CameraPaths.arc(a, side * Interpolation.rad(ctx.rnd(10, 30)), ctx.rnd(2.0, 2.6) * sc,
            ctx.rnd(6.5, 8.0) * s, ctx.rnd(0.1, 0.4), ctx.rnd(2.2, 3.0) * s));

        setFov(0.8, 1.1);
        // The aim height falls from -0.2 to -0.5 while the camera climbs, so the lens tilts down
        // toward the player.
        aimAtHeight(-0.2, -0.5);
        setRoll(Curves.settle(side * ctx.rnd(2, 5)));
    }

    @Override
    public double maxElevationDegrees()
    {
        return 40.0;
    }
}
