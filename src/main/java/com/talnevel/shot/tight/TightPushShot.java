/*
 * Builds TIGHT_PUSH, a near-radial move along the picked bearing that drifts at most 5° either
 * way. The camera goes from radius r0 in to r1 at a constant height.
 */
package com.talnevel.shot.tight;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** TIGHT_PUSH — pushes the camera in toward the player while the framing
 *  recentres; the FOV narrows. */
public final class TightPushShot extends TightShot {

    public static TightPushShot tryCreate(ShotContext ctx) {
        TightSpace space = TightSpace.analyse(ctx);
        return space != null ? new TightPushShot(ctx, space) : null;
    }

    private TightPushShot(ShotContext ctx, TightSpace space) {
        super(ShotType.TIGHT_PUSH, ctx.rnd(5.0, 6.0), space);
        // For radius 2.0 and maxRadius 2.5, r0 = 2.2 and r1 = 1.21. For radius 0.9 and maxRadius
        // 1.0, r0 = 1.0 and r1 = 0.9, a floor that matches TightShot's minimum distance.
        double r0 = Math.min(space.maxRadius(), Math.max(1.2, space.radius() * 1.1));
        double r1 = Math.max(0.9, r0 * 0.55);
        setEase(Ease.OUT);
        setPath(CameraPaths.arc(space.angle(), Interpolation.rad(ctx.rnd(-5, 5)),
                r0, r1, space.height(), space.height()));
        setFov(1.0, 0.8);
        aimAtHeight(-0.3, -0.2);
        // Horizontal framing goes from side*0.2 to 0, recentring the player as the camera closes
        // in.
        setFrameX(space.side() * 0.2, 0);
        setRoll(space.roll());
    }
}
