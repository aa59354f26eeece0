package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.1 {@code client.gui.DrawContext}: keeps what was drawn instead of drawing it. */
public class class_332 {
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Text(String text, int x, int y, int color) {
    }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final class_310 client;

    public class_332(class_310 client) {
        this.client = client;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Corners are kept as given, unlike Minecraft's fill, which swaps them so the first is the
        // smaller.
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public int method_51421() {
        return client.method_22683().method_4486();
    }

    public int method_51443() {
        return client.method_22683().method_4502();
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
        return x + font.method_1727(text);
    }
}
