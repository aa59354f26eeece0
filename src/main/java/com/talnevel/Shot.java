package com.talnevel;

import net.minecraft.class_1297;
import net.minecraft.class_243;

/**
 * One camera shot: a planned offset path, an aim path and curves for FOV,
 * roll and framing, all sampled over eased progress u in [0,1].
 */
public final class Shot {

    @FunctionalInterface
    public interface Path {
        /**
         * Returns an offset from the anchor, not a world position. The u it receives has already
         * been eased and clamped to [0,1].
         */
        class_243 at(double u);
    }

    @FunctionalInterface
    public interface Curve {
        double at(double u);
    }

    private final ShotType type;
    private final double duration;
    private final Ease ease;
    private final Path path;      // camera offset trajectory relative to the anchor
    private final Path aim;       // look-at trajectory relative to the anchor
    private final Curve fov;      // multiplier around the base FOV
    private final Curve roll;     // camera roll
    private final Curve frameX;   // lateral framing bias
    private final Curve frameY;   // vertical framing bias
    private final double occlusionUntil; // progress until which occlusion is allowed
    private final double minDistance;    // distance floor
    // Subject mode: when set, the aim point blends toward the subject position.
    private final class_1297 subject;
    private final Anchor anchor;            // which point the shot is anchored to
    private final double subjectWeight;     // 0 anchor aim ... 1 subject
    private final double bankScale;         // multiplier on the camera bank
    private final double positionSmooth;    // per-shot SmoothDamp overrides (seconds, 0 = defaults)
    private final double lookSmooth;

    /** Which point a shot is anchored to. */
    public enum Anchor { HEAD, MID, SUBJECT }

    private Shot(Builder b) {
        this.type = b.type;
        this.duration = b.duration;
        this.ease = b.ease;
        this.path = b.path;
        this.aim = b.aim;
        this.fov = b.fov;
        this.roll = b.roll;
        this.frameX = b.frameX;
        this.frameY = b.frameY;
        this.occlusionUntil = b.occlusionUntil;
        this.minDistance = b.minDistance;
        this.subject = b.subject;
        this.anchor = b.anchor;
        this.subjectWeight = b.subjectWeight;
        this.bankScale = b.bankScale;
        this.positionSmooth = b.positionSmooth;
        this.lookSmooth = b.lookSmooth;
    }

    public static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    /**
     * Curves get eased progress, so a lin() ramp follows the shot's ease rather than raw time.
     */
    public double fov(double u) {
        return fov.at(e(u));
    }

    public double roll(double u) {
        return roll.at(e(u));
    }

    public double frameX(double u) {
        return frameX.at(e(u));
    }

    public double frameY(double u) {
        return frameY.at(e(u));
    }

    /**
     * Ease.apply clamps u to [0,1], so every path and curve sees progress only in that range.
     */
    private double e(double u) {
        return ease.apply(u);
    }

    public double occlusionUntil() {
        return occlusionUntil;
    }

    public double minDistance() {
        return minDistance;
    }

    /**
     * How much line-of-sight loss the shot tolerates: fallback shots never
     * break, fast and wide shots and reveals are more lenient than the rest.
     */
    public double maxLosLoss() {
        return switch (type) {
            case FALLBACK -> 999.0;
            case FLYBY, GROUND_SKIM, ESTABLISHING, TELEPHOTO, TELE_SLIDE,
                    FPV_DIVE, FPV_SWOOP, FPV_SKIM -> 1.8;
            case REVEAL -> 1.2;
            // Every type not listed above, including the TIGHT_ and ENTITY_ types, gets 0.9.
            default -> 0.9;
        };
    }

    public static Builder builder(ShotType type, double duration) {
        return new Builder(type, duration);
    }

    /**
     * Defaults are SMOOTH easing, aim 0.3 below the anchor, FOV multiplier 1, no roll or framing
     * bias, minDistance 1.2, the HEAD anchor, and no smoothing overrides.
     */
    public static final class Builder {
        private final ShotType type;
        private final double duration;
        private Ease ease = Ease.SMOOTH;
        private Path path = u -> class_243.field_1353;
        private Path aim = u -> new class_243(0, -0.3, 0);
        private Curve fov = u -> 1.0;
        private Curve roll = u -> 0.0;
        private Curve frameX = u -> 0.0;
        private Curve frameY = u -> 0.0;
        private double occlusionUntil = 0.0;
        private double minDistance = 1.2;
        private class_1297 subject = null;
        private Anchor anchor = Anchor.HEAD;
        private double subjectWeight = 0.0;
        private double bankScale = 1.0;
        private double positionSmooth = 0.0;
        private double lookSmooth = 0.0;

