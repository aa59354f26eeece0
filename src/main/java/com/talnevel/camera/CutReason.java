/*
 * Labels each cut for the shot log and console output; the boolean marks cuts forced by a problem
 * (lost line of sight, a camera inside a block, a lost subject) apart from planned ends, session
 * start and the player returning.
 */
package com.talnevel.camera;

/** Why a cut happened. */
public enum CutReason {
    SESSION_START("session start", false),
    SHOT_ENDED("shot ended", false),
    LOST_LINE_OF_SIGHT("lost line of sight", true),
    INSIDE_BLOCK("camera inside block", true),
    SUBJECT_LOST("subject lost", true),
    PLAYER_RETURNED("player returned", false);

    private final String label;
    private final boolean abnormal;

    CutReason(String label, boolean abnormal) {
        this.label = label;
        this.abnormal = abnormal;
    }

    public String label() {
        return label;
    }

    public boolean isAbnormal() {
        return abnormal;
    }
}
