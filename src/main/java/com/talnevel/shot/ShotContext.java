package com.talnevel.shot;

import com.talnevel.math.Curve;
import com.talnevel.math.Curves;
import com.talnevel.world.RoomProbe;

import java.util.Random;

import net.minecraft.class_1309;
import net.minecraft.class_243;

/**
 * Everything a {@link ShotFactory} needs to build a shot: the rolled randomness,
 * the geometry at shot entry, and the scale the planner has determined this
 * particular attempt may use.
 *
 * <p>The per-shot directions and dutch roll are rolled <b>here</b>, once, when
 * the context is constructed.
 *
 * <ul>
 *   <li>{@link #scale} the distance/amplitude scale for the current tier.</li>
 *   <li>{@link #softScale} the scale with a floor, for motion that should stay
 *       noticeable even at the smallest tiers.</li>
 *   <li>{@link #room} the local enclosure.</li>
 * </ul>
 */
public final class ShotContext {
    /** Minimum value returned by {@link #softScale()}. */
    private static final double SOFT_SCALE_FLOOR = 0.6;

    /**
     * Shared with the planner. Every rnd, chance or sign call advances it, so the order of rolls
     * in a factory changes later rolls.
     */
    private final Random random;
    /** Distance scale of the current tier. */
    private final double scale;
    private final double yaw;
    private final class_243 head;
    private final RoomProbe room;
    private final class_1309 subject;

    /** Shot directions, rolled once. */
    private final double side;
    private final double dir;
    private final double startAngle;
    private final Curve dutchRoll;

    public ShotContext(Random random, double scale, double yawRad, class_243 head, RoomProbe room, class_1309 subject) {
        this.random = random;
        this.scale = scale;
        this.yaw = yawRad;
        this.head = head;
        this.room = room;
        this.subject = subject;
        // Must stay before rollDutch, which signs the roll amplitude with side.
        this.side = randomSign();
        this.dir = randomSign();
        this.startAngle = randomAngle();
        this.dutchRoll = rollDutch();
    }

    public Random random() {
        return random;
    }

    /** Distance scale of the current tier. */
    public double scale() {
        return scale;
    }

    /** The scale, but never below {@link #SOFT_SCALE_FLOOR}. */
    public double softScale() {
        // Tier 0.35 gives 0.6, and tier 0.7 stays 0.7.
        return Math.max(scale, SOFT_SCALE_FLOOR);
    }

    public class_243 head() {
        return head;
    }

    public RoomProbe room() {
        return room;
    }

    /** The entity this shot frames, or {@code null} for ambient shots. */
    public class_1309 subject() {
        return subject;
    }

    /** Angle in front of the player. */
    public double front() {
        return -yaw;
    }

    public double behind() {
        return (Math.PI - yaw);
    }

    /** Horizontal unit vector the player faces; yaw 0 is +Z. */
    public class_243 forward() {
        // Yaw 0 gives (0, 0, 1), and yaw π/2 gives (-1, 0, 0).
        return new class_243(-Math.sin(yaw), 0D, Math.cos(yaw));
    }

    /** Random sign, rolled once, for sideways directions. */
    public double side() {
        return side;
    }

    /** Random sign, rolled once, for travel direction. */
    public double dir() {
        return dir;
    }

    /** Random starting angle on an orbit path (radians). */
    public double startAngle() {
        return startAngle;
    }

    /** A dutch-roll curve to apply to whatever shot is built (0 when no roll was rolled). */
    public Curve dutchRoll() {
        return dutchRoll;
    }

    /** Uniform random range. */
    public double rnd(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }

    /** Bernoulli trial. */
    public boolean chance(double probability) {
        return random.nextDouble() < probability;
    }

    public double randomSign() {
        return random.nextBoolean() ? 1.0 : -1.0;
    }

    public double randomAngle() {
        return random.nextDouble() * Math.PI * 2D;
    }

    /** Optional dutch roll: steady, a bell, or settling back to level. */
    private Curve rollDutch() {
        // About 60% of contexts get a roll, with amplitude 3–9 signed by side.
        if (random.nextDouble() > 0.6) return Curves.constant(0D);
        double amp = side * rnd(3.0, 9.0);
        return switch (random.nextInt(3)) {
            case 0 -> Curves.constant(amp);
            // The bell receives 1.2 times the amplitude, so 3.6–10.8.
            case 1 -> Curves.bell(amp * 1.2);
            default -> Curves.settle(amp);
        };
    }
}
