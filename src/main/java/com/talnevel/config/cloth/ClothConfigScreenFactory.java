/*
 * Builds the settings screen whose parent is `parent`, with entries bound to the live config
 * returned by `ConfigManager.get()`. `create` makes a fresh `TalneVelConfig` whose field values
 * serve as each entry's reset default. It hands both configs to one builder method per category,
 * and those build every entry through the shared `toggle`, `integer`, `decimal` and `percent`
 * helpers. Each entry carries a save consumer that writes its edited value into a field of the
 * live config. The saving runnable then validates that same instance and persists it.
 */
package com.talnevel.config.cloth;

import com.talnevel.config.TalneVelConfig;
import com.talnevel.config.ConfigManager;
import com.talnevel.shot.ShotCategory;
import com.talnevel.shot.ShotType;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Builds the Cloth Config settings screen. Every entry reads from and writes
 * to the live {@link TalneVelConfig} instance; the save runnable validates
 * the config and persists it to disk.
 */
public final class ClothConfigScreenFactory {
    /**
     * Shared root of every translation key built here; `label`, `tooltip` and `category` append
     * the option or category id to it.
     */
    private static final String KEY_PREFIX = "config.cinematic_afk.";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ClothConfigScreenFactory() {
    }

    /**
     * Returns the built screen to the caller, which shows it; nothing is written to the config
     * until the user saves.
     */
    public static class_437 create(class_437 parent) {
        TalneVelConfig config = ConfigManager.get();
        // A newly constructed config is used only to read reset defaults, so each reset button
        // restores the constructor's initial value without touching the live instance.
        TalneVelConfig defaults = new TalneVelConfig();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config.cinematic_afk.title"))
                .setSavingRunnable(() -> {
                    config.validate();
                    ConfigManager.save();
                });

        // One entry builder is shared by every category method; categories are created in the call
        // order below.
        ConfigEntryBuilder eb = builder.entryBuilder();
        buildGeneral(builder, eb, config, defaults);
        buildCamera(builder, eb, config, defaults);
        buildMotion(builder, eb, config, defaults);
        buildVisuals(builder, eb, config, defaults);
        buildShots(builder, eb, config);
        buildAdvanced(builder, eb, config, defaults);
        buildDebug(builder, eb, config, defaults);
        return builder.build();
    }

    private static void buildGeneral(ConfigBuilder b, ConfigEntryBuilder eb,
                                     TalneVelConfig c, TalneVelConfig d) {
        ConfigCategory cat = category(b, "general");
        // The lambdas capture the live `c`, so a save writes straight into the object the rest of
        // the mod reads through `ConfigManager.get()`.
        cat.addEntry(toggle(eb, "enabled", c.general.enabled, d.general.enabled, v -> c.general.enabled = v));
        // The field is bounded to 5–600 seconds.
        cat.addEntry(integer(eb, "afk_timeout", c.general.afkTimeoutSeconds, d.general.afkTimeoutSeconds,
                5, 600, v -> c.general.afkTimeoutSeconds = v));
    }

