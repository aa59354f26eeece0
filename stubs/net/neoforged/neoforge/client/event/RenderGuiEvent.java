package net.neoforged.neoforge.client.event;

import net.minecraft.class_332;

/** Stand-in for NeoForge's GUI render events. */
public abstract class RenderGuiEvent {
    private final class_332 guiGraphics;

    protected RenderGuiEvent(class_332 guiGraphics) {
        this.guiGraphics = guiGraphics;
    }

    public class_332 getGuiGraphics() {
        return guiGraphics;
    }

    /** Fired after the HUD has been drawn. */
    public static final class Post extends RenderGuiEvent {
        public Post(class_332 guiGraphics) {
            super(guiGraphics);
        }
    }
}
