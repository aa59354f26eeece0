/*
 * Opens the settings screen the way Mod Menu and NeoForge do and checks it end to end. Edits saved
 * through ClothConfigScreen reach the file and the live config. A value below its minimum makes
 * save return non-null and write nothing. Both loaders' factories build screens with the same
 * title and category keys. entry finds a setting by the end of its key, so tests need not know
 * which category holds it.
 */
package com.talnevel.config.cloth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnevel.TestWorlds;
import com.talnevel.config.ConfigManager;
import com.talnevel.config.TalneVelConfig;
import com.talnevel.fabric.ModMenuIntegration;
import com.talnevel.neoforge.TalneVelNeoForge;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class ClothConfigScreenTest {
    private final class_310 client = TestWorlds.openField();
    /**
     * A bare screen titled Mods, used as the parent that saving must return to.
     */
    private final class_437 modList = new class_437(class_2561.method_43470("Mods")) {
    };

    private ClothConfigScreen openFromModMenu() {
        // The Mod Menu path; the cast is needed because the factory only promises a class_437.
        return (ClothConfigScreen) new ModMenuIntegration().getModConfigScreenFactory().create(modList);
    }

    @SuppressWarnings("unchecked")
    private static AbstractConfigListEntry<Object> entry(ClothConfigScreen screen, String keySuffix) {
        // Sub-category entries are flattened one level, so settings grouped inside them are
        // searched too.
        List<AbstractConfigListEntry<?>> all = new ArrayList<>();
        for (ConfigCategory category : screen.getCategories()) {
            for (AbstractConfigListEntry<?> e : category.getEntries()) {
                if (e instanceof SubCategoryListEntry sub) all.addAll(sub.getEntries());
                else all.add(e);
            }
        }
        // The first match in category order wins. orElseThrow fails the test when no key ends with
        // the suffix.
        return (AbstractConfigListEntry<Object>) all.stream()
                .filter(e -> ((class_5250) e.getFieldName()).key().endsWith(keySuffix)).findFirst().orElseThrow();
    }

    @Test
    void savedEditsReachTheConfigFile() throws Exception {
        Path dir = TestWorlds.config(null);
        ClothConfigScreen screen = openFromModMenu();
        // The screen is shown first, so that saving can return to modList.
        client.method_1507(screen);
        entry(screen, "afk_timeout").setValue(30);
        // Turning a shot's toggle off puts its id into shots.disabled.
        entry(screen, "shot.cinematic_afk.orbit").setValue(false);
        // Written as 150 and read back as 1.5, so the screen edits camera speed in hundredths.
        entry(screen, "camera_speed").setValue(150);
        assertNull(screen.save());
        assertSame(modList, client.field_1755, "back to the parent screen");

        // Reloading from disk shows the values were written, not only held in memory.
        ConfigManager.load(dir);
        TalneVelConfig saved = ConfigManager.get();
        assertEquals(30, saved.general.afkTimeoutSeconds);
        assertEquals(List.of("orbit"), saved.shots.disabled);
        assertEquals(1.5, saved.camera.cameraSpeed);
    }

    @Test
    void valueBelowItsMinimumIsRefusedAndNothingIsWritten() throws Exception {
        Path file = TestWorlds.config(null).resolve("cinematic_afk.json");
        String before = Files.readString(file);
        ClothConfigScreen screen = openFromModMenu();
        // 2 is below the timeout's minimum, so save refuses. The enabled edit rides along to show
        // that nothing at all is applied.
        entry(screen, "afk_timeout").setValue(2);
        entry(screen, "enabled").setValue(false);
        assertNotNull(screen.save());
        assertEquals(before, Files.readString(file));
        assertTrue(ConfigManager.get().general.enabled);
    }

    @Test
    void neoForgeExtensionPointGivesTheSameScreen() throws Exception {
        // Constructing TalneVelNeoForge with a game dir and an active container writes
        // gameDir/config/cinematic_afk.json. It also registers the IConfigScreenFactory extension
        // read below.
        Path gameDir = Files.createTempDirectory("neoforge");
        FMLPaths.setGameDir(gameDir);
        ModContainer container = new ModContainer("cinematic_afk");
        ModLoadingContext.get().setActiveContainer(container);
        new TalneVelNeoForge();
        assertTrue(Files.exists(gameDir.resolve("config/cinematic_afk.json")));

        class_437 screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, modList);
        ClothConfigScreen fromModMenu = openFromModMenu();
        // Both screens must have the same title and category keys.
        assertEquals(fromModMenu.method_25440().getString(), screen.method_25440().getString());
        assertEquals(fromModMenu.getCategories().stream().map(c -> c.getCategoryKey().getString()).toList(),
                ((ClothConfigScreen) screen).getCategories().stream().map(c -> c.getCategoryKey().getString()).toList());
    }
}
