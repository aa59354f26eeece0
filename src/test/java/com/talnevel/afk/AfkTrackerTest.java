/*
 * Checks AfkTracker against a one-second timeout. A tick that falls more than a second after an
 * earlier one, with no input between them, turns the tracker AFK. An open field_1755 screen, a
 * moved cursor, lost health or a null world each clear it on the next tick. Tests drive the
 * tracker only through tick and read only isAfk.
 */
package com.talnevel.afk;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnevel.TestWorlds;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_2561;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class AfkTrackerTest {
    private class_310 client;
    private final AfkTracker tracker = new AfkTracker();

    @BeforeEach
    void setUp() throws Exception {
        // A 1 s timeout lets idlePastTimeout's 1100 ms sleep pass it by 100 ms.
        TestWorlds.config("{\"general\": {\"afkTimeoutSeconds\": 1}}");
        client = TestWorlds.openField();
    }

    /** Ticks with no input until the timeout has passed. */
    private void idlePastTimeout() throws InterruptedException {
        // Ticking before and after the sleep lets the second tick see 1100 ms with no input.
        tracker.tick(client);
        Thread.sleep(1100);
        tracker.tick(client);
    }

    @Test
    void noInputForTheTimeoutMakesThePlayerAfk() throws InterruptedException {
        tracker.tick(client);
        assertFalse(tracker.isAfk());
        idlePastTimeout();
        assertTrue(tracker.isAfk());
    }

    @Test
    void openScreenCursorMovementAndDamageEachEndAfk() throws InterruptedException {
        idlePastTimeout();
        client.field_1755 = new class_437(class_2561.method_43470("Inventory")) {
        };
        tracker.tick(client);
        assertFalse(tracker.isAfk(), "an open screen is activity");
        // Cleared again because a screen left open would count as activity on every later tick.
        client.field_1755 = null;

        idlePastTimeout();
        long window = client.method_22683().method_4490();
        // Moves the GLFW cursor 30 by 20 pixels from the position method_1603 and method_1604
        // report, so the next tick sees a change.
        GLFW.glfwSetCursorPos(window, client.field_1729.method_1603() + 30, client.field_1729.method_1604() + 20);
        tracker.tick(client);
        assertFalse(tracker.isAfk(), "cursor movement is activity");

        idlePastTimeout();
        // Health is read and then lowered by 2, which the tracker takes as damage.
        client.field_1724.setHealth(client.field_1724.method_6032() - 2);
        tracker.tick(client);
        assertFalse(tracker.isAfk(), "damage is activity");
    }

    @Test
    void leavingTheWorldResets() throws InterruptedException {
        idlePastTimeout();
        client.field_1687 = null;
        tracker.tick(client);
        assertFalse(tracker.isAfk());
    }
}
