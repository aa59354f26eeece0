/*
 * Configures a telephoto slide: a lateral slide whose span is signed by dir, at a bearing 60 to
 * 110 degrees off the front toward side, with a narrow fixed field of view, constant aim and frame
 * offset, and no roll curve set.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Telephoto lateral slide: strong background squash during the traverse. */
public final class TeleSlideShot extends Shot {
    public TeleSlideShot(ShotContext ctx) {
        super(ShotType.TELE_SLIDE, ctx.rnd(9.0, 12.0));
        double s = ctx.scale();
        double sc = ctx.softScale();
        double side = ctx.side();
        double dir = ctx.dir();
        double front = ctx.front();

        setEase(Ease.SMOOTHER);
        double bearing = front + side * Interpolation.rad(ctx.rnd(60, 110));
        double r = ctx.rnd(6.0, 9.0) * s;
        double h = ctx.rnd(0.1, 0.9) * s;
        double span = ctx.rnd(5.0, 8.0) * sc;
        setPath(CameraPaths.lateralSlide(bearing, r, h, dir * span));
        setFov(0.5, 0.5);
        aimAtHeight(-0.3, -0.3);
        setFrameX(side * 0.25, side * 0.25);
        setMinDistance(3.5);
    }

    /**
     * Returns 1.8, above RevealShot's 1.2; TelephotoShot uses the same value.
     */
    @Override
    public double maxLineOfSightLoss() {
        return 1.8;
    }
}
