/*
 * Runs host.Launcher in its own JVM on this test's class path, once per loader argument. Commands
 * are written to its standard input, and its merged output is read line by line. A daemon thread
 * feeds each output line into a queue. readUntil polls that queue against a predicate and keeps
 * every line it saw for the failure message. Each launch writes a config with a 1 s AFK timeout
 * and logToConsole, and quit stops the process after every test.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Starts the mod through the launcher, in its own JVM, and plays the player through standard input. */
class LauncherTest {
    /**
     * The camera as printed while it sits at the player's head; lines without it show the
     * cinematic camera.
     */
    private static final String EYE = "camera=(0.50, 65.62, 0.50)";

    private Process game;
    private Writer hands;
    private final BlockingQueue<String> output = new LinkedBlockingQueue<>();
    private final List<String> seen = new ArrayList<>();

    private void launch(String... args) throws Exception {
        Path gameDir = Files.createTempDirectory("game");
        // The config is written before launch, into the gameDir/config path the mod reads.
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/cinematic_afk.json"),
                "{\"general\": {\"afkTimeoutSeconds\": 1}, \"debug\": {\"logToConsole\": true}}");
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "host.Launcher"));
        command.addAll(List.of(args));
        command.addAll(List.of("--gameDir", gameDir.toString(), "--seconds", "60"));
        // redirectErrorStream folds stderr into the stream the reader thread consumes.
        game = new ProcessBuilder(command).redirectErrorStream(true).start();
        hands = new OutputStreamWriter(game.getOutputStream());
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(game.getInputStream())).lines()
                .forEach(output::add));
        // Daemon, so that a thread blocked on the game's output cannot keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    private void type(String line) throws Exception {
        hands.write(line + "\n");
        // Without flush the command could stay in the writer's buffer and never reach the game.
        hands.flush();
    }

    /** Reads output until a line matches, typing {@code nudge} (if any) every half second meanwhile. */
    private String readUntil(Predicate<String> match, String nudge) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            // Each empty half-second poll types nudge again, repeating input until the game
            // reacts, for 30 s at most.
            String line = output.poll(500, TimeUnit.MILLISECONDS);
            if (line == null) {
                if (nudge != null) type(nudge);
                continue;
            }
            seen.add(line);
            if (match.test(line)) return line;
        }
        throw new AssertionError("not seen in:\n" + String.join("\n", seen));
    }

    @AfterEach
    void quit() throws Exception {
        type("quit");
        // The process must exit within 10 s of quit.
        assertTrue(game.waitFor(10, TimeUnit.SECONDS));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void cinematicCameraTakesOverWhileAfkAndGivesBackOnMouse(String loader) throws Exception {
        launch(loader);
        // Waits for the first shot, then for a line that shows all of these: the camera off the
        // head, HUD hidden, fov not 70.0, and the black top bar 427 wide and 31 high.
        readUntil(line -> line.contains("Shot #1 "), null);
        readUntil(line -> line.startsWith("[") && !line.contains(EYE) && line.contains("hudHidden=true")
                && !line.contains("fov=70.0") && line.contains("fill(0,0..427,31 #FF000000"), null);
        type("mouse");
        // mouse is retyped every half second until the camera is back at the head with the HUD
        // shown and fov 70.0.
        readUntil(line -> line.startsWith("[") && line.contains(EYE) && line.contains("hudHidden=false")
                && line.contains("fov=70.0"), "mouse");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "neoforge"})
    void withoutClothTheSettingsOpenTheNoticeScreen(String loader) throws Exception {
        // Without Cloth Config the settings open a notice screen, and close returns to the Mods
        // screen.
        launch(loader, "--no-cloth");
        readUntil(line -> line.startsWith("Started "), null);
        type("config");
        readUntil(line -> line.equals("Screen: Cinematic AFK"), null);
        readUntil(line -> line.contains("Install Cloth Config"), null);
        type("close");
        readUntil(line -> line.equals("Screen: Mods"), null);
    }
}
