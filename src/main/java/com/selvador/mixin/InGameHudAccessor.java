/*
 * Mixin accessor that exposes two private fields of class_329 through getters: field_2018 as a
 * class_2561 and field_2041 as an int.
 */
package com.selvador.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_329.class)
public interface InGameHudAccessor {
    @Accessor("field_2018")
    class_2561 getOverlayMessage();

    @Accessor("field_2041")
    int getOverlayRemaining();
}
