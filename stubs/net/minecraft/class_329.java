// Stand-in for the game's in-game HUD: only the action bar (overlay message).
package net.minecraft;

public class class_329 {
    class_2561 field_2018;
    int field_2041;

    public void method_55800(class_332 context, class_9779 tickCounter) {
        if (field_2018 == null || field_2041 <= 0) {
            return;
        }
        class_327 renderer = class_310.method_1551().textRenderer;
        int width = renderer.method_27525(field_2018);
        context.method_51448().pushMatrix();
        context.method_51448().translate(class_310.WIDTH / 2f, class_310.HEIGHT - 68f);
        // This draws at full white whenever ticks remain; the game fades the alpha over the last
        // ticks and skips text that is nearly transparent.
        context.method_60649(renderer, field_2018, -width / 2, -4, width, 0xFFFFFFFF);
        context.method_51448().popMatrix();
    }
}
