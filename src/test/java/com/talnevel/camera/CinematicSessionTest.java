/*
 * Drives the full AFK cycle through TalneVel.onClientTick, AfkCameraManager.computeFrame and
 * AfkTransitionOverlay.render. One-second AFK timeouts mean each session starts after a 1100 ms
 * sleep. The tests check the dip to black on entry, the bars and shot label, that the camera
 * leaves the player's head, that cursor movement gives the camera back with field_1842 cleared,
 * and shot cuts for SUBJECT_LOST and INSIDE_BLOCK. AfkCameraManager.INSTANCE is shared by every
 * test, so each test first reloads config with TalneVel.init and rebuilds the field.
 */
package com.talnevel.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnevel.TalneVel;
import com.talnevel.TestWorlds;
import com.talnevel.render.AfkTransitionOverlay;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CinematicSessionTest {
    /**
     * Opaque black as ARGB, the colour the bars are filled with.
     */
    private static final int BLACK = 0xFF000000;

    /**
     * Shared by every test in the JVM; each test ends its session before returning.
     */
    private final AfkCameraManager manager = AfkCameraManager.INSTANCE;
    private class_310 client;

    /** Runs ticks and frames (with the HUD overlay) until the manager's state matches, at most 3 s. */
    private CameraFrame runUntil(boolean cinematic, class_332[] lastHud, boolean[] dipped) throws InterruptedException {
        CameraFrame frame = null;
        // Every 20 ms it runs one tick, one frame at partial tick 1.0 and one fresh HUD drawing.
        // After 3 s it returns the last frame even if that frame is null, so callers assert on the
        // result.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            TalneVel.onClientTick(client);
            frame = manager.computeFrame(client, 1.0F);
            class_332 hud = new class_332(client);
            AfkTransitionOverlay.render(hud);
            lastHud[0] = hud;
            // Any fill reaching the 427 by 240 corner with non-zero alpha sets the flag, and |=
            // keeps it set once one frame has matched.
            dipped[0] |= hud.fills.stream().anyMatch(f -> f.x2() == 427 && f.y2() == 240 && f.color() >>> 24 > 0);
            if (cinematic ? frame != null : !manager.isActive()) break;
        }
        return frame;
    }

    @Test
    void afkStartsTheCinematicCameraAndReturnRestoresIt() throws Exception {
        // Debug is on so that the shot label is drawn. Entities keep their defaults, which the
        // subjectName check relies on being off.
        TalneVel.init(TestWorlds.config("{\"general\": {\"afkTimeoutSeconds\": 1}, \"debug\": {\"enabled\": true}}"));
        client = TestWorlds.openField();
        // The mob stands 3 blocks along x and 2 along z from the player; it must not become a
        // subject.
        TestWorlds.mob(client.field_1687, "Villager", 3.5, 2.5);
        TalneVel.onClientTick(client);
        // No time has passed yet, so the session has not started.
        assertFalse(manager.isActive());
        Thread.sleep(1100);

        class_332[] hud = new class_332[1];
        boolean[] dipped = {false};
        CameraFrame frame = runUntil(true, hud, dipped);
        assertNotNull(frame, "the cinematic camera took over");
        assertTrue(dipped[0], "dip to black on the way in");
        assertTrue(client.field_1690.field_1842, "HUD hidden");
        // (0.5, 65.62, 0.5) is the player's position from openField raised by 1.62, the head
        // position ShotPlannerTest also uses.
        assertTrue(new class_243(frame.x(), frame.y(), frame.z()).method_1022(new class_243(0.5, 65.62, 0.5)) > 1.0);
        // Redrawn into a new canvas so the checks below see only this frame's fills.
        AfkTransitionOverlay.render(hud[0] = new class_332(client));
        // 427 x 240 GUI at 2.39:1 leaves bars of (240 - 427 / 2.39) / 2 = 31.
        assertTrue(hud[0].fills.contains(new class_332.Fill(0, 0, 427, 31, BLACK)), hud[0].fills.toString());
        // The bottom bar starts at 240 - 31 = 209.
        assertTrue(hud[0].fills.contains(new class_332.Fill(0, 209, 427, 240, BLACK)));
        // With debug on, the first text drawn is the shot label.
        assertTrue(hud[0].texts.get(0).text().matches("Shot #\\d+ .*"), hud[0].texts.toString());
        assertNull(manager.getDebugSnapshot().current().subjectName(), "entities are off: no subject");

        returnToKeyboard(hud, dipped);
        assertFalse(manager.isActive(), "back to the player's camera");
        assertFalse(client.field_1690.field_1842, "HUD restored");
    }

    @Test
    void returningDuringTheEnterFadeOrLeavingTheWorldEndsTheSessionCleanly() throws Exception {
        // A 1 s transition keeps the manager fading long enough to be interrupted before the
        // cinematic camera starts.
        TalneVel.init(TestWorlds.config("{\"general\": {\"afkTimeoutSeconds\": 1}, \"visuals\": {\"transitionSeconds\": 1}}"));
        client = TestWorlds.openField();
        TalneVel.onClientTick(client);
        Thread.sleep(1100);
        // This tick is past the timeout, so the session begins, but the fade keeps
        // isCinematicActive false.
        TalneVel.onClientTick(client);
        assertTrue(manager.isActive() && !manager.isCinematicActive(), "fading to black");
        class_332[] hud = new class_332[1];
        boolean[] dipped = {false};
        returnToKeyboard(hud, dipped);
        // Input during the fade ends the session before field_1842 is ever set.
        assertFalse(client.field_1690.field_1842, "the HUD was never hidden");

        // Idling past the timeout again starts a second session, which this time reaches the
        // cinematic camera.
        Thread.sleep(1100);
        assertNotNull(runUntil(true, hud, dipped));
        // Nulling field_1724 mid-shot must still end the session and clear field_1842.
        client.field_1724 = null;
        runUntil(false, hud, dipped);
        assertFalse(client.field_1690.field_1842, "HUD restored after leaving the world");
    }

    /**
     * A 30 by 20 pixel cursor jump counts as input; runUntil(false) then waits up to 3 s for the
     * manager to go inactive.
     */
    private void returnToKeyboard(class_332[] hud, boolean[] dipped) throws InterruptedException {
        long window = client.method_22683().method_4490();
        GLFW.glfwSetCursorPos(window, client.field_1729.method_1603() + 30, client.field_1729.method_1604() + 20);
        runUntil(false, hud, dipped);
    }

    @Test
    void shotsAreCutWhenTheSubjectIsLostOrTheCameraIsInsideABlock() throws Exception {
        // Entities are on with shotChance 1.0 so that the first shot frames the villager.
        TalneVel.init(TestWorlds.config("{\"general\": {\"afkTimeoutSeconds\": 1}, \"debug\": {\"enabled\": true},"
                + " \"entities\": {\"enabled\": true, \"shotChance\": 1.0}}"));
        client = TestWorlds.openField();
        class_1309 villager = TestWorlds.mob(client.field_1687, "Villager", 3.5, 2.5);
        TalneVel.onClientTick(client);
        Thread.sleep(1100);
        class_332[] hud = new class_332[1];
        boolean[] dipped = {false};
        assertNotNull(runUntil(true, hud, dipped));
        assertEquals("Villager", manager.getDebugSnapshot().current().subjectName());

        // The shot is cut on the very next tick. history() lists the newest ended shot first, as
        // both get(0) checks show.
        villager.remove();
        TalneVel.onClientTick(client);
        assertEquals(CutReason.SUBJECT_LOST, manager.getDebugSnapshot().history().get(0).endReason());
        assertNull(manager.getDebugSnapshot().current().subjectName());

        CameraFrame frame = null;
        // Frames are computed for half a second without ticks, so the last frame shows where the
        // new shot's camera now is.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            frame = manager.computeFrame(client, 1.0F);
        }
        // The single block holding the camera is filled solid, which the next tick must see.
        class_2338 block = class_2338.method_49638(new class_243(frame.x(), frame.y(), frame.z()));
        client.field_1687.fill(block.method_10263(), block.method_10264(), block.method_10260(),
                block.method_10263(), block.method_10264(), block.method_10260(), true);
        TalneVel.onClientTick(client);
        assertEquals(CutReason.INSIDE_BLOCK, manager.getDebugSnapshot().history().get(0).endReason());

        // The buffer is taken now so it can be checked after the session ends.
        class_276 snapshot = ShotSnapshot.getBuffer();
        assertNotNull(snapshot, "the finished shot was captured for the dissolve");
        AfkTransitionOverlay.render(hud[0] = new class_332(client));
        // The debug line for the cut ends with its reason and is drawn in colour 0xFFFF5555.
        assertTrue(hud[0].texts.stream().anyMatch(t -> t.text().endsWith("- camera inside block") && t.color() == 0xFFFF5555),
                hud[0].texts.toString());
        returnToKeyboard(hud, dipped);
        assertEquals(-1, snapshot.field_1476, "the snapshot's framebuffer is freed when the session ends");
    }
}
