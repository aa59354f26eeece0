package net.minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/** Stand-in for Minecraft 1.21.1 {@code client.gl.Framebuffer}: a real GL framebuffer object. */
public abstract class class_276 {
    public int field_1476 = -1;
    public int field_1482;
    public int field_1481;
    protected int field_1475 = -1;
    protected int depthAttachment = -1;

    public void method_1235(boolean setViewport) {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_1476);
        if (setViewport) {
            GL11.glViewport(0, 0, field_1482, field_1481);
        }
    }

    public void method_1238() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
        if (depthAttachment > -1) GL30.glDeleteRenderbuffers(depthAttachment);
        if (field_1475 > -1) GL11.glDeleteTextures(field_1475);
        if (field_1476 > -1) GL30.glDeleteFramebuffers(field_1476);
        depthAttachment = -1;
        field_1475 = -1;
        field_1476 = -1;
    }

    /** Copies the colour image onto the bound draw target at width x height (the stand-in blits, unblended). */
    public void method_22594(int width, int height, boolean disableBlend) {
        // Ignores disableBlend; Minecraft turns blending off when it is true.
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, field_1476);
        GL30.glBlitFramebuffer(0, 0, field_1482, field_1481, 0, 0, width, height,
                GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);
    }
}
