package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's screen builder. */
public class ConfigBuilder {
    private class_437 parent;
    private class_2561 title = class_2561.method_43471("text.cloth-config.config");
    private Runnable savingRunnable = () -> { };
    private final List<ConfigCategory> categories = new ArrayList<>();
    private final ConfigEntryBuilder entryBuilder = new ConfigEntryBuilder();

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 key) {
        for (ConfigCategory category : categories) {
            if (category.getCategoryKey().getString().equals(key.getString())) return category;
        }
        ConfigCategory category = new ConfigCategory(key);
        categories.add(category);
        return category;
    }

    public ConfigEntryBuilder entryBuilder() {
        return entryBuilder;
    }

    /**
     * With no categories this stub still builds a screen, unlike Cloth Config, whose build throws
     * when no category has been made.
     */
    public class_437 build() {
        return new ClothConfigScreen(title, parent, categories, savingRunnable);
    }
}
