package com.talnevel;

import com.talnevel.config.ConfigManager;

import java.nio.file.Path;

import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common platform-agnostic core for Cinematic AFK.
 *
 * <p>Loader-specific entry points wire up event hooks and bootstrap
 * this class via {@link #init} and {@link #onClientTick}.</p>
 */
public final class TalneVel {

    public static final String MOD_ID = "cinematic_afk";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final com.talnevel.afk.AfkTracker TRACKER = new com.talnevel.afk.AfkTracker();

    private TalneVel() {
        // Utility container — not to be instantiated.
    }

    /**
     * Called once from the client's loader-specific entry point.
     *
     * <p>Loads {@link ConfigManager} from the given directory and logs the AFK timeout.</p>
     *
     * @param configDir the loader's config directory
     */
    public static void init(Path configDir) {
        // Load the config at startup
        ConfigManager.load(configDir);

        // Logged after load so the figure reflects the loaded config.
        LOGGER.info("Cinematic AFK initialised (timeout {} s).",
                ConfigManager.get().general.afkTimeoutSeconds);
    }

    /**
     * Called from the loader-specific client-tick hook — ticks both the AFK tracker and the cinematic camera.
     *
     * @param mc the Minecraft client instance
     */
    public static void onClientTick(class_310 mc) {
        TRACKER.tick(mc);
        // The tracker ticks first so the camera acts on this tick's AFK state.
        com.talnevel.camera.AfkCameraManager.INSTANCE.tick(mc, TRACKER);
    }
}
