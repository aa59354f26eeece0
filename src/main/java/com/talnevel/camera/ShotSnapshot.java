package com.talnevel.camera;

import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_6367;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/**
 * Holds a copy of the game's main framebuffer taken on demand.
 */
public final class ShotSnapshot {
	private static class_276 snapshotBuffer = null;

	private ShotSnapshot() {
	}

	/** Copies the current main framebuffer into the snapshot, resizing as needed. */
	public static void capture() {
		class_310 client = class_310.method_1551();
		class_276 mainBuffer = client.method_1522();

		// Rebuilt only when missing or when either extent differs from the main buffer, so the
		// blit below always copies 1:1 with no scaling.
		if (snapshotBuffer == null
				|| snapshotBuffer.field_1482 != mainBuffer.field_1482
				|| snapshotBuffer.field_1481 != mainBuffer.field_1481) {
			if (snapshotBuffer != null) {
				snapshotBuffer.method_1238();
			}
			// Same size as the main buffer, with a depth attachment.
			snapshotBuffer = new class_6367(mainBuffer.field_1482, mainBuffer.field_1481, true, class_310.field_1703);
		}

		// Explicit read and draw bindings; only the color bit is copied, so the snapshot's depth
		// attachment is not filled from the main buffer.
		GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, mainBuffer.field_1476);
		GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, snapshotBuffer.field_1476);
		GL30.glBlitFramebuffer(
				0, 0, mainBuffer.field_1482, mainBuffer.field_1481,
				0, 0, snapshotBuffer.field_1482, snapshotBuffer.field_1481,
				GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);

		// Rebind the main buffer as the active render target.
		mainBuffer.method_1235(true);
	}

	public static void clear() {
		// Frees the buffer; capture() allocates a new one on demand.
		if (snapshotBuffer != null) {
			snapshotBuffer.method_1238();
		}
		snapshotBuffer = null;
	}

	/**
	 * Null before the first capture() and after clear().
	 */
	public static class_276 getBuffer() {
		return snapshotBuffer;
	}
}
