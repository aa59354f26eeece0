/*
 * Checks CameraCollision's sweep, segmentClear, pushOut and isInsideSolid against one solid wall
 * in the open field.
 */
package com.talnevel.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnevel.TestWorlds;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class CameraCollisionTest {
    private final class_310 client = TestWorlds.openField();
    private final class_1937 world = client.field_1687;

    @Test
    void sweepTowardAWallStopsShortOfItAndPushOutKeepsTheCameraOff() {
        // The wall is block column x 5, spanning x 5.0 to 6.0, z -3 to 3 and y 64 to 67.
        world.fill(5, 64, -3, 5, 67, 3, true);
        class_243 from = new class_243(0.5, 65.0, 0.5);

        CameraCollision.Sweep sweep = CameraCollision.sweep(world, from, new class_243(8.0, 65.0, 0.5), client.field_1724, 0.3);
        // With radius 0.3 the sweep stops at 5.0 - 0.3 = 4.7, and the normal points back along -x.
        assertEquals(4.7, sweep.pos().field_1352, 1e-6);
        assertEquals(-1.0, sweep.normal().field_1352);
        assertFalse(CameraCollision.segmentClear(world, from, new class_243(8.0, 65.0, 0.5), client.field_1724));

        // Moving along z never meets the wall, so there is no normal.
        CameraCollision.Sweep free = CameraCollision.sweep(world, from, new class_243(0.5, 65.0, 4.0), client.field_1724, 0.3);
        assertNull(free.normal());

        class_243 pushed = CameraCollision.pushOut(world, new class_243(4.9, 65.5, 0.5), client.field_1724, 0.35);
        // With radius 0.35 the camera at 4.9 is pushed back to 5.0 - 0.35 = 4.65.
        assertEquals(4.65, pushed.field_1352, 1e-6);
        // (5.5, 65.5, 0.5) lies in the middle of a wall block.
        assertTrue(CameraCollision.isInsideSolid(world, new class_243(5.5, 65.5, 0.5)));
    }
}
