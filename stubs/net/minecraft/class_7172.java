package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code client.option.SimpleOption}: one option value. */
public final class class_7172<T> {
    private final T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }
}
