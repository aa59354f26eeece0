package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_403;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/**
 * The stand-in game run by {@link Launcher}: opens the window, builds the level, starts the mod
 * as its loader would, then runs 20 client ticks a second with frames in between (camera update,
 * FOV, HUD event) and prints once a second what the camera and the HUD did. Lines on standard
 * input are the player's hands: {@code mouse}, {@code hurt}, {@code config}, {@code set <key> <value>},
 * {@code save}, {@code close}, {@code quit}.
 */
public final class Game {
    private static final long TICK_NANOS = 50_000_000L;

    private final boolean neoforge;
    private final class_310 client = new class_310(854, 480);
    private Function<class_437, class_437> configScreens;

    private Game(boolean neoforge) {
        this.neoforge = neoforge;
    }

    public static void run(String[] args, String metadata) throws Exception {
        List<String> options = List.of(args);
        Path gameDir = Path.of(option(options, "--gameDir", "run"));
        double seconds = Double.parseDouble(option(options, "--seconds", "Infinity"));
        Game game = new Game(options.get(0).equals("neoforge"));
        game.buildLevel(options.contains("--room"));
        Files.createDirectories(gameDir);
        String modId = game.start(metadata, gameDir);
        System.out.println("Started " + modId + " on " + options.get(0) + (options.contains("--no-cloth") ? " without Cloth Config" : ""));
        game.loop(seconds);
    }

    private static String option(List<String> options, String name, String fallback) {
        int i = options.indexOf(name);
        return i >= 0 && i + 1 < options.size() ? options.get(i + 1) : fallback;
    }

    /** Flat ground with pillars and a wall around the spawn, two named mobs near it, and a closed room. */
    private void buildLevel(boolean room) {
        class_638 world = new class_638();
        world.fill(-40, 63, -40, 40, 63, 40, true);
        world.fill(6, 64, 6, 6, 67, 6, true);
        world.fill(-7, 64, 3, -7, 68, 3, true);
        world.fill(2, 64, -9, 2, 66, -9, true);
        world.fill(-12, 64, -14, 12, 66, -14, true);
        world.fill(-14, 64, -14, -14, 66, 10, true);
        world.fill(97, 63, 97, 103, 68, 103, true);
        world.fill(99, 64, 99, 101, 66, 101, false);
        class_746 player = new class_746("Player");
        player.setPosition(room ? 100.5 : 0.5, 64, room ? 100.5 : 0.5);
        world.addEntity(player);
        world.addEntity(mob("Villager", 3.5, 2.5, 0.6F, 1.95F));
        world.addEntity(mob("Sheep", -2.5, -3.5, 0.9F, 1.3F));
        client.field_1687 = world;
        client.field_1724 = player;
    }

    private static class_1309 mob(String name, double x, double z, float width, float height) {
        class_1309 mob = new class_1309(width, height, height * 0.85F, name) {
        };
        mob.setPosition(x, 64, z);
        return mob;
    }

