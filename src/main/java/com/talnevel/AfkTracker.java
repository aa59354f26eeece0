package com.talnevel;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * Detects AFK state from client-side input (GLFW key polling, mouse movement,
 * open screens) and player damage.
 *
 * Detection runs once per client tick.
 */
public final class AfkTracker {

    /**
     * Starts at construction time, so the first AFK can come no sooner than AFK_TIMEOUT_MS after
     * construction or after the last reset.
     */
    private long lastInputMs = System.currentTimeMillis();
    private boolean afk = false;

    /** Last observed player health, used to detect damage. */
    private float lastHealth = -1.0f;

    /** Most recent cursor position, for mouse-movement detection. */
    private boolean mouseInitialised = false;
    /**
     * Valid only once mouseInitialised is set; the first poll after a reset never counts as
     * movement.
     */
    private double lastMouseX;
    private double lastMouseY;

    public boolean isAfk() {
        return afk;
    }

    /** Reset everything — called whenever there is no world or player. */
    public void reset() {
        afk = false;
        lastInputMs = System.currentTimeMillis();
        lastHealth = -1.0f;
        mouseInitialised = false;
    }

    public void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) {
            // Not in a world — definitely not AFK, and reset for next join.
            reset();
            return;
        }

        long now = System.currentTimeMillis();
        boolean inputThisTick = false;

        // ---- Damage detection ----------------------------------------
        float health = player.method_6032();
        // The -1 sentinel means the first tick after a reset never reports damage; healing never
        // counts.
        boolean tookDamage = lastHealth >= 0 && health < lastHealth;
        lastHealth = health;

        // ---- GUI state — any open screen = active -------------------
        boolean guiOpen = client.field_1755 != null;
        // An open screen counts as input on every tick, so the player never goes AFK with one
        // open; the cursor baseline is not refreshed meanwhile.
        if (guiOpen) inputThisTick = true;

        // ---- Keyboard / mouse buttons / cursor movement via GLFW ----
        if (!inputThisTick) {
            inputThisTick = detectInput(client);
        }

        if (inputThisTick || tookDamage) {
            lastInputMs = now;
            afk = false;
            return;
        }

        // No input this tick — check if we've gone stale long enough.
        if (!afk && now - lastInputMs >= AfkConfig.AFK_TIMEOUT_MS) {
            afk = true;
        }
    }

    /**
     * Returns {@code true} if any keyboard key or mouse button is pressed,
     * OR the cursor has moved since last poll.
     */
    private boolean detectInput(class_310 client) {
        long window = client.method_22683().method_4490();

        // Keyboard — check the key range from space through menu.
        for (int key = GLFW.GLFW_KEY_SPACE; key <= GLFW.GLFW_KEY_MENU; key++) {
            // Only keys held down at the moment of the poll count; a press and release between
            // ticks is missed.
            if (GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS) return true;
        }

        // Mouse buttons (0..7).
        for (int button = GLFW.GLFW_MOUSE_BUTTON_1; button <= GLFW.GLFW_MOUSE_BUTTON_8; button++) {
            if (GLFW.glfwGetMouseButton(window, button) == GLFW.GLFW_PRESS) return true;
        }

        // Cursor movement.
        double mx = client.field_1729.method_1603();
        double my = client.field_1729.method_1604();
        boolean moved = false;
        if (mouseInitialised) {
            // The 0.0001 threshold treats tiny differences in an unchanged cursor position as no
            // movement.
            moved = Math.abs(mx - lastMouseX) > 0.0001
                    || Math.abs(my - lastMouseY) > 0.0001;
        }
        lastMouseX = mx;
        lastMouseY = my;
        mouseInitialised = true;
        return moved;
    }
}
