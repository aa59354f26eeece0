package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * The host's start, standing in for what Fabric Loader or NeoForge's FML does before the game
 * runs: reads the mod's metadata file for the mode ({@code fabric} or {@code neoforge}),
 * bootstraps Mixin with the mixin config named there, and runs the stand-in game ({@link Game})
 * through a class loader that applies the mixins to every game and mod class it defines.
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "fabric";
        String metadata = read(mode.equals("neoforge") ? "META-INF/neoforge.mods.toml" : "fabric.mod.json");
        // Only the first mixin config named in the metadata is taken, whereas Fabric Loader and
        // FML apply every config a mod lists.
        Matcher config = Pattern.compile(mode.equals("neoforge")
                ? "config\\s*=\\s*\"([^\"]+)\"" : "\"mixins\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(metadata);
        if (!config.find()) throw new IllegalStateException("No mixin config in the " + mode + " metadata");

        MixinBootstrap.init();
        Mixins.addConfiguration(config.group(1));
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        GameLoader loader = new GameLoader(HostMixinService.transformerFactory.createTransformer(),
                Arrays.asList(args).contains("--no-cloth"));
        HostMixinService.gameLoader = loader;
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("host.Game").getMethod("run", String[].class, String.class).invoke(null, args, metadata);
    }

    private static String read(String resource) throws IOException {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IOException("Mod metadata " + resource + " not on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Defines game and mod classes child-first, each run through the mixin transformer. */
    static final class GameLoader extends URLClassLoader {
        private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "org.objectweb.asm.",
            "org.spongepowered.", "host.Launcher", "host.HostMixinService", "host.HostGlobalProperties"};

        private final IMixinTransformer transformer;
        private final boolean hideCloth;

        GameLoader(IMixinTransformer transformer, boolean hideCloth) throws MalformedURLException {
            super(classPath(), Launcher.class.getClassLoader());
            this.transformer = transformer;
            this.hideCloth = hideCloth;
        }

        private static URL[] classPath() throws MalformedURLException {
            String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
            URL[] urls = new URL[entries.length];
            for (int i = 0; i < entries.length; i++) urls[i] = new File(entries[i]).toURI().toURL();
            return urls;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (hideCloth && name.startsWith("me.shedaniel.")) throw new ClassNotFoundException(name);
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                if (c == null) c = findClass(name);
                if (resolve) resolveClass(c);
                return c;
            }
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
