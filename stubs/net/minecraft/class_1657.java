package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code entity.player.PlayerEntity}: 0.6 x 1.8, eyes at 1.62. */
public abstract class class_1657 extends class_1309 {
    protected class_1657(String name) {
        super(0.6F, 1.8F, 1.62F, name);
    }
}
