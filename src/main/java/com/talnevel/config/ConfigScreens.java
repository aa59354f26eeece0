/*
 * Chooses which settings screen to open: ClothConfigScreenFactory when the Cloth Config API class
 * can be loaded, and otherwise a class_403 with two translated texts whose callback reopens the
 * parent. The class lookup runs once and its result is cached.
 */
package com.talnevel.config;

import com.talnevel.config.cloth.ClothConfigScreenFactory;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_403;
import net.minecraft.class_437;

/**
 * Dispatches to the Cloth Config GUI when available, otherwise shows an
 * informational screen.
 */
public final class ConfigScreens {
	private static final String CLOTH_MARKER = "me.shedaniel.clothconfig2.api.ConfigBuilder";
	/**
	 * Null until the first check runs.
	 */
	private static Boolean clothAvailable;

	private ConfigScreens() {
	}

	public static boolean isClothAvailable() {
		if (clothAvailable == null) {
			try {
				// Passing false loads the class without running its static initializers, and a
				// LinkageError also counts as unavailable.
				Class.forName(CLOTH_MARKER, false, ConfigScreens.class.getClassLoader());
				clothAvailable = true;
			} catch (ClassNotFoundException | LinkageError e) {
				clothAvailable = false;
			}
		}
		return clothAvailable;
	}

	public static class_437 create(class_437 parent) {
		if (isClothAvailable()) {
			return ClothConfigScreenFactory.create(parent);
		}
		return new class_403(
				() -> class_310.method_1551().method_1507(parent),
				class_2561.method_43471("config.cinematic_afk.title"),
				class_2561.method_43471("config.cinematic_afk.cloth_missing"));
	}
}
