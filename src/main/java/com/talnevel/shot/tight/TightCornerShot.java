package com.talnevel.shot.tight;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** TIGHT_CORNER — pushes the camera to the edge of the free wedge and up,
 *  looking down on the player for a beat. */
public final class TightCornerShot extends TightShot {

    private static final double MIN_HEADROOM = 0.6;

    /** Creates the shot only when there is enough headroom below the ceiling;
     *  returns {@code null} otherwise. */
    public static TightCornerShot tryCreate(ShotContext ctx) {
        TightSpace space = TightSpace.analyse(ctx);
        // The ceiling must be at least 1.1, so the height hc below is never under 0.6.
        return space != null && space.ceiling() - 0.5 >= MIN_HEADROOM
                ? new TightCornerShot(ctx, space) : null;
    }

    private TightCornerShot(ShotContext ctx, TightSpace space) {
        super(ShotType.TIGHT_CORNER, ctx.rnd(6.0, 8.0), space);
        // The height is capped at 1.6 and always stays 0.5 below the ceiling.
        double hc = Math.min(1.6, space.ceiling() - 0.5);
        // The radius is pushed out to at least 85% of maxRadius, never beyond it. Example:
        // maxRadius 3.0 and radius 2.0 give max(2.0, 2.55) = 2.55.
        double rc = Math.min(space.maxRadius(), Math.max(space.radius(), space.maxRadius() * 0.85));
        setEase(Ease.SMOOTHER);
        setPath(CameraPaths.arc(space.startAngle(), space.sweep() * 0.4, rc, rc, hc, hc * 0.9));
        setFov(1.0, 0.95);
        aimAtHeight(-0.55, -0.45);
        setRoll(Curves.bell(space.side() * ctx.rnd(4, 8)));
    }
}
