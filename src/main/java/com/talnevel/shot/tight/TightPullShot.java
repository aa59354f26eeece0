package com.talnevel.shot.tight;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** TIGHT_PULL — starts close and eases back out to the chosen radius while
 *  the framing drifts sideways; the FOV opens slightly for relief. */
public final class TightPullShot extends TightShot {

    public static TightPullShot tryCreate(ShotContext ctx) {
        TightSpace space = TightSpace.analyse(ctx);
        return space != null ? new TightPullShot(ctx, space) : null;
    }

    private TightPullShot(ShotContext ctx, TightSpace space) {
        super(ShotType.TIGHT_PULL, ctx.rnd(5.0, 6.0), space);
        // The shot starts at half the radius, but never under 0.9, the tight minimum distance.
        // Example: radius 1.4 gives max(0.9, 0.7) = 0.9.
        double r0 = Math.max(0.9, space.radius() * 0.5);
        setEase(Ease.SMOOTH);
        // Only ±5° around the picked bearing, so the path stays in that free direction whatever
        // the wedge width.
        setPath(CameraPaths.arc(space.angle(), Interpolation.rad(ctx.rnd(-5, 5)),
                r0, space.radius(), space.height(), space.height()));
        setFov(0.8, 1.0);
        aimAtHeight(-0.2, -0.3);
        setFrameX(0, space.side() * 0.2);
        setRoll(space.roll());
    }
}
