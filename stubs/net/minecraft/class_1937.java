package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Minecraft 1.21.1 {@code world.World}: solid full blocks, air elsewhere, and entities. */
public abstract class class_1937 implements class_1922, class_1924 {
    private final Set<class_2338> solid = new HashSet<>();
    private final List<class_1297> entities = new ArrayList<>();

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return solid.contains(pos) ? class_2680.SOLID : class_2680.AIR;
    }

    @Override
    public List<class_1297> entities() {
        return entities;
    }

    /** Fills the blocks from (x1, y1, z1) to (x2, y2, z2), both inclusive, solid or with air. */
    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, boolean isSolid) {
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                    if (isSolid) solid.add(new class_2338(x, y, z));
                    else solid.remove(new class_2338(x, y, z));
                }
            }
        }
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }
}
