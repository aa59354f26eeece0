package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Minecraft 1.21.1 {@code world.EntityView}: entity queries over the world's entities. */
public interface class_1924 {
    /** Every entity in the world (the stand-in's own list). */
    List<class_1297> entities();

    default <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> result = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && filter.test(type.cast(e))) {
                result.add(type.cast(e));
            }
        }
        return result;
    }
}
