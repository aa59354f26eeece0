/*
 * Scores one candidate shot by sampling its camera path at pathSamples+1 evenly spaced progress
 * values. Any sample that is too close, too steep, blocked or blocked just below, cut off from the
 * previous sample, too near the subject, or framing the head too far off-aim returns REJECTED at
 * once. Shots that survive are scored from head visibility, openness around the head, mean
 * elevation and random jitter, then adjusted by penalties for recently used types and families,
 * subject bonuses and the shot's own bonus.
 */
package com.talnevel.planner;

import com.talnevel.config.TalneVelConfig;
import com.talnevel.config.ConfigManager;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotType;
import com.talnevel.world.CameraCollision;
import com.talnevel.world.RoomProbe;
import com.talnevel.world.Subjects;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;

/**
 * Scores how good a candidate shot is.
 * <p>
 * The camera path is sampled densely; any sample that collides, comes too close,
 * climbs too steeply or loses the subject from the frame rejects the shot.
 * Accepted shots are scored by head visibility, openness and variety.
 */
public final class ShotEvaluator {

    /** Returned for shots that cannot be used at all. */
    public static final double REJECTED = Double.NEGATIVE_INFINITY;

    /**
     * Shared with the caller; each accepted evaluation draws one nextDouble for score jitter.
     */
    private final Random random;

    public ShotEvaluator(Random random) {
        this.random = random;
    }

    /**
     * Evaluates a candidate.
     *
     * @return a finite score, or {@link #REJECTED}
     */
    public double evaluate(class_1937 level, class_1297 player, class_243 head, Shot shot, RoomProbe room,
                           List<ShotType> recent, class_1297 lastSubject) {
        TalneVelConfig.Advanced adv = ConfigManager.get().advanced;
        int samples = adv.pathSamples;
        ShotType type = shot.type();
        class_1297 subject = shot.subject();
        // With no subject the head stands in, so anchorPos resolves to the head whatever the
        // anchor.
        class_243 subjectPos = subject == null ? head : Subjects.center(subject);

        class_243 anchor = shot.anchorPos(head, subjectPos);

        // One flag per sample, indices 0 to samples, handed to the shot's own visibility rule.
        boolean[] visible = new boolean[samples + 1];
        int visibleCount = 0;
        int subjectVisibleCount = 0;
        class_243 previous = null;
        class_243 down = new class_243(0.0, -1.0, 0.0);
        double maxEl = shot.maxElevationDegrees();
        double elevationSum = 0;

        for (int i = 0; i <= samples; i++) {
            // Both ends are included: with 20 samples, progress runs 0, 0.05, …, 1.
            double progress = (double) i / samples;
            class_243 point = anchor.method_1019(shot.offset(progress));
            if (point.method_1022(head) < shot.minDistance()) return REJECTED;
            double dx = point.field_1352 - head.field_1352;
            double dz = point.field_1350 - head.field_1350;
            // Angle above the head's horizontal plane: 3 up and 4 out gives about 36.9 degrees,
            // over the default 32.
            double el = Math.toDegrees(Math.atan2(point.field_1351 - head.field_1351, Math.sqrt(dx * dx + dz * dz)));
            if (el > maxEl) return REJECTED;
            // Points below the head add zero, so they lower the mean but never raise it.
            elevationSum += Math.max(0, el);
            if (!CameraCollision.isPointFree(level, point)) return REJECTED;
            if (CameraCollision.blockedWithin(level, point, down, 0.45, player)) return REJECTED;
            // Segments between consecutive samples must be clear so the move cannot pass through
            // geometry between them.
            if (previous != null && !CameraCollision.segmentClear(level, previous, point, player)) return REJECTED;
            if (subject != null) {
                if (point.method_1022(subjectPos) < 0.8) return REJECTED;
                class_243 aim = shot.aimPoint(progress, anchor, subjectPos);
                double halfFov = assumedHalfFovDegrees(shot.fovAt(progress), adv);
                // From the camera, the head must stay within 60% of the horizontal half-FOV around
                // the aim direction.
                if (angleDeg(head.method_1020(point), aim.method_1020(point)) > 0.6 * halfFov) return REJECTED;
                if (CameraCollision.segmentClear(level, point, subjectPos, player)) subjectVisibleCount++;
            }
            boolean los = CameraCollision.hasLineOfSight(level, point, head, player);
            visible[i] = los;
            if (los) visibleCount++;
            previous = point;
        }
        double visibleFraction = (double) visibleCount / (samples + 1);
        // With 21 samples this needs at least 17 clear sightlines to the subject.
        if (subject != null && subjectVisibleCount < 0.80 * (samples + 1)) return REJECTED;
        if (!shot.isVisibilityAcceptable(visible, visibleFraction)) return REJECTED;

        // Openness: prefer airspace over surfaces.
        class_243 mid = anchor.method_1019(shot.offset(0.5));
        // Horizontal direction from the path midpoint to the head; openness stays 0.5 when the
        // midpoint is straight above or below.
        class_243 away = new class_243(head.field_1352 - mid.field_1352, 0, head.field_1350 - mid.field_1350);
        double openness = 0.5;
        if (away.method_1027() > 1.0E-4) {
            openness = CameraCollision.freeDistance(level, head, away.method_1029(), adv.vistaDistance, player) / adv.vistaDistance;
        }

        double meanElevation = elevationSum / (samples + 1);
        double score = 2.0 * visibleFraction
                + 0.9 * openness
                + random.nextDouble() * 0.5;
        // Low paths gain 0.3; a mean of 30 degrees loses 18/35, about 0.51.
        if (meanElevation < 12) score += 0.3;
        else score -= (meanElevation - 12) / 35.0;

        int idx = recent.indexOf(type);
        // Index 0 loses 3.0, index 2 loses 2.0, index 5 or later loses 0.5.
        if (idx >= 0) score -= Math.max(0.5, 3.0 - 0.5 * idx);
        if (!recent.isEmpty()) {
            if (type.family() == recent.get(0).family()) score -= 0.9;
            if (recent.size() > 1 && type.family() == recent.get(1).family()) score -= 0.4;
        }
        if (subject != null) {
            score += 0.5;
            // Reference comparison; the same subject twice nets -0.5.
            if (subject == lastSubject) score -= 1.0;
        }
        if (room.tight() && type.isTight()) score += 0.6;
        return score + shot.selectionBonus();
    }

    /** Horizontal half-FOV derived from the assumed vertical FOV and aspect ratio. */
    private static double assumedHalfFovDegrees(double fovFactor, TalneVelConfig.Advanced adv){
        double vHalfRadians = Math.toRadians(adv.assumedFovDegrees * 0.5 * fovFactor);
        // With 70 degrees, factor 1 and aspect 16/9: tan 35° ≈ 0.700, times 1.778 ≈ 1.245, atan ≈
        // 51.2 degrees.
        return Math.toDegrees(Math.atan(Math.tan(vHalfRadians) * adv.assumedAspect));
    }

    private static double angleDeg(class_243 a, class_243 b) {
        double la = a.method_1033();
        double lb = b.method_1033();
        // Near-zero vectors count as zero angle, so they never fail the framing test.
        if (la < 1.0E-6 || lb < 1.0E-6) return 0;
        double c = a.method_1026(b) / (la * lb);
        // Clamping stops rounding pushing the cosine past ±1, where acos returns NaN.
        return Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, c))));
    }
}
