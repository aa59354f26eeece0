package net.minecraft.client;

import net.minecraft.class_310;

/** Stand-in for the Mojang-named client class that the NeoForge entry point asks for the client. */
public final class Minecraft {
    private Minecraft() {
    }

    public static class_310 getInstance() {
        return class_310.method_1551();
    }
}
