package com.talnevel.world;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;

// Clear-angle ring: measures the room's free distance in N horizontal directions around the center
// and remembers the best direction; a small mean marks a "tight" room. Horizontal casts run from the
// center and from 0.9 blocks below it, keeping the shorter; an upward cast measures the ceiling.
public final class RoomProbe {
  /**
   * N fixes the ring at 24 directions, 15 degrees apart. dist, mean and angle() all depend on it.
   */
  public static final int N = 24;
  public final double[] dist = new double[N];
  // Clear distance straight up from the center, up to 8 blocks.
  public final double ceiling;
  public final double mean;

  private RoomProbe(double[] d, double ceiling) {
    // scan always passes exactly N values, so the copy and the mean cover the same entries.
    System.arraycopy(d, 0, this.dist, 0, N);
    this.ceiling = ceiling;
    double sum = 0;
    for (double v : d) sum += v;
    this.mean = sum / N;
  }

  public static RoomProbe scan(class_1937 level, class_1297 skip, class_243 center) {
    double[] d = new double[N];
    class_243 waist = center.method_1031(0, -0.9, 0);
    for (int i = 0; i < N; i++) {
      double a = 2.0 * Math.PI * i / N;
      // a=0 points along +z and a quarter turn points along +x. angle(i) gives the same a.
      class_243 dir = new class_243(Math.sin(a), 0, Math.cos(a));
      // Taking the minimum counts a direction as clear only when it is clear at both heights.
      d[i] = Math.min(
          CameraCollision.freeDistance(level, center, dir, 14.0, skip),
          CameraCollision.freeDistance(level, waist, dir, 14.0, skip));
    }
    double ceil = CameraCollision.freeDistance(level, center, new class_243(0, 1, 0), 8.0, skip);
    return new RoomProbe(d, ceil);
  }

  public double angle(int i) { return 2.0 * Math.PI * i / N; }

  // A room is "tight" when the average clear distance is under 6 blocks.
  public boolean tight() { return mean < 6.0; }

  public int bestIndex() {
    int best = 0;
    // Strict > keeps the lowest index on ties.
    for (int i = 1; i < N; i++) if (dist[i] > dist[best]) best = i;
    return best;
  }
}
