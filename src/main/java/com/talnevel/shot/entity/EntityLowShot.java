/*
 * Builds an entity shot with a duration of 7 to 9 that arcs around the target at one fixed radius,
 * with both heights negative, aim and frame pushed down, and a bell-shaped roll. The MID anchor is
 * tracked with weight 0, as in EntityTwoShot.
 */
package com.talnevel.shot.entity;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotAnchor;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Wide three-quarter shot from below, frame biased downward. */
public final class EntityLowShot extends EntityShot
{
    public EntityLowShot(ShotContext ctx)
    {
        super(ShotType.ENTITY_LOW, ctx.rnd(7, 9), ctx);
        double side = ctx.side();
        double dir = ctx.dir();
        // The radius grows with the horizontal distance and is then scaled by wideScale: for
        // distance 5 and wideScale 0.8 it is (2.4 + 4.0) * 0.8 = 5.12.
        double r = (2.4 + 0.8 * distance) * wideScale;

        setEase(Ease.SMOOTH);
        // r is passed as both radius arguments, so the camera neither closes in nor pulls back
        // while it sweeps.
        setPath(CameraPaths.arc(ctx.startAngle(), dir * Interpolation.rad(ctx.rnd(25, 55)), r, r,
            ctx.rnd(-0.55, -0.3), ctx.rnd(-0.55, -0.3)));
        aimAtHeight(-0.1, -0.1);
        setFrameY(-0.2, -0.2);
        setSubject(target, ShotAnchor.MID, 0);
        setFov(0.9, 0.85);
        setRoll(Curves.bell(side * ctx.rnd(3, 7)));
        setMinDistance(2.0);
    }
}
