/*
 * Registers a Mod Menu config screen factory. The factory ignores the parent it is given and opens
 * the drag screen, with class_310.method_1551().field_1755 as the screen to return to.
 */
package com.selvador;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ActionBarModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new DraggableActionBarConfigScreen(class_310.method_1551().field_1755);
    }
}
