package com.talnevel.shot.fallback;

import com.talnevel.math.CameraPaths;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotType;
import com.talnevel.world.RoomProbe;

/**
 * FALLBACK — the shot used when every other type has been rejected, so a
 * camera session can always start.
 *
 * <p>Built to work with very little room:
 * <ul>
 *   <li>It swings toward the most open direction found by the probe, with a
 *       radius scaled to the free space in that direction.</li>
 *   <li>{@code maxLineOfSightLoss} is effectively unlimited, so this shot is
 *       never rejected for lost line of sight.</li>
 * </ul>
 */
public final class FallbackShot extends Shot {

    public FallbackShot(RoomProbe room) {
        super(ShotType.FALLBACK, 4.5);

        int best = room.bestIndex();
        double a = room.angle(best);
        // How far to swing out: a fraction of the open space in that
        // direction, clamped to 0.6–2.2 blocks.
        double swing = Math.max(0.6, Math.min(2.2, (room.dist[best] - 0.5) * 0.7));

        // Example: a free distance of 3.0 gives (3.0 − 0.5) × 0.7 = 1.75 blocks of swing. A
        // distance of 1.0 gives 0.35, which is raised to the 0.6 floor.
        setEase(Ease.SMOOTH);
        setPath(CameraPaths.arc(a, Interpolation.rad(10.0),
                swing, swing * 0.9, 0.2, 0.3));
        aimAtHeight(-0.3, -0.3); // a little looking down: calm framing
        setOcclusionUntil(1.0);
        setMinDistance(0.5);
    }

    @Override
    public double maxLineOfSightLoss() {
        // No real loss reaches this, so line of sight never rejects the fallback. The FPV shots
        // stop at 1.8.
        return 999.0;
    }
}
