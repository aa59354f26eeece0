/*
 * A close-up for 6 to 7 on the front side of the player that pulls in from a radius of 1.9 to 2.4
 * to one of 1.4 to 1.7, both times softScale. The FOV narrows from 0.7 to 0.62, and the frame
 * offset goes from side * 0.15 to centred.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curve;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** A few blocks in front of the player, tight on their face. */
public final class CloseupShot extends Shot
{
    public CloseupShot(ShotContext ctx)
    {
        super(ShotType.CLOSEUP, ctx.rnd(6, 7));
        double sc = ctx.softScale();
        double side = ctx.side();
        double front = ctx.front();
        Curve roll = ctx.dutchRoll();

        setEase(Ease.OUT);
        // The start is front plus 10 to 35 on the chosen side, and the arc sweeps the same way.
        double a = front + side * Interpolation.rad(ctx.rnd(10, 35));
        double h0 = ctx.rnd(-0.1, 0.25);
        // The second height stays within -0.05 to +0.1 of h0, so the camera height barely changes.
        setPath(CameraPaths.arc(a, side * Interpolation.rad(ctx.rnd(10, 25)), ctx.rnd(1.9, 2.4) * sc,
            ctx.rnd(1.4, 1.7) * sc, h0, h0 + ctx.rnd(-0.05, 0.1)));

        setFov(0.7, 0.62);
        aimAtHeight(-0.05, -0.05);
        setFrameX(side * 0.15, 0.0);
        setRoll(roll);
        setMinDistance(1.0);
    }
}
