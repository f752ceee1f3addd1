/*
 * Registers a key binding (default code 282) under its own category. At the end of every client
 * tick, it opens the drag screen while method_1436 reports a press, using client.field_1755 as the
 * parent.
 */
package com.selvador;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class MoveActionBarClient implements ClientModInitializer {

	/**
	 * The category id is built from the mod id, giving moveactionbar:keybinds.
	 */
	private static final class_304.class_11900 KEYBIND_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(MoveActionBar.MOD_ID, "keybinds"));
	// Default key 282 is Num Lock
	public static final class_304 openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304("key." + MoveActionBar.MOD_ID + ".open_config", class_3675.class_307.field_1668, 282, KEYBIND_CATEGORY));

    @Override
	public void onInitializeClient() {
		// Ensure config is loaded before anything else uses it
		ActionBarConfig.load();
		// This is registered once and runs after every client tick.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Loops while method_1436 returns true, and each pass sets a new drag screen.
			while (openConfigKey.method_1436()) {
				client.method_1507(new DraggableActionBarConfigScreen(client.field_1755));
			}
		});
	}
}
