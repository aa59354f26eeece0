package com.talnevel.camera;

/**
 * The final per-frame camera transform.
 * All rotations are in degrees.
 */
public record CameraFrame(
        double x, double y, double z,
        float yaw, float pitch, float roll,
        boolean showPlayerModel
) {
}
