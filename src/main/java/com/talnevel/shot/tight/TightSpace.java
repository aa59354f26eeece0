package com.talnevel.shot.tight;

import com.talnevel.math.Curve;
import com.talnevel.math.Interpolation;
import com.talnevel.shot.ShotContext;
import com.talnevel.world.RoomProbe;

/**
 * The small navigable span shared by the TIGHT_* shots — a slice of the
 * player's free wedge at a fixed radius, around the picked bearing. The sweep
 * direction is randomly mirrored.
 *
 * <p>The bearing is chosen with probability proportional to {@code d²} of its
 * free distance, so narrower directions are still picked sometimes.
 *
 * @param angle      bearing of the picked probe sample
 * @param maxRadius  free distance in that direction minus a 0.5 block margin
 * @param radius     distance of the navigable path (60–95% of the free span,
 *                   at least 0.9)
 * @param startAngle where the sweep starts
 * @param sweep      signed angular span of the free wedge
 * @param wide       the span is at least 20°
 */
public record TightSpace(double angle, double maxRadius, double radius, double startAngle,
                         double sweep, double height, double maxHeight, double ceiling,
                         double side, Curve roll, boolean wide) {

    private static final double MIN_FREE_DISTANCE = 1.4;

    /** Per-side cap on widening sideways from the picked bearing, in probe
     *  samples. */
    private static final int MAX_WEDGE_STEPS = 6;

    public static TightSpace analyse(ShotContext ctx) {
        RoomProbe room = ctx.room();
        int n = RoomProbe.N;
        double total = 0;
        for (double d : room.dist) {
            // Only directions with at least 1.4 free count. Squaring means a direction twice as
            // free is four times as likely. If none qualify, total stays 0 and there is no tight
            // space.
            if (d >= MIN_FREE_DISTANCE) total += d * d;
        }
        if (total <= 0) return null;

        // Weighted random pick among the sufficiently free directions.
        double pick = ctx.random().nextDouble() * total;
        // Kept only if the loop ends without pick reaching zero, which floating-point rounding can
        // cause.
        int idx = room.bestIndex();
        for (int i = 0; i < n; i++) {
            double d = room.dist[i];
            if (d < MIN_FREE_DISTANCE) continue;
            pick -= d * d;
            if (pick <= 0) {
                idx = i;
                break;
            }
        }

        double freeSpan = room.dist[idx] - 0.5;
        // Example: a distance of 3.0 gives freeSpan 2.5 and r between 1.5 and 2.375. The outer min
        // keeps r within freeSpan when 0.9 exceeds it.
        double r = Math.min(freeSpan, Math.max(0.9, freeSpan * ctx.rnd(0.6, 0.95)));

        // Widen sideways while the neighbouring samples stay free at the chosen
        // radius.
        final double step = Math.PI / (n / 2);
        // The angle between adjacent samples is 2π/n for even n; n/2 is integer division. Each
        // side grows while the neighbouring free distance minus the margin still reaches r, and
        // floorMod wraps around the ring.
        int left = 0;
        int right = 0;
        while (left < MAX_WEDGE_STEPS && room.dist[Math.floorMod(idx - left - 1, n)] - 0.5 >= r) left++;
        while (right < MAX_WEDGE_STEPS && room.dist[Math.floorMod(idx + right + 1, n)] - 0.5 >= r) right++;
        double a = room.angle(idx);
        // Only 0.8 of each step is used, so the wedge stops short of the last free bearing.
        // Example: with n = 32 each step counts 9°, so at least three steps in total are needed
        // for the wedge to count as wide.
        double aStart = a - left * step * 0.8;
        double aEnd = a + right * step * 0.8;
        double span = aEnd - aStart;
        boolean wide = span >= Interpolation.rad(20);

        // The height limit keeps 0.5 below the ceiling, clamped to −0.2..0.9. Because hMax is
        // never under −0.2, the range from −0.4 is never empty.
        double hMax = Math.max(-0.2, Math.min(0.9, room.ceiling - 0.5));
        double h = ctx.rnd(-0.4, hMax);
        // Randomly mirror the sweep direction.
        boolean flip = ctx.chance(0.5);
        // When flipped, the sweep starts at the far end and runs back, covering the same wedge.
        double s0 = flip ? aEnd : aStart;
        double sweep = flip ? -span : span;
        // maxRadius is freeSpan itself, and r never exceeds it.
        return new TightSpace(a, freeSpan, r, s0, sweep, h, hMax, room.ceiling, ctx.side(), ctx.dutchRoll(), wide);
    }
}
