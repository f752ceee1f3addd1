// Stand-in for the game's screen: a title, a size and buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    final class_2561 title;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) { this.title = title; }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() { }

    protected class_4185 method_37063(class_4185 button) { buttons.add(button); return button; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { buttons.forEach(class_4185::render); }

    public boolean method_25402(class_11909 click, boolean doubled) { return buttons.stream().anyMatch(button -> button.click(click)); }

    public boolean method_25406(class_11909 click) { return false; }

    /**
     * Returns false without passing the drag on to a focused child, which the game's screen does
     * while dragging.
     */
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) { return false; }

    public void method_25419() { field_22787.method_1507(null); }
}
