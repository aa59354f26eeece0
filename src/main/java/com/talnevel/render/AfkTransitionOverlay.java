/*
 * Draws the cinematic camera's HUD layer in a fixed order, so each later layer covers the earlier
 * ones: first the previous shot's frozen image blended at the manager's dissolve alpha, then the
 * letterbox bars, then a full-screen black fill at the dip alpha, and last the debug text. Every
 * call reads fresh state from AfkCameraManager.INSTANCE and ConfigManager.get(), and the class
 * keeps no state of its own between frames.
 */
package com.talnevel.render;

import com.talnevel.camera.AfkCameraManager;
import com.talnevel.camera.DebugSnapshot;
import com.talnevel.camera.ShotLogEntry;
import com.talnevel.camera.ShotSnapshot;
import com.talnevel.config.ConfigManager;
import com.talnevel.config.TalneVelConfig;

import java.util.Locale;

import net.minecraft.class_1041;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * Draws the HUD layer of the cinematic camera every frame: the previous shot's snapshot fading
 * out (cross dissolve), the letterbox bars, the dip to black and the debug overlay.
 */
public final class AfkTransitionOverlay {
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GREY = 0xFFAAAAAA;
    /**
     * All colours here are ARGB with full alpha; this red marks history lines whose shot ended for
     * an abnormal reason.
     */
    private static final int ABNORMAL = 0xFFFF5555;

    private AfkTransitionOverlay() {
    }

    public static void render(class_332 context) {
        AfkCameraManager manager = AfkCameraManager.INSTANCE;
        TalneVelConfig config = ConfigManager.get();
        int width = context.method_51421();
        int height = context.method_51443();

        class_276 snapshot = ShotSnapshot.getBuffer();
        float dissolve = manager.getDissolveAlpha();
        // The buffer is null when no snapshot exists, and once the dissolve alpha falls to 0 the
        // blend step is skipped altogether.
        if (snapshot != null && dissolve > 0) {
            drawSnapshot(snapshot, dissolve);
        }
        if (config.visuals.letterbox && manager.isCinematicActive()) {
            // The bars appear only while a cinematic is active, so turning the letterbox on in the
            // config shows nothing during normal play.
            int bar = barHeight(width, height, config.visuals.letterboxAspect);
            // barHeight clamps to 0 when the screen is already narrower than the target aspect,
            // and then no bars are drawn.
            if (bar > 0) {
                context.method_25294(0, 0, width, bar, BLACK);
                context.method_25294(0, height - bar, width, height, BLACK);
            }
        }
        float dip = manager.getDipAlpha();
        if (dip > 0) {
            // The alpha goes in the top byte and RGB stays zero, so the fill is black; a dip of
            // 0.5 rounds 127.5 to 128, which gives 0x80000000.
            context.method_25294(0, 0, width, height, Math.round(dip * 255) << 24);
        }
        if (config.debug.enabled) {
            DebugSnapshot snap = manager.getDebugSnapshot();
            if (snap != null) {
                drawDebug(context, snap, config.debug);
            }
        }
    }

    /** Height of each bar that leaves a picture of the given aspect between them. */
    static int barHeight(int width, int height, double aspect) {
        // The picture height is width / aspect, and half of what is left goes to each bar; for
        // example, 400x300 at aspect 2.0 leaves (300 - 200) / 2 = 50 per bar.
        return Math.max(0, (int) Math.round((height - width / aspect) / 2.0));
    }

    /** Blends the snapshot over the frame with a constant alpha. */
    private static void drawSnapshot(class_276 snapshot, float alpha) {
        class_1041 window = class_310.method_1551().method_22683();
        GL11.glEnable(GL11.GL_BLEND);
        GL14.glBlendColor(0, 0, 0, alpha);
        // With constant alpha, the result is snapshot * alpha + frame * (1 - alpha), whatever the
        // snapshot's own alpha channel holds; the RGB part of the blend colour is not used.
        GL14.glBlendFunc(GL14.GL_CONSTANT_ALPHA, GL14.GL_ONE_MINUS_CONSTANT_ALPHA);
        // The snapshot is sized to the window's framebuffer pixels, not to the GUI-scaled width
        // and height used for the bars.
        snapshot.method_22594(window.method_4489(), window.method_4506(), false);
        // This restores ordinary source-alpha blending and turns blending off, so HUD drawing
        // after this step is not faded by the constant alpha.
        GL14.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_BLEND);
    }

    private static void drawDebug(class_332 context, DebugSnapshot snap, TalneVelConfig.Debug debug) {
        class_327 font = class_310.method_1551().field_1772;
        ShotLogEntry current = snap.current();
        // Lines stack down from y = 4, and each call to line returns the y for the next one.
        int y = 4;
        y = line(context, font, y, WHITE, String.format(Locale.ROOT, "Shot #%d %s (%s, %s) scale %.2f  %.1fs / %.1fs",
                current.number(), current.type().id(), current.type().category(), current.type().family(),
                current.scale(), snap.shotTime(), current.plannedDuration()));
        y = line(context, font, y, WHITE, "Subject: " + (current.subjectName() != null ? current.subjectName() : "player")
                + "  started after: " + current.startReason().label());
        if (debug.showDetails) {
            y = line(context, font, y, GREY, String.format(Locale.ROOT, "Progress %.0f%%  LOS lost %.2fs / %.2fs",
                    snap.progress() * 100, snap.losLostSeconds(), snap.maxLosLoss()));
            y = line(context, font, y, GREY, String.format(Locale.ROOT, "FOV x%.2f  roll %.1f  distance %.1f  %s",
                    snap.fovFactor(), snap.rollDegrees(), snap.cameraDistance(), snap.state()));
        }
        // At most historyLines entries are drawn, taken from the front of the history list; a
        // shorter history shows every entry it has.
        for (ShotLogEntry entry : snap.history().subList(0, Math.min(debug.historyLines, snap.history().size()))) {
            y = line(context, font, y, entry.endReason().isAbnormal() ? ABNORMAL : GREY,
                    String.format(Locale.ROOT, "#%d %s %.1fs - %s", entry.number(), entry.type().id(),
                            entry.playedSeconds(), entry.endReason().label()));
        }
    }

    private static int line(class_332 context, class_327 font, int y, int color, String text) {
        context.method_25303(font, text, 4, y, color);
        // Each line advances by the font's line height plus a one-pixel gap.
        return y + font.field_2000 + 1;
    }
}
