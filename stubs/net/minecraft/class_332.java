// Stand-in for the game's draw context: prints each draw call, its positions through the current matrix;
// text with zero alpha is not drawn.
package net.minecraft;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() { return matrices; }

    /**
     * The width is ignored here; the game uses it for the background box it fills behind the text
     * when the options give that box a colour.
     */
    public void method_60649(class_327 renderer, class_2561 text, int x, int y, int width, int color) {
        if (color >>> 24 == 0) return;
        long angle = Math.round(Math.toDegrees(Math.atan2(matrices.m01, matrices.m00)));
        System.out.println("text \"" + text.getString() + "\" at " + at(x, y) + " angle " + Math.floorMod(angle, 360));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_60649(renderer, text, centerX - renderer.method_27525(text) / 2, y, 0, color);
    }

    public void method_25294(int x0, int y0, int x1, int y1, int color) {
        System.out.println("fill " + at(x0, y0) + " " + at(x1, y1) + " color " + String.format("%08x", color));
    }

    private String at(int x, int y) {
        Vector2f point = matrices.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
