package net.minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/** Stand-in for Minecraft 1.21.1 {@code client.gl.SimpleFramebuffer}: allocates its GL objects at once. */
public class class_6367 extends class_276 {
    public class_6367(int width, int height, boolean useDepth, boolean getError) {
        field_1482 = width;
        field_1481 = height;
        field_1476 = GL30.glGenFramebuffers();
        field_1475 = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, field_1475);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA,
                GL11.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_1476);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, field_1475, 0);
        if (useDepth) {
            // Depth goes to a 24-bit renderbuffer here, unlike Minecraft's framebuffer, which
            // attaches a depth texture.
            depthAttachment = GL30.glGenRenderbuffers();
            GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, depthAttachment);
            GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL30.GL_DEPTH_COMPONENT24, width, height);
            GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL30.GL_RENDERBUFFER, depthAttachment);
        }
        int status = GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER);
        if (status != GL30.GL_FRAMEBUFFER_COMPLETE) {
            throw new IllegalStateException("Framebuffer incomplete: " + status);
        }
    }
}
