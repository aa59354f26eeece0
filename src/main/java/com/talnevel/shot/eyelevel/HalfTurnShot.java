/*
 * Starts near the behind angle and sweeps 150 to 200 on the chosen side for 8 to 10, at a radius
 * of 3.4 to 4.6 times scale. The frame offset is side-scaled, and the shot keeps at least 1.5 of
 * distance. selectionBonus returns 0.3 for this shot.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Starts behind the player, eases ~180 degrees around and comes back in front. */
public final class HalfTurnShot extends Shot
{
    public HalfTurnShot(ShotContext ctx)
    {
        super(ShotType.HALF_TURN, ctx.rnd(8, 10));
        double s = ctx.scale();
        double side = ctx.side();
        double behind = ctx.behind();

        setEase(Ease.SMOOTHER);
        double a = behind + side * Interpolation.rad(ctx.rnd(0, 20));
        double r = ctx.rnd(3.4, 4.6) * s;
        double h = ctx.rnd(0.1, 0.6) * s;
        // With an offset of 10 and a sweep of 180, the path runs from behind + 0.17 to behind +
        // 0.17 + 3.14 radians.
        setPath(CameraPaths.arc(a, side * Interpolation.rad(ctx.rnd(150, 200)), r, r * ctx.rnd(0.9, 1.05),
            h, h + ctx.rnd(-0.1, 0.3)));

        setFov(0.92, 0.82);
        aimAtHeight(-0.25, -0.25);
        // Each frame offset is drawn on its own, so the start and end offsets usually differ,
        // within 0.1 to 0.25 times side.
        setFrameX(side * ctx.rnd(0.1, 0.25), side * ctx.rnd(0.1, 0.25));
        setRoll(Curves.bell(side * ctx.rnd(3, 6)));
        setMinDistance(1.5);
    }

    @Override
    public double selectionBonus()
    {
        return 0.3;
    }
}
