/*
 * Builds a climbing spiral in the constructor. It makes a 180–280° turn while the radius widens
 * and the height rises.
 */
package com.talnevel.shot.elevated;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Elevated spiral: climbs while making a slow turn and widening the radius.
 */
public final class SpiralShot extends Shot {

    public SpiralShot(ShotContext ctx) {
        super(ShotType.SPIRAL, ctx.rnd(10, 12));
        double s = ctx.scale();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        double r0 = ctx.rnd(2.6, 3.4) * s;
        // The end radius is 1.6–2.0 times r0, so 3 becomes 4.8–6. The start height is unscaled
        // near zero, and the end height is 2.5–4 times the scale.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(180, 280)),
                r0, r0 * ctx.rnd(1.6, 2.0),
                ctx.rnd(-0.3, 0.3), ctx.rnd(2.5, 4.0) * s));
        setFov(0.85, 1.10);
        aimAtHeight(-0.40, -0.70);
        // The roll runs from -4·dir to +4·dir, so it changes sign partway through the shot.
        setRoll(-dir * 4, dir * 4);
    }

    @Override
    public double maxElevationDegrees() {
        return 48.0;
    }
}
