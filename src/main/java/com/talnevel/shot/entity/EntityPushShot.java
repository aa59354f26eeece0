/*
 * Pushes in from an oblique angle. The start radius of 4.5 to 6.5 ignores size, the end radius of
 * 1.8 to 2.8 scales with it, and the FOV narrows from 1.0 to 0.8 over a short sweep of 8 to 22.
 */
package com.talnevel.shot.entity;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotAnchor;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Slow push from oblique toward a loose close-up. */
public final class EntityPushShot extends EntityShot
{
    public EntityPushShot(ShotContext ctx)
    {
        super(ShotType.ENTITY_PUSH, ctx.rnd(6, 8), ctx);
        double side = ctx.side();
        double dir = ctx.dir();
        double sc = ctx.softScale();
        double a = angleToPlayer + side * Interpolation.rad(ctx.rnd(50, 120));

        setEase(Ease.OUT);
        // Only the end radius uses size, so for size 3 it is 5.4 to 8.4 before sc, which can
        // exceed the start radius.
        setPath(CameraPaths.arc(a, dir * Interpolation.rad(ctx.rnd(8, 22)), ctx.rnd(4.5, 6.5) * sc,
            ctx.rnd(1.8, 2.8) * size * sc, ctx.rnd(0.3, 1.0), ctx.rnd(0.1, 0.5)));
        setSubject(target, ShotAnchor.SUBJECT, 1.0);
        setFov(1.0, 0.8);
        setRoll(ctx.dutchRoll());
        setMinDistance(1.0);
    }
}
