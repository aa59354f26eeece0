/*
 * A straight fly-past for 5 to 7 from a random angle, offset sideways by side * d and covering
 * len. One time in ten it starts 2.2 to 3.5 high instead of -0.3 to 1.0. The camera aims at -0.4
 * then -0.3 with a bell roll, and the class returns 1.8 for line-of-sight loss, 0.7 for visible
 * fraction and 40 for elevation.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Straight fly-past to one side of the player, now and then from higher up. */
public final class FlybyShot extends Shot
{
    public FlybyShot(ShotContext ctx)
    {
        super(ShotType.FLYBY, ctx.rnd(5, 7));
        double s = ctx.scale();
        double sc = ctx.softScale();
        double side = ctx.side();

        setEase(Ease.SMOOTH);
        double phi = ctx.randomAngle();
        // The side offset scales with scale and the length with softScale, so they can grow at
        // different rates.
        double d = ctx.rnd(2.8, 4.5) * s;
        double len = ctx.rnd(10, 14) * sc;
        boolean high = ctx.chance(0.1);
        double h0 = high ? ctx.rnd(2.2, 3.5) : ctx.rnd(-0.3, 1.0);
        // The end height is h0 plus -0.4 to 0.6, so a high start of 3.5 can end anywhere from 3.1
        // to 4.1.
        double h1 = h0 + ctx.rnd(-0.4, 0.6);
        setPath(CameraPaths.flyPast(phi, side * d, len, h0, h1));

        setFov(1.0, 0.85);
        aimAtHeight(-0.4, -0.3);
        setRoll(Curves.bell(side * ctx.rnd(4, 9)));
    }

    @Override
    public double maxLineOfSightLoss()
    {
        return 1.8;
    }

    @Override
    public double minVisibleFraction()
    {
        return 0.7;
    }

    @Override
    public double maxElevationDegrees()
    {
        return 40.0;
    }
}
