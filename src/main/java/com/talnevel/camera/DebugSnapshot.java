package com.talnevel.camera;

import java.util.List;

/**
 * Debug state of the current shot and the recent shot history.
 */
public record DebugSnapshot(
        ShotLogEntry current,
        List<ShotLogEntry> history,
        double progress,
        double shotTime,
        double losLostSeconds,
        double maxLosLoss,
        double fovFactor,
        double rollDegrees,
        double cameraDistance,
        CameraState state
) {
}
