/*
 * Client-only NeoForge entry point: it gives TalneVel the config directory, passes each finished
 * client tick and each drawn GUI frame on to it, and offers its config screen in the mod list.
 */
package com.talnevel.neoforge;

import com.talnevel.TalneVel;
import com.talnevel.config.ConfigScreens;
import com.talnevel.render.AfkTransitionOverlay;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "cinematic_afk", dist = Dist.CLIENT)
public final class TalneVelNeoForge {
    public TalneVelNeoForge() {
        // Initialisation happens before the listeners are added, so no tick or render callback can
        // reach TalneVel ahead of it.
        TalneVel.init(FMLPaths.CONFIGDIR.get());

        NeoForge.EVENT_BUS.addListener(TalneVelNeoForge::onClientTick);
        NeoForge.EVENT_BUS.addListener(TalneVelNeoForge::onRenderGui);

        // The mod container argument is ignored; only the parent screen goes to ConfigScreens.
        ModLoadingContext.get().registerExtensionPoint(
            IConfigScreenFactory.class,
            () -> (container, parent) -> ConfigScreens.create(parent)
        );
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        TalneVel.onClientTick(Minecraft.getInstance());
    }

    /**
     * The Post event fires after the HUD is drawn, so the overlay paints over it.
     */
    private static void onRenderGui(RenderGuiEvent.Post event) {
        AfkTransitionOverlay.render(event.getGuiGraphics());
    }
}