        private Builder(ShotType type, double duration) {
            this.type = type;
            this.duration = duration;
        }

        public Builder ease(Ease e) {
            this.ease = e;
            return this;
        }

        public Builder path(Path p) {
            this.path = p;
            return this;
        }

        public Builder aim(Path p) {
            this.aim = p;
            return this;
        }

        /** Aim height ramps from startY to endY directly above the anchor. */
        public Builder lookY(double startY, double endY) {
            // This replaces any aim set earlier and ignores the path.
            this.aim = u -> new class_243(0, lerp(startY, endY, u), 0);
            return this;
        }

        /** Aim leads slightly ahead along the path, blended toward the body by weight. */
        public Builder lookAhead(double weight) {
            // Captures the path as it is now. Call path() before lookAhead(), or a later path()
            // will not show up in the aim.
            Path p = this.path;
            class_243 body = new class_243(0, -0.3, 0);
            // Looks 0.07 of progress ahead, clamped at 1 so the last stretch aims at the path's
            // end. Weight 0 follows the path and weight 1 aims at the body point.
            this.aim = u -> p.at(Math.min(1.0, u + 0.07)).method_1021(1.0 - weight)
                    .method_1019(body.method_1021(weight));
            return this;
        }

        public Builder fov(double start, double end) {
            this.fov = lin(start, end);
            return this;
        }

        public Builder fov(Curve c) {
            this.fov = c;
            return this;
        }

        public Builder roll(double start, double end) {
            this.roll = lin(start, end);
            return this;
        }

        public Builder roll(Curve c) {
            this.roll = c;
            return this;
        }

        public Builder frameX(double start, double end) {
            this.frameX = lin(start, end);
            return this;
        }

        public Builder frameY(double start, double end) {
            this.frameY = lin(start, end);
            return this;
        }

        public Builder occlusionUntil(double u) {
            this.occlusionUntil = u;
            return this;
        }

        public Builder minDistance(double metres) {
            this.minDistance = metres;
            return this;
        }

        /**
         * Make this a subject shot: the shot is anchored by {@code a} and the
         * aim blends toward the subject by {@code weight} (0..1).
         */
        public Builder subject(class_1297 e, Anchor a, double weight) {
            // The anchor is used even if e is null. The weight only takes effect when e is
            // non-null.
            this.subject = e;
            this.anchor = a;
            this.subjectWeight = weight;
            return this;
        }

        /** Multiply the camera bank for this shot. */
        public Builder bankScale(double scale) {
            this.bankScale = scale;
            return this;
        }

        /** Per-shot SmoothDamp overrides. */
        public Builder smoothing(double positionSeconds, double lookSeconds) {
            this.positionSmooth = positionSeconds;
            this.lookSmooth = lookSeconds;
            return this;
        }

        public Shot build() {
            return new Shot(this);
        }
    }

    /** Linear ramp between two endpoint values. */
    public static Curve lin(double a, double b) {
        return u -> lerp(a, b, u);
    }

    public static Curve constant(double v) {
        return u -> v;
    }

    /** Zero at the edges, peak in the middle. */
    public static Curve bell(double peak) {
        // Clamping u keeps the curve at zero outside [0,1]. For example, bell(0.2) gives 0.2 at u
        // = 0.5.
        return u -> peak * Math.sin(Math.PI * Math.max(0.0, Math.min(1.0, u)));
    }

    public static Curve settle(double from) {
        // Starts at from and eases to 0 at u = 1. For example, settle(10) gives 5 at u = 0.5.
        return u -> from * (1.0 - smoothstep(u));
    }

    public static double smoothstep(double u) {
        double c = Math.max(0.0, Math.min(1.0, u));
        return c * c * (3.0 - 2.0 * c);
    }

