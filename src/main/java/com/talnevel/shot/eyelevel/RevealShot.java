package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * A wide shot that sweeps around an obstacle until the target emerges into
 * view: the start of the move must hide the target, the ending must reveal it.
 */
public final class RevealShot extends Shot {

    public RevealShot(ShotContext ctx) {
        super(ShotType.REVEAL, ctx.rnd(8.0, 10.0));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTH);
        // A 70 to 130 degree sweep, the widest of these shots, carries the camera around the
        // obstacle.
        setPath(CameraPaths.arc(
                a0, dir * Interpolation.rad(ctx.rnd(70, 130)), ctx.rnd(5.0, 8.0) * s, ctx.rnd(3.4, 4.6) * s,
                ctx.rnd(0.3, 1.5) * s, ctx.rnd(0.2, 0.9) * s));
        setFov(0.95, 0.9);
        aimAtHeight(-0.3, -0.3);
        setRoll(Curves.settle(side * ctx.rnd(3, 6)));
        // Occlusion is allowed only for the first 45% of the move, matching the hidden start.
        setOcclusionUntil(0.45);
    }

    @Override
    public double maxLineOfSightLoss() {
        return 1.2;
    }

    @Override
    public boolean isVisibilityAcceptable(boolean[] visible, double visibleFraction) {
        // Needs at least two samples: an empty array fails at visible[0] and a single sample at
        // visible[-1]. Accepts only a hidden first sample, visible last two, and visibleFraction
        // of at least 0.4.
        return !visible[0] && visible[visible.length - 1] && visible[visible.length - 2]
                && visibleFraction >= 0.4;
    }

    @Override
    public double selectionBonus() {
        return 1.0;
    }
}
