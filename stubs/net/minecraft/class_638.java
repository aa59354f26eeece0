package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code client.world.ClientWorld}. */
public class class_638 extends class_1937 {
}
