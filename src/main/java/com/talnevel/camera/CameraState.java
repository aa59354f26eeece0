package com.talnevel.camera;

/** Lifecycle of the AFK camera session. */
public enum CameraState {
    INACTIVE,
    ENTERING,
    ACTIVE,
    EXITING,
    /**
     * Black fading off the player's own view; then INACTIVE.
     */
    FADING_OUT
}
