/*
 * Builds a pan-reveal move from randomized context values: a smooth-eased arc whose end radius is
 * 82 to 92 percent of its start, a fixed downward aim, and a side-signed horizontal frame offset
 * that moves inward only within the PAN_START to PAN_END window.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * A wide arc where the subject starts near the frame edge and is panned
 * toward the center between PAN_START and PAN_END of the move.
 */
public final class PanRevealShot extends Shot {

    private static final double PAN_START = 0.2;
    private static final double PAN_END = 0.75;

    public PanRevealShot(ShotContext ctx) {
        super(ShotType.PAN_REVEAL, ctx.rnd(8.0, 10.0));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();
        double r = ctx.rnd(4.5, 7.0) * s;
        double h = ctx.rnd(0.0, 1.0) * s;
        // fx0 and fx1 share the sign of side, so with side = 1 the subject shifts from about 0.6
        // toward about 0.27 of the frame.
        double fx0 = side * ctx.rnd(0.55, 0.68);
        double fx1 = side * ctx.rnd(0.2, 0.35);

        setEase(Ease.SMOOTH);
        setPath(CameraPaths.arc(
                a0, dir * Interpolation.rad(ctx.rnd(14, 28)), r, r * ctx.rnd(0.82, 0.92), h, h + ctx.rnd(-0.2, 0.3) * s));
        setFov(0.95, ctx.rnd(0.82, 0.9));
        aimAtHeight(-0.3, -0.3);
        setFrameX(Curves.smoothBetween(fx0, fx1, PAN_START, PAN_END));
        setRoll(Curves.settle(side * ctx.rnd(2, 5)));
    }
}
