package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's field builders (toggle, int/double/float field, int slider). */
public class FieldBuilder<T> {
    private final class_2561 label;
    private final T value;
    private T defaultValue;
    private T min;
    private T max;
    private class_2561 tooltip;
    private Function<T, class_2561> textGetter;
    private Consumer<T> saveConsumer;

    public FieldBuilder(class_2561 label, T value) {
        this.label = label;
        this.value = value;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setTooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    /**
     * Every field takes a text getter in this stub; in Cloth Config, among these builders only the
     * int slider has one.
     */
    public FieldBuilder<T> setTextGetter(Function<T, class_2561> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(label, value, defaultValue, min, max, tooltip, textGetter, saveConsumer);
    }
}
