package com.talnevel.fabric;

import com.talnevel.config.ConfigScreens;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Exposes the settings screen ({@link ConfigScreens}) to Mod Menu.
 */
public final class ModMenuIntegration implements ModMenuApi {
    /**
     * Mod Menu passes the parent screen to this factory, so ConfigScreens::create must accept it.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreens::create;
    }
}
