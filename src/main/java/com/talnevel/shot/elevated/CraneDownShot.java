package com.talnevel.shot.elevated;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Crane down: descends from a high position into a closer, readable view.
 *
 * <p>The aim point rises from slightly lower to about the waist while the camera descends
 * and moves in.</p>
 */
public final class CraneDownShot extends Shot {

    public CraneDownShot(ShotContext ctx) {
        super(ShotType.CRANE_DOWN, ctx.rnd(9, 11));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        // Radius narrows from 5.0–6.5 to 3.5–4.5 times s. The last range is not scaled by s, so it
        // stays -0.2 to 0.4 at any scale.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(40, 90)),
                ctx.rnd(5.0, 6.5) * s, ctx.rnd(3.5, 4.5) * s,
                ctx.rnd(2.0, 3.0) * s, ctx.rnd(-0.2, 0.4)));
        setFov(1.0, 0.88);
        // These values are the reverse of CraneUpShot's, so the aim rises here while it drops
        // there.
        aimAtHeight(-0.50, -0.30);
        // The horizontal offset grows toward side, from 0.10 to 0.25.
        setFrameX(side * 0.10, side * 0.25);
        setRoll(Curves.bell(side * ctx.rnd(3, 7)));
    }

    @Override
    public double maxElevationDegrees() {
        return 40.0;
    }
}
