package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's sub-category entry: a titled, nested list of entries. */
public class SubCategoryListEntry extends AbstractConfigListEntry<Object> {
    private final List<AbstractConfigListEntry<?>> entries;

    public SubCategoryListEntry(class_2561 label, List<AbstractConfigListEntry<?>> entries) {
        super(label, null, null, null, null, null, null, null);
        this.entries = entries;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }

    @Override
    public String getError() {
        for (AbstractConfigListEntry<?> entry : entries) {
            if (entry.getError() != null) return entry.getError();
        }
        return null;
    }

    @Override
    public void save() {
        entries.forEach(AbstractConfigListEntry::save);
    }
}
