/*
 * Calls ShotPlanner.plan from the player's head in the open field, with every argument but the
 * subjects fixed. An open field gets a non-FALLBACK type with lastScale above 0. A player walled
 * in on every side gets FALLBACK with lastScale 0. Disabled types are never planned. A nearby
 * villager becomes the subject of entity shots when shotChance is 1.0.
 */
package com.talnevel.planner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnevel.TestWorlds;
import com.talnevel.shot.Shot;
import com.talnevel.shot.ShotType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ShotPlannerTest {
    private final ShotPlanner planner = new ShotPlanner();
    private final class_310 client = TestWorlds.openField();
    /**
     * The player's openField position, 64, raised by 1.62.
     */
    private final class_243 head = new class_243(0.5, 65.62, 0.5);

    private Shot plan(List<class_1309> subjects) {
        return planner.plan(client.field_1687, client.field_1724, head, 0.0F, List.of(), null, subjects);
    }

    @Test
    void openFieldGetsAPlannedShotOfAnEnabledType() throws Exception {
        // Loading the defaults resets the static config, so no earlier test's settings carry over.
        TestWorlds.config(null);
        Shot shot = plan(List.of());
        assertNotEquals(ShotType.FALLBACK, shot.type());
        assertTrue(planner.lastScale() > 0);
    }

    @Test
    void playerWalledInOnEverySideGetsTheFallback() throws Exception {
        TestWorlds.config(null);
        // Fills a solid 3 by 5 by 3 box from y 63 to 67 around the player, then empties the column
        // at (0, 64..65, 0), leaving a pocket with no open side.
        client.field_1687.fill(-1, 63, -1, 1, 67, 1, true);
        client.field_1687.fill(0, 64, 0, 0, 65, 0, false);
        assertEquals(ShotType.FALLBACK, plan(List.of()).type());
        assertEquals(0.0, planner.lastScale());
    }

    @Test
    void disabledTypesAreNeverPlanned() throws Exception {
        List<String> disabled = new ArrayList<>();
        // Every type but ORBIT is disabled, including FALLBACK. List.toString prints the quoted
        // ids as a JSON array.
        for (ShotType type : ShotType.values()) {
            if (type != ShotType.ORBIT) disabled.add("\"" + type.id() + "\"");
        }
        TestWorlds.config("{\"shots\": {\"disabled\": " + disabled + "}}");
        // Repeated five times, so that a single plan landing on ORBIT is not enough to pass.
        for (int i = 0; i < 5; i++) {
            assertEquals(ShotType.ORBIT, plan(List.of()).type());
        }
    }

    @Test
    void nearbyEntityIsFramedByEntityShots() throws Exception {
        TestWorlds.config("{\"entities\": {\"enabled\": true, \"shotChance\": 1.0}}");
        // The villager stands 3 blocks along x and 2 along z from the player.
        class_1309 villager = TestWorlds.mob(client.field_1687, "Villager", 3.5, 2.5);
        for (int i = 0; i < 5; i++) {
            Shot shot = plan(List.of(villager));
            assertTrue(shot.type().isEntity(), shot.type().id());
            assertSame(villager, shot.subject());
        }
    }
}
