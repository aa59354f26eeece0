/*
 * Chooses the next camera shot. plan probes the room once through RoomProbe, then for each retry
 * scale draws a fixed number of candidates, scores each with evaluate and keeps the best one that
 * was not vetoed. Candidates come from three generators that share the single Random field:
 * createEntity frames a nearby living subject, createTight builds short moves from the probed wall
 * distances, and create builds one of the pool types. evaluate walks each path against
 * CameraCollision and returns negative infinity as a veto, or else a score that rewards
 * visibility, open space, low angles and variety. If no scale yields a survivor, fallback returns
 * a short arc toward the most open probe direction without scoring it.
 */
package com.talnevel;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;

/**
 * Scores a set of candidate shots and returns the best one that actually fits the
 * player's surroundings.
 *
 * Collision is checked along the camera travel path (and around the player), so a shot
 * that swings out the back of a pillar is rejected before it's ever played. Failed candidates are
 * replanned at a progressively smaller scale before falling back to a room-probe shot.
 */
public final class ShotPlanner {
    /**
     * Veto score returned by evaluate. plan only accepts a score strictly greater than its running
     * best, which starts at this value, so a vetoed candidate can never be chosen.
     */
    private static final double NEG = Double.NEGATIVE_INFINITY;

    /** Retry ladder when the full-size shot doesn't fit the room. */
    private static final double[] SCALES = {1.0, 0.7, 0.5, 0.35};

    /** Weighted pool - duplicated entries are picked more often. */
    private static final ShotType[] POOL = {
            ShotType.ORBIT, ShotType.ORBIT,
            ShotType.HORIZON_ORBIT, ShotType.HORIZON_ORBIT,
            ShotType.HALF_TURN, ShotType.HALF_TURN,
            ShotType.INWARD_SPIRAL,
            ShotType.PEDESTAL,
            ShotType.TELEPHOTO, ShotType.LOCKOFF, ShotType.TELE_SLIDE,
            ShotType.TRUCK, ShotType.TRUCK,
            ShotType.GROUND_SKIM, ShotType.LOW_HERO, ShotType.LOW_HERO, ShotType.BACK_VISTA,
            ShotType.SHOULDER, ShotType.CLOSEUP, ShotType.PUSH_IN, ShotType.PUSH_IN,
            ShotType.PULL_OUT, ShotType.VERTIGO, ShotType.BACK_RISE, ShotType.TILT_UP,
            ShotType.FLYBY, ShotType.FPV_DIVE, ShotType.FPV_SWOOP, ShotType.FPV_SKIM,
            ShotType.PAN_REVEAL, ShotType.PAN_REVEAL,
            ShotType.REVEAL, ShotType.REVEAL,
            ShotType.CRANE_UP, ShotType.CRANE_DOWN,
            ShotType.SPIRAL, ShotType.ESTABLISHING, ShotType.BIRDSEYE
    };

    /**
     * One unseeded generator drives every random choice here, from the candidate mix and path
     * dimensions to the score jitter in evaluate, so plans differ from run to run.
     */
    private final Random random = new Random();

    /** Picks the shot to play next. {@code recent} is the last few types, most recent first. */
    public Shot plan(class_1937 world, class_1297 player, class_243 head, float yawDeg,
                     List<ShotType> recent, class_1297 lastSubject, List<class_1309> subjects) {
        // create derives its front and behind bearings and its forward vector from this radian
        // value.
        double yaw = Math.toRadians(yawDeg);
        // The room is probed once per call, and the same probe serves every candidate, every scale
        // and the fallback.
        RoomProbe room = RoomProbe.scan(world, player, head);

        // Scales run from 1.0 down to 0.35. The loop returns at the first scale where any
        // candidate survived, so smaller scales are drawn only when every draw at all larger
        // scales was vetoed.
        for (double scale : SCALES) {
            // best and bestScore reset for each scale, so survivors from different scales never
            // compete with each other.
            Shot best = null;
            double bestScore = NEG;

            // Each draw is independent, so two candidates at the same scale usually differ in
            // type, generator and dimensions.
            for (int i = 0; i < AfkConfig.CANDIDATES_PER_SCALE; i++) {
                Shot shot = candidate(room, scale, yaw, head, recent, subjects);
                if (shot == null) continue;

                // evaluate either returns NEG for a veto or returns a finite score that only
                // matters relative to the other candidates.
                double score = evaluate(world, player, head, shot, room, recent, lastSubject);
                // Because the comparison is strict, ties keep the earlier candidate, and a NEG
                // score never replaces the NEG start value, which leaves best null when every draw
                // is vetoed.
                if (score > bestScore) {
                    bestScore = score;
                    best = shot;
                }
            }

            if (best != null) return best;
        }

        // Reached only when all four scales produced no survivor. The fallback shot skips evaluate
        // entirely.
        return fallback(room);
    }

    /**
     * Picks the generator for one candidate in priority order. A subject shot is tried with
     * probability ENTITY_SHOT_CHANCE when subjects exist, then a room-aware tight shot on half the
     * draws in a tight room, and otherwise a pool type. A generator that returns null hands over
     * to the next stage instead of ending the draw.
     */
    private Shot candidate(RoomProbe room, double scale, double yaw, class_243 head,
                           List<ShotType> recent, List<class_1309> subjects) {
        if (!subjects.isEmpty() && random.nextDouble() < AfkConfig.ENTITY_SHOT_CHANCE) {
            // The subject is chosen uniformly. The isEmpty check keeps the bound passed to nextInt
            // positive.
            Shot entity = createEntity(subjects.get(random.nextInt(subjects.size())), scale, head);
            if (entity != null) return entity;
        }

        // Only half the draws in a tight room take this path. The rest still use pool types, which
        // evaluate may reject against nearby walls.
        if (room.tight() && random.nextDouble() < 0.5) {
            // createTight returns null when no probe ray reaches 1.4 blocks, and control then
            // falls through to a pool type.
            Shot tight = createTight(room);
            if (tight != null) return tight;
        }

        // Pool types receive the retry scale. Tight shots ignore it and size themselves from the
        // wall distances instead.
        return create(pickType(recent), scale, yaw);
    }

    /**
     * POOL has 38 entries, so a doubled type such as ORBIT is drawn 2 times in 38 and a single one
     * such as BIRDSEYE 1 time in 38.
     */
    private ShotType pickType(List<ShotType> recent) {
        // Try to avoid repeating any of the last three types.
        List<ShotType> block = recent.subList(0, Math.min(3, recent.size()));

        // With an empty recent list, subList(0, 0) is empty and the first draw is always kept.
        ShotType type = POOL[random.nextInt(POOL.length)];
        // A draw matching one of the three newest types triggers a redraw, at most four times. The
        // fifth draw is kept even if it still repeats, so a recent type stays possible, only less
        // likely.
        for (int tries = 0; tries < 4 && block.contains(type); tries++) {
            type = POOL[random.nextInt(POOL.length)];
        }
        // Repeats older than the three newest types are not avoided here. evaluate penalizes them
        // through the full recent list instead.
        return type;
    }

    /**
     * Maximum camera elevation (degrees above the horizontal) a type is allowed to reach.
     * Most shots stay near eye level; only aerial types get a steep ceiling.
     */
    private static double steepLimit(ShotType type) {
        // The tight check runs first, so any type whose isTight is true gets 58 degrees whatever
        // its family. Entity-family types are capped at 45.
        if (type.isTight()) return 58;
        if (type.family() == ShotType.Family.ENTITY) return 45;

        // An elevation from atan2 never exceeds 90, so BIRDSEYE can never fail this check. A
        // sample 4 blocks out and 7 above the head sits at about 60°, which passes only for
        // BIRDSEYE, since the tight limit is 58.
        return switch (type) {
            case BIRDSEYE -> 90;              // straight down is the point
            case SPIRAL, FPV_DIVE, FPV_SWOOP, FPV_SKIM -> 48;
            case CRANE_UP, CRANE_DOWN, FLYBY, ESTABLISHING, BACK_RISE -> 40;
            default -> 32;
        };
    }

