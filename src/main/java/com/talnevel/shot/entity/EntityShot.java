/*
 * Base class for shots centred on an entity. The constructor takes the subject from the context
 * once, measures it against ctx.head() and stores size, horizontal distance, two opposing angles
 * and a widened scale. Subclasses read these fields when they build their paths, after their super
 * call.
 */
package com.talnevel.shot.entity;

import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotContext;
import com.talnevel.shot.ShotType;
import com.talnevel.world.Subjects;

import net.minecraft.class_1309;
import net.minecraft.class_243;

public abstract class EntityShot extends Shot
{
    /**
     * Subject returned by ctx.subject(); it is passed to Subjects.center and to setSubject in
     * subclasses.
     */
    protected final class_1309 target;
    /**
     * The larger of the target's method_17681 and method_17682 values, never below 1.0.
     */
    protected final double size;
    protected final double distance;     // horizontal distance subject -> player
    /**
     * Angle from atan2 of the two horizontal differences, taken from the head toward the subject's
     * center.
     */
    protected final double angleToSubject;
    /**
     * The same measure with both differences negated, which points from the subject back toward
     * the head.
     */
    protected final double angleToPlayer;
    /** Terrain scale widened by 0.15, capped at 1.0. */
    protected final double wideScale;

    protected EntityShot(ShotType type, double duration, ShotContext ctx)
    {
        super(type, duration);
        this.target = ctx.subject();
        class_243 center = Subjects.center(target);
        class_243 head = ctx.head();
        double dx = center.field_1352 - head.field_1352;
        double dz = center.field_1350 - head.field_1350;
        this.size = Math.max(1.0, Math.max(target.method_17681(), target.method_17682()));
        this.distance = Math.sqrt(dx * dx + dz * dz);
        // For dx 3 and dz 4, distance is 5, angleToSubject = atan2(3, 4) ≈ 0.64 and angleToPlayer
        // = atan2(-3, -4) ≈ -2.50, which is 0.64 - PI.
        this.angleToSubject = Math.atan2(dx, dz);
        this.angleToPlayer = Math.atan2(-dx, -dz);
        // A scale of 0.5 gives 0.65, and 0.9 gives 1.05, which is capped to 1.0.
        this.wideScale = Math.min(1.0, ctx.scale() + 0.15);
    }

    @Override
    public double maxElevationDegrees()
    {
        // Entity shots allow up to 45, which is above the 40 returned by BackRiseShot and
        // FlybyShot.
        return 45.0;
    }
}
