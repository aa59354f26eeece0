/*
 * A long orbit for 10 to 13 from ctx.startAngle(), sweeping 70 to 150 in the direction of dir at a
 * radius of 5.5 to 8.0 times scale. The aim is low at -0.45, the frame is pushed down by 0.2 and
 * strongly to one side, and the camera keeps at least 3.0 of distance.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Low orbit aimed at the horizon: sky above, land below. */
public final class HorizonOrbitShot extends Shot
{
    public HorizonOrbitShot(ShotContext ctx)
    {
        super(ShotType.HORIZON_ORBIT, ctx.rnd(10, 13));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        double r = ctx.rnd(5.5, 8.0) * s;
        double h = ctx.rnd(-0.3, 0.5) * s;
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(70, 150)), r, r * ctx.rnd(0.9, 1.1),
            h, h + ctx.rnd(-0.2, 0.3)));

        setFov(0.95, 1.0);
        aimAtHeight(-0.45, -0.45);
        // The start and end offsets are separate draws, from 0.3 to 0.4 and from 0.25 to 0.4, both
        // times side.
        setFrameX(side * ctx.rnd(0.3, 0.4), side * ctx.rnd(0.25, 0.4));
        setFrameY(-0.2, -0.2);
        // The roll sign follows side, while the sweep follows dir, so the two are chosen
        // independently.
        setRoll(Curves.bell(side * ctx.rnd(2, 5)));
        setMinDistance(3.0);
    }
}
