/*
 * A low fly-past for 5 to 7 from a random angle. The start height is -1.1 to -0.85 and rises by at
 * most 0.3, with the frame held at -0.25 and the FOV easing from 1.1 to 1.0. It returns the same
 * line-of-sight loss of 1.8 and visible fraction of 0.7 as FlybyShot.
 */
package com.talnevel.shot.eyelevel;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;

/** Low tracking shot: the world slides under the viewer's feet. */
public final class GroundSkimShot extends Shot
{
    public GroundSkimShot(ShotContext ctx)
    {
        super(ShotType.GROUND_SKIM, ctx.rnd(5, 7));
        double s = ctx.scale();
        double sc = ctx.softScale();
        double side = ctx.side();

        setEase(Ease.SMOOTH);
        double phi = ctx.randomAngle();
        double d = ctx.rnd(2.5, 4.0) * s;
        double len = ctx.rnd(8, 11) * sc;
        double h0 = ctx.rnd(-1.1, -0.85);
        // The end height is h0 plus 0 to 0.3, so it never drops below the start and stays under
        // -0.55.
        setPath(CameraPaths.flyPast(phi, side * d, len, h0, h0 + ctx.rnd(0.0, 0.3)));

        setFov(1.1, 1.0);
        // The aim rises from -0.1 to 0.0 while the camera itself stays below the player's level.
        aimAtHeight(-0.1, 0.0);
        setFrameY(-0.25, -0.25);
        setRoll(Curves.bell(side * ctx.rnd(4, 8)));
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
}
