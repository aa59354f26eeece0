/*
 * Builds the FPV_DIVE path. Four control points are placed around the player from a random start
 * angle, each turned further in the ctx.side() direction. They are joined with CameraPaths.spline
 * and the camera aims along the result, while FpvShot supplies the looser limits.
 */
package com.talnevel.shot.fpv;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

import net.minecraft.class_243;

/** FPV_DIVE — a fast high sweep, a dive down close to the player and a climb
 *  back out, following a spline through four control points. */
public final class FpvDiveShot extends FpvShot {

    public FpvDiveShot(ShotContext ctx) {
        super(ShotType.FPV_DIVE, ctx.rnd(4.5, 6.0));
        final double s = ctx.scale(), side = ctx.side();
        setEase(Ease.SMOOTH);

        double a0 = ctx.randomAngle();
        // Radii shrink from 11–14 to 5–7 to 2.6–3.6 times s, then widen again to 6–9, so p2 is the
        // closest approach to the player.
        class_243 p0 = CameraPaths.ring(a0, ctx.rnd(11, 14) * s)
                .method_1031(0, ctx.rnd(3.5, 5.5) * s, 0);
        class_243 p1 = CameraPaths.ring(a0 + side * Interpolation.rad(ctx.rnd(20, 40)), ctx.rnd(5, 7) * s)
                .method_1031(0, ctx.rnd(1.0, 2.0) * s, 0);
        // Only p2's height offset is not multiplied by s, so it stays within -0.6 to 0.3 at any
        // scale.
        class_243 p2 = CameraPaths.ring(a0 + side * Interpolation.rad(ctx.rnd(90, 130)), ctx.rnd(2.6, 3.6) * s)
                .method_1031(0, ctx.rnd(-0.6, 0.3), 0);
        class_243 p3 = CameraPaths.ring(a0 + side * Interpolation.rad(ctx.rnd(170, 220)), ctx.rnd(6, 9) * s)
                .method_1031(0, ctx.rnd(1.5, 3.5) * s, 0);
        setPath(CameraPaths.spline(p0, p1, p2, p3));
        aimAlongPath(0.45);

        setFov(1.2, 1.15);
        setBankScale(2.2);
        setSmoothing(0.16, 0.14);
        setMinDistance(1.0);
    }
}
