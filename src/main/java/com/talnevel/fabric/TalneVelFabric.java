/*
 * Client entrypoint that initialises the core with Fabric's config directory, then feeds the end
 * of every client tick into TalneVel and draws AfkTransitionOverlay on each HUD render.
 */
package com.talnevel.fabric;

import com.talnevel.TalneVel;
import com.talnevel.render.AfkTransitionOverlay;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;

/** Fabric entrypoint: wires loader-specific events into the core. */
public final class TalneVelFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Initialisation comes first, so the core has its config directory before any tick
        // callback is registered.
        TalneVel.init(FabricLoader.getInstance().getConfigDir());
        ClientTickEvents.END_CLIENT_TICK.register(TalneVel::onClientTick);
        // Transition overlay drawn on the HUD layer.
        HudRenderCallback.EVENT.register(
                (guiGraphics, deltaTracker) -> AfkTransitionOverlay.render(guiGraphics));
    }
}
