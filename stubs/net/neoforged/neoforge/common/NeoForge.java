package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

/** Stand-in for NeoForge's game event bus holder. */
public final class NeoForge {
    public static final IEventBus EVENT_BUS = new IEventBus();

    private NeoForge() {
    }
}
