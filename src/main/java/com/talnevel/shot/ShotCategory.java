package com.talnevel.shot;

import java.util.Locale;

/**
 * What a shot is for. Used for per-category configuration and for the planner
 * to pick the right pool. Orthogonal to {@link ShotFamily}, which groups by
 * the specific move rather than its purpose.
 */
public enum ShotCategory {
    /** Shots at roughly eye height. */
    EYE_LEVEL,
    /** Shots above or around the player. */
    ELEVATED,
    /** First-person-view style moves. */
    FPV,
    /** Close framings preferred in tight spaces. */
    TIGHT,
    /** Framings built on another entity. */
    ENTITY,
    /** The minimal shot used when nothing else can run. */
    FALLBACK;

    /**
     * The key comes from the constant's name, so renaming a constant changes its key. Locale.ROOT
     * keeps lower-casing independent of the system locale.
     */
    public String translationKey() {
        return "shot_category.cinematic_afk." + name().toLowerCase(Locale.ROOT);
    }
}
