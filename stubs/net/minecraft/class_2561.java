package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code text.Text}: literal and translatable text. */
public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    String getString();
}
