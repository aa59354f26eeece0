/*
 * Builds a crane-up camera plan entirely in the constructor. It picks a random 9–11 s duration,
 * then an arc that turns 40–90° in the context's direction while the radius and height increase.
 */
package com.talnevel.shot.elevated;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Vertical reveal: rises from below eye level to an elevated view.
 *
 * <p>The orbit radius grows while the camera ascends.</p>
 */
public final class CraneUpShot extends Shot {

    public CraneUpShot(ShotContext ctx) {
        super(ShotType.CRANE_UP, ctx.rnd(9, 11));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        double r = ctx.rnd(4.5, 5.5) * s;
        // The end radius is the start radius times 1.1–1.3, so r = 5 widens to 5.5–6.5. The start
        // height is unscaled, while the end height is multiplied by the scale.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(40, 90)), r, r * ctx.rnd(1.1, 1.3),
                ctx.rnd(-0.9, -0.5), ctx.rnd(1.6, 2.6) * s));
        setFov(0.9, 1.0);
        // The aim moves from -0.30 to -0.50 as the camera climbs.
        aimAtHeight(-0.30, -0.50);
        setFrameX(side * 0.2, side * 0.1);
        setRoll(Curves.bell(side * ctx.rnd(3, 7)));
    }

    @Override
    public double maxElevationDegrees() {
        return 40.0;
    }
}
