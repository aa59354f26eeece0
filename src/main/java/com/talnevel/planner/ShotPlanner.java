package com.talnevel.planner;

import com.talnevel.config.TalneVelConfig;
import com.talnevel.config.ConfigManager;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotCategory;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotRegistry;
import com.talnevel.shot.ShotType;
import com.talnevel.shot.fallback.FallbackShot;
import com.talnevel.world.RoomProbe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;

/**
 * Decides what to do with the camera next.
 * <p>
 * Candidates are generated and evaluated at a series of shrinking distance
 * scales. The first scale that yields an acceptable candidate wins, with the
 * best-scoring candidate of that scale chosen. When no scale produces anything
 * the planner falls back to a minimal shot.
 */
public final class ShotPlanner {

    /** Distance scale tiers, tried in order. */
    private static final double[] SCALES = {1.0, 0.7, 0.5, 0.35};
    /**
     * Number of most recent types pickOpen tries to avoid.
     */
    private static final int RECENT_BLOCK = 3;
    /**
     * Upper bound on redraws in pickOpen, so a pool holding only recent types still ends.
     */
    private static final int REROLLS = 4;

    /**
     * Also handed to the evaluator, so candidate rolls and score jitter share one sequence.
     */
    private final Random random = new Random();
    /**
     * Effective scale of the last plan, including distanceMultiplier. It is 0 after a fallback.
     */
    private double lastScale = 1.0;
    private final ShotEvaluator evaluator;

    public ShotPlanner() {
        this.evaluator = new ShotEvaluator(random);
    }

    public Shot plan(class_1937 level, class_1297 player, class_243 head, float yawDeg,
                     List<ShotType> recent, class_1297 lastSubject, List<class_1309> subjects) {
        TalneVelConfig config = ConfigManager.get();
        double yaw = Math.toRadians(yawDeg);
        RoomProbe room = RoomProbe.scan(level, player, head);
        List<ShotRegistry.Entry> open = enabled(config, ShotCategory.EYE_LEVEL, ShotCategory.ELEVATED, ShotCategory.FPV);
        List<ShotRegistry.Entry> tight = enabled(config, ShotCategory.TIGHT);
        List<ShotRegistry.Entry> entity = enabled(config, ShotCategory.ENTITY);

        // Tiers run from widest to tightest. The first tier with any accepted candidate returns,
        // so a better shot at a smaller tier is never considered.
        for (double s : SCALES) {
            // For example, tier 0.5 with a multiplier of 1.4 gives 0.7.
            double eff = s * config.camera.distanceMultiplier;
            Shot best = null;
            double bestScore = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < config.advanced.candidatesPerScale; i++) {
                Shot shot = candidate(config, open, tight, entity, room, eff, yaw, head, recent, subjects);
                if (shot == null) continue;
                double score = evaluator.evaluate(level, player, head, shot, room, recent, lastSubject);
                // REJECTED is negative infinity and never passes this strict test, so best stays
                // null when every candidate is rejected.
                if (score > bestScore) {
                    bestScore = score;
                    best = shot;
                }
            }
            if (best != null) {
                lastScale = eff;
                return best;
            }
        }
        lastScale = 0D;
        return new FallbackShot(room);
    }

    public double lastScale() {
        return lastScale;
    }

    private Shot candidate(TalneVelConfig config, List<ShotRegistry.Entry> open, List<ShotRegistry.Entry> tight,
                           List<ShotRegistry.Entry> entity, RoomProbe room, double scale, double yaw,
                           class_243 head, List<ShotType> recent, List<class_1309> subjects) {
        // Entity shots are tried first with probability shotChance, on a uniformly chosen subject.
        if (!entity.isEmpty() && !subjects.isEmpty() && random.nextDouble() < config.entities.shotChance) {
            class_1309 subject = subjects.get(random.nextInt(subjects.size()));
            Shot s = firstApplicable(entity, new ShotContext(random, scale, yaw, head, room, subject));
            if (s != null) return s;
        }
        // Tight and open attempts share this context, so they see the same side, dir, start angle
        // and dutch roll.
        ShotContext ctx = new ShotContext(random, scale, yaw, head, room, null);
        // In a tight room, the tight pool is tried first half of the time.
        if (!tight.isEmpty() && room.tight() && random.nextDouble() < 0.5) {
            Shot s = firstApplicable(tight, ctx);
            if (s != null) return s;
        }

        if (open.isEmpty()) return null;
        // An open factory's null is passed straight up, and plan skips it.
        return pickOpen(open, recent).factory().create(ctx);
    }

    /** Enabled catalogue entries in the given categories (config toggles applied). */
    private static List<ShotRegistry.Entry> enabled(TalneVelConfig config, ShotCategory... categories) {
        List<ShotRegistry.Entry> result = new ArrayList<>();
        for (ShotCategory category : categories) {
            for (ShotRegistry.Entry e : ShotRegistry.inCategory(category)) {
                if (config.shots.isEnabled(e.type())) result.add(e);
            }
        }
        return result;
    }

    /** Weighted-tries entries until one returns a shot (some factories return null). */
    private Shot firstApplicable(List<ShotRegistry.Entry> entries, ShotContext ctx) {
        // Works on a copy, so the caller's list is untouched and each entry is tried at most once.
        List<ShotRegistry.Entry> remaining = new ArrayList<>(entries);
        while (!remaining.isEmpty()) {
            ShotRegistry.Entry entry = weightedPick(remaining);
            remaining.remove(entry);
            Shot shot = entry.factory().create(ctx);
            if (shot != null) {
                return shot;
            }
        }
        return null;
    }

    /**
     * Picks a non-recent open-category entry. The attempt is capped so a pool
     * of one is safe; repeats beyond that point are harmless because the
     * evaluator already carries a recency penalty.
     */
    private ShotRegistry.Entry pickOpen(List<ShotRegistry.Entry> pool, List<ShotType> recent) {
        // This is a view of the first three recent types, not a copy.
        List<ShotType> block = recent.subList(0, Math.min(RECENT_BLOCK, recent.size()));
        ShotRegistry.Entry e = weightedPick(pool);
        int i = 0;
        while (i < REROLLS && block.contains(e.type())) {
            e = weightedPick(pool);
            i++;
        }
        return e;
    }

    private ShotRegistry.Entry weightedPick(List<ShotRegistry.Entry> pool) {
        int total = 0;
        for (ShotRegistry.Entry e : pool) total += e.weight();
        // Requires a positive total weight, because nextInt throws on 0. Weights 3 and 1 map draws
        // 0–2 to the first entry and 3 to the second.
        int pick = random.nextInt(total);
        for (ShotRegistry.Entry e : pool) {
            pick -= e.weight();
            if (pick < 0) return e;
        }
        return pool.get(pool.size() - 1);
    }
}
