package com.talnevel.shot;

/**
 * Which move a shot is, independent of how wide or tight it is. The evaluator
 * penalises repeating a recent family.
 */
public enum ShotFamily {
    /**
     * The evaluator compares families by identity: matching the newest recent type costs 0.9, and
     * the one before costs 0.4.
     */
    ORBITAL, SLIDE, DOLLY, CRANE, LOW, PASS, FPV, REVEAL, SHOULDER,
    STATIC, ENTITY, OTHER
}
