/*
 * Records one planned shot for the debug log: its number, type, planner scale, planned duration,
 * subject name and the reason for the cut that started it are fixed at construction. end later
 * fills in the reason the shot stopped and how long it played.
 */
package com.talnevel.camera;

import com.talnevel.shot.ShotType;

/**
 * One executed shot, kept in the debug log.
 * Mutable only in that it can be finalized with an end reason once the cut
 * happens.
 */
public final class ShotLogEntry {

    private final int number;
    private final ShotType type;
    private final double scale;
    private final double plannedDuration;
    /**
     * Null for shots without a subject.
     */
    private final String subjectName;
    private final CutReason startReason;

    /**
     * Null and 0 until end is called, as for the shot still playing.
     */
    private CutReason endReason;
    private double playedSeconds;

    /**
     * Package-private, so entries can only be created inside the camera package.
     */
    ShotLogEntry(int number, ShotType type, double scale, double plannedDuration,
                 String subjectName, CutReason startReason) {
        this.number = number;
        this.type = type;
        this.scale = scale;
        this.plannedDuration = plannedDuration;
        this.subjectName = subjectName;
        this.startReason = startReason;
    }

    /**
     * The played time is shot time, which is scaled by camera speed, so it can differ from
     * wall-clock seconds.
     */
    void end(CutReason reason, double playedSeconds) {
        this.endReason = reason;
        this.playedSeconds = playedSeconds;
    }

    public int number() {
        return number;
    }

    public ShotType type() {
        return type;
    }

    public double scale() {
        return scale;
    }

    public double plannedDuration() {
        return plannedDuration;
    }

    public String subjectName() {
        return subjectName;
    }

    public CutReason startReason() {
        return startReason;
    }

    public CutReason endReason() {
        return endReason;
    }

    public double playedSeconds() {
        return playedSeconds;
    }
}
