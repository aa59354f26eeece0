/*
 * Frames player and target together for 8 to 10 from ctx.startAngle(). The radius grows with the
 * distance between them, so both stay in view as they move apart, and the arc sweeps 25 to 60 in
 * the direction of dir.
 */
package com.talnevel.shot.entity;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotAnchor;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/**
 * Wide two-shot for pairs: player and target share the frame, no single subject tracked.
 */
public final class EntityTwoShot extends EntityShot
{
    public EntityTwoShot(ShotContext ctx)
    {
        super(ShotType.ENTITY_TWO_SHOT, ctx.rnd(8, 10), ctx);
        double s = ctx.scale();
        double dir = ctx.dir();
        // For distance 4 and wideScale 1.0 the radius is 2.6 + 3.6 = 6.2, and the second radius is
        // 90 to 105 percent of it.
        double r = (2.6 + 0.9 * distance) * wideScale;

        setEase(Ease.SMOOTHER);
        // The heights scale with ctx.scale(), not softScale, and range from 0.2 to 1.0 times it.
        setPath(CameraPaths.arc(ctx.startAngle(), dir * Interpolation.rad(ctx.rnd(25, 60)), r, r * ctx.rnd(0.9, 1.05),
            ctx.rnd(0.2, 1.0) * s, ctx.rnd(0.2, 1.0) * s));
        aimAtHeight(-0.1, -0.1);
        setSubject(target, ShotAnchor.MID, 0);
        setFov(0.95, 0.88);
        setRoll(ctx.dutchRoll());
        setMinDistance(2.0);
    }
}
