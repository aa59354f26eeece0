/*
 * Sets up an over-the-shoulder move: the camera starts behind the player, offset to one side, and
 * arcs a few degrees further toward that side, aiming at one fixed point ahead rather than at a
 * target height.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curve;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

import net.minecraft.class_243;

/**
 * Behind and to one side of the player, looking past them toward a fixed
 * point ahead: the shoulder-cam read.
 */
public final class ShoulderShot extends Shot {
    public ShoulderShot(ShotContext ctx) {
        super(ShotType.SHOULDER, ctx.rnd(7.0, 9.0));
        double s = ctx.scale();
        double side = ctx.side();
        double behind = ctx.behind();
        class_243 forward = ctx.forward();
        Curve roll = ctx.dutchRoll();

        setEase(Ease.SMOOTHER);
        double slide = behind + side * Interpolation.rad(ctx.rnd(16, 28));
        // With this floor, the smallest end radius is 1.5 * 0.8 = 1.2, equal to the value passed
        // to setMinDistance.
        double scale = Math.max(s, 0.8);
        class_243 farAim = forward.method_1021(9.0).method_1031(0, -0.2, 0);
        setPath(CameraPaths.arc(
                slide, side * Interpolation.rad(ctx.rnd(6, 16)), ctx.rnd(1.9, 2.3) * scale, ctx.rnd(1.5, 1.9) * scale,
                ctx.rnd(0.35, 0.65), ctx.rnd(0.35, 0.65)));
        // The aim ignores u, so the look point never moves during the shot.
        setAim(u -> farAim);
        setFov(0.9, 0.85);
        setRoll(roll);
        setMinDistance(1.2);
    }
}
