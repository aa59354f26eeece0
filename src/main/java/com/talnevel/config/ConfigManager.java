package com.talnevel.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.talnevel.TalneVel;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Owns the one live {@link TalneVelConfig}: read from {@code <config dir>/cinematic_afk.json}
 * (written with the defaults when missing), validated on every load, saved by the config screen.
 */
public final class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static TalneVelConfig config = new TalneVelConfig();
    private static Path file;

    private ConfigManager() {
    }

    /** Loads the file; one that can't be read or parsed leaves the defaults in force. */
    public static void load(Path configDir) {
        file = configDir.resolve(TalneVel.MOD_ID + ".json");
        TalneVelConfig loaded = new TalneVelConfig();
        boolean missing = !Files.exists(file);
        if (!missing) {
            try (Reader reader = Files.newBufferedReader(file)) {
                TalneVelConfig read = GSON.fromJson(reader, TalneVelConfig.class);
                if (read != null) {
                    loaded = read;
                }
            } catch (IOException | JsonParseException e) {
                TalneVel.LOGGER.warn("Could not read {}, using the defaults: {}", file, e.getMessage());
            }
        }
        loaded.validate();
        config = loaded;
        if (missing) {
            save();
        }
    }

    public static TalneVelConfig get() {
        return config;
    }

    /** Writes the live config to the file that {@link #load} read. */
    public static void save() {
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            TalneVel.LOGGER.warn("Could not write {}: {}", file, e.getMessage());
        }
    }
}
