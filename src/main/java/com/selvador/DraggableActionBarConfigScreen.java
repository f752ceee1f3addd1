/*
 * A screen where the user drags a sample "Action Bar" label and rotates it in 15° steps. Values
 * are copied from ActionBarConfig.INSTANCE in method_25426, changed by the mouse handlers and
 * buttons, and written back and saved only in method_25419.
 */
package com.selvador;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DraggableActionBarConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Centre of the sample label in screen coordinates. These values become actionBarX and
     * actionBarY on close.
     */
    private int x, y;
    private float rotation;
    private boolean dragging = false;
    /**
     * Distance from the grab point to (x, y), kept for the whole drag so the label does not jump
     * to the cursor.
     */
    private int offsetX, offsetY;

    public DraggableActionBarConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Drag Action Bar"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Load current config values
        this.x = ActionBarConfig.INSTANCE.actionBarX;
        // Reading the config again each time the screen initialises replaces any unsaved edits
        // with the stored values.
        this.y = ActionBarConfig.INSTANCE.actionBarY;
        this.rotation = ActionBarConfig.INSTANCE.actionBarRotation;

        // Bottom row of buttons (Done | Reset | Rotate ↺ | ↻)
        // Done
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> method_25419())
            .method_46433(this.field_22789 / 2 - 154, this.field_22790 - 30).method_46437(100, 20).method_46431());

        // Reset (center button)
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), btn -> {
            // Centres the label horizontally, 68 pixels above the bottom edge. For example, a
            // 427×240 screen gives (213, 172).
            this.x = this.field_22789 / 2;
            this.y = this.field_22790 - 68;
            this.rotation = 0f;
        }).method_46433(this.field_22789 / 2 - 50, this.field_22790 - 30).method_46437(100, 20).method_46431());

        // Rotate left
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Rotate ↺"), btn -> {
            // Starting from 0, this gives -15, which wrap turns into 345.
            rotation = wrap(rotation - 15);
        }).method_46433(this.field_22789 / 2 + 54, this.field_22790 - 30).method_46437(48, 20).method_46431());

        // Rotate right
        this.method_37063(class_4185.method_46430(class_2561.method_43470("↻"), btn -> {
            rotation = wrap(rotation + 15);
        }).method_46433(this.field_22789 / 2 + 104, this.field_22790 - 30).method_46437(48, 20).method_46431());
    }

    /**
     * Java's % keeps the sign of the dividend, so a negative remainder needs 360 added. For
     * example, -15 becomes 345 and 375 becomes 15, so the result stays in [0, 360).
     */
    private static float wrap(float deg) {
        deg %= 360f;
        if (deg < 0) deg += 360f;
        return deg;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Draw a sample action bar at current position
        // Draw the text (and the drag handle) centered at (x, y)
        class_2561 label = class_2561.method_43470("Action Bar");
        int textWidth = this.field_22793.method_27525(label);
        // Calculate the bounding box for the drag area (text + handle)
        int pad = 2;
        // Bounding box around the text. With textWidth 60, x 240 and y 185, this gives x0 208, x1
        // 272 and y0 181, and y1 is 186 plus field_2000.
        int x0 = this.x - textWidth / 2 - pad;
        int x1 = this.x + textWidth / 2 + pad;
        int y0 = this.y - pad - 2;
        int y1 = this.y + this.field_22793.field_2000 + 1;
        // The hover area reaches 4 pixels past each side and 8 pixels above y0, so the dot handle
        // above the text is included. These are unrotated coordinates.
        boolean hovering = (mouseX >= x0 - 4 && mouseX <= x1 + 4) && (mouseY >= y0 - 8 && mouseY <= y1);
        // While dragging, the highlight stays on even if the cursor leaves the box.
        boolean draggable = hovering || dragging;
        // Apply rotation
        context.method_51448().pushMatrix();
        // Translate, rotate, then translate back turns the drawing around (x, y), so the label
        // spins in place instead of around the screen origin.
        context.method_51448().translate(this.x, this.y);
        context.method_51448().rotate((float) Math.toRadians(this.rotation));
        context.method_51448().translate(-this.x, -this.y);
        // Draw text
        int textColor = 0xFFFFFFFF; // fixed white
        // The left edge is set at x - textWidth/2, so the text is centred on x, with its top at y.
        context.method_60649(this.field_22793, label, this.x - textWidth/2, this.y, textWidth, textColor);
        // Draw drag handle (small dots above text)
        int handleColor = draggable ? 0xFFFFFFFF : 0xFFBFBFBF;
        int handleY = y0 - 6;
        int dotSpacing = 4;
        int dotSize = 1;
        // Draws 3 columns (dx -1..1, 4 pixels apart) by 2 rows (2 pixels apart), giving six
        // 1-pixel dots centred on x, 6 pixels above y0.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy < 2; dy++) {
                int dotX = this.x + dx * dotSpacing;
                int dotY = handleY + dy * 2;
                context.method_25294(dotX, dotY, dotX + dotSize, dotY + dotSize, handleColor);
            }
        }
        // Draw box outline if hovering
        if (draggable) {
            // The 0x40 alpha makes the outline a faint, translucent white. The four 1-pixel strips
            // below frame the region from x0-2 to x1+2 and from y0-8 to y1+1.
            int boxColor = 0x40FFFFFF;
            // Top
            context.method_25294(x0 - 2, y0 - 8, x1 + 2, y0 - 7, boxColor);
            // Bottom
            context.method_25294(x0 - 2, y1, x1 + 2, y1 + 1, boxColor);
            // Left
            context.method_25294(x0 - 2, y0 - 8, x0 - 1, y1 + 1, boxColor);
            // Right
            context.method_25294(x1 + 1, y0 - 8, x1 + 2, y1 + 1, boxColor);
        }
        // Pops the matrix pushed above, so the rotation readout below is drawn unrotated.
        context.method_51448().popMatrix();

        // Draw current rotation
        context.method_27534(this.field_22793, class_2561.method_43470(String.format("Rotation: %.0f°", rotation)), this.field_22789 / 2, 20, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798(), mouseY = click.comp_4799();
        // Only button 0 starts a drag. The grab area is a fixed ±50 by ±10 pixels around (x, y),
        // whatever the text width, hover box or rotation.
        if (click.method_74245() == 0 && mouseX >= x - 50 && mouseX <= x + 50 && mouseY >= y - 10 && mouseY <= y + 10) {
            dragging = true;
            // For example, a click at (250, 190) with the label at (240, 185) stores the offset
            // (10, 5). Dragging to (300, 200) then moves the label to (290, 195).
            offsetX = (int)mouseX - x;
            offsetY = (int)mouseY - y;
            return true;
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Releasing any button ends the drag.
        dragging = false;
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Follows the cursor only while a drag that started in method_25402 is active and button 0
        // is still held.
        if (dragging && click.method_74245() == 0) {
            x = (int)click.comp_4798() - offsetX;
            y = (int)click.comp_4799() - offsetY;
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }


    /**
     * The Done button calls this. It copies the edited values into the shared config and saves
     * them to disk before switching back to parent, so the HUD mixin picks them up on its next
     * draw.
     */
    @Override
    public void method_25419() {
        // Save config
        ActionBarConfig.INSTANCE.actionBarX = x;
        ActionBarConfig.INSTANCE.actionBarY = y;
        ActionBarConfig.INSTANCE.actionBarRotation = rotation;
        ActionBarConfig.INSTANCE.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