    /** Starts the mod as Fabric Loader (client entrypoints) or FML (the {@code @Mod} class) does. */
    private String start(String metadata, Path gameDir) throws Exception {
        if (!neoforge) {
            JsonObject mod = JsonParser.parseString(metadata).getAsJsonObject();
            String modId = mod.get("id").getAsString();
            class_5250.loadLanguage(modId);
            new FabricLoader(gameDir);
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Only plain class-name strings in the client and modmenu lists are read here, whereas
            // Fabric Loader also accepts entrypoint objects with an adapter and runs main
            // entrypoints before client ones.
            for (var name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) instantiate(name.getAsString())).onInitializeClient();
            }
            for (var name : entrypoints.getAsJsonArray("modmenu")) {
                ModMenuApi api = (ModMenuApi) instantiate(name.getAsString());
                configScreens = parent -> api.getModConfigScreenFactory().create(parent);
            }
            return modId;
        }
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(metadata);
        if (!id.find()) throw new IllegalStateException("No modId in neoforge.mods.toml");
        String modId = id.group(1);
        class_5250.loadLanguage(modId);
        FMLPaths.setGameDir(gameDir);
        ModContainer container = new ModContainer(modId);
        ModLoadingContext.get().setActiveContainer(container);
        Class<?> modClass = findModClass(modId);
        modClass.getDeclaredConstructor().newInstance();
        configScreens = parent -> container.getCustomExtension(IConfigScreenFactory.class)
                .map(f -> f.createScreen(container, parent)).orElse(null);
        return modId;
    }

    private static Object instantiate(String className) throws Exception {
        return Class.forName(className, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    /** Scans the mod's own class folder or jar for the class annotated {@code @Mod(modId)} for the client. */
    private static Class<?> findModClass(String modId) throws Exception {
        URI metadata = Game.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI();
        Path root = Path.of(metadata).getParent().getParent();
        List<Path> classes;
        try (var files = Files.walk(root)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
            if (name.startsWith("com.talnevel.mixin.") || !Files.readString(file, java.nio.charset.StandardCharsets.ISO_8859_1)
                    .contains("Lnet/neoforged/fml/common/Mod;")) {
                continue;
            }
            Class<?> c = Class.forName(name, false, Game.class.getClassLoader());
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(Dist.CLIENT)) return c;
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class for the client");
    }

    private void loop(double seconds) throws InterruptedException {
        Queue<String> input = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line.trim());
            } catch (java.io.IOException ignored) {
                // Standard input closed: the hands are gone, the game goes on.
            }
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        long start = System.nanoTime();
        long nextTick = start;
        long nextReport = start + 1_000_000_000L;
        long handle = client.method_22683().method_4490();
        while (!GLFW.glfwWindowShouldClose(handle) && System.nanoTime() - start < seconds * 1e9) {
            for (String line; (line = input.poll()) != null; ) {
                if (line.equals("quit")) return;
                command(line);
            }
            GLFW.glfwPollEvents();
            while (System.nanoTime() >= nextTick) {
                if (neoforge) NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                else ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                nextTick += TICK_NANOS;
            }
            float delta = 1.0F - (nextTick - System.nanoTime()) / (float) TICK_NANOS;
            class_332 hud = frame(Math.max(0, Math.min(1, delta)));
            if (System.nanoTime() >= nextReport) {
                report((nextReport - start) / 1_000_000_000L, hud);
                nextReport += 1_000_000_000L;
            }
            Thread.sleep(15);
        }
    }

    /** One frame: the world's view (camera update, FOV), then the HUD event, then the buffer swap. */
    private class_332 frame(float delta) {
        // This tick counter ignores the freeze flag and returns the same frame fraction either
        // way, whereas Minecraft's counter answers differently while ticking is frozen.
        class_9779 counter = ignoreFreeze -> delta;
        class_276 main = client.method_1522();
        main.method_1235(true);
        GL11.glClearColor(0.5F, 0.7F, 1.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        client.field_1773.method_3188(counter);
        class_332 hud = new class_332(client);
        if (neoforge) NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(hud));
        else HudRenderCallback.EVENT.invoker().onHudRender(hud, counter);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, main.field_1476);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, 0);
        GL30.glBlitFramebuffer(0, 0, main.field_1482, main.field_1481, 0, 0, main.field_1482, main.field_1481,
                GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);
        GLFW.glfwSwapBuffers(client.method_22683().method_4490());
        return hud;
    }

    private void report(long second, class_332 hud) {
        class_4184 camera = client.field_1773.method_19418();
        class_243 pos = camera.method_19326();
        float roll = (float) -Math.toDegrees(camera.method_23767().getEulerAnglesYXZ(new org.joml.Vector3f()).z);
        StringBuilder drawn = new StringBuilder();
        for (class_332.Fill f : hud.fills) {
            drawn.append(String.format(Locale.ROOT, " fill(%d,%d..%d,%d #%08X alpha %d)", f.x1(), f.y1(), f.x2(), f.y2(),
                    f.color(), f.color() >>> 24));
        }
        for (class_332.Text t : hud.texts) drawn.append(String.format(Locale.ROOT, " text(\"%s\" #%08X)", t.text(), t.color()));
        System.out.printf(Locale.ROOT, "[%ds] camera=%s yaw=%.1f pitch=%.1f roll=%.1f thirdPerson=%s fov=%.1f hudHidden=%s hud:%s%n",
                second, pos, camera.method_19330(), camera.method_19329(), roll, camera.method_19333(),
                client.field_1773.lastFov(), client.field_1690.field_1842, drawn.length() > 0 ? drawn : " nothing");
    }

    private void command(String line) {
        String[] words = line.split("\\s+");
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "mouse" -> {
                long handle = client.method_22683().method_4490();
                GLFW.glfwSetCursorPos(handle, client.field_1729.method_1603() + 40, client.field_1729.method_1604() + 25);
                System.out.println("Moved the mouse");
            }
            case "hurt" -> {
                // Health drops by 2 through a direct set, with no damage source, armour or
                // invulnerability time, unlike a hit in Minecraft, which goes through the damage
                // path.
                client.field_1724.setHealth(client.field_1724.method_6032() - 2);
                System.out.println("Player health " + client.field_1724.method_6032());
            }
            case "config" -> {
                client.method_1507(configScreens.apply(new class_437(class_2561.method_43470("Mods")) {
                }));
                print(client.field_1755);
            }
            case "set" -> {
                AbstractConfigListEntry<?> entry = cloth(screen) && words.length == 3
                        ? find((ClothConfigScreen) screen, words[1]) : null;
                if (entry == null) {
                    System.out.println("No entry " + (words.length > 1 ? words[1] : "") + " on this screen");
                } else {
                    set(entry, words[2]);
                    System.out.println("Set " + entry.getFieldName().getString() + " = " + entry.getDisplayedValue());
                }
            }
            case "save" -> {
                String refusal = cloth(screen) ? ((ClothConfigScreen) screen).save() : "no settings screen is open";
                System.out.println(refusal == null ? "Saved" : "Save refused: " + refusal);
                if (refusal == null) print(client.field_1755);
            }
            case "close" -> {
                if (cloth(screen)) ((ClothConfigScreen) screen).cancel();
                else if (screen instanceof class_403 notice) notice.pressBack();
                else client.method_1507(null);
                print(client.field_1755);
            }
            default -> System.out.println("Unknown command: " + line);
        }
    }

    /** True for Cloth Config's screen; asked by name, as Cloth's classes are hidden under {@code --no-cloth}. */
    private static boolean cloth(class_437 screen) {
        return screen != null && screen.getClass().getName().startsWith("me.shedaniel.");
    }

    private static AbstractConfigListEntry<?> find(ClothConfigScreen screen, String key) {
        List<AbstractConfigListEntry<?>> all = new ArrayList<>();
        for (ConfigCategory category : screen.getCategories()) {
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                if (entry instanceof SubCategoryListEntry sub) all.addAll(sub.getEntries());
                else all.add(entry);
            }
        }
        for (AbstractConfigListEntry<?> entry : all) {
            if (((class_5250) entry.getFieldName()).key().endsWith(key)) return entry;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void set(AbstractConfigListEntry<?> entry, String text) {
        Object current = entry.getValue();
        Object value = current instanceof Boolean ? (Object) Boolean.valueOf(text)
                : current instanceof Integer ? (Object) Integer.valueOf(text)
                : current instanceof Float ? (Object) Float.valueOf(text) : (Object) Double.valueOf(text);
        ((AbstractConfigListEntry<Object>) entry).setValue(value);
    }

    private static void print(class_437 screen) {
        if (screen == null) {
            System.out.println("Screen: none (back in the game)");
            return;
        }
        System.out.println("Screen: " + screen.method_25440().getString());
        if (screen instanceof class_403 notice) {
            System.out.println("  " + notice.notice().getString() + "\n  [Back]");
        } else if (cloth(screen)) {
            for (ConfigCategory category : ((ClothConfigScreen) screen).getCategories()) {
                System.out.println("  [" + category.getCategoryKey().getString() + "]");
                category.getEntries().forEach(e -> printEntry(e, "    "));
            }
            System.out.println("  [Cancel] [Save]");
        }
    }

    private static void printEntry(AbstractConfigListEntry<?> entry, String indent) {
        if (entry instanceof SubCategoryListEntry sub) {
            System.out.println(indent + entry.getFieldName().getString() + ":");
            sub.getEntries().forEach(e -> printEntry(e, indent + "  "));
            return;
        }
        String range = entry.getMin() != null ? " (" + entry.getMin() + ".." + entry.getMax() + ")" : "";
        System.out.println(indent + entry.getFieldName().getString() + " = " + entry.getDisplayedValue() + range);
    }
}
