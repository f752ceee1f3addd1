/*
 * Tests the action bar mod end to end. Each run starts the launcher in a child JVM, feeds it text
 * commands on standard input and checks the lines it prints. All runs in one test share that
 * test's temporary game directory through fabric.gameDir, so a config saved by one run is read by
 * the next. One test instead boots the transforming class loader in this JVM and calls the
 * accessor interface by reflection.
 */
package com.selvador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Drives the stand-in game as a player does: commands in, printed lines out, each run in a fresh JVM.
class MoveActionBarTest {
    @TempDir
    Path gameDir;

    private List<String> run(String... commands) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Dfabric.gameDir=" + gameDir, "-cp", System.getProperty("java.class.path"), Launcher.class.getName())
            .redirectErrorStream(true).start();
        // Closing the writer ends standard input, so the command loop reads null and the game
        // exits; left open, the read below would never finish.
        try (Writer in = process.outputWriter(StandardCharsets.UTF_8)) {
            in.write(String.join("\n", commands) + "\n");
        }
        List<String> lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        assertEquals(0, process.waitFor(), String.join("\n", lines));
        return lines;
    }

    private static void assertPrints(List<String> lines, String... expected) {
        assertTrue(lines.containsAll(List.of(expected)), String.join("\n", lines));
    }

    private static List<String> starting(List<String> lines, String prefixes) {
        // prefixes is a regex alternation such as screen|text; the group keeps it anchored at the
        // start, and .* is needed because matches tests the whole line.
        return lines.stream().filter(line -> line.matches("(" + prefixes + ").*")).toList();
    }

    private void writeConfig(String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/move-action-bar.json"), json);
    }

    private void assertConfig(int x, int y, float rotation) throws Exception {
        // Matches only the two-space pretty-printed form; rotation prints as a float, so 15 must
        // appear as 15.0.
        assertEquals("{\n  \"actionBarX\": " + x + ",\n  \"actionBarY\": " + y + ",\n  \"actionBarRotation\": " + rotation + "\n}",
            Files.readString(gameDir.resolve("config/move-action-bar.json")));
    }

    @Test
    void startLogsHello() throws Exception {
        assertTrue(run().stream().anyMatch(line -> line.endsWith("Hello Fabric world!")));
    }

    @Test
    void actionBarWithoutConfigIsAtDefaultPlace() throws Exception {
        // 225,181 comes from 240 - 30/2 for five 6-pixel characters, and from 253 - 68 - 4.
        assertPrints(run("actionbar Hello", "render"), "text \"Hello\" at 225,181 angle 0");
    }

    @Test
    void actionBarFollowsConfigFileAndDefaultsForMissingFields() throws Exception {
        writeConfig("{\"actionBarX\": 100, \"actionBarY\": 50, \"actionBarRotation\": 90}");
        // At 90° the text's top-left offset (-15,-4) turns into (4,-15), so 100,50 gives 104,35.
        assertPrints(run("actionbar Hello", "render"), "text \"Hello\" at 104,35 angle 90");
        writeConfig("{\"actionBarRotation\": 90}");
        // With only the rotation given, X and Y fall back to 240,185, which gives 244,170.
        assertPrints(run("actionbar Hello", "render"), "text \"Hello\" at 244,170 angle 90");
        for (String broken : List.of("", "{bad")) {
            writeConfig(broken);
            assertPrints(run("actionbar Hello", "render"), "text \"Hello\" at 225,181 angle 0");
        }
    }

    @Test
    void lineBreaksDrawCentredLines() throws Exception {
        // The command's literal \n splits the text; each line is centred on 240 by its own width
        // (18 px for one, 30 for three) and the lines sit 11 apart with the middle one at 181.
        assertEquals(List.of("text \"one\" at 231,170 angle 0", "text \"two\" at 231,181 angle 0", "text \"three\" at 225,192 angle 0"),
            starting(run("actionbar one\\ntwo\\nthree", "render"), "text"));
    }

    @Test
    void hudAccessorAnswersMessageAndTicks() throws Exception {
        // Boots the transforming class loader here rather than in a child JVM, so the accessor can
        // be called on a bare HUD object.
        ClassLoader loader = Launcher.boot();
        Class<?> hudClass = loader.loadClass("net.minecraft.class_329");
        Object hud = hudClass.getConstructor().newInstance();
        Object message = loader.loadClass("net.minecraft.class_2561").getMethod("method_43470", String.class).invoke(null, "Hi");
        for (Field field : hudClass.getDeclaredFields()) {
            field.setAccessible(true);
            field.set(hud, field.getType() == int.class ? 42 : message);
        }
        Class<?> accessor = loader.loadClass("com.selvador.mixin.InGameHudAccessor");
        assertSame(message, accessor.getMethod("getOverlayMessage").invoke(hud));
        assertEquals(42, accessor.getMethod("getOverlayRemaining").invoke(hud));
    }

    @Test
    void keyBindingIsRegistered() throws Exception {
        assertPrints(run("keys"), "key.moveactionbar.open_config 282 moveactionbar:keybinds");
    }

    @Test
    void keyOpensScreenOncePerPressWhileNoneIsOpen() throws Exception {
        // Key 256 closes the open screen; the client counts key presses only while no screen is
        // open, and the screen opens on the next tick.
        assertEquals(List.of("screen \"Drag Action Bar\"", "screen none", "screen \"Drag Action Bar\"", "screen \"Drag Action Bar\""),
            starting(run("key 282", "tick", "key 256", "key 282", "key 282", "tick", "key 282", "tick"), "screen"));
    }

    @Test
    void screenDrawsButtonsSampleAndHoverBox() throws Exception {
        List<String> lines = run("key 282", "tick", "render 0 0", "render 240 190");
        assertPrints(lines, "button \"Done\" at 86,223 size 100x20", "button \"Reset\" at 190,223 size 100x20",
            "button \"Rotate ↺\" at 294,223 size 48x20", "button \"↻\" at 344,223 size 48x20",
            "text \"Action Bar\" at 210,185 angle 0", "text \"Rotation: 0°\" at 204,20 angle 0");
        // Six grey handle dots away from the sample; over it, six white dots and the four box lines.
        assertEquals(List.of(6L, 6L, 4L), Stream.of("ffbfbfbf", "ffffffff", "40ffffff")
            .map(color -> lines.stream().filter(line -> line.endsWith(color)).count()).toList());
    }

    @Test
    void onlyALeftDragInsideTheAreaMovesTheSample() throws Exception {
        // The left drag moves the sample by 60,-90, from 210,185 to 270,95; the button-1 drag and
        // the drag begun at 400,100, off the sample, leave it there.
        assertEquals(List.of("text \"Action Bar\" at 270,95 angle 0"), starting(run("key 282", "tick",
            "press 240 190", "drag 300 100", "release 300 100", "press 300 100 1", "drag 100 100 1", "release 100 100 1",
            "press 400 100", "drag 100 100", "release 100 100", "render"), "text \"Action"));
    }

    @Test
    void rotateButtonsTurnInStepsOf15() throws Exception {
        // 350,230 hits ↻ (x 344 to 391) and 300,230 hits ↺ (294 to 341): two steps up give 30°,
        // and three down from there give -15°, shown as 345°.
        assertPrints(run("key 282", "tick", "press 350 230", "press 350 230", "render", "press 300 230", "press 300 230", "press 300 230", "render"),
            "text \"Rotation: 30°\" at 201,20 angle 0", "text \"Action Bar\" at 214,170 angle 30", "text \"Rotation: 345°\" at 198,20 angle 0");
    }

    @Test
    void resetBringsBackDefaultPlaceAndAngle() throws Exception {
        // 350,230 turns the sample to 15°, and 200,230 hits Reset (x 190 to 289), which undoes
        // both the move and the angle.
        assertPrints(run("key 282", "tick", "press 240 190", "drag 300 100", "release 300 100", "press 350 230", "press 200 230", "render"),
            "text \"Action Bar\" at 210,185 angle 0", "text \"Rotation: 0°\" at 204,20 angle 0");
    }

    @Test
    void doneAndEscapeSaveThePlaceForTheActionBar() throws Exception {
        List<String> lines = run("key 282", "tick", "press 240 190", "drag 300 100", "release 300 100", "press 350 230",
            "press 100 230", "actionbar Hi", "render");
        // Hi is 12 px wide, so its top-left offset (-6,-4) turned by 15° from the saved 300,95
        // lands at 295,90.
        assertEquals(List.of("screen \"Drag Action Bar\"", "screen none", "text \"Hi\" at 295,90 angle 15"), starting(lines, "screen|text"));
        assertConfig(300, 95, 15);
        // The second run starts from the saved 300,95, so 300,100 grabs the sample; the drag by
        // -100,+50 followed by Escape saves 200,145, and index 1 is the closing line.
        assertEquals("screen none", starting(run("key 282", "tick", "press 300 100", "drag 200 150", "key 256"), "screen").get(1));
        assertConfig(200, 145, 15);
    }

    @Test
    void modMenuOpensScreenAndDoneReturnsToIt() throws Exception {
        // The Mods screen is passed as the parent to the factory, and Done returns to it instead
        // of closing.
        assertEquals(List.of("screen \"Mods\"", "screen \"Drag Action Bar\"", "screen \"Mods\""), starting(run("modmenu", "press 100 230"), "screen"));
    }
}
