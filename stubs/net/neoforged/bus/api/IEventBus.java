package net.neoforged.bus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for NeoForge's event bus. A listener added without its event class is offered every
 * posted event; the bus learns its type from the cast that the listener's own lambda makes.
 */
public final class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    public <T> T post(T event) {
        for (Consumer<Object> listener : listeners) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                // The lambda's frames are hidden: a cast failing at the listener's own entry has the bus on top.
                if (!IEventBus.class.getName().equals(e.getStackTrace()[0].getClassName())) throw e;
            }
        }
        return event;
    }
}