    /** Where a subject's framing is centered: mid-torso rather than eye level. */
    private static class_243 subjectCenter(class_1297 entity) {
        // evaluate uses this point for the subject distance, line-of-sight and framing checks, and
        // createEntity uses it for the player-to-subject bearing. It is offset upward by 0.6 times
        // the value returned by method_17682.
        return entity.method_19538().method_1031(0.0, entity.method_17682() * 0.6, 0.0);
    }

    /** Horizontal half-FOV in degrees for a camera FOV factor, assuming a ~1.78 aspect ratio. */
    private static double halfFovDeg(double fovFactor) {
        // The configured vertical FOV, scaled by the shot's factor, is halved and converted to
        // radians. The horizontal half-angle then follows from tan(h) = tan(v) × aspect.
        double vHalf = Math.toRadians(AfkConfig.ASSUMED_FOV_DEG * 0.5 * fovFactor);
        // For a vertical half-angle of 30° and an aspect of 1.78, tan 30° ≈ 0.577 becomes about
        // 1.028, which gives about 45.8°.
        return Math.toDegrees(Math.atan(Math.tan(vHalf) * AfkConfig.ASSUMED_ASPECT));
    }

    /** Angle between two vectors, in degrees. */
    private static double angleDeg(class_243 from, class_243 to) {
        double la = from.method_1033(), lb = to.method_1033();
        // A zero or near-zero vector has no direction, so 0 is returned and evaluate treats that
        // sample as centered instead of dividing by a tiny length.
        if (la < 1.0e-6 || lb < 1.0e-6) return 0.0;
        double c = from.method_1026(to) / (la * lb);
        // Rounding can push the cosine slightly past ±1. Without the clamp acos would give NaN,
        // the framing comparison in evaluate would be false, and the sample would pass.
        return Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, c))));
    }

    /**
     * Samples the path at PATH_SAMPLES + 1 evenly spaced progress values. It returns NEG at the
     * first hard failure: too close to the head, above the type's elevation limit, inside a block,
     * blocked just below, crossing a block since the last sample, or, with a subject, too close to
     * it or framed off-center. Visibility thresholds follow the walk. The score then combines
     * visibility, the open space beyond the player, mean elevation, variety against recent types,
     * subject bonuses and a random jitter.
     */
    private double evaluate(class_1937 world, class_1297 player, class_243 head, Shot shot,
                            RoomProbe room, List<ShotType> recent, class_1297 lastSubject) {
        // Each ratio below divides by steps + 1. If PATH_SAMPLES were 20, the walk would check 21
        // positions at u = 0, 0.05, …, 1.0.
        final int steps = AfkConfig.PATH_SAMPLES;

        ShotType type = shot.type();
        class_1297 subject = shot.subject();
        // Without a subject, the head takes the place of the subject position passed to anchorPos.
        // Every sample position is built from this anchor and the shot's offset at u.
        class_243 subjectPos = (subject != null) ? subjectCenter(subject) : head;
        class_243 anchor = shot.anchorPos(head, subjectPos);

        // visible keeps per-sample line of sight to the head, so the REVEAL rule can inspect the
        // first and last samples after the walk.
        boolean[] visible = new boolean[steps + 1];
        int visibleSamples = 0;
        int subjectVisibleSamples = 0;
        // prev is null on the first sample, which skips the segment test there. Later samples test
        // the move from the previous position.
        class_243 prev = null;
        // The gap check below the camera follows this direction and rejects the sample if anything
        // is found within 0.45 of it.
        class_243 down = new class_243(0, -1, 0);
        double steep = steepLimit(type);
        // Only non-negative elevations are summed, so samples below head height count as 0 in the
        // mean instead of offsetting high ones.
        double elevationSum = 0.0;

        for (int i = 0; i <= steps; i++) {
            // u runs from 0 at i = 0 to exactly 1 at i = steps, so both path ends are always
            // tested.
            double u = i / (double) steps;
            class_243 cam = anchor.method_1019(shot.offset(u));

            // Too close to the player for this shot.
            if (cam.method_1022(head) < shot.minDistance()) return NEG;

            // Angle from horizontal; steep shots are opt-in per type.
            double dx = cam.field_1352 - head.field_1352;
            // Elevation is measured from the head, not from the anchor, using only the x and z
            // separation as the horizontal distance.
            double dz = cam.field_1350 - head.field_1350;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // atan2 handles a sample straight above the head (90°) without dividing by zero. A
            // sample 2 up and 2 out gives 45°, which passes the entity limit (45 is not greater
            // than 45) but fails the default 32.
            double elevation = Math.toDegrees(Math.atan2(cam.field_1351 - head.field_1351, dist));
            if (elevation > steep) return NEG;
            elevationSum += Math.max(0.0, elevation);

            // The camera position itself must not be inside a block.
            if (!CameraCollision.isPointFree(world, cam)) return NEG;
            // Require a gap below the camera.
            if (CameraCollision.blockedWithin(world, cam, down, 0.45, player)) return NEG;
            // Reject the shot if the camera would swing through a block along the move.
            if (prev != null && !CameraCollision.segmentClear(world, prev, cam, player)) return NEG;

            if (subject != null) {
                // Never fly the camera into the subject.
                if (cam.method_1022(subjectPos) < 0.8) return NEG;

                // Framing: the player must stay well inside the FOV envelope at every sample,
                // with headroom (0.6) so it doesn't slide to the frame edge mid-shot.
                class_243 look = shot.aimPoint(u, anchor, subjectPos);
                // off is the angle at the camera between the direction to the head and the
                // direction to the aim point. With a 45.8° horizontal half-angle the limit is 0.6
                // × 45.8 ≈ 27.5°.
                double off = angleDeg(head.method_1020(cam), look.method_1020(cam));
                if (off > 0.6 * halfFovDeg(shot.fov(u))) return NEG;

                // Unlike the framing test, a blocked subject segment does not veto right away.
                // Clear samples are counted and judged after the walk.
                if (CameraCollision.segmentClear(world, cam, subjectPos, player)) subjectVisibleSamples++;
            }

            // Head line of sight is recorded for every shot, with or without a subject.
            boolean clear = CameraCollision.hasLineOfSight(world, cam, head, player);
            visible[i] = clear;
            if (clear) visibleSamples++;
            // prev moves forward only after every veto for this sample has passed.
            prev = cam;
        }

        // Nineteen clear samples out of 21 give about 0.905. With 21 samples, a subject shot also
        // needs at least 17 clear subject samples, because 16 is below the 16.8 threshold.
        double visFrac = visibleSamples / (double) (steps + 1);

        // A tracked subject must stay in view almost the whole time.
        if (subject != null && subjectVisibleSamples < (steps + 1) * 0.8) return NEG;

        // REVEAL needs the first sample occluded, the last two clear and at least 40% clear
        // overall. With 21 samples that means at least 9 clear, since 8/21 ≈ 0.38 fails.
        if (type == ShotType.REVEAL) {
            // Must start occluded, then end with line of sight.
            if (visible[0] || !visible[steps] || !visible[steps - 1] || visFrac < 0.4) return NEG;
        } else {
            // Types that legitimately pass around the player relax the visibility requirement.
            boolean loose = type == ShotType.FLYBY || type == ShotType.GROUND_SKIM
                    || type.family() == ShotType.Family.FPV;
            // With 21 samples the thresholds mean 19 clear samples without a subject, 18 with a
            // subject, and 15 for the loose types.
            double required = subject != null ? 0.85 : 0.9;
            if (visFrac < (loose ? 0.7 : required)) return NEG;
        }

        // Open space around the player on the side away from the shot's midpoint,
        // as a fraction of 14 blocks (a weight, not a veto).
        class_243 mid = anchor.method_1019(shot.offset(0.5));
        // outward points horizontally from the camera position at u = 0.5 through the head.
        // Openness therefore measures free space on the far side of the player from the path's
        // midpoint.
        class_243 outward = new class_243(head.field_1352 - mid.field_1352, 0, head.field_1350 - mid.field_1350);
        // Openness stays at a neutral 0.5 when the midpoint is almost directly above or below the
        // head, because a vector with a squared length of 1e-4 or less is not normalized.
        double openness = 0.5;
        if (outward.method_1027() > 1.0e-4) {
            outward = outward.method_1029();
            // The free distance along outward, searched up to VISTA_DISTANCE, is divided by that
            // same distance. Free space of half the vista distance gives 0.5.
            openness = CameraCollision.freeDistance(world, head, outward, AfkConfig.VISTA_DISTANCE, player)
                    / AfkConfig.VISTA_DISTANCE;
        }

        // A mean below 12° earns +0.3. From 12° up the cost is (mean − 12)/35, which is 0 at
        // exactly 12°, −0.5 at 29.5° and −1.0 at 47°.
        double meanElevation = elevationSum / (steps + 1);
        // The jitter in [0, 0.5) keeps near-equal candidates from always resolving the same way.
        // visFrac 0.95, openness 0.6 and jitter 0.2 give 1.9 + 0.54 + 0.2 = 2.64.
        double score = 2.0 * visFrac + 0.9 * openness + random.nextDouble() * 0.5;

        // Low shots are preferred; higher ones are penalized with height.
        if (meanElevation < 12) score += 0.3;
        else score -= (meanElevation - 12) / 35.0;

        // Variety: penalize recent types and families, weighted toward the newest.
        int typeAt = recent.indexOf(type);
        // indexOf finds the newest occurrence anywhere in recent, not just the first three. The
        // penalty is 3.0 at index 0, 2.5 at 1, 2.0 at 2, and so on, down to a 0.5 floor from index
        // 5 on.
        if (typeAt >= 0) score -= Math.max(0.5, 3.0 - typeAt * 0.5);
        if (!recent.isEmpty()) {
            // Family penalties stack with the type penalty. Repeating the newest type costs 3.0 +
            // 0.9 = 3.9, more than the whole openness term can add back.
            if (type.family() == recent.get(0).family()) score -= 0.9;
            if (recent.size() > 1 && type.family() == recent.get(1).family()) score -= 0.4;
        }

        // Favor shots with a subject, but not the last one used.
        if (subject != null) {
            // A subject adds 0.5, but reusing the last subject, compared by reference, nets −0.5.
            score += 0.5;
            if (subject == lastSubject) score -= 1.0;
        }

        // Tight rooms favor room-aware shots.
        if (room.tight() && type.isTight()) score += 0.6;

        // Reveals get a strong bonus.
        if (type == ShotType.REVEAL) score += 1.0;

        // Small bias toward the readable workhorses.
        if (type == ShotType.ESTABLISHING || type == ShotType.TELEPHOTO || type == ShotType.HALF_TURN) {
            // These three types get a small fixed bonus.
            score += 0.3;
        }

        // The score is unbounded in both directions and only compared within one scale in plan.
        return score;
    }

    // ---- generators --------------------------------------------------------------------

    private double rnd(double min, double max) {
        // Returns a uniform value from min up to but not including max.
        return min + random.nextDouble() * (max - min);
    }

    private static double rad(double deg) {
        // Converts degrees to radians for the sweep widths and bearing offsets given to the path
        // builders.
        return Math.toRadians(deg);
    }

    /** A point on a horizontal ring of the given radius around the pivot. */
    private static class_243 ring(double angle, double radius) {
        // Angle 0 points along +z and π/2 along +x, matching the atan2(dx, dz) bearings in
        // createEntity. Height is 0, and callers add their own.
        return new class_243(Math.sin(angle) * radius, 0, Math.cos(angle) * radius);
    }

    /** A subtle tilt - most shots stay level; when tilting, the side is consistent. */
    private Shot.Curve dutch(double side) {
        // A draw above 0.6 gives no roll. Otherwise the magnitude is 3 to 9 with its sign taken
        // from side, and one of the three curve shapes is chosen with equal odds.
        if (random.nextDouble() > 0.6) return Shot.constant(0);
        double max = side * rnd(3.0, 9.0);
        return switch (random.nextInt(3)) {
            case 0 -> Shot.constant(max);          // static dutch
            // The bell peaks at 1.2 times the magnitude, so 6 becomes 7.2.
            case 1 -> Shot.bell(max * 1.2);        // tilt in, hold, settle
            default -> Shot.settle(max);           // tilt in, stay
        };
    }

    /** Tight room-aware shot, built from the probed wall distances. */
    private Shot createTight(RoomProbe room) {
        // Builds one of six tight-room shots around a probe direction. The radius and arc are
        // limited by the wall distances so the path tends to fit before evaluate checks it. Only
        // rays with at least 1.4 blocks of clearance qualify, and the draw is weighted by squared
        // distance.
        int n = RoomProbe.N;

        // Weight the chosen direction by its open area so we usually frame the open part.
        double totalArea = 0;
        // Two qualifying rays at 2 and 3 blocks contribute 4 and 9, so the 3-block ray is chosen
        // with probability 9/13.
        for (double d : room.dist) if (d >= 1.4) totalArea += d * d;
        // With no qualifying ray this returns null, and candidate falls back to a pool type.
        if (totalArea <= 0) return null;

        double pick = random.nextDouble() * totalArea;
        // bestRay keeps room.bestIndex() only if the loop ends without pick reaching zero, which
        // can happen only through floating-point rounding.
        int bestRay = room.bestIndex();
        for (int r = 0; r < n; r++) {
            double d = room.dist[r];
            if (d < 1.4) continue;
            pick -= d * d;
            if (pick <= 0) {
                bestRay = r;
                break;
            }
        }

        // safe keeps 0.5 blocks between the camera and the wall along the ray. Since qualifying
        // rays are at least 1.4, safe is at least 0.9, so radius always lies between 0.9 and safe.
        double safe = room.dist[bestRay] - 0.5;
        // A 3-block ray gives safe 2.5, and a factor of 0.8 gives a radius of 2.0.
        double radius = Math.min(safe, Math.max(0.9, safe * rnd(0.6, 0.95)));

        // Angular width available around the chosen direction.
        double step = Math.PI / 12;
        // Counts consecutive neighbor rays, up to six on each side, whose own clearance minus 0.5
        // still covers radius. floorMod wraps indices past either end, and counting stops at the
        // first neighbor that is too short.
        int freeLeft = 0;
        for (int k = 1; k <= 6 && room.dist[Math.floorMod(bestRay - k, n)] - 0.5 >= radius; k++) {
            freeLeft++;
        }
        int freeRight = 0;
        for (int k = 1; k <= 6 && room.dist[Math.floorMod(bestRay + k, n)] - 0.5 >= radius; k++) {
            freeRight++;
        }

        double center = room.angle(bestRay);
        double from = center - freeLeft * step * 0.8;
        double to = center + freeRight * step * 0.8;
        // Each free neighbor widens the arc by 0.8 × 15° = 12°. One free neighbor on each side
        // gives 24°, enough for canWide at 20°, while a single one gives only 12°.
        double span = to - from;
        boolean canWide = span >= rad(20);

        // Camera height band, capped below the ceiling.
        double high = Math.max(-0.2, Math.min(0.9, room.ceiling - 0.5));
        // high is ceiling − 0.5 clamped to [−0.2, 0.9], so the band from −0.4 to high is never
        // empty. A ceiling of 1.0 gives a band from −0.4 to 0.5.
        double height = rnd(-0.4, high);

        // side sets the roll and framing direction. reverse, drawn independently, runs the sweep
        // from `to` back to `from` with a negative sweep.
        double side = random.nextBoolean() ? 1 : -1;
        boolean reverse = random.nextBoolean();
        double startAngle = reverse ? to : from;
        double sweep = reverse ? -span : span;

        Shot.Curve roll = dutch(side);

        // kind is uniform over 0 to 5. Without a wide enough arc, kinds 0 and 3 become 1 or 2.
        // Kind 5 needs ceiling − 0.5 of at least 0.6, otherwise it becomes 1, so narrow, low rooms
        // end up with pushes and pulls.
        int kind = random.nextInt(6);
        // Sweeping shots only make sense when there's actually room to sweep.
        if (!canWide && (kind == 0 || kind == 3)) kind = 1 + random.nextInt(2);
        // A low ceiling has no room for the corner shot.
        if (kind == 5 && (room.ceiling - 0.5) < 0.6) kind = 1;

        return switch (kind) {
            // The orbit covers the whole usable arc at a constant radius. Its end height is capped
            // at high, so the −0.15 to 0.2 drift cannot leave the ceiling band.
            case 0 -> Shot.builder(ShotType.TIGHT_ORBIT, rnd(6, 8))
                    .ease(Ease.SMOOTHER)
                    .path(Shot.arcPath(startAngle, sweep, radius, radius, height,
                            Math.min(high, height + rnd(-0.15, 0.2))))
                    .fov(0.95, 0.85)
                    .lookY(-0.3, -0.3)
                    .roll(roll).minDistance(0.9)
                    .build();

            // Push toward the player along the chosen direction.
            case 1 -> {
                // r0 is at least 1.2 but never beyond safe, and r1 is 55% of it, floored at 0.9.
                // Radius 2.0 with safe 2.5 gives r0 = 2.2 and r1 = 1.21.
                double r0 = Math.min(safe, Math.max(1.2, radius * 1.1));
                double r1 = Math.max(0.9, r0 * 0.55);
                yield Shot.builder(ShotType.TIGHT_PUSH, rnd(5, 6))
                        .ease(Ease.OUT)
                        .path(Shot.arcPath(center, rad(rnd(-5, 5)), r0, r1, height, height))
                        .fov(1.0, 0.8)
                        .lookY(-0.3, -0.2)
                        .frameX(side * 0.2, 0)
                        .roll(roll).minDistance(0.9)
                        .build();
            }

            // Mirrors the push. It starts at half the radius, at least 0.9, ends at the radius,
            // and widens the FOV factor from 0.8 to 1.0.
            case 2 -> {
                double r0 = Math.max(0.9, radius * 0.5);
                yield Shot.builder(ShotType.TIGHT_PULL, rnd(5, 6))
                        .ease(Ease.SMOOTH)
                        .path(Shot.arcPath(center, rad(rnd(-5, 5)), r0, radius, height, height))
                        .fov(0.8, 1.0)
                        .lookY(-0.2, -0.3)
                        .frameX(0, side * 0.2)
                        .roll(roll).minDistance(0.9)
                        .build();
            }

            // A straight chord between the two arc ends lies inside the circle, so its middle
            // comes closer to the pivot than radius. A 60° span at radius 2 puts the midpoint
            // about 2 × cos 30° ≈ 1.73 out.
            case 3 -> {
                class_243 s0 = new class_243(Math.sin(startAngle) * radius, height, Math.cos(startAngle) * radius);
                class_243 e0 = new class_243(Math.sin(startAngle + sweep) * radius, height,
                        Math.cos(startAngle + sweep) * radius);
                yield Shot.builder(ShotType.TIGHT_SLIDE, rnd(6, 8))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.linePath(s0, e0))
                        .fov(0.8, 0.8)
                        .lookY(-0.3, -0.3)
                        .frameX(side * 0.25, side * 0.25)
                        .roll(roll).minDistance(0.9)
                        .build();
            }

            // Runs near the floor, from −1.0 to −0.85, over 60% of the sweep. It ignores the
            // height band and uses its own bell roll instead of the dutch result.
            case 4 -> {
                double y = rnd(-1.0, -0.85);
                yield Shot.builder(ShotType.TIGHT_LOW, rnd(5, 7))
                        .ease(Ease.SMOOTH)
                        .path(Shot.arcPath(startAngle, sweep * 0.6, radius, radius, y, y + 0.1))
                        .fov(0.9, 0.85)
                        .lookY(-0.1, -0.1)
                        .frameY(-0.2, -0.2)
                        .roll(Shot.bell(side * rnd(3, 7)))
                        .minDistance(0.9)
                        .build();
            }

            // Reached only as kind 5, after the ceiling check. topY is capped at 1.6 and at
            // ceiling − 0.5, so a ceiling of 2.0 gives 1.5 descending to 1.35.
            default -> {
                // High corner shot looking down.
                double topY = Math.min(1.6, room.ceiling - 0.5);
                // topR is at least radius and at least 85% of safe, but never beyond safe.
                double topR = Math.min(safe, Math.max(radius, safe * 0.85));
                yield Shot.builder(ShotType.TIGHT_CORNER, rnd(6, 8))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, sweep * 0.4, topR, topR, topY, topY * 0.9))
                        .fov(1.0, 0.95)
                        .lookY(-0.55, -0.45)
                        .roll(Shot.bell(side * rnd(4, 8)))
                        .minDistance(0.9)
                        .build();
            }
        };
    }

    /**
     * Builds one of five framings around a living subject, chosen uniformly. aSub and aPlayer are
     * opposite bearings. Close framings use s, the scale floored at 0.6. The two wide shots use
     * wide, and their radius grows with d, the horizontal distance from the player to the subject
     * center.
     */
    private Shot createEntity(class_1309 entity, double scale, class_243 head) {
        class_243 sp = subjectCenter(entity);
        // The larger of the two values read from the entity, floored at 1.0, scales the portrait
        // and push distances.
        double radius = Math.max(1.0, Math.max(entity.method_17681(), entity.method_17682()));
        double dx = sp.field_1352 - head.field_1352;
        double dz = sp.field_1350 - head.field_1350;
        double d = Math.sqrt(dx * dx + dz * dz);

        double aSub = Math.atan2(dx, dz);          // world angle from the player to the subject
        double aPlayer = Math.atan2(-dx, -dz);     // world angle from the subject to the player
        double side = random.nextBoolean() ? 1 : -1;
        double dir = random.nextBoolean() ? 1 : -1;
        double startAngle = random.nextDouble() * Math.PI * 2;
        // Scale 0.35 gives s = 0.6 and wide = 0.5, while scale 1.0 gives 1.0 for both.
        double s = Math.max(scale, 0.6);

        // Wide-shot distance factor, shrinking with the retry scale.
        double wide = Math.min(1.0, scale + 0.15);

        Shot.Curve roll = dutch(side);

        return switch (random.nextInt(5)) {
            // Over-the-shoulder framing on the subject.
            case 0 -> {
                // The bearing is half a turn from aSub, pushed 12 to 25 degrees toward side, and
                // the short sweep continues that way.
                double a = aSub + Math.PI + side * rad(rnd(12, 25));
                double r = rnd(1.9, 2.4) * s;
                yield Shot.builder(ShotType.ENTITY_OTS, rnd(7, 9))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(a, side * rad(rnd(4, 12)), r, r * rnd(0.8, 0.95),
                                rnd(0.3, 0.7), rnd(0.3, 0.7)))
                        .subject(entity, Shot.Anchor.HEAD, 1.0)
                        .fov(0.9, 0.85)
                        .roll(roll).minDistance(1.2)
                        .build();
            }

            // Wide two-shot of the player and the subject.
            case 1 -> {
                // A subject 4 blocks away at scale 0.5 gives wide 0.65 and a radius of (2.6 + 3.6)
                // × 0.65 ≈ 4.03. Heights here scale with scale itself, not with s.
                double r = (2.6 + 0.9 * d) * wide;
                yield Shot.builder(ShotType.ENTITY_TWO_SHOT, rnd(8, 10))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(25, 60)), r, r * rnd(0.9, 1.05),
                                rnd(0.2, 1.0) * scale, rnd(0.2, 1.0) * scale))
                        .lookY(-0.1, -0.1)
                        .subject(entity, Shot.Anchor.MID, 0)
                        .fov(0.95, 0.88)
                        .roll(roll).minDistance(2.0)
                        .build();
            }

            // Portrait of the subject from the side.
            case 2 -> {
                // Starts 40 to 110 degrees off the subject-to-player bearing, at 1.4 to 2.2 times
                // radius times s.
                double a = aPlayer + side * rad(rnd(40, 110));
                double r = rnd(1.4, 2.2) * radius * s;
                yield Shot.builder(ShotType.ENTITY_PORTRAIT, rnd(6, 8))
                        .ease(Ease.OUT)
                        .path(Shot.arcPath(a, dir * rad(rnd(15, 40)), r, r * rnd(0.75, 0.95),
                                rnd(-0.1, 0.4) * radius, rnd(-0.1, 0.4) * radius))
                        .subject(entity, Shot.Anchor.SUBJECT, 1.0)
                        .fov(0.85, 0.75)
                        .roll(roll).minDistance(1.0)
                        .build();
            }

            // Arcing push around the entity toward a closer, lower angle.
            case 3 -> {
                // Closes in from 4.5–6.5 × s to 1.8–2.8 × radius × s while lowering from 0.3–1.0
                // to 0.1–0.5.
                double a = aPlayer + side * rad(rnd(50, 120));
                yield Shot.builder(ShotType.ENTITY_PUSH, rnd(6, 8))
                        .ease(Ease.OUT)
                        .path(Shot.arcPath(a, dir * rad(rnd(8, 22)), rnd(4.5, 6.5) * s,
                                rnd(1.8, 2.8) * radius * s, rnd(0.3, 1.0), rnd(0.1, 0.5)))
                        .subject(entity, Shot.Anchor.SUBJECT, 1.0)
                        .fov(1.0, 0.8)
                        .roll(roll).minDistance(1.0)
                        .build();
            }

            default -> {
                // The radius stays constant and the height stays below zero the whole way, with
                // minDistance 2.0.
                double r = (2.4 + 0.8 * d) * wide;
                yield Shot.builder(ShotType.ENTITY_LOW, rnd(7, 9))
                        .ease(Ease.SMOOTH)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(25, 55)), r, r,
                                rnd(-0.55, -0.3), rnd(-0.55, -0.3)))
                        .lookY(-0.1, -0.1)
                        .frameY(-0.2, -0.2)
                        .subject(entity, Shot.Anchor.MID, 0)
                        .fov(0.9, 0.85)
                        .roll(Shot.bell(side * rnd(3, 7)))
                        .minDistance(2.0)
                        .build();
            }
        };
    }

    /** Builds a shot of the requested type; unhandled types become a reveal. */
    private Shot create(ShotType type, double s, double yaw) {
        // Builds each pool type as a path of offsets around the shot's anchor. s scales most
        // distances and heights, while sc is used for near distances. At scale 0.35, sc is 0.6, so
        // values using sc shrink less than those using s.
        double side = random.nextBoolean() ? 1 : -1;
        double dir = random.nextBoolean() ? 1 : -1;
        double startAngle = random.nextDouble() * Math.PI * 2;
        double sc = Math.max(s, 0.6);              // keep shots from collapsing on top of the player

        // Ring bearings in front of (-yaw) and behind (PI - yaw) the player's facing.
        double front = -yaw;
        double behind = Math.PI - yaw;
        // ring(front) = (sin(−yaw), 0, cos(−yaw)) equals fwd exactly, and ring(behind) equals
        // −fwd, so bearings and the look points built from fwd agree.
        class_243 fwd = new class_243(-Math.sin(yaw), 0, Math.cos(yaw));   // player forward on the floor

        Shot.Curve roll = dutch(side);

        return switch (type) {
            // Circles inward while high. At scale 1, a start 4 out and 7 up is about 60° of
            // elevation, which only BIRDSEYE's 90° limit allows. The roll goes from 0 to up to 10
            // toward dir.
            case BIRDSEYE -> Shot.builder(type, rnd(8, 10))
                    .ease(Ease.SMOOTHER)
                    .path(Shot.arcPath(startAngle, dir * rad(rnd(90, 180)), rnd(3.5, 5.0) * s,
                            rnd(1.8, 2.8) * s, rnd(6.0, 8.0) * s, rnd(4.0, 6.0) * s))
                    .fov(1.0, 0.85)
                    .lookY(-0.9, -0.9)
                    .roll(0, dir * rnd(0, 10))
                    .minDistance(3.0)
                    .build();

            // Over 180 to 280 degrees the radius grows 1.6 to 2.0 times while the camera climbs to
            // 2.5–4.0 × s, and the roll crosses from −4·dir to 4·dir.
            case SPIRAL -> {
                double near = rnd(2.6, 3.4) * s;
                yield Shot.builder(type, rnd(10, 12))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(180, 280)), near, near * rnd(1.6, 2.0),
                                rnd(-0.3, 0.3), rnd(2.5, 4.0) * s))
                        .fov(0.85, 1.1)
                        .lookY(-0.4, -0.7)
                        .roll(-dir * 4, dir * 4)
                        .build();
            }

            // ---- FPV / drone ------------------------------------------------------------
            case FPV_DIVE -> {
                // The four spline points step around one side from a0: a far, high start, a nearer
                // mid point, a close pass at 2.6–3.6 × s near head height, then out to 6–9 × s at
                // 170 to 220 degrees.
                double a0 = random.nextDouble() * Math.PI * 2;
                class_243 p0 = ring(a0, rnd(11, 14) * s).method_1031(0, rnd(3.5, 5.5) * s, 0);
                class_243 p1 = ring(a0 + side * rad(rnd(20, 40)), rnd(5, 7) * s).method_1031(0, rnd(1.0, 2.0) * s, 0);
                class_243 p2 = ring(a0 + side * rad(rnd(90, 130)), rnd(2.6, 3.6) * s).method_1031(0, rnd(-0.6, 0.3), 0);
                class_243 p3 = ring(a0 + side * rad(rnd(170, 220)), rnd(6, 9) * s).method_1031(0, rnd(1.5, 3.5) * s, 0);
                yield Shot.builder(type, rnd(4.5, 6.0))
                        .ease(Ease.SMOOTH)
                        .path(Shot.splinePath(p0, p1, p2, p3))
                        .lookAhead(0.45)
                        .fov(1.2, 1.15)
                        .bankScale(2.2)
                        .smoothing(0.16, 0.14)
                        .minDistance(1.0)
                        .build();
            }

            // Over 220 to 340 degrees the radius closes from 9–12 to 2.6–3.4 × s while the height
            // drops from 3–5 × s to near head height.
            case FPV_SWOOP -> Shot.builder(type, rnd(5, 6.5))
                    .ease(Ease.SMOOTH)
                    .path(Shot.arcPath(startAngle, dir * rad(rnd(220, 340)), rnd(9, 12) * s, rnd(2.6, 3.4) * s,
                            rnd(3.0, 5.0) * s, rnd(-0.4, 0.3)))
                    .lookAhead(0.55)
                    .fov(1.2, 1.0)
                    .bankScale(2.0)
                    .smoothing(0.2, 0.18)
                    .minDistance(1.0)
                    .build();

            case FPV_SKIM -> {
                // Low weaving skim past the player.
                double a0 = random.nextDouble() * Math.PI * 2;
                // Uses fixed bearing steps of 0, 30, 100 and 190 degrees. The closest point, p2,
                // sits at −1.0 at 2.2–3.2 × s.
                class_243 p0 = ring(a0, rnd(10, 13) * s).method_1031(0, rnd(-0.2, 0.4), 0);
                class_243 p1 = ring(a0 + side * rad(30), rnd(5, 7) * s).method_1031(0, -0.8, 0);
                class_243 p2 = ring(a0 + side * rad(100), rnd(2.2, 3.2) * s).method_1031(0, -1.0, 0);
                class_243 p3 = ring(a0 + side * rad(190), rnd(7, 10) * s).method_1031(0, rnd(0.3, 1.5), 0);
                yield Shot.builder(type, rnd(4, 5.5))
                        .ease(Ease.SMOOTH)
                        .path(Shot.splinePath(p0, p1, p2, p3))
                        .lookAhead(0.5)
                        .fov(1.25, 1.15)
                        .bankScale(2.4)
                        .smoothing(0.15, 0.14)
                        .minDistance(1.0)
                        .build();
            }

            // Starts below head height, from −0.9 to −0.5, and rises to 1.6–2.6 × s while the
            // radius widens by 10 to 30%.
            case CRANE_UP -> {
                double r = rnd(4.5, 5.5) * s;
                yield Shot.builder(type, rnd(9, 11))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(40, 90)), r, r * rnd(1.1, 1.3),
                                rnd(-0.9, -0.5), rnd(1.6, 2.6) * s))
                        .fov(0.9, 1.0)
                        .lookY(-0.3, -0.5)
                        .frameX(side * 0.2, side * 0.1)
                        .roll(Shot.bell(side * rnd(3, 7)))
                        .build();
            }

            // The reverse of CRANE_UP: it starts 2 to 3 × s high and wide, then descends to near
            // head height while closing in.
            case CRANE_DOWN -> Shot.builder(type, rnd(9, 11))
                    .ease(Ease.SMOOTHER)
                    .path(Shot.arcPath(startAngle, dir * rad(rnd(40, 90)), rnd(5.0, 6.5) * s,
                            rnd(3.5, 4.5) * s, rnd(2.0, 3.0) * s, rnd(-0.2, 0.4)))
                    .fov(1.0, 0.88)
                    .lookY(-0.5, -0.3)
                    .frameX(side * 0.1, side * 0.25)
                    .roll(Shot.bell(side * rnd(3, 7)))
                    .build();

            // One straight pass across - not an arc. Most flybys stay low; a few pass high.
            case FLYBY -> {
                // A straight segment of length len along bearing a0, shifted sideways by offset.
                // Its closest horizontal approach to the pivot is |offset|, at the midpoint. len
                // 12 and offset 3 put the ends about 6.7 out.
                double a0 = random.nextDouble() * Math.PI * 2;
                double offset = rnd(2.8, 4.5) * s * side;
                double len = rnd(10, 14) * sc;
                // One draw in ten passes high, from 2.2 to 3.5. The others start between −0.3 and
                // 1.0.
                boolean top = random.nextDouble() < 0.1;
                double h0 = top ? rnd(2.2, 3.5) : rnd(-0.3, 1.0);
                double h1 = h0 + rnd(-0.4, 0.6);
                class_243 dirv = new class_243(Math.sin(a0), 0, Math.cos(a0));
                // perp is perpendicular to dirv, since their dot product sin·cos − cos·sin is 0.
                class_243 perp = new class_243(Math.cos(a0), 0, -Math.sin(a0)).method_1021(offset);
                class_243 s0 = dirv.method_1021(-len / 2).method_1019(perp).method_1031(0, h0, 0);
                class_243 s1 = dirv.method_1021(len / 2).method_1019(perp).method_1031(0, h1, 0);
                yield Shot.builder(type, rnd(5, 7))
                        .ease(Ease.SMOOTH)
                        .path(Shot.linePath(s0, s1))
                        .fov(1.0, 0.85)
                        .lookY(-0.4, -0.3)
                        .roll(Shot.bell(side * rnd(4, 9)))
                        .build();
            }

            case ESTABLISHING -> {
                // A far, slow arc of 25 to 50 degrees with strong sideways framing and minDistance
                // 5.0.
                double near = rnd(9, 13) * s;
                double h0 = rnd(1.8, 3.8) * s;
                yield Shot.builder(type, rnd(10, 12))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(25, 50)),
                                near, near * rnd(0.75, 0.9), h0, h0 + rnd(-1.0, 1.0)))
                        .fov(1.05, 0.95)
                        .lookY(-0.3, -0.3)
                        .frameX(side * rnd(0.3, 0.45), side * rnd(0.3, 0.45))
                        .frameY(-0.3, -0.3)
                        .roll(Shot.bell(side * rnd(1.5, 4)))
                        .minDistance(5.0)
                        .build();
            }

            case BACK_RISE -> {
                // Starts within 15 degrees of directly behind, close (2.0–2.6 × sc) and low, then
                // pulls back to 6.5–8 × s and up to 2.2–3 × s.
                double a = behind + side * rad(rnd(0, 15));
                yield Shot.builder(type, rnd(8, 9))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(a, side * rad(rnd(10, 30)), rnd(2.0, 2.6) * sc,
                                rnd(6.5, 8.0) * s, rnd(0.1, 0.4), rnd(2.2, 3.0) * s))
                        .fov(0.8, 1.1)
                        .lookY(-0.2, -0.5)
                        .roll(Shot.settle(side * rnd(2, 5)))
                        .build();
            }

            case ORBIT -> {
                // A medium arc of 60 to 140 degrees around the pivot, with small radius and height
                // drift.
                double r = rnd(3.2, 5.0) * s;
                double h = rnd(-0.2, 0.8) * s;
                yield Shot.builder(type, rnd(8, 11))
                        .ease(Ease.SMOOTH)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(60, 140)), r, r * rnd(0.88, 1.12), h, h + rnd(-0.3, 0.4) * s))
                        .fov(1.0, rnd(0.88, 1.0))
                        .lookY(-0.3, -0.3)
                        .frameX(side * rnd(0.12, 0.3), side * rnd(0.1, 0.3))
                        .roll(roll)
                        .build();
            }

            case HORIZON_ORBIT -> {
                // A wider, slower orbit with the subject framed off-center and low in frame.
                double r = rnd(5.5, 8.0) * s;
                double h = rnd(-0.3, 0.5) * s;
                yield Shot.builder(type, rnd(10, 13))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(70, 150)), r, r * rnd(0.9, 1.1), h, h + rnd(-0.2, 0.3)))
                        .fov(0.95, 1.0)
                        .lookY(-0.45, -0.45)
                        .frameX(side * rnd(0.3, 0.4), side * rnd(0.25, 0.4))
                        .frameY(-0.2, -0.2)
                        .roll(Shot.bell(side * rnd(2, 5)))
                        .minDistance(3.0)
                        .build();
            }

            case HALF_TURN -> {
                // Starts behind and sweeps 150 to 200 degrees toward side, so it usually ends
                // roughly in front of the player.
                double a = behind + side * rad(rnd(0, 20));
                double near = rnd(3.4, 4.6) * s;
                double h = rnd(0.1, 0.6) * s;
                yield Shot.builder(type, rnd(8, 10))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(a, side * rad(rnd(150, 200)), near, near * rnd(0.9, 1.05), h, h + rnd(-0.1, 0.3)))
                        .fov(0.92, 0.82)
                        .lookY(-0.25, -0.25)
                        .frameX(side * rnd(0.1, 0.25), side * rnd(0.1, 0.25))
                        .roll(Shot.bell(side * rnd(3, 6)))
                        .minDistance(1.5)
                        .build();
            }

            // Closes from 6–8 × s to 2.8–3.6 × s over 120 to 200 degrees while descending, and the
            // FOV factor narrows to 0.78.
            case INWARD_SPIRAL -> Shot.builder(type, rnd(9, 11))
                    .ease(Ease.SMOOTHER)
                    .path(Shot.arcPath(startAngle, dir * rad(rnd(120, 200)), rnd(6.0, 8.0) * s,
                            rnd(2.8, 3.6) * s, rnd(0.4, 1.2) * s, rnd(-0.1, 0.4)))
                    .fov(1.0, 0.78)
                    .lookY(-0.35, -0.2)
                    .frameX(side * 0.3, side * 0.1)
                    .roll(Shot.bell(dir * rnd(3, 7)))
                    .build();

            case PEDESTAL -> {
                // up decides whether the camera rises from low to high or sinks from high to low.
                // A separate coin flip picks a front-side bearing or a random one.
                boolean up = random.nextBoolean();
                double a = random.nextBoolean() ? front + side * rad(rnd(10, 40)) : startAngle;
                double r = rnd(4.0, 5.5) * s;
                double low = rnd(-0.9, -0.5);
                double high = rnd(1.4, 2.2) * s;
                yield Shot.builder(type, rnd(6, 8))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(a, dir * rad(rnd(8, 22)), r, r,
                                up ? low : high, up ? high : low))
                        .fov(0.9, 0.95)
                        .lookY(-0.3, -0.3)
                        .frameX(side * 0.2, side * 0.2)
                        .roll(Shot.settle(side * rnd(2, 5)))
                        .build();
            }

            case TELEPHOTO -> {
                // The far radius and narrow FOV factor of 0.42 to 0.38 make the 10 to 25 degree
                // sweep read as a slow drift.
                double r = rnd(9, 13) * s;
                double h = rnd(0.0, 1.2) * s;
                yield Shot.builder(type, rnd(8, 11))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(10, 25)), r, r * rnd(0.9, 1.1),
                                h, h + rnd(-0.3, 0.3)))
                        .fov(0.42, 0.38)
                        .lookY(-0.3, -0.3)
                        .frameX(side * 0.25, side * 0.25)
                        .minDistance(3.5)
                        .build();
            }

            case LOCKOFF -> {
                // The arc is nearly static at 2 to 5 degrees, while the FOV factor narrows from
                // 0.95 to 0.68.
                double r = rnd(5.0, 7.5) * s;
                double h = rnd(0.0, 0.8) * s;
                yield Shot.builder(type, rnd(8, 10))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(2, 5)), r, r * rnd(0.97, 1.0), h, h))
                        .fov(0.95, 0.68)
                        .lookY(-0.3, -0.3)
                        .frameX(side * 0.2, side * 0.2)
                        .roll(roll)
                        .minDistance(3.0)
                        .build();
            }

            case TELE_SLIDE -> {
                double a = front + side * rad(rnd(60, 110));
                double r = rnd(6, 9) * s;
                double h = rnd(0.1, 0.9) * s;
                double slide = rnd(5, 8) * sc * dir;
                // base sits on the ring 60 to 110 degrees off the front bearing. side3 is a
                // horizontal half-length perpendicular to that bearing, so the straight path has
                // length |slide| and dir sets its direction.
                class_243 base = new class_243(Math.sin(a) * r, h, Math.cos(a) * r);
                class_243 side3 = new class_243(Math.cos(a), 0, -Math.sin(a)).method_1021(slide / 2);
                yield Shot.builder(type, rnd(9, 12))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.linePath(base.method_1020(side3), base.method_1019(side3)))
                        .fov(0.5, 0.5)
                        .lookY(-0.3, -0.3)
                        .frameX(side * 0.25, side * 0.25)
                        .minDistance(3.5)
                        .build();
            }

            case TRUCK -> {
                double a = front + side * rad(rnd(50, 80));
                double r = rnd(3.2, 4.4) * s;
                double h = rnd(0.0, 0.8) * s;
                double slide = rnd(3, 6) * sc * dir;
                // Same construction as TELE_SLIDE but closer, 3.2–4.4 × s at 50 to 80 degrees,
                // with a wider FOV factor.
                class_243 base = new class_243(Math.sin(a) * r, h, Math.cos(a) * r);
                class_243 side3 = new class_243(Math.cos(a), 0, -Math.sin(a)).method_1021(slide / 2);
                yield Shot.builder(type, rnd(8, 10))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.linePath(base.method_1020(side3), base.method_1019(side3)))
                        .fov(0.72, 0.68)
                        .lookY(-0.3, -0.3)
                        .frameX(side * 0.3, side * 0.3)
                        .roll(roll)
                        .build();
            }

            // Low straight slide past the player.
            case GROUND_SKIM -> {
                double a0 = random.nextDouble() * Math.PI * 2;
                // Built like FLYBY but pinned low, from −1.1 to −0.85, rising at most 0.3 along
                // the pass.
                double offset = rnd(2.5, 4.0) * s * side;
                double len = rnd(8, 11) * sc;
                double y = rnd(-1.1, -0.85);
                class_243 dirv = new class_243(Math.sin(a0), 0, Math.cos(a0));
                class_243 perp = new class_243(Math.cos(a0), 0, -Math.sin(a0)).method_1021(offset);
                class_243 s0 = dirv.method_1021(-len / 2).method_1019(perp).method_1031(0, y, 0);
                class_243 s1 = dirv.method_1021(len / 2).method_1019(perp).method_1031(0, y + rnd(0.0, 0.3), 0);
                yield Shot.builder(type, rnd(5, 7))
                        .ease(Ease.SMOOTH)
                        .path(Shot.linePath(s0, s1))
                        .fov(1.1, 1.0)
                        .lookY(-0.1, 0.0)
                        .frameY(-0.25, -0.25)
                        .roll(Shot.bell(side * rnd(4, 8)))
                        .build();
            }

            case LOW_HERO -> {
                // A low arc of 35 to 80 degrees near floor height, with the player framed low.
                double y = rnd(-1.05, -0.85);
                double r = rnd(2.6, 3.6) * s;
                yield Shot.builder(type, rnd(6, 8))
                        .ease(Ease.SMOOTH)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(35, 80)), r, r * rnd(0.9, 1.1),
                                y, y + rnd(0.0, 0.3)))
                        .fov(0.85, 0.8)
                        .lookY(-0.1, -0.1)
                        .frameY(-0.28, -0.28)
                        .roll(roll)
                        .build();
            }

            case BACK_VISTA -> {
                double a = behind + side * rad(rnd(0, 12));   // behind the player
                // look is computed once, 12 blocks ahead along fwd, so the aim stays fixed while
                // the camera moves back and sideways from behind the player.
                class_243 look = fwd.method_1021(12).method_1031(0, -0.2, 0);
                yield Shot.builder(type, rnd(9, 11))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(a, side * rad(rnd(5, 18)), rnd(3.2, 4.2) * sc,
                                rnd(5.5, 7.0) * s, rnd(0.2, 0.8), rnd(0.4, 1.2)))
                        .aim((k) -> look)
                        .fov(0.95, 1.0)
                        .frameX(side * 0.3, side * 0.3)
                        .roll(Shot.settle(side * rnd(2, 5)))
                        .build();
            }

            // Behind the player, looking where the player faces.
            case SHOULDER -> {
                double a = behind + side * rad(rnd(16, 28));
                // sr floors the scale at 0.8 so the shoulder distance stays near 1.5 to 2.3. The
                // aim is fixed 9 blocks ahead.
                double sr = Math.max(s, 0.8);
                class_243 look = fwd.method_1021(9).method_1031(0, -0.2, 0);
                yield Shot.builder(type, rnd(7, 9))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(a, side * rad(rnd(6, 16)), rnd(1.9, 2.3) * sr,
                                rnd(1.5, 1.9) * sr, rnd(0.35, 0.65), rnd(0.35, 0.65)))
                        .aim((k) -> look)
                        .fov(0.9, 0.85)
                        .roll(roll)
                        .minDistance(1.2)
                        .build();
            }

            case CLOSEUP -> {
                // Starts 10 to 35 degrees off the front bearing and moves closer, from 1.9–2.4 to
                // 1.4–1.7 × sc, with a narrow FOV factor.
                double a = front + side * rad(rnd(10, 35));
                double y = rnd(-0.1, 0.25);
                yield Shot.builder(type, rnd(6, 7))
                        .ease(Ease.OUT)
                        .path(Shot.arcPath(a, side * rad(rnd(10, 25)), rnd(1.9, 2.4) * sc,
                                rnd(1.4, 1.7) * sc, y, y + rnd(-0.05, 0.1)))
                        .fov(0.7, 0.62)
                        .lookY(-0.05, -0.05)
                        .frameX(side * 0.15, 0)
                        .roll(roll)
                        .minDistance(1.0)
                        .build();
            }

            case PUSH_IN -> {
                // Six draws in ten start near the front bearing, within 50 degrees. The rest start
                // anywhere.
                double a = random.nextDouble() < 0.6 ? front + side * rad(rnd(0, 50)) : startAngle;
                yield Shot.builder(type, rnd(6, 8))
                        .ease(Ease.OUT)
                        .path(Shot.arcPath(a, dir * rad(rnd(8, 22)), rnd(6.5, 9.0) * s,
                                rnd(3.0, 3.8) * s, rnd(0.2, 1.0) * s, rnd(0.0, 0.4) * s))
                        .fov(1.0, 0.75)
                        .lookY(-0.35, -0.2)
                        .frameX(side * 0.3, side * 0.1)
                        .roll(roll)
                        .build();
            }

            // Moves outward from 2.4–3.0 × sc to 6–8 × s while rising, with the FOV factor
            // widening from 0.75 to 1.05.
            case PULL_OUT -> Shot.builder(type, rnd(6, 8))
                    .ease(Ease.SMOOTH)
                    .path(Shot.arcPath(startAngle, dir * rad(rnd(15, 40)), rnd(2.4, 3.0) * sc,
                            rnd(6.0, 8.0) * s, rnd(0.2, 0.6), rnd(0.6, 1.4) * s))
                    .fov(0.75, 1.05)
                    .lookY(-0.2, -0.4)
                    .frameX(0, side * 0.28)
                    .roll(roll)
                    .build();

            // Dolly out while the FOV narrows.
            case VERTIGO -> {
                double r0 = rnd(2.6, 3.2);
                // r1 is 2.2 to 2.8 times r0 at scale 1, but only about 1.4 to 1.6 times at scale
                // 0.35.
                double r1 = r0 * (1.0 + rnd(1.2, 1.8) * s);
                double base = Math.tan(Math.toRadians(35.0));
                double baseFovRad = Math.toRadians(35.0);
                yield Shot.builder(type, rnd(6, 7.5))
                        .ease(Ease.SMOOTH)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(0, 10)), r0, r1, rnd(0.1, 0.5), rnd(0.2, 0.7)))
                        // FOV factor shrinks with the camera's distance from the player.
                        .fov((t) -> Math.atan(base * r0 / Shot.lerp(r0, r1, t)) / baseFovRad)
                        .lookY(-0.3, -0.3)
                        .minDistance(1.0)
                        .build();
            }

            // Low camera whose aim rises from below the player to above their head.
            case TILT_UP -> {
                double r = rnd(2.8, 4.0) * s;
                double y = rnd(-1.0, -0.85);
                // A nearly static low arc of 3 to 10 degrees while the aim point's height rises
                // from −1.3 to 1.0 with progress.
                yield Shot.builder(type, rnd(6, 7))
                        .ease(Ease.SMOOTHER)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(3, 10)), r, r * 0.95, y, y + 0.05))
                        .aim((t) -> new class_243(0.0, Shot.lerp(-1.3, 1.0, t), 0.0))
                        .fov(0.9, 1.0)
                        .roll(Shot.settle(side * rnd(2, 5)))
                        .minDistance(1.8)
                        .build();
            }

            // Framing starts far off to the side and pans toward the player.
            case PAN_REVEAL -> {
                double r = rnd(4.5, 7.0) * s;
                double h = rnd(0.0, 1.0) * s;
                // A constant radius and height, with the horizontal framing offset easing from a
                // full side offset of 1.0 down to 0.3.
                yield Shot.builder(type, rnd(7, 9))
                        .ease(Ease.OUT)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(8, 20)), r, r, h, h))
                        .fov(0.95, 0.9)
                        .lookY(-0.3, -0.3)
                        .frameX(side * 1.0, side * 0.3)
                        .roll(Shot.settle(side * rnd(3, 7)))
                        .build();
            }

            // Also covers any type without its own case. The shot is built as REVEAL, so evaluate
            // applies the REVEAL visibility rule and bonus.
            default -> { // REVEAL - start occluded, end with the view clear
                yield Shot.builder(ShotType.REVEAL, rnd(8, 10))
                        .ease(Ease.SMOOTH)
                        .path(Shot.arcPath(startAngle, dir * rad(rnd(70, 130)), rnd(5.0, 8.0) * s,
                                rnd(3.4, 4.6) * s, rnd(0.3, 1.5) * s, rnd(0.2, 0.9) * s))
                        .fov(0.95, 0.9)
                        .lookY(-0.3, -0.3)
                        .roll(Shot.settle(side * rnd(3, 6)))
                        .occlusionUntil(0.45)
                        .build();
            }
        };
    }

    /** Last resort: a short low arc toward the most open direction. */
    private Shot fallback(RoomProbe room) {
        int best = room.bestIndex();
        double a = room.angle(best);
        // Radius is (clearance − 0.5) × 0.7 clamped to [0.6, 2.2]. A ray at 2.5 gives 1.4, and a
        // ray at 1.0 gives the 0.6 floor.
        double r = Math.max(0.6, Math.min(2.2, (room.dist[best] - 0.5) * 0.7));
        return Shot.builder(ShotType.FALLBACK, 4.5)
                .ease(Ease.SMOOTH)
                .path(Shot.arcPath(a, rad(10), r, r * 0.9, 0.2, 0.3))
                .lookY(-0.3, -0.3)
                .occlusionUntil(1.0)
                .minDistance(0.5)
                .build();
    }
}
