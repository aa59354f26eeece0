/*
 * Checks ConfigManager.load through fresh temp config dirs. A missing file is written with the
 * defaults, and a saved edit reads back. Out-of-range values, unknown shot ids and a null section
 * are corrected by validation. Unparsable JSON leaves the defaults and the file untouched.
 */
package com.talnevel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnevel.TestWorlds;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    @Test
    void missingFileIsWrittenWithTheDefaultsAndReadBack() throws Exception {
        Path dir = TestWorlds.config(null);
        String written = Files.readString(dir.resolve("cinematic_afk.json"));
        assertTrue(written.contains("\"afkTimeoutSeconds\": 15"), written);
        // Edits the live object returned by get; save writes it to the file that load resolved.
        ConfigManager.get().general.afkTimeoutSeconds = 42;
        ConfigManager.save();
        ConfigManager.load(dir);
        assertEquals(42, ConfigManager.get().general.afkTimeoutSeconds);
    }

    @Test
    void loadValidatesOutOfRangeValuesAndUnknownShotIds() throws Exception {
        TestWorlds.config("{\"camera\": {\"cameraSpeed\": 99}, \"shots\": {\"disabled\": [\"orbit\", \"no_such_shot\"]},"
                + " \"debug\": null}");
        TalneVelConfig config = ConfigManager.get();
        // 99 is brought down to 5.0. A null debug section is replaced by one whose historyLines is
        // 6.
        assertEquals(5.0, config.camera.cameraSpeed);
        assertEquals(List.of("orbit"), config.shots.disabled);
        assertEquals(6, config.debug.historyLines);
    }

    @Test
    void brokenFileLeavesTheDefaults() throws Exception {
        // Unterminated JSON makes Gson throw; load logs it and keeps new defaults.
        Path dir = TestWorlds.config("{\"general\": {\"afkTimeoutSeconds\": \"soon\"");
        assertEquals(15, ConfigManager.get().general.afkTimeoutSeconds);
        assertEquals("{\"general\": {\"afkTimeoutSeconds\": \"soon\"", Files.readString(dir.resolve("cinematic_afk.json")));
    }
}
