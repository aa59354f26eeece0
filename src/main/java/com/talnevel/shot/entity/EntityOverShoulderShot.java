/*
 * Puts the camera on the far side of the target from the player and sweeps a small side-scaled arc
 * of 4 to 12 while closing in slightly. It tracks the HEAD anchor with weight 1.0 for 7 to 9.
 */
package com.talnevel.shot.entity;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotAnchor;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Camera behind the target, looking over its shoulder at the scene. */
public final class EntityOverShoulderShot extends EntityShot
{
    public EntityOverShoulderShot(ShotContext ctx)
    {
        super(ShotType.ENTITY_OTS, ctx.rnd(7, 9), ctx);
        double side = ctx.side();
        double sc = ctx.softScale();
        // Adding PI to angleToSubject points past the target, away from the player, and the 12 to
        // 25 side offset moves it off that line; angleToSubject 0.64, side 1 and 20 give about
        // 0.64 + 3.14 + 0.35 = 4.13.
        double a = angleToSubject + Math.PI + side * Interpolation.rad(ctx.rnd(12, 25));
        double r0 = ctx.rnd(1.9, 2.4) * sc;

        setEase(Ease.SMOOTHER);
        // The second radius is 80 to 95 percent of r0, so the distance to the subject shrinks over
        // the shot.
        setPath(CameraPaths.arc(a, side * Interpolation.rad(ctx.rnd(4, 12)), r0, r0 * ctx.rnd(0.8, 0.95),
            ctx.rnd(0.3, 0.7), ctx.rnd(0.3, 0.7)));
        setSubject(target, ShotAnchor.HEAD, 1.0);
        setFov(0.9, 0.85);
        setRoll(ctx.dutchRoll());
        setMinDistance(1.2);
    }
}
