/*
 * Frames the target closely, with a start angle measured from angleToPlayer. Both radii and both
 * heights scale with size, so a larger entity gets a wider and higher arc lasting 6 to 8.
 */
package com.talnevel.shot.entity;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotAnchor;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Tight arc around the target, scaled to its size. */
public final class EntityPortraitShot extends EntityShot
{
    public EntityPortraitShot(ShotContext ctx)
    {
        super(ShotType.ENTITY_PORTRAIT, ctx.rnd(6, 8), ctx);
        double side = ctx.side();
        double dir = ctx.dir();
        double sc = ctx.softScale();
        // angleToPlayer points from the target back to the player, so the 40 to 110 side offset
        // starts the camera off that line.
        double a = angleToPlayer + side * Interpolation.rad(ctx.rnd(40, 110));
        // Because size is floored at 1.0, small entities never shrink the radius below the 1.4 to
        // 2.2 base times sc, while size 2 doubles it.
        double r0 = ctx.rnd(1.4, 2.2) * size * sc;

        setEase(Ease.OUT);
        setPath(CameraPaths.arc(a, dir * Interpolation.rad(ctx.rnd(15, 40)), r0, r0 * ctx.rnd(0.75, 0.95),
            ctx.rnd(-0.1, 0.4) * size, ctx.rnd(-0.1, 0.4) * size));
        setSubject(target, ShotAnchor.SUBJECT, 1.0);
        setFov(0.85, 0.75);
        setRoll(ctx.dutchRoll());
        setMinDistance(1.0);
    }
}
