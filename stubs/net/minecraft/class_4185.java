// Stand-in for the game's button, which is also its own builder.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 {
    private final class_2561 label;
    private final Consumer<class_4185> onPress;
    private int x, y, width, height;

    private class_4185(class_2561 label, Consumer<class_4185> onPress) { this.label = label; this.onPress = onPress; }

    public static class_4185 method_46430(class_2561 label, Consumer<class_4185> onPress) { return new class_4185(label, onPress); }

    public class_4185 method_46433(int x, int y) { this.x = x; this.y = y; return this; }

    public class_4185 method_46437(int width, int height) { this.width = width; this.height = height; return this; }

    public class_4185 method_46431() { return this; }

    void render() { System.out.println("button \"" + label.getString() + "\" at " + x + "," + y + " size " + width + "x" + height); }

    // A left click inside the bounds presses the button.
    boolean click(class_11909 click) {
        double dx = click.comp_4798() - x, dy = click.comp_4799() - y;
        // There is no active or visible check and no click sound here, unlike the game's button.
        boolean pressed = click.method_74245() == 0 && dx >= 0 && dx < width && dy >= 0 && dy < height;
        if (pressed) onPress.accept(this);
        return pressed;
    }
}
