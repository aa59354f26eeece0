package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code util.math.BlockPos}: an integer block position. */
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block containing the point: the floor of each coordinate. */
    public static class_2338 method_49638(class_2374 p) {
        return new class_2338((int) Math.floor(p.method_10216()), (int) Math.floor(p.method_10214()),
                (int) Math.floor(p.method_10215()));
    }
}