    private static void buildCamera(ConfigBuilder b, ConfigEntryBuilder eb,
                                    TalneVelConfig c, TalneVelConfig d) {
        ConfigCategory cat = category(b, "camera");
        // Stored as a fraction but edited as a percent: a live 1.0 shows as 100%, and the 25–300
        // slider range saves back as 0.25–3.0.
        cat.addEntry(percent(eb, "camera_speed", c.camera.cameraSpeed, d.camera.cameraSpeed, 25, 300,
                v -> c.camera.cameraSpeed = v));
        // Same percent mapping: the 50–200 slider covers multipliers 0.5–2.0.
        cat.addEntry(percent(eb, "distance_multiplier", c.camera.distanceMultiplier, d.camera.distanceMultiplier, 50, 200,
                v -> c.camera.distanceMultiplier = v));
        // The four smoothing times share the 0.01–5.0 bounds, so none can be set to zero from this
        // screen.
        cat.addEntry(decimal(eb, "position_smooth_time", c.camera.positionSmoothTime, d.camera.positionSmoothTime, 0.01, 5.0,
                v -> c.camera.positionSmoothTime = v));
        cat.addEntry(decimal(eb, "look_smooth_time", c.camera.lookSmoothTime, d.camera.lookSmoothTime, 0.01, 5.0,
                v -> c.camera.lookSmoothTime = v));
        cat.addEntry(decimal(eb, "fov_smooth_time", c.camera.fovSmoothTime, d.camera.fovSmoothTime, 0.01, 5.0,
                v -> c.camera.fovSmoothTime = v));
        cat.addEntry(decimal(eb, "roll_smooth_time", c.camera.rollSmoothTime, d.camera.rollSmoothTime, 0.01, 5.0,
                v -> c.camera.rollSmoothTime = v));
        cat.addEntry(decimal(eb, "max_camera_speed", c.camera.maxCameraSpeed, d.camera.maxCameraSpeed, 1.0, 100.0,
                v -> c.camera.maxCameraSpeed = v));
        // The lower bound of 0.1 keeps this fraction above zero.
        cat.addEntry(decimal(eb, "safe_frame", c.camera.safeFrame, d.camera.safeFrame, 0.1, 1.0,
                v -> c.camera.safeFrame = v));
    }

    private static void buildMotion(ConfigBuilder b, ConfigEntryBuilder eb,
                                    TalneVelConfig c, TalneVelConfig d) {
        ConfigCategory cat = category(b, "motion");
        // The roll toggles and the bank values are separate entries, so each saves independently
        // whether or not roll is enabled.
        cat.addEntry(toggle(eb, "roll_enabled", c.motion.rollEnabled, d.motion.rollEnabled,
                v -> c.motion.rollEnabled = v));
        cat.addEntry(toggle(eb, "invert_roll", c.motion.invertRoll, d.motion.invertRoll,
                v -> c.motion.invertRoll = v));
        cat.addEntry(decimal(eb, "bank_factor", c.motion.bankFactor, d.motion.bankFactor, 0.0, 2.0,
                v -> c.motion.bankFactor = v));
        cat.addEntry(decimal(eb, "max_bank_degrees", c.motion.maxBankDegrees, d.motion.maxBankDegrees, 0.0, 45.0,
                v -> c.motion.maxBankDegrees = v));
        cat.addEntry(decimal(eb, "handheld_aim_degrees", c.motion.handheldAimDegrees, d.motion.handheldAimDegrees, 0.0, 5.0,
                v -> c.motion.handheldAimDegrees = v));
        cat.addEntry(decimal(eb, "handheld_roll_degrees", c.motion.handheldRollDegrees, d.motion.handheldRollDegrees, 0.0, 5.0,
                v -> c.motion.handheldRollDegrees = v));
    }

    private static void buildVisuals(ConfigBuilder b, ConfigEntryBuilder eb,
                                     TalneVelConfig c, TalneVelConfig d) {
        ConfigCategory cat = category(b, "visuals");
        cat.addEntry(toggle(eb, "hide_hud", c.visuals.hideHud, d.visuals.hideHud, v -> c.visuals.hideHud = v));
        cat.addEntry(toggle(eb, "transitions", c.visuals.transitions, d.visuals.transitions, v -> c.visuals.transitions = v));
        // Both duration fields allow 0.0, and each sits next to its own toggle.
        cat.addEntry(decimal(eb, "transition_seconds", c.visuals.transitionSeconds, d.visuals.transitionSeconds, 0.0, 3.0,
                v -> c.visuals.transitionSeconds = v));
        cat.addEntry(toggle(eb, "cross_dissolve", c.visuals.crossDissolve, d.visuals.crossDissolve,
                v -> c.visuals.crossDissolve = v));
        cat.addEntry(decimal(eb, "dissolve_seconds", c.visuals.dissolveSeconds, d.visuals.dissolveSeconds, 0.0, 3.0,
                v -> c.visuals.dissolveSeconds = v));
        cat.addEntry(toggle(eb, "letterbox", c.visuals.letterbox, d.visuals.letterbox, v -> c.visuals.letterbox = v));
        // The bounds are 1.0 to 4.0, the same as `assumed_aspect` under advanced.
        cat.addEntry(decimal(eb, "letterbox_aspect", c.visuals.letterboxAspect, d.visuals.letterboxAspect, 1.0, 4.0,
                v -> c.visuals.letterboxAspect = v));
    }

