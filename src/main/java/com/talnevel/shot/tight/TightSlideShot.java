package com.talnevel.shot.tight;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** TIGHT_SLIDE — a straight slide across the free wedge at one distance,
 *  with the player framed off-centre. Only created when the free wedge spans
 *  at least 20°. */
public final class TightSlideShot extends TightShot {

    public static TightSlideShot tryCreate(ShotContext ctx) {
        TightSpace space = TightSpace.analyse(ctx);
        return space != null && space.wide() ? new TightSlideShot(ctx, space) : null;
    }

    private TightSlideShot(ShotContext ctx, TightSpace space) {
        super(ShotType.TIGHT_SLIDE, ctx.rnd(6.0, 8.0), space);
        setEase(Ease.SMOOTHER);
        // A straight chord cuts inside the arc. Mid-way the camera is at radius × cos(sweep / 2),
        // e.g. about 0.94 × radius for a 40° sweep.
        setPath(CameraPaths.line(
                CameraPaths.polar(space.startAngle(), space.radius(), space.height()),
                CameraPaths.polar(space.startAngle() + space.sweep(), space.radius(), space.height())));
        setFov(0.8, 0.8);
        aimAtHeight(-0.3, -0.3);
        setFrameX(space.side() * 0.25, space.side() * 0.25); // constant sideways offset
        setRoll(space.roll());
    }
}
