package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Hitchcock vertigo: the camera moves away from the subject while the FOV
 * counter-zooms so the subject stays roughly the same apparent size.
 *
 * The FOV factor is computed from the interpolated distance d(u) between r0
 * and r1: fov(u) = atan(tan(baseAngle) * r0 / d(u)) / baseAngle.
 */
public final class VertigoShot extends Shot {
    public VertigoShot(ShotContext ctx) {
        super(ShotType.VERTIGO, ctx.rnd(6.0, 7.5));
        double s = ctx.scale();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTH);
        double r0 = ctx.rnd(2.6, 3.2);
        // With r0 = 3.0, s = 1 and a factor of 1.5, r1 = 3.0 * 2.5 = 7.5.
        double r1 = r0 * (1.0 + ctx.rnd(1.2, 1.8) * s);
        double baseAngle = Interpolation.rad(35.0);
        double baseTan = Math.tan(baseAngle);
        setPath(CameraPaths.arc(
                a0, dir * Interpolation.rad(ctx.rnd(0, 10)), r0, r1, ctx.rnd(0.1, 0.5), ctx.rnd(0.2, 0.7)));
        // Uses a linear lerp of r0 to r1 for distance. At u=0 the factor is exactly 1; at double
        // distance atan(tan 35° / 2) ≈ 19.3°, a factor of about 0.55.
        setFov(u -> Math.atan(baseTan * r0 / Interpolation.lerp(r0, r1, u)) / baseAngle);
        aimAtHeight(-0.3, -0.3);
        setMinDistance(1.0);
    }
}
