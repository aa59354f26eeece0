package com.talnevel.shot.elevated;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Maximum elevation: sweep high above the character looking almost straight down, then tighten slightly.
 *
 * <p>Allows elevation up to 90° and keeps a minimum distance of 3 from the character.</p>
 */
public final class BirdseyeShot extends Shot {

    public BirdseyeShot(ShotContext ctx) {
        super(ShotType.BIRDSEYE, ctx.rnd(8, 10));
        double s = ctx.scale();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        // The sweep is 90–180 in the dir direction. The four distance and height values are all
        // multiplied by s.
        setPath(CameraPaths.arc(a0, dir * Interpolation.rad(ctx.rnd(90, 180)),
                ctx.rnd(3.5, 5.0) * s, ctx.rnd(1.8, 2.8) * s,
                ctx.rnd(6, 8) * s, ctx.rnd(4, 6) * s));
        setFov(1.0, 0.85);
        // Vertical look: all the way down, fixed.
        aimAtHeight(-0.9, -0.9);
        // Roll starts level and ends at up to 10 toward dir.
        setRoll(0, dir * ctx.rnd(0, 10));
        setMinDistance(3.0);
    }

    @Override
    public double maxElevationDegrees() {
        // This is the highest limit among the elevated shots; the others use 40 or 48.
        return 90.0;
    }
}
