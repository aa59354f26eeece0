package com.talnevel;

import com.talnevel.config.ConfigManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/** Small worlds built with the stand-in game, and a config file per test. */
public final class TestWorlds {
    private TestWorlds() {
    }

    /** The client (one GLFW window per test JVM) holding a fresh open field with the player at (0.5, 64, 0.5). */
    public static class_310 openField() {
        // Reuses the instance from method_1551 when there is one, so every test in the JVM shares
        // one client and its window.
        class_310 client = class_310.method_1551() != null ? class_310.method_1551() : new class_310(854, 480);
        class_638 world = new class_638();
        // A solid floor at y 63 from -30 to 30, so the player placed at y 64 stands on it.
        world.fill(-30, 63, -30, 30, 63, 30, true);
        class_746 player = new class_746("Player");
        player.setPosition(0.5, 64, 0.5);
        world.addEntity(player);
        client.field_1687 = world;
        client.field_1724 = player;
        // Cleared because the client is shared: a screen or field_1842 left by an earlier test
        // would otherwise carry over.
        client.field_1755 = null;
        client.field_1690.field_1842 = false;
        return client;
    }

    public static class_1309 mob(class_638 world, String name, double x, double z) {
        class_1309 mob = new class_1309(0.6F, 1.95F, 1.62F, name) {
        };
        // At y 64 the mob stands on the floor laid by openField.
        mob.setPosition(x, 64, z);
        world.addEntity(mob);
        return mob;
    }

    /** Writes {@code json} (unless null) as the config file of a new config dir and loads it. */
    public static Path config(String json) throws IOException {
        // A new temp directory on every call, so no test reads a file another test wrote.
        Path dir = Files.createTempDirectory("cinematic_afk");
        if (json != null) {
            Files.writeString(dir.resolve("cinematic_afk.json"), json);
        }
        ConfigManager.load(dir);
        return dir;
    }
}
