package com.talnevel.shot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Enumeration of every shot performed by the camera.
 *
 * <p>Each shot defines its grouping ({@link ShotCategory}) and variation family
 * ({@link ShotFamily}). The stable {@code id()} is the lowercase enum name.</p>
 */
public enum ShotType {

    // Eye-level (human-view) shots
    ORBIT(ShotCategory.EYE_LEVEL, ShotFamily.ORBITAL),
    HORIZON_ORBIT(ShotCategory.EYE_LEVEL, ShotFamily.ORBITAL),
    HALF_TURN(ShotCategory.EYE_LEVEL, ShotFamily.ORBITAL),
    INWARD_SPIRAL(ShotCategory.EYE_LEVEL, ShotFamily.ORBITAL),
    PEDESTAL(ShotCategory.EYE_LEVEL, ShotFamily.CRANE),
    TELEPHOTO(ShotCategory.EYE_LEVEL, ShotFamily.STATIC),
    LOCKOFF(ShotCategory.EYE_LEVEL, ShotFamily.STATIC),
    CLOSEUP(ShotCategory.EYE_LEVEL, ShotFamily.STATIC),
    TELE_SLIDE(ShotCategory.EYE_LEVEL, ShotFamily.SLIDE),
    TRUCK(ShotCategory.EYE_LEVEL, ShotFamily.SLIDE),
    GROUND_SKIM(ShotCategory.EYE_LEVEL, ShotFamily.LOW),
    LOW_HERO(ShotCategory.EYE_LEVEL, ShotFamily.LOW),
    BACK_VISTA(ShotCategory.EYE_LEVEL, ShotFamily.SHOULDER),
    SHOULDER(ShotCategory.EYE_LEVEL, ShotFamily.SHOULDER),
    PUSH_IN(ShotCategory.EYE_LEVEL, ShotFamily.DOLLY),
    PULL_OUT(ShotCategory.EYE_LEVEL, ShotFamily.DOLLY),
    VERTIGO(ShotCategory.EYE_LEVEL, ShotFamily.DOLLY),
    BACK_RISE(ShotCategory.EYE_LEVEL, ShotFamily.DOLLY),
    FLYBY(ShotCategory.EYE_LEVEL, ShotFamily.PASS),
    PAN_REVEAL(ShotCategory.EYE_LEVEL, ShotFamily.REVEAL),
    REVEAL(ShotCategory.EYE_LEVEL, ShotFamily.REVEAL),
    TILT_UP(ShotCategory.EYE_LEVEL, ShotFamily.CRANE),

    // Elevated aerial
    CRANE_UP(ShotCategory.ELEVATED, ShotFamily.CRANE),
    CRANE_DOWN(ShotCategory.ELEVATED, ShotFamily.CRANE),
    SPIRAL(ShotCategory.ELEVATED, ShotFamily.ORBITAL),
    ESTABLISHING(ShotCategory.ELEVATED, ShotFamily.STATIC),
    BIRDSEYE(ShotCategory.ELEVATED, ShotFamily.CRANE),

    // FPV
    FPV_DIVE(ShotCategory.FPV, ShotFamily.FPV),
    FPV_SWOOP(ShotCategory.FPV, ShotFamily.FPV),
    FPV_SKIM(ShotCategory.FPV, ShotFamily.FPV),

    // Tight (in narrow / close surfaces)
    TIGHT_ORBIT(ShotCategory.TIGHT, ShotFamily.ORBITAL),
    TIGHT_PUSH(ShotCategory.TIGHT, ShotFamily.DOLLY),
    TIGHT_PULL(ShotCategory.TIGHT, ShotFamily.DOLLY),
    TIGHT_SLIDE(ShotCategory.TIGHT, ShotFamily.SLIDE),
    TIGHT_LOW(ShotCategory.TIGHT, ShotFamily.LOW),
    TIGHT_CORNER(ShotCategory.TIGHT, ShotFamily.STATIC),

    // Entity-based shots
    ENTITY_OTS(ShotCategory.ENTITY, ShotFamily.ENTITY),
    ENTITY_TWO_SHOT(ShotCategory.ENTITY, ShotFamily.ENTITY),
    ENTITY_PORTRAIT(ShotCategory.ENTITY, ShotFamily.ENTITY),
    ENTITY_PUSH(ShotCategory.ENTITY, ShotFamily.ENTITY),
    ENTITY_LOW(ShotCategory.ENTITY, ShotFamily.ENTITY),

    // Safe fallback (not togglable)
    FALLBACK(ShotCategory.FALLBACK, ShotFamily.OTHER);

    /**
     * Declaration order sets the order of values(), inCategory() and ShotRegistry's lists.
     * Reordering constants changes the order of those lists.
     */
    private final ShotCategory category;
    private final ShotFamily family;
    private final String id;

    ShotType(ShotCategory category, ShotFamily family) {
        this.category = category;
        this.family = family;
        // Locale.ROOT keeps ids the same under every default locale. For example, TILT_UP always
        // becomes "tilt_up". Renaming a constant changes its id and both translation keys.
        this.id = name().toLowerCase(Locale.ROOT);
    }

    public ShotCategory category() {
        return category;
    }

    public ShotFamily family() {
        return family;
    }

    public String id() {
        return id;
    }

    public boolean isTight() {
        return category == ShotCategory.TIGHT;
    }

    public boolean isEntity() {
        return category == ShotCategory.ENTITY;
    }

    /**
     * True when the shot can be individually toggled by the user (everything outside the fallback category).
     */
    public boolean isTogglable() {
        // FALLBACK is the only category that fails this check.
        return category != ShotCategory.FALLBACK;
    }

    /**
     * Translation key for the display name.
     */
    public String translationKey() {
        // For example, HALF_TURN gives "shot.cinematic_afk.half_turn".
        return "shot.cinematic_afk." + id;
    }

    /**
     * Translation key for the shot description.
     */
    public String descriptionKey() {
        // For example, HALF_TURN gives "shot.cinematic_afk.half_turn.description".
        return translationKey() + ".description";
    }

    /**
     * Resolves a shot by its stable id, or {@code null} if unknown.
     */
    public static ShotType fromId(String id) {
        // This is a linear, case-sensitive match. "ORBIT" and null both return null, because only
        // lowercase ids are stored.
        for (ShotType t : values()) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /**
     * All shot types belonging to {@code category}.
     */
    public static List<ShotType> inCategory(ShotCategory category) {
        // This returns a new mutable list on each call, in declaration order.
        List<ShotType> result = new ArrayList<>();
        for (ShotType t : values()) {
            if (t.category == category) {
                result.add(t);
            }
        }
        return result;
    }
}
