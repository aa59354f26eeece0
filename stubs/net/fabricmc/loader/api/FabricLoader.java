package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader's loader instance: the config folder under the game folder. */
public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;

    public FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    /**
     * Null until one is constructed, unlike Fabric Loader's.
     */
    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
