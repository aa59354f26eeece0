package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's settings screen: categories of entries, Save and Cancel. */
public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /**
     * Presses Save: refused while a value lies outside its min/max (the reason is returned);
     * otherwise every entry hands its value to its save consumer, the saving runnable runs and
     * the parent screen comes back. Returns null when saved.
     */
    public String save() {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                if (entry.getError() != null) return entry.getError();
            }
        }
        categories.forEach(c -> c.getEntries().forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
        class_310.method_1551().method_1507(parent);
        return null;
    }

    /** Presses Cancel: the edits are dropped and the parent screen comes back. */
    public void cancel() {
        class_310.method_1551().method_1507(parent);
    }
}
