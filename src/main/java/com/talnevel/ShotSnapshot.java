package com.talnevel;

import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_6367;

import org.lwjgl.opengl.GL30;

/**
 * Keeps a private copy of the main framebuffer's color contents.
 */
public class ShotSnapshot {
    /**
     * A single snapshot is shared by all callers.
     */
    private static class_276 snapshotBuffer = null;

    /**
     * Copies the main framebuffer color into the snapshot buffer, recreating
     * the buffer when the size changes, then rebinds the main buffer for writing.
     */
    public static void capture() {
        class_310 client = class_310.method_1551();
        class_276 mainBuffer = client.method_1522();

        // The buffer is rebuilt only when its size differs from the main buffer, so the blit below
        // copies pixel for pixel.
        if (snapshotBuffer == null
                || snapshotBuffer.field_1482 != mainBuffer.field_1482
                || snapshotBuffer.field_1481 != mainBuffer.field_1481) {
            if (snapshotBuffer != null) {
                // The old buffer is freed before it is replaced, so its GL resources are not kept.
                snapshotBuffer.method_1238();
            }
            snapshotBuffer = new class_6367(mainBuffer.field_1482, mainBuffer.field_1481, true, class_310.field_1703);
        }

        // The raw GL binds leave the snapshot bound for drawing, which is why the main buffer is
        // rebound at the end.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, mainBuffer.field_1476);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, snapshotBuffer.field_1476);
        // Only color is copied, not depth. NEAREST is enough because the sizes match.
        GL30.glBlitFramebuffer(0, 0, mainBuffer.field_1482, mainBuffer.field_1481,
                0, 0, snapshotBuffer.field_1482, snapshotBuffer.field_1481,
                GL30.GL_COLOR_BUFFER_BIT, GL30.GL_NEAREST);
        mainBuffer.method_1235(true);
    }

    /**
     * Frees the snapshot buffer and drops the reference to it.
     */
    public static void clear() {
        if (snapshotBuffer != null) {
            snapshotBuffer.method_1238();
            snapshotBuffer = null;
        }
    }

    /**
     * Null before the first capture and after clear(). A resize frees and replaces it, so do not
     * keep it across captures.
     */
    public static class_276 getBuffer() {
        return snapshotBuffer;
    }
}
