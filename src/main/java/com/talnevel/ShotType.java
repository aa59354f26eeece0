package com.talnevel;

/**
 * The kinds of camera shot, each belonging to a {@link Family}.
 */
public enum ShotType {
    // --- orbital ---
    ORBIT(Family.ORBITAL),
    HORIZON_ORBIT(Family.ORBITAL),
    HALF_TURN(Family.ORBITAL),
    INWARD_SPIRAL(Family.ORBITAL),
    // --- crane ---
    PEDESTAL(Family.CRANE),
    // --- static ---
    TELEPHOTO(Family.STATIC),
    LOCKOFF(Family.STATIC),
    CLOSEUP(Family.STATIC),
    // --- horizontal slides ---
    TELE_SLIDE(Family.SLIDE),
    TRUCK(Family.SLIDE),
    // --- low ---
    GROUND_SKIM(Family.LOW),
    LOW_HERO(Family.LOW),
    // --- shoulder ---
    BACK_VISTA(Family.SHOULDER),
    SHOULDER(Family.SHOULDER),
    // --- dollies ---
    PUSH_IN(Family.DOLLY),
    PULL_OUT(Family.DOLLY),
    VERTIGO(Family.DOLLY),
    BACK_RISE(Family.DOLLY),
    // --- passes / reveals ---
    FLYBY(Family.PASS),
    PAN_REVEAL(Family.REVEAL),
    REVEAL(Family.REVEAL),
    // --- cranes, spiral, establishing ---
    TILT_UP(Family.CRANE),
    CRANE_UP(Family.CRANE),
    CRANE_DOWN(Family.CRANE),
    /**
     * Families do not follow the section headers: SPIRAL is ORBITAL, ESTABLISHING is STATIC and
     * BIRDSEYE is CRANE. Check family() rather than position in the list.
     */
    SPIRAL(Family.ORBITAL),
    ESTABLISHING(Family.STATIC),
    BIRDSEYE(Family.CRANE),
    // --- fpv ---
    FPV_DIVE(Family.FPV),
    FPV_SWOOP(Family.FPV),
    FPV_SKIM(Family.FPV),
    // --- tight variants ---
    TIGHT_ORBIT(Family.ORBITAL),
    TIGHT_PUSH(Family.DOLLY),
    TIGHT_PULL(Family.DOLLY),
    TIGHT_SLIDE(Family.SLIDE),
    TIGHT_LOW(Family.LOW),
    TIGHT_CORNER(Family.STATIC),
    // --- entity shots ---
    ENTITY_OTS(Family.ENTITY),
    ENTITY_TWO_SHOT(Family.ENTITY),
    ENTITY_PORTRAIT(Family.ENTITY),
    ENTITY_PUSH(Family.ENTITY),
    ENTITY_LOW(Family.ENTITY),
    // --- fallback ---
    FALLBACK(Family.OTHER);

    /**
     * Broad category of a shot type.
     */
    public enum Family {
        /**
         * OTHER holds only FALLBACK, and PASS holds only FLYBY.
         */
        ORBITAL, SLIDE, DOLLY, CRANE, LOW, PASS, FPV, REVEAL, SHOULDER, STATIC,
        ENTITY, OTHER
    }

    private final Family family;

    ShotType(Family family) {
        this.family = family;
    }

    /**
     * Shot.maxLosLoss switches on the type, not the family. A new type gets the 0.9 tolerance
     * unless it is listed there.
     */
    public Family family() {
        return family;
    }

    /** true for the TIGHT_ variants */
    public boolean isTight() {
        // Depends on the constant's name, so renaming a TIGHT_ constant changes this result.
        // Tightness is separate from family: TIGHT_ORBIT is still ORBITAL.
        return this.name().startsWith("TIGHT_");
    }
}
