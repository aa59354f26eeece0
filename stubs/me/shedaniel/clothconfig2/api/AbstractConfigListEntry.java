package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's list entry: keeps the label, current value, default, min/max,
 * tooltip, text getter and save consumer of one setting.
 */
public class AbstractConfigListEntry<T> {
    private final class_2561 label;
    private T value;
    private final T defaultValue;
    private final T min;
    private final T max;
    private final class_2561 tooltip;
    private final Function<T, class_2561> textGetter;
    private final Consumer<T> saveConsumer;

    public AbstractConfigListEntry(class_2561 label, T value, T defaultValue, T min, T max, class_2561 tooltip,
                                   Function<T, class_2561> textGetter, Consumer<T> saveConsumer) {
        this.label = label;
        this.value = value;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.tooltip = tooltip;
        this.textGetter = textGetter;
        this.saveConsumer = saveConsumer;
    }

    public class_2561 getFieldName() {
        return label;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public T getMin() {
        return min;
    }

    public T getMax() {
        return max;
    }

    public class_2561 getTooltip() {
        return tooltip;
    }

    /** What the entry shows for its value: the text getter's text, else the value itself. */
    public String getDisplayedValue() {
        return textGetter != null ? textGetter.apply(value).getString() : String.valueOf(value);
    }

    /** Why the current value can't be saved, or null when it lies within min/max. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String getError() {
        if (min != null && ((Comparable) value).compareTo(min) < 0) {
            return label.getString() + ": " + value + " is below the minimum " + min;
        }
        if (max != null && ((Comparable) value).compareTo(max) > 0) {
            return label.getString() + ": " + value + " is above the maximum " + max;
        }
        return null;
    }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}
