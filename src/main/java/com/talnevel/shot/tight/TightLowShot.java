/*
 * Builds TIGHT_LOW whenever TightSpace.analyse finds free room. Unlike the orbit, slide and corner
 * shots, it applies no width or headroom test.
 */
package com.talnevel.shot.tight;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** TIGHT_LOW — the camera sweeps along the free wedge just above the floor,
 *  with a slightly narrowed FOV. */
public final class TightLowShot extends TightShot {

    public static TightLowShot tryCreate(ShotContext ctx) {
        TightSpace space = TightSpace.analyse(ctx);
        return space != null ? new TightLowShot(ctx, space) : null;
    }

    private TightLowShot(ShotContext ctx, TightSpace space) {
        super(ShotType.TIGHT_LOW, ctx.rnd(5.0, 7.0), space);
        // The arc runs from this height to 0.1 above it, for example -0.9 to -0.8. The ceiling is
        // never consulted, so the camera stays near the floor.
        double low = ctx.rnd(-1.0, -0.85);
        setEase(Ease.SMOOTH);
        // Covers 60% of the signed wedge sweep at one fixed radius, so a 40° wedge gives a 24°
        // move.
        setPath(CameraPaths.arc(space.startAngle(), space.sweep() * 0.6, space.radius(), space.radius(), low, low + 0.1));
        setFov(0.9, 0.85);
        aimAtHeight(-0.1, -0.1);
        setFrameY(-0.2, -0.2);
        setRoll(Curves.bell(space.side() * ctx.rnd(3.0, 7.0)));
    }
}
