package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curve;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Slow approach toward the subject from a varied bearing with mild arc
 * curvature, often from an angle rather than a dead-centered walk-in.
 */
public final class PushInShot extends Shot {
    public PushInShot(ShotContext ctx) {
        super(ShotType.PUSH_IN, ctx.rnd(6.0, 8.0));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();
        double front = ctx.front();
        Curve roll = ctx.dutchRoll();

        setEase(Ease.OUT);
        // 60% of the time the bearing is front plus up to 50 degrees toward side; otherwise the
        // context's start angle.
        double from = ctx.chance(0.6) ? front + side * Interpolation.rad(ctx.rnd(0, 50)) : a0;
        // End radius is at most 3.8*s and start at least 6.5*s, so distance always closes by at
        // least 2.7*s.
        setPath(CameraPaths.arc(
                from, dir * Interpolation.rad(ctx.rnd(8, 22)), ctx.rnd(6.5, 9.0) * s, ctx.rnd(3.0, 3.8) * s,
                ctx.rnd(0.2, 1.0) * s, ctx.rnd(0.0, 0.4) * s));
        // FOV narrows from 1.0 to 0.75 as the distance closes.
        setFov(1.0, 0.75);
        aimAtHeight(-0.35, -0.2);
        // Drift toward center frame as the subject fills the view.
        setFrameX(side * 0.3, side * 0.1);
        setRoll(roll);
    }
}
