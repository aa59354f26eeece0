package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curve;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Classic pull-out: starts close to the subject and travels away along an
 * arc while the camera rises and the frame widens.
 */
public final class PullOutShot extends Shot {
    public PullOutShot(ShotContext ctx) {
        super(ShotType.PULL_OUT, ctx.rnd(6.0, 8.0));
        double s = ctx.scale();
        double sc = ctx.softScale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();
        Curve roll = ctx.dutchRoll();

        setEase(Ease.SMOOTH);
        // Start radius uses softScale and end radius uses scale; at both equal to 1 the distance
        // grows from 2.4–3.0 to 6.0–8.0 and height from 0.2–0.6 to 0.6–1.4.
        setPath(CameraPaths.arc(
                a0, dir * Interpolation.rad(ctx.rnd(15, 40)), ctx.rnd(2.4, 3.0) * sc,
                ctx.rnd(6.0, 8.0) * s, ctx.rnd(0.2, 0.6), ctx.rnd(0.6, 1.4) * s));
        setFov(0.75, 1.05);
        aimAtHeight(-0.2, -0.4);
        // Frame offset begins centered and ends 0.28 toward side.
        setFrameX(0, side * 0.28);
        setRoll(roll);
    }
}
