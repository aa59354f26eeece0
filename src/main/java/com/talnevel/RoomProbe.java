package com.talnevel;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;

/**
 * Measures how much room the camera has: free distance along 24 horizontal
 * directions (every 15°) around the head, plus the free distance straight up.
 */
public final class RoomProbe {

    public static final int N = 24;

    /**
     * dist[i] is the free distance toward angle(i), taken from casts of length 14.
     */
    public final double[] dist = new double[N];
    /** free distance straight up, capped at 8 */
    public final double ceiling;
    /** mean free horizontal distance over all directions */
    public final double mean;

    private RoomProbe(double[] d, double ceiling) {
        System.arraycopy(d, 0, dist, 0, N);
        this.ceiling = ceiling;
        double s = 0;
        for (double v : d) {
            s += v;
        }
        // The sum always divides by N, so this is the average over all 24 directions.
        this.mean = s / N;
    }

    /** Casts each direction from `head` and from a second ring 0.9 lower,
     *  which catches railings and low walls the upper ring passes over. */
    public static RoomProbe scan(class_1937 world, class_1297 player, class_243 head) {
        double[] d = new double[N];
        class_243 low = head.method_1031(0, -0.9, 0);
        for (int i = 0; i < N; i++) {
            double a = Math.PI * 2.0 * i / N;
            // i = 0 points along +z and angles grow toward +x, so i = 6 (90°) points along +x.
            class_243 dir = new class_243(Math.sin(a), 0, Math.cos(a));
            // a direction is limited by whichever ring hits first
            d[i] = Math.min(CameraCollision.freeDistance(world, head, dir, 14.0, player),
                    CameraCollision.freeDistance(world, low, dir, 14.0, player));
        }
        // The ceiling is cast from the head point only, without the lower ring.
        double ceil = CameraCollision.freeDistance(world, head,
                new class_243(0, 1, 0), 8.0, player);
        return new RoomProbe(d, ceil);
    }

    public double angle(int i) {
        return Math.PI * 2.0 * i / N;
    }

    /** true when the mean free distance is under 6 */
    public boolean tight() {
        return mean < 6.0;
    }

    /** index of the deepest direction */
    public int bestIndex() {
        int best = 0;
        // Ties keep the lower index, so a probe with all distances equal returns 0.
        for (int i = 1; i < N; i++) {
            if (dist[i] > dist[best]) {
                best = i;
            }
        }
        return best;
    }
}
