package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code world.BlockView}: block lookup and the block raycast. */
public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    /** Walks the blocks along the segment and returns the first face hit, or MISS at the end point. */
    default class_3965 method_17742(class_3959 ctx) {
        // Only the context's start and end are read here, unlike Minecraft, which also applies the
        // context's shape type and fluid handling.
        class_243 from = ctx.start;
        class_243 d = ctx.end.method_1020(from);
        double[] o = {from.field_1352, from.field_1351, from.field_1350};
        double[] dir = {d.field_1352, d.field_1351, d.field_1350};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(o[a]);
            step[a] = dir[a] > 0 ? 1 : -1;
            delta[a] = dir[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / dir[a]);
            next[a] = dir[a] == 0 ? Double.POSITIVE_INFINITY
                    : ((dir[a] > 0 ? cell[a] + 1 : cell[a]) - o[a]) / dir[a];
        }
        while (true) {
            class_3965 hit = hitBlock(new class_2338(cell[0], cell[1], cell[2]), o, dir);
            if (hit != null) return hit;
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            // A miss here always carries one fixed side, unlike Minecraft, whose missed result
            // takes its side from the ray's direction.
            if (next[a] > 1.0) return new class_3965(ctx.end, class_2350.field_11036, true);
            cell[a] += step[a];
            next[a] += delta[a];
        }
    }

    private class_3965 hitBlock(class_2338 pos, double[] o, double[] dir) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return null;
        class_3965 best = null;
        double bestT = Double.POSITIVE_INFINITY;
        for (class_238 box : state.method_26220(this, pos).method_1090()) {
            class_238 b = box.method_996(pos);
            double[] min = {b.field_1323, b.field_1322, b.field_1321};
            double[] max = {b.field_1320, b.field_1325, b.field_1324};
            double enter = Double.NEGATIVE_INFINITY;
            double exit = Double.POSITIVE_INFINITY;
            int axis = 0;
            for (int a = 0; a < 3; a++) {
                if (dir[a] == 0) {
                    if (o[a] < min[a] || o[a] > max[a]) enter = Double.POSITIVE_INFINITY;
                    continue;
                }
                double t1 = ((dir[a] > 0 ? min[a] : max[a]) - o[a]) / dir[a];
                double t2 = ((dir[a] > 0 ? max[a] : min[a]) - o[a]) / dir[a];
                if (t1 > enter) {
                    enter = t1;
                    axis = a;
                }
                exit = Math.min(exit, t2);
            }
            double t = Math.max(enter, 0);
            if (enter <= exit && exit >= 0 && t <= 1 && t < bestT) {
                bestT = t;
                // The face entered is the one facing against the ray on that axis.
                class_2350 side = class_2350.values()[axis == 1 ? (dir[1] > 0 ? 0 : 1)
                        : axis == 2 ? (dir[2] > 0 ? 2 : 3) : (dir[0] > 0 ? 4 : 5)];
                best = new class_3965(new class_243(o[0] + dir[0] * t, o[1] + dir[1] * t, o[2] + dir[2] * t), side, false);
            }
        }
        return best;
    }
}