    /** A whole orbit arc in one path (angles in radians). */
    public static Path arcPath(double startAngle, double sweep,
                               double radius0, double radius1,
                               double height0, double height1) {
        return u -> {
            // Angle 0 lies along +z, the same convention as RoomProbe. A sweep of 2π makes a full
            // circle, while radius and height change linearly with u.
            double a = startAngle + sweep * u;
            double r = lerp(radius0, radius1, u);
            return new class_243(
                    Math.sin(a) * r,
                    lerp(height0, height1, u),
                    Math.cos(a) * r);
        };
    }

    public static Path linePath(class_243 a, class_243 b) {
        return u -> new class_243(
                lerp(a.field_1352, b.field_1352, u),
                lerp(a.field_1351, b.field_1351, u),
                lerp(a.field_1350, b.field_1350, u));
    }

    /**
     * Catmull-Rom spline through the given points (uniform parameter).
     */
    public static Path splinePath(class_243 ... pts) {
        return u -> {
            // Needs at least two points, since n = 0 would index past the array.
            int n = pts.length - 1;
            double t = Math.max(0.0, Math.min(1.0, u)) * n;
            // Capping i puts u = 1 on the last segment with f = 1. For example, with 4 points and
            // u = 0.5: t = 1.5, i = 1 and f = 0.5, between pts[1] and pts[2].
            int i = Math.min((int) t, n - 1);
            double f = t - i;
            // The end points are repeated as outer control points, so the curve still starts at
            // pts[0] and ends at the last point.
            class_243 p0 = pts[Math.max(i - 1, 0)];
            class_243 p1 = pts[i];
            class_243 p2 = pts[i + 1];
            class_243 p3 = pts[Math.min(i + 2, n)];
            return new class_243(
                    catmull(p0.field_1352, p1.field_1352, p2.field_1352, p3.field_1352, f),
                    catmull(p0.field_1351, p1.field_1351, p2.field_1351, p3.field_1351, f),
                    catmull(p0.field_1350, p1.field_1350, p2.field_1350, p3.field_1350, f));
        };
    }

    /**
     * At f = 0 this returns p1 and at f = 1 it returns p2, so segments join without gaps.
     */
    private static double catmull(double p0, double p1, double p2, double p3, double f) {
        return 0.5 * (2 * p1 + (-p0 + p2) * f
                + (2 * p0 - 5 * p1 + 4 * p2 - p3) * f * f
                + (-p0 + 3 * p1 - 3 * p2 + p3) * f * f * f);
    }

    public ShotType type() {
        return type;
    }

    public double duration() {
        return duration;
    }

    /** The entity this shot aims at, or null. */
    public class_1297 subject() {
        return subject;
    }

    /** The shot's bank multiplier. */
    public double bankScale() {
        return bankScale;
    }

    /** SmoothDamp position smooth time, or fallback when unset. */
    public double positionSmooth(double fallback) {
        // Zero or negative counts as unset.
        return positionSmooth > 0.0 ? positionSmooth : fallback;
    }

    public double lookSmooth(double fallback) {
        return lookSmooth > 0.0 ? lookSmooth : fallback;
    }

    /**
     * The point the shot is anchored to: the head, the subject, or midway
     * between them.
     */
    public class_243 anchorPos(class_243 head, class_243 subjectPos) {
        // MID and SUBJECT read subjectPos whether or not a subject is set.
        return switch (anchor) {
            case HEAD -> head;
            // The midpoint: with head y = 70 and subject y = 64 the anchor is at y = 67.
            case MID -> head.method_1019(subjectPos).method_1021(0.5);
            case SUBJECT -> subjectPos;
        };
    }

    /** Planned camera offset from the anchor at progress u. */
    public class_243 offset(double u) {
        return path.at(e(u));
    }

    /** Aim point at progress u, blended toward the subject in subject shots. */
    public class_243 aimPoint(double u, class_243 anchorPos, class_243 subjectPos) {
        double eu = e(u);
        class_243 local = aim.at(eu);
        // The aim offset is added to the anchor before blending, so the subject blend moves the
        // final world point. With weight 0.3 it goes 30% of the way to subjectPos.
        class_243 a = anchorPos.method_1019(local);
        if (subject != null && subjectWeight > 0.0) {
            a = a.method_1021(1.0 - subjectWeight).method_1019(subjectPos.method_1021(subjectWeight));
        }
        return a;
    }
}
