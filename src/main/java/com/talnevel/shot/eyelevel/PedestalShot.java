/*
 * Configures a pedestal move: a constant-radius arc whose height runs between a low and a high
 * value, with the direction picked by a coin flip, while aim height, field of view and frame
 * offset stay fixed.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Camera rises or drops vertically while the aim stays near eye level. */
public final class PedestalShot extends Shot {
    public PedestalShot(ShotContext ctx) {
        super(ShotType.PEDESTAL, ctx.rnd(6.0, 8.0));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();
        double front = ctx.front();

        setEase(Ease.SMOOTHER);
        boolean rising = ctx.chance(0.5);
        double from = ctx.chance(0.5) ? front + side * Interpolation.rad(ctx.rnd(10, 40)) : a0;
        double r = ctx.rnd(4.0, 5.5) * s;
        double low = ctx.rnd(-0.9, -0.5);
        double high = ctx.rnd(1.4, 2.2) * s;
        // Start and end radius are both r, so only height changes; low is not scaled and stays
        // between -0.9 and -0.5, while high grows with scale.
        setPath(CameraPaths.arc(
                from, dir * Interpolation.rad(ctx.rnd(8, 22)), r, r, rising ? low : high, rising ? high : low));
        setFov(0.9, 0.95);
        aimAtHeight(-0.3, -0.3);
        setFrameX(side * 0.2, side * 0.2);
        setRoll(Curves.settle(side * ctx.rnd(2, 5)));
    }
}
