package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/** Stand-in for Minecraft 1.21.1 {@code client.util.Window}: a real GLFW window with an OpenGL context. */
public final class class_1041 {
    /** The GUI scale the stand-in runs at. */
    private static final int GUI_SCALE = 2;

    private final long handle;
    private final int width;
    private final int height;

    public class_1041(int width, int height) {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: no display? (run under xvfb-run -a)");
        }
        this.handle = GLFW.glfwCreateWindow(width, height, "Minecraft* 1.21.1", 0L, 0L);
        if (handle == 0L) {
            throw new IllegalStateException("GLFW could not open a window with an OpenGL context");
        }
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        int[] w = new int[1];
        int[] h = new int[1];
        GLFW.glfwGetFramebufferSize(handle, w, h);
        this.width = w[0];
        this.height = h[0];
    }

    public long method_4490() {
        return handle;
    }

    public int method_4489() {
        return width;
    }

    public int method_4506() {
        return height;
    }

    /**
     * The scale here is fixed at 2 and truncates, so 855 pixels give 427; the game uses its chosen
     * scale and rounds up, giving 428.
     */
    public int method_4486() {
        return width / GUI_SCALE;
    }

    public int method_4502() {
        return height / GUI_SCALE;
    }
}
