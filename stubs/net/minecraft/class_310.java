// Stand-in for the game's client: reads one command a line from standard input (see the README).
package net.minecraft;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    // The window's scaled size.
    static final int WIDTH = 480, HEIGHT = 253;
    private static class_310 instance;
    public class_437 field_1755;
    final class_327 textRenderer = new class_327();
    final class_329 hud = new class_329();
    private double mouseX, mouseY;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    /**
     * Sets the screen as given, unlike the game, which first calls removed on the old screen and
     * shows the title screen for null while no world is loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
        System.out.println(screen == null ? "screen none" : "screen \"" + screen.title.getString() + "\"");
    }

    public void run() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            switch (words[0]) {
                case "actionbar" -> {
                    hud.field_2018 = class_2561.method_43470(line.trim().substring(9).trim().replace("\\n", "\n"));
                    hud.field_2041 = 60;
                }
                case "tick" -> {
                    hud.field_2041 = Math.max(0, hud.field_2041 - 1);
                    ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.accept(this));
                }
                case "render" -> {
                    mouse(words);
                    class_332 context = new class_332();
                    hud.method_55800(context, new class_9779());
                    if (field_1755 != null) {
                        field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0);
                    }
                }
                case "key" -> {
                    int code = Integer.parseInt(words[1]);
                    if (field_1755 == null) {
                        class_304.ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.presses++);
                    } else if (code == 256) {
                        field_1755.method_25419();
                    }
                }
                case "press", "drag", "release" -> mouse(words);
                case "modmenu" -> {
                    method_1507(new class_437(class_2561.method_43470("Mods")));
                    for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                        method_1507(api.getModConfigScreenFactory().create(field_1755));
                    }
                }
                case "keys" -> class_304.ALL.forEach(System.out::println);
            }
        }
    }

    // Moves the mouse to X Y, if given, and sends it with button B (0 when left out) to the open screen.
    private void mouse(String[] words) {
        double x = words.length > 2 ? Double.parseDouble(words[1]) : mouseX, y = words.length > 2 ? Double.parseDouble(words[2]) : mouseY;
        class_11909 click = new class_11909(x, y, words.length > 3 ? Integer.parseInt(words[3]) : 0);
        if (field_1755 != null) {
            switch (words[0]) {
                case "press" -> field_1755.method_25402(click, false);
                case "drag" -> field_1755.method_25403(click, x - mouseX, y - mouseY);
                case "release" -> field_1755.method_25406(click);
            }
        }
        mouseX = x;
        mouseY = y;
    }
}
