/*
 * Creates a tilt-up: the camera holds a low, almost fixed position on a small arc while the aim
 * height is interpolated over the move, so the tilt comes from the aim.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

import net.minecraft.class_243;

/** Camera stays low near the target while the aim rises from the feet up to the face. */
public final class TiltUpShot extends Shot {
    public TiltUpShot(ShotContext ctx) {
        super(ShotType.TILT_UP, ctx.rnd(6.0, 7.0));
        double s = ctx.scale();
        double side = ctx.side();
        double dir = ctx.dir();
        double a0 = ctx.startAngle();

        setEase(Ease.SMOOTHER);
        double r = ctx.rnd(2.8, 4.0) * s;
        double h = ctx.rnd(-1.0, -0.85);
        setPath(CameraPaths.arc(
                a0, dir * Interpolation.rad(ctx.rnd(3, 10)), r, r * 0.95, h, h + 0.05));
        // The aim runs from height -1.3 at u = 0 to 1.0 at u = 1; at u = 0.5 it is -0.15.
        setAim(u -> new class_243(0, Interpolation.lerp(-1.3, 1.0, u), 0));
        setFov(0.9, 1.0);
        setRoll(Curves.settle(side * ctx.rnd(2, 5)));
        setMinDistance(1.8);
    }
}
