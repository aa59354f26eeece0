package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code client.MinecraftClient}: the client singleton. */
public class class_310 {
    public static final boolean field_1703 = System.getProperty("os.name", "").startsWith("Mac");
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773;
    private final class_1041 window;
    private final class_276 framebuffer;

    /** Opens the game window (and its GL context) and becomes the singleton. */
    public class_310(int width, int height) {
        instance = this;
        window = new class_1041(width, height);
        field_1729 = new class_312(window);
        framebuffer = new class_6367(window.method_4489(), window.method_4506(), true, field_1703);
        field_1773 = new class_757(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        // Only the field is set here; Minecraft's setScreen also removes the old screen and
        // initializes the new one to the window size.
        field_1755 = screen;
    }
}