    /**
     * Takes no defaults config, because every shot toggle resets to true.
     */
    private static void buildShots(ConfigBuilder b, ConfigEntryBuilder eb, TalneVelConfig c) {
        ConfigCategory cat = category(b, "shots");
        for (ShotCategory shotCategory : ShotCategory.values()) {
            // Types in these two categories get no toggle here, so their enabled flags stay at
            // whatever `c.shots` already holds.
            if (shotCategory == ShotCategory.FALLBACK || shotCategory == ShotCategory.ENTITY) {
                continue;
            }
            // Each remaining category becomes one collapsible group titled by its own translation
            // key and holding its types' toggles.
            SubCategoryBuilder group = eb.startSubCategory(class_2561.method_43471(shotCategory.translationKey()));
            for (ShotType type : ShotType.inCategory(shotCategory)) {
                if (type.category() == ShotCategory.FALLBACK) {
                    continue;
                }
                // The loop variable `type` is captured per iteration, so each save consumer
                // updates only its own shot type in `c.shots`.
                group.add(eb.startBooleanToggle(class_2561.method_43471(type.translationKey()), c.shots.isEnabled(type))
                        .setDefaultValue(true)
                        .setTooltip(class_2561.method_43471(type.descriptionKey()))
                        .setSaveConsumer(v -> c.shots.setEnabled(type, v))
                        .build());
            }
            // The group is added only after all of its toggles, so an empty category still yields
            // an empty group.
            cat.addEntry(group.build());
        }
    }

    private static void buildAdvanced(ConfigBuilder b, ConfigEntryBuilder eb,
                                      TalneVelConfig c, TalneVelConfig d) {
        ConfigCategory cat = category(b, "advanced");
        cat.addEntry(decimal(eb, "collision_margin", c.advanced.collisionMargin, d.advanced.collisionMargin, 0.05, 1.5,
                v -> c.advanced.collisionMargin = v));
        cat.addEntry(decimal(eb, "whisker_reach", c.advanced.whiskerReach, d.advanced.whiskerReach, 0.05, 1.5,
                v -> c.advanced.whiskerReach = v));
        cat.addEntry(integer(eb, "candidates_per_scale", c.advanced.candidatesPerScale, d.advanced.candidatesPerScale, 1, 200,
                v -> c.advanced.candidatesPerScale = v));
        cat.addEntry(integer(eb, "path_samples", c.advanced.pathSamples, d.advanced.pathSamples, 4, 64,
                v -> c.advanced.pathSamples = v));
        cat.addEntry(decimal(eb, "model_visible_distance", c.advanced.modelVisibleDistance, d.advanced.modelVisibleDistance, 0.0, 10.0,
                v -> c.advanced.modelVisibleDistance = v));
        cat.addEntry(decimal(eb, "vista_distance", c.advanced.vistaDistance, d.advanced.vistaDistance, 4.0, 64.0,
                v -> c.advanced.vistaDistance = v));
        // Unlike most counts here, the history size may be set to 0.
        cat.addEntry(integer(eb, "history_size", c.advanced.historySize, d.advanced.historySize, 0, 64,
                v -> c.advanced.historySize = v));
        cat.addEntry(decimal(eb, "assumed_fov_degrees", c.advanced.assumedFovDegrees, d.advanced.assumedFovDegrees, 30.0, 110.0,
                v -> c.advanced.assumedFovDegrees = v));
        cat.addEntry(decimal(eb, "assumed_aspect", c.advanced.assumedAspect, d.advanced.assumedAspect, 1.0, 4.0,
                v -> c.advanced.assumedAspect = v));
    }

