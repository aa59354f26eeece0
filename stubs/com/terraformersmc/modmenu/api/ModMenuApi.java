package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's {@code modmenu} entrypoint interface. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
