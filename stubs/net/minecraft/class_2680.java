package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code block.BlockState}: air or a solid full block. */
public class class_2680 {
    public static final class_2680 AIR = new class_2680(true);
    public static final class_2680 SOLID = new class_2680(false);

    private final boolean air;

    private class_2680(boolean air) {
        this.air = air;
    }

    public boolean method_26215() {
        return air;
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return air ? class_265.EMPTY : class_265.FULL_CUBE;
    }
}
