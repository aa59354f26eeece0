package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code client.font.TextRenderer}: a fixed 6-pixel-wide font. */
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
