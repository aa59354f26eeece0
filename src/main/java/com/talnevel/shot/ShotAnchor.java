package com.talnevel.shot;

/** The world point a {@link Shot}'s offset and aim curves are relative to. */
public enum ShotAnchor {
    /** The player's head. Default anchor. */
    HEAD,
    /** Midway between the player and the subject. */
    MID,
    /** The subject entity. */
    SUBJECT
}
