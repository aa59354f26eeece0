package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code client.option.GameOptions}: the HUD flag and the FOV option. */
public class class_315 {
    public boolean field_1842;
    /**
     * Always 70 here, unlike Minecraft, where the player can change FOV.
     */
    private final class_7172<Integer> fov = new class_7172<>(70);

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
