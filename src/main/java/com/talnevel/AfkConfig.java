package com.talnevel;

/**
 * Tunable constants for the cinematic AFK system.
 * All times are in seconds unless otherwise noted.
 */
public final class AfkConfig {

    private AfkConfig() {}

    // ---- AFK detection ----------------------------------------------------

    /** Inactivity timeout until the camera takes over, in milliseconds (15 s). */
    public static final long AFK_TIMEOUT_MS = 15_000;

    // ---- Camera smoothing (smooth damp) -----------------------------------

    public static final double POSITION_SMOOTH_TIME = 0.45;  // position spring
    public static final double LOOK_SMOOTH_TIME     = 0.35;  // look-at spring
    /**
     * FOV and roll feed DampedDouble, where omega = 2 / smoothTime: 0.60 s gives about 3.3 per
     * second and 0.50 s gives 4; a larger time settles more slowly.
     */
    public static final double FOV_SMOOTH_TIME      = 0.60;  // fov spring
    public static final double ROLL_SMOOTH_TIME     = 0.50;  // roll spring

    /** Blocks per second cap on camera linear speed. */
    public static final double MAX_CAMERA_SPEED = 18.0;

    // ---- Roll -------------------------------------------------------------

    public static final boolean ROLL_ENABLED = true;
    /** Sign applied to the roll; +1 is the standard lean. */
    public static final double ROLL_SIGN = 1.0;
    /**
     * Degrees of bank per degree/second of yaw rate. Higher makes the horizon
     * lean more dramatically into turns.
     */
    public static final double BANK_FACTOR      = 0.18;
    /** Cap on the bank angle, in degrees. */
    public static final double MAX_BANK_DEG = 8.0;

    // ---- Hand-held tells (oscillator, not noise) --------------------------

    public static final double HANDHELD_AIM_DEG  = 0.20;
    /**
     * noise() stays within -1..1, so these are peak jitter angles in degrees.
     */
    public static final double HANDHELD_ROLL_DEG = 0.25;

    // ---- Framing ----------------------------------------------------------

    /**
     * Fraction of the FOV half-angle the head may stray from the view axis
     * before the view clamp pulls the aim back onto it.
     */
    public static final double SAFE_FRAME = 0.72;

    // ---- Shot planning & collision ---------------------------------------

    /** Clearance kept between the camera and surfaces during swept motion. */
    public static final double COLLISION_MARGIN = 0.3;

    /** Probe length (blocks) used to push the camera away from nearby faces. */
    public static final double WHISKER_REACH = 0.35;

    /** Scored candidates per shot scale. */
    public static final int CANDIDATES_PER_SCALE = 28;

    /** Samples of a candidate shot path along its duration. */
    public static final int PATH_SAMPLES = 12;

    /** Camera-to-head distance beyond which the player model is shown. */
    public static final double MODEL_VISIBLE_DISTANCE = 0.9;

    /** Distance beyond which an open shot counts as scenery. */
    public static final double VISTA_DISTANCE = 14.0;

    /** How many recent shot-type choices the variety memory keeps. */
    public static final int HISTORY_SIZE = 8;

    // ---- Entity shots ------------------------------------------------------

    /** Radius around the player that counts as "nearby" for subject selection. */
    public static final double SUBJECT_RANGE = 9.0;

    /** Chance that a planned cut is an entity shot when subjects exist. */
    public static final double ENTITY_SHOT_CHANCE = 0.22;

    // ---- Assumed client FOV ----------------------------------------------
    // Vanilla default assumptions for where the real client FOV and aspect
    // ratio are not at hand.

    public static final double ASSUMED_FOV_DEG    = 70.0;
    /**
     * 1.78 is close to a 16:9 window, since 16 / 9 ≈ 1.778.
     */
    public static final double ASSUMED_ASPECT     = 1.78;
}
