package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's sub-category builder. */
public class SubCategoryBuilder {
    private final class_2561 label;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public SubCategoryBuilder(class_2561 label) {
        this.label = label;
    }

    public boolean add(AbstractConfigListEntry<?> entry) {
        return entries.add(entry);
    }

    public SubCategoryListEntry build() {
        return new SubCategoryListEntry(label, entries);
    }
}
