/*
 * Holds the action bar's position and rotation and stores them as pretty-printed JSON in
 * move-action-bar.json in the Fabric config directory. The shared INSTANCE is loaded once, when
 * the class is initialised. The HUD mixin reads its fields on every draw, and the drag screen
 * writes them and calls save().
 */
package com.selvador;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ActionBarConfig {
    public int actionBarX = 240; // default X
    public int actionBarY = 185; // default Y

    public float actionBarRotation; // degrees

    public ActionBarConfig() {
        // Rotation defaults to 0; a saved value overrides it when loaded
        this.actionBarRotation = 0.0f;
    }

    /**
     * Gson serialises only the three instance fields. Static fields such as this path, GSON and
     * INSTANCE are skipped, so they never appear in the JSON.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("move-action-bar.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public void save() {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            // Overwrites the whole file with the current values. On an IOException the trace is
            // printed and the in-memory values stay as they were.
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing, empty or malformed file or a read error gives the field defaults (240, 185, rotation 0).
     */
    public static ActionBarConfig load() {
        if (Files.notExists(CONFIG_PATH)) {
            return new ActionBarConfig();
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            // Gson returns null for an empty file, so the default instance is used instead. Gson
            // builds objects through the no-argument constructor, so a key missing from the JSON
            // keeps its default value.
            return Objects.requireNonNullElseGet(GSON.fromJson(reader, ActionBarConfig.class), ActionBarConfig::new);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return new ActionBarConfig();
        }
    }

    /**
     * This must stay below CONFIG_PATH and GSON, because static initialisers run in textual order.
     * Moved above them, load() would see a null path and Gson.
     */
    public static final ActionBarConfig INSTANCE = ActionBarConfig.load();
}
