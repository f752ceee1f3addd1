/*
 * Patches class_329.method_55800. It replaces each translate(FF) argument with the configured
 * position, rotates by the configured angle right after that translate, and redirects text drawing
 * so that text containing "\n" is drawn as separate centred lines. Because the rotation is applied
 * after the translation, the text turns around the configured point.
 */
package com.selvador.mixin;

import com.selvador.ActionBarConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class ClientActionBarMixin {

    // Replace the matrix.translate(FF) arguments inside method_55800 with the configured position
    @ModifyArgs(
        method = "method_55800",
        at = @At(
            value = "INVOKE",
            target = "Lorg/joml/Matrix3x2fStack;translate(FF)Lorg/joml/Matrix3x2f;"
        )
    )
    private void redirectTranslate(Args args) {
        // The original arguments are discarded, so the config values act as absolute GUI
        // coordinates, not offsets. With no ordinal, every translate(FF) call in method_55800 is
        // matched and gets these same values.
        args.set(0, (float) ActionBarConfig.INSTANCE.actionBarX);
        args.set(1, (float) ActionBarConfig.INSTANCE.actionBarY);
    }

    // Rotate the overlay after executing matrix.translate(FF)
    @Inject(
        method = "method_55800",
        at = @At(
            value = "INVOKE",
            target = "Lorg/joml/Matrix3x2fStack;translate(FF)Lorg/joml/Matrix3x2f;",
            shift = At.Shift.AFTER
        )
    )
    private void rotateOverlay(class_332 drawContext, class_9779 renderTickCounter, CallbackInfo ci) {
        // Config rotation is in degrees; convert to radians
        float rad = (float) Math.toRadians(ActionBarConfig.INSTANCE.actionBarRotation);
        // The rotation happens about the current origin, which the preceding translate has just
        // moved to the configured point.
        drawContext.method_51448().rotate(rad);
    }

    /**
     * Redirect the actionBar text rendering to support line breaks ("\n")
     */
    @Redirect(
        method = "method_55800",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_332;method_60649(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;IIII)V"
        )
    )
    private void drawMultilineOverlay(class_332 drawContext, class_327 textRenderer, class_2561 message, int xShift, int yShift, int width, int color) {
        String raw = message.getString();
        // Without a newline, the original call runs with its original arguments, including xShift.
        if (!raw.contains("\n")) {
            // No newline, render as usual
            drawContext.method_60649(textRenderer, message, xShift, yShift, width, color);
            return;
        }
        // The -1 limit keeps trailing empty strings, so "a\n" yields two lines and the blank line
        // still takes up height.
        String[] lines = raw.split("\n", -1);
        int lineHeight = textRenderer.field_2000 + 2;
        int totalHeight = lines.length * lineHeight;
        // This centres the block on yShift. For example, with lineHeight 11 and 3 lines,
        // totalHeight is 33 and baseY is yShift - 11, so the middle line sits at yShift.
        int baseY = yShift - (totalHeight - lineHeight) / 2;
        int y = baseY;
        for (String line : lines) {
            class_2561 lineText = class_2561.method_43470(line);
            // Center each line horizontally
            int lineWidth = textRenderer.method_27525(lineText);
            // Each line is centred on x = 0, the translated origin, rather than on the xShift
            // passed in.
            int lineX = -lineWidth / 2;
            drawContext.method_60649(textRenderer, lineText, lineX, y, lineWidth, color);
            y += lineHeight;
        }
    }
}
