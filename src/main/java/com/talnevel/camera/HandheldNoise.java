package com.talnevel.camera;

/**
 * Subtle sway: two incommensurate sine waves per channel.
 * Amplitude is applied by the manager, so this only returns values in roughly
 * [-1, 1].
 */
final class HandheldNoise {

    private final double[] phase = new double[4];
    private double time;

    void reset() {
        time = 0;
        for (int i = 0; i < phase.length; i++) {
            // Random start phases make each session's sway differ; before the first reset all
            // phases are zero.
            phase[i] = Math.random() * Math.PI * 2.0;
        }
    }

    void advance(double dt) {
        time += dt;
    }

    /** @param channel 0 = yaw, 1 = pitch, 2 = roll */
    double sample(int channel) {
        double slow = Math.sin(time * 0.7 + phase[channel]);
        double fast = Math.sin(time * 1.9 + phase[channel] + 1.3);
        // The weights sum to 1, so the result stays within [-1, 1].
        return slow * 0.6 + fast * 0.4;
    }
}
