/*
 * Builds a Cloth Config settings screen with a General tab (AFK time, transitions, letterbox,
 * nametag) and a Camera Style tab (camera speed, orbit distance), and returns it as a class_437
 * tied to the given parent. Every entry follows the same chain on the one shared entry builder:
 * label and start value, a default, optional bounds, a tooltip and a save consumer, then build and
 * add to its category.
 */
package com.talnevel.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigScreen {

    /**
     * Builds a fresh screen on every call and caches nothing, so each opening starts from the
     * literal start values below rather than from any stored setting.
     */
    public static class_437 createConfigScreen(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Cinematic AFK Configuration"));

        // Saving and the per-entry save consumers are no-ops.
        builder.setSavingRunnable(() -> {});

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));
        // This one entry builder creates the fields of both categories.
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // The start and default values are both 15 seconds, and setMin and setMax make the field
        // flag any value outside 5 to 600.
        general.addEntry(entryBuilder.startIntField(class_2561.method_43470("AFK Time (Seconds)"), 15)
                .setDefaultValue(15)
                .setMin(5).setMax(600)
                .setTooltip(class_2561.method_43470("Inactivity duration before cinematic mode triggers."))
                .setSaveConsumer(newValue -> {})
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Enable Transitions"), true)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Smoothly blends the camera when entering or exiting AFK mode."))
                .setSaveConsumer(newValue -> {})
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Black Bars (Letterbox)"), true)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Adds cinematic letterbox black bars to the top and bottom."))
                .setSaveConsumer(newValue -> {})
                .build());

        // This is the only toggle that starts off, and its default is false to match.
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Enable Player Nametag"), false)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43470("Shows your player nametag while the cinematic camera orbits."))
                .setSaveConsumer(newValue -> {})
                .build());

        // The second tab reuses the same entryBuilder; entries become part of a category only
        // through addEntry.
        ConfigCategory camera = builder.getOrCreateCategory(class_2561.method_43470("Camera Style"));
        // The float bounds of 0.1 to 5.0 are the same range that TalneVelConfig.validate clamps
        // camera.cameraSpeed to.
        camera.addEntry(entryBuilder.startFloatField(class_2561.method_43470("Camera Speed"), 1.0f)
                .setDefaultValue(1.0f)
                .setMin(0.1f).setMax(5.0f)
                .setTooltip(class_2561.method_43470("Controls how fast the cinematic camera pans and orbits."))
                .setSaveConsumer(newValue -> {})
                .build());

        // Starts and resets to 6, and flags values outside 2 to 25.
        camera.addEntry(entryBuilder.startIntField(class_2561.method_43470("Orbit Distance"), 6)
                .setDefaultValue(6)
                .setMin(2).setMax(25)
                .setTooltip(class_2561.method_43470("How far away the cinematic camera orbits from your player."))
                .setSaveConsumer(newValue -> {})
                .build());

        // Both categories must be filled before this call, because build turns the configured
        // builder into the finished screen.
        return builder.build();
    }
}
