/*
 * Builds the FPV_SKIM path from four control points at bearings of 0°, 30°, 100° and 190° past a
 * random start angle, mirrored by ctx.side(). The points are joined with CameraPaths.spline and
 * the camera aims along the result.
 */
package com.talnevel.shot.fpv;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

import net.minecraft.class_243;

/** FPV_SKIM — low and fast near the player's level, with hard banking. */
public final class FpvSkimShot extends FpvShot {

    public FpvSkimShot(ShotContext ctx) {
        super(ShotType.FPV_SKIM, ctx.rnd(4.0, 5.5));
        final double s = ctx.scale(), side = ctx.side();
        setEase(Ease.SMOOTH);

        double a0 = ctx.randomAngle();
        // No height offset here is multiplied by s, and all stay between -1.0 and 1.5. A larger
        // scale therefore widens the loop but keeps it near one level: with s = 2, p2 sits 4.4–6.4
        // out yet still at -1.0.
        class_243 p0 = CameraPaths.ring(a0, ctx.rnd(10, 13) * s)
                .method_1031(0, ctx.rnd(-0.2, 0.4), 0);
        class_243 p1 = CameraPaths.ring(a0 + side * Interpolation.rad(30), ctx.rnd(5, 7) * s)
                .method_1031(0, -0.8, 0);
        class_243 p2 = CameraPaths.ring(a0 + side * Interpolation.rad(100), ctx.rnd(2.2, 3.2) * s)
                .method_1031(0, -1.0, 0);
        class_243 p3 = CameraPaths.ring(a0 + side * Interpolation.rad(190), ctx.rnd(7, 10) * s)
                .method_1031(0, ctx.rnd(0.3, 1.5), 0);
        setPath(CameraPaths.spline(p0, p1, p2, p3));
        aimAlongPath(0.5);

        setFov(1.25, 1.15);
        setBankScale(2.4);
        setSmoothing(0.15, 0.14);
        setMinDistance(1.0);
    }
}
