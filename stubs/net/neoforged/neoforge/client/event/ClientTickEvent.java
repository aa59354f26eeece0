package net.neoforged.neoforge.client.event;

/** Stand-in for NeoForge's client tick events. */
public abstract class ClientTickEvent {
    /** Fired at the end of every client tick. */
    public static final class Post extends ClientTickEvent {
    }
}
