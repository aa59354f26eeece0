/*
 * Configures a truck move: a lateral slide at a bearing 50 to 80 degrees off the front toward
 * side, with a radius of 3.2 to 4.4 times scale, a fixed aim and frame offset, and the context's
 * dutch roll.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curve;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Sideways track around the subject while keeping a front-ish 3/4 view. */
public final class TruckShot extends Shot {
    public TruckShot(ShotContext ctx) {
        super(ShotType.TRUCK, ctx.rnd(8.0, 10.0));
        double s = ctx.scale();
        double sc = ctx.softScale();
        double side = ctx.side();
        double dir = ctx.dir();
        double front = ctx.front();
        Curve roll = ctx.dutchRoll();

        setEase(Ease.SMOOTHER);
        double bearing = front + side * Interpolation.rad(ctx.rnd(50, 80));
        double r = ctx.rnd(3.2, 4.4) * s;
        double h = ctx.rnd(0.0, 0.8) * s;
        // span uses softScale rather than scale, and dir sets which way the slide runs.
        double span = ctx.rnd(3.0, 6.0) * sc;
        setPath(CameraPaths.lateralSlide(bearing, r, h, dir * span));
        setFov(0.72, 0.68);
        aimAtHeight(-0.3, -0.3);
        setFrameX(side * 0.3, side * 0.3);
        setRoll(roll);
    }
}
