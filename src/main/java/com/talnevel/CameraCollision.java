package com.talnevel;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Camera-safety primitives built on block raycasts: swept motion,
 * depenetration, free-space probes and line-of-sight checks.
 */
public final class CameraCollision {

    private CameraCollision() {}

    /** Centre plus six cardinal probe offsets used by {@link #isPointFree}. */
    private static final double[][] PROBES = {
            {0, 0, 0}, {0.3, 0, 0}, {-0.3, 0, 0}, {0, 0.3, 0},
            {0, -0.3, 0}, {0, 0, 0.3}, {0, 0, -0.3},
    };

    /**
     * Casts a ray from {@code a} to {@code b} against visual block shapes, ignoring fluids.
     */
    public static class_3965 raycast(class_1937 level, class_243 a, class_243 b, class_1297 entity) {
        return level.method_17742(new class_3959(a, b,
                class_3959.class_3960.field_23142, class_3959.class_242.field_1348, entity));
    }

    /** True if the straight segment from {@code a} to {@code b} crosses no visual block. */
    public static boolean segmentClear(class_1937 level, class_243 a, class_243 b, class_1297 entity) {
        return raycast(level, a, b, entity).method_17783() == class_239.class_240.field_1333;
    }

    /** True if the camera position is inside a block's collision shape. */
    public static boolean isInsideSolid(class_1937 level, class_243 p) {
        // Boxes in the shape are relative to the block, so each is offset by pos before the
        // containment test.
        class_2338 pos = class_2338.method_49638(p);
        class_2680 state = level.method_8320(pos);
        if (state.method_26215()) return false;
        class_265 shape = state.method_26220(level, pos);
        // Blocks with an empty collision shape never count as solid.
        if (shape.method_1110()) return false;
        for (class_238 box : shape.method_1090()) {
            if (box.method_996(pos).method_1006(p)) return true;
        }
        return false;
    }

    /** A point is usable when it and its six cardinal neighbours are outside solid shapes. */
    public static boolean isPointFree(class_1937 level, class_243 p) {
        // A point passes only with 0.3 blocks of clearance from solid shapes along each axis.
        for (double[] o : PROBES) {
            if (isInsideSolid(level, p.method_1031(o[0], o[1], o[2]))) return false;
        }
        return true;
    }

    /** True if a block lies within {@code len} blocks along {@code dir} from {@code p}. */
    public static boolean blockedWithin(class_1937 level, class_243 p, class_243 dir, double len, class_1297 entity) {
        return raycast(level, p, p.method_1019(dir.method_1021(len)), entity).method_17783() != class_239.class_240.field_1333;
    }

    /** Clear distance from {@code from} along {@code dir}, capped at {@code max}. */
    public static double freeDistance(class_1937 level, class_243 from, class_243 dir, double max, class_1297 entity) {
        class_3965 hit = raycast(level, from, from.method_1019(dir.method_1021(max)), entity);
        if (hit.method_17783() == class_239.class_240.field_1333) return max;
        return from.method_1022(hit.method_17784());
    }

    /**
     * Line of sight: true if the camera sees the head, or a point 0.8 blocks
     * below it.
     */
    public static boolean hasLineOfSight(class_1937 level, class_243 cam, class_243 head, class_1297 entity) {
        // The second ray means an obstacle that covers only the head does not count as lost sight.
        return segmentClear(level, cam, head, entity)
                || segmentClear(level, cam, head.method_1031(0, -0.8, 0), entity);
    }

    public record Sweep(class_243 pos, class_243 normal) {}

    /**
     * Swept motion: advance the camera position toward its target,
     * stopping {@code margin} short of whatever block the step would cross.
     *
     * @return the clamped position plus the surface normal of the hit (null
     *         when the full step was free), so callers can cancel the
     *         velocity component an overshoot would otherwise re-inject as
     *         a bounce back into the wall.
     */
    public static Sweep sweep(class_1937 level, class_243 from, class_243 to, class_1297 entity, double margin) {
        class_243 delta = to.method_1020(from);
        double len = delta.method_1033();
        if (len < 1e-6) return new Sweep(to, null);
        class_243 dir = delta.method_1021(1.0 / len);
        // The ray runs margin past the target, so a surface just beyond it also stops the step; a
        // 1-block step toward a wall 1.2 away with margin 0.3 stops at 0.9.
        class_3965 hit = raycast(level, from, to.method_1019(dir.method_1021(margin)), entity);
        if (hit.method_17783() == class_239.class_240.field_1333) return new Sweep(to, null);
        double d = from.method_1022(hit.method_17784()) - margin;
        class_243 normal = class_243.method_24954(hit.method_17780().method_10163());
        // max(0, d) keeps the result from moving behind from when the surface is already within
        // margin.
        return new Sweep(from.method_1019(dir.method_1021(Math.max(0, d))), normal);
    }

    /**
     * Depenetration pass: for each of the six directions in turn, move
     * {@code p} back from any face closer than {@code reach}.
     */
    public static class_243 pushOut(class_1937 level, class_243 p, class_1297 entity, double reach) {
        class_243 result = p;
        for (class_2350 dir : class_2350.values()) {
            class_243 v = class_243.method_24954(dir.method_10163());
            // Each direction starts from the previous direction's result, so the outcome depends
            // on the order of the six passes.
            class_3965 hit = raycast(level, result, result.method_1019(v.method_1021(reach)), entity);
            if (hit.method_17783() == class_239.class_240.field_1333) continue;
            double dist = result.method_1022(hit.method_17784());
            // Backs off by the overlap: a face 0.1 away with reach 0.35 moves p by 0.25, leaving
            // it exactly reach from the face.
            result = result.method_1020(v.method_1021(reach - dist));
        }
        return result;
    }
}
