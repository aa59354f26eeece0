package net.fabricmc.api;

/** Stand-in for Fabric Loader's {@code client} entrypoint interface. */
public interface ClientModInitializer {
    void onInitializeClient();
}
