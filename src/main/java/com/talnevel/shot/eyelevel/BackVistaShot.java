/*
 * Tracks backward and out for 9 to 11 from behind the player. The radius grows from 3.2 to 4.2
 * times softScale to 5.5 to 7.0 times scale, and the aim stays on one point ahead of the player
 * instead of on the player. The frame is offset sideways by a constant side * 0.3.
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

/** Tracks backward out over the scene, aimed well ahead of the player. */
public final class BackVistaShot extends Shot
{
    public BackVistaShot(ShotContext ctx)
    {
        super(ShotType.BACK_VISTA, ctx.rnd(9, 11));
        double s = ctx.scale();
        double sc = ctx.softScale();
        double side = ctx.side();
        double behind = ctx.behind();
        class_243 forward = ctx.forward();

        setEase(Ease.SMOOTHER);
        double a = behind + side * Interpolation.rad(ctx.rnd(0, 12));
        // aimPoint is computed once in the constructor from forward with 12.0 and an offset of
        // -0.2 in the second component.
        class_243 aimPoint = forward.method_1021(12.0).method_1031(0.0, -0.2, 0.0);
        setPath(CameraPaths.arc(a, side * Interpolation.rad(ctx.rnd(5, 18)), ctx.rnd(3.2, 4.2) * sc,
            ctx.rnd(5.5, 7.0) * s, ctx.rnd(0.2, 0.8), ctx.rnd(0.4, 1.2)));

        // The lambda ignores u and returns the same aimPoint on every call, so the aim target does
        // not change over the shot.
        setAim(u -> aimPoint);
        setFov(0.95, 1.0);
        setFrameX(side * 0.3, side * 0.3);
        setRoll(Curves.settle(side * ctx.rnd(2, 5)));
    }
}
