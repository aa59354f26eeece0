package com.talnevel.shot.tight;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** TIGHT_ORBIT — creeps around the player across the free wedge at a fixed
 *  radius. */
public final class TightOrbitShot extends TightShot {

    /** Creates the shot only when the free wedge spans at least 20°;
     *  returns {@code null} otherwise. */
    public static TightOrbitShot tryCreate(ShotContext ctx) {
        TightSpace space = TightSpace.analyse(ctx);
        return space != null && space.wide() ? new TightOrbitShot(ctx, space) : null;
    }

    private TightOrbitShot(ShotContext ctx, TightSpace space) {
        super(ShotType.TIGHT_ORBIT, ctx.rnd(6.0, 8.0), space);
        setEase(Ease.SMOOTHER);
        // The whole signed sweep runs at the one radius the wedge was checked free at, so the path
        // stays inside it.
        setPath(CameraPaths.arc(space.startAngle(), space.sweep(), space.radius(), space.radius(),
                space.height(), Math.min(space.maxHeight(), space.height() + ctx.rnd(-0.15, 0.2))));
        setFov(0.95, 0.85);
        aimAtHeight(-0.3, -0.3);
        setRoll(space.roll());
    }
}
