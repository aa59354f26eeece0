/*
 * Tracks whether the player has gone idle, with one tick call per client update. Each tick
 * compares health against the previous call and polls the window for held keys and mouse buttons.
 * It also checks for a cursor position change and treats a non-null field_1755 as activity. Any
 * activity stamps lastInputMs and clears afk; otherwise afk turns true once the configured number
 * of seconds has passed since the last stamp.
 */
package com.talnevel.afk;

import com.talnevel.config.ConfigManager;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * Decides whether the player is AFK based on the configured input timeout.
 * Input is detected by polling the GLFW window directly; an open screen,
 * mouse movement or taking damage also count as activity.
 */
public final class AfkTracker {

    /**
     * Wall-clock time of the last detected activity; it starts at construction, so a fresh tracker
     * needs a full timeout before reporting AFK.
     */
    private long lastInputMs = System.currentTimeMillis();
    private boolean afk = false;

    /**
     * Health seen on the previous tick; -1 means no baseline yet, so the first tick after a reset
     * never counts as damage.
     */
    private float lastHealth = -1f;
    /**
     * False until one cursor position is stored, so the first sample after a reset only sets the
     * baseline.
     */
    private boolean mouseInitialised = false;
    private double lastMouseX;
    private double lastMouseY;

    public boolean isAfk() {
        return afk;
    }

    /**
     * Also drops the health and cursor baselines, so the next tick starts its comparisons afresh.
     */
    public void reset() {
        afk = false;
        lastInputMs = System.currentTimeMillis();
        lastHealth = -1f;
        mouseInitialised = false;
    }

    public void tick(class_310 mc) {
        class_746 player = mc.field_1724;
        // With no player or world the tracker resets every tick, so the countdown only starts once
        // both exist.
        if (player == null || mc.field_1687 == null) {
            reset();
            return;
        }

        long now = System.currentTimeMillis();

        float health = player.method_6032();
        // Only a drop counts: lastHealth 20 then health 18 is damage, while equal or rising health
        // is not.
        boolean damaged = lastHealth >= 0 && health < lastHealth;
        lastHealth = health;

        // Short-circuits, so while field_1755 is non-null detectInput is skipped and the stored
        // cursor position goes stale.
        boolean input = mc.field_1755 != null || detectInput(mc);

        if (input || damaged) {
            lastInputMs = now;
            afk = false;
        } else {
            // Seconds are multiplied by a long, so large values cannot overflow int; 30 s becomes
            // 30000 ms.
            long timeoutMs = ConfigManager.get().general.afkTimeoutSeconds * 1000L;
            if (!afk && now - lastInputMs >= timeoutMs) {
                afk = true;
            }
        }
    }

    /**
     * Returns on the first held key or button, so the cursor baseline below is only refreshed when
     * nothing is held.
     */
    private boolean detectInput(class_310 mc) {
        long window = mc.method_22683().method_4490();

        for (int k = GLFW.GLFW_KEY_SPACE; k <= GLFW.GLFW_KEY_MENU; k++) {
            if (GLFW.glfwGetKey(window, k) == GLFW.GLFW_PRESS) return true;
        }
        for (int b = GLFW.GLFW_MOUSE_BUTTON_1; b <= GLFW.GLFW_MOUSE_BUTTON_8; b++) {
            if (GLFW.glfwGetMouseButton(window, b) == GLFW.GLFW_PRESS) return true;
        }

        double mx = mc.field_1729.method_1603();
        double my = mc.field_1729.method_1604();
        boolean moved = false;
        // A change above 1e-4 on either axis counts as movement.
        if (mouseInitialised) {
            moved = Math.abs(mx - lastMouseX) > 1e-4 || Math.abs(my - lastMouseY) > 1e-4;
        }
        lastMouseX = mx;
        lastMouseY = my;
        mouseInitialised = true;
        return moved;
    }
}