    private static void buildDebug(ConfigBuilder b, ConfigEntryBuilder eb,
                                   TalneVelConfig c, TalneVelConfig d) {
        ConfigCategory cat = category(b, "debug");
        cat.addEntry(toggle(eb, "debug_enabled", c.debug.enabled, d.debug.enabled, v -> c.debug.enabled = v));
        // The line count is bounded to 1–16, so it cannot be set to zero.
        cat.addEntry(integer(eb, "debug_history_lines", c.debug.historyLines, d.debug.historyLines, 1, 16,
                v -> c.debug.historyLines = v));
        cat.addEntry(toggle(eb, "debug_details", c.debug.showDetails, d.debug.showDetails, v -> c.debug.showDetails = v));
        cat.addEntry(toggle(eb, "debug_log_console", c.debug.logToConsole, d.debug.logToConsole,
                v -> c.debug.logToConsole = v));
    }

    private static ConfigCategory category(ConfigBuilder builder, String id) {
        // For the id "general" this looks up the key "config.cinematic_afk.category.general"; a
        // repeated id returns the existing category rather than a second one.
        return builder.getOrCreateCategory(class_2561.method_43471(KEY_PREFIX + "category." + id));
    }

    private static class_2561 label(String option) {
        // For "afk_timeout" the key is "config.cinematic_afk.afk_timeout".
        return class_2561.method_43471(KEY_PREFIX + option);
    }

    private static class_2561 tooltip(String option) {
        // Uses the label key plus ".tooltip", so each option needs both keys in the language file.
        return class_2561.method_43471(KEY_PREFIX + option + ".tooltip");
    }

    /**
     * Boolean entry whose label and tooltip both come from `option`, with `def` as the reset
     * value.
     */
    private static AbstractConfigListEntry<?> toggle(ConfigEntryBuilder eb, String option, boolean value, boolean def,
                                                     Consumer<Boolean> setter) {
        return eb.startBooleanToggle(label(option), value)
                .setDefaultValue(def)
                .setTooltip(tooltip(option))
                .setSaveConsumer(setter)
                .build();
    }

    /**
     * Integer entry bounded by `min` and `max`; the save consumer receives the boxed value and
     * assigns it to the config field.
     */
    private static AbstractConfigListEntry<?> integer(ConfigEntryBuilder eb, String option, int value, int def,
                                                      int min, int max, Consumer<Integer> setter) {
        return eb.startIntField(label(option), value)
                .setDefaultValue(def)
                .setMin(min)
                .setMax(max)
                .setTooltip(tooltip(option))
                .setSaveConsumer(setter)
                .build();
    }

    /**
     * Same as `integer`, for doubles with inclusive bounds.
     */
    private static AbstractConfigListEntry<?> decimal(ConfigEntryBuilder eb, String option, double value, double def,
                                                      double min, double max, Consumer<Double> setter) {
        return eb.startDoubleField(label(option), value)
                .setDefaultValue(def)
                .setMin(min)
                .setMax(max)
                .setTooltip(tooltip(option))
                .setSaveConsumer(setter)
                .build();
    }

    /** Shows a fractional value as a whole-percent slider and stores it back as a fraction. */
    private static AbstractConfigListEntry<?> percent(ConfigEntryBuilder eb, String option, double value, double def,
                                                      int minPercent, int maxPercent, Consumer<Double> setter) {
        // Rounds to whole percent, so 1.234 shows as 123 and saves back as 1.23 even if the slider
        // is never moved; the text getter renders it as "123%".
        return eb.startIntSlider(label(option), (int) Math.round(value * 100.0), minPercent, maxPercent)
                .setDefaultValue((int) Math.round(def * 100.0))
                .setTextGetter(v -> class_2561.method_43470(v + "%"))
                .setTooltip(tooltip(option))
                .setSaveConsumer(v -> setter.accept(v / 100.0))
                .build();
    }
}
