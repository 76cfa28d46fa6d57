/*
 * Draws a button itself as a filled rounded rectangle with a 1 pixel outline and a centered label.
 * Each frame the render method checks whether the mouse is inside the bounds and moves a
 * per-button timer toward 1 or 0. Background, outline and text colors are all interpolated from
 * that timer, so hover changes fade in and out. Clicks go to the press action passed to the
 * constructor.
 */
package com.velvotix.client.gui.widgets;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;

public class StyledButtonWidget extends class_4185 {
    private static final int DARK_PURPLE = 0x0A0518;
    private static final int NEON_PURPLE = 0x6B2BB8;
    private static final int LIGHT_PURPLE = 0x9B5FC8;
    private static final int HOVER_PURPLE = 0x2D1666;
    
    /**
     * Hover blend from 0 to 1, where 0 gives the resting colors and 1 the hovered ones; buttons
     * created by a screen refresh start again at 0.
     */
    private float animationTimer = 0f;

    public StyledButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message, onPress, field_40754);
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Hover is computed from the bounds, with the left and top edges inclusive and the right
        // and bottom edges exclusive.
        boolean isHovered = mouseX >= this.method_46426() && mouseY >= this.method_46427() && 
                           mouseX < this.method_46426() + this.field_22758 && mouseY < this.method_46427() + this.field_22759;
        
        // At delta 1 a full fade takes about 7 frames, since 1 / 0.15 is about 6.7.
        float animationSpeed = 0.15f * delta;
        if (isHovered) {
            animationTimer = Math.min(1.0f, animationTimer + animationSpeed);
        } else {
            animationTimer = Math.max(0.0f, animationTimer - animationSpeed);
        }

        int bgR = class_3532.method_48781(animationTimer, 0x0A, 0x2D);
        int bgG = class_3532.method_48781(animationTimer, 0x05, 0x16);
        int bgB = class_3532.method_48781(animationTimer, 0x18, 0x66);
        // Channels are packed as ARGB with alpha forced to 0xFF, so the fill is always opaque.
        int finalBgColor = 0xFF000000 | (bgR << 16) | (bgG << 8) | bgB;

        int lineR = class_3532.method_48781(animationTimer, 0x6B, 0x9B);
        int lineG = class_3532.method_48781(animationTimer, 0x2B, 0x5F);
        int lineB = class_3532.method_48781(animationTimer, 0xB8, 0xC8);
        int finalOutlineColor = 0xFF000000 | (lineR << 16) | (lineG << 8) | lineB;

        drawButtonRoundRect(context, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 4, finalBgColor);
        drawButtonOutlineRoundRect(context, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 4, finalOutlineColor);

        int textR = class_3532.method_48781(animationTimer, 0xFF, 0x9B);
        int textG = class_3532.method_48781(animationTimer, 0xFF, 0x5F);
        int textB = class_3532.method_48781(animationTimer, 0xFF, 0xC8);
        int finalTextColor = 0xFF000000 | (textR << 16) | (textG << 8) | textB;
        
        class_327 textRenderer = class_310.method_1551().field_1772;
        int textWidth = textRenderer.method_27525(this.method_25369());
        int textX = this.method_46426() + (this.field_22758 - textWidth) / 2;
        // Centers the label assuming an 8 pixel glyph height; a 20 pixel high button puts the text
        // 6 pixels below its top.
        int textY = this.method_46427() + (this.field_22759 - 8) / 2;
        
        context.method_51439(textRenderer, this.method_25369(), textX, textY, finalTextColor, false);
    }

    private static void drawButtonRoundRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        // Two overlapping rectangles form a cross that covers everything except the four
        // radius-sized corner squares.
        context.method_25294(x + radius, y, x + width - radius, y + height, color);
        context.method_25294(x, y + radius, x + width, y + height - radius, color);
        
        // Each corner is filled by rectangles reaching from the corner circle's center to points
        // on a quarter circle. With radius 4, the rounded sin values are 0, 2, 3, 4, 4 and the cos
        // values are 4, 4, 3, 2, 0.
        for (int i = 0; i <= radius; i++) {
            double angle = Math.toRadians(i * 90.0 / radius);
            int sin = (int) Math.round(Math.sin(angle) * radius);
            int cos = (int) Math.round(Math.cos(angle) * radius);
            
            context.method_25294(x + radius - cos, y + radius - sin, x + radius, y + radius, color);
            context.method_25294(x + width - radius, y + radius - sin, x + width - radius + cos, y + radius, color);
            context.method_25294(x + radius - cos, y + height - radius, x + radius, y + height - radius + sin, color);
            context.method_25294(x + width - radius, y + height - radius, x + width - radius + cos, y + height - radius + sin, color);
        }
    }

    private static void drawButtonOutlineRoundRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        // Only the straight edges are drawn, each stopping radius pixels short of the ends, so the
        // rounded corners have no outline.
        context.method_25294(x + radius, y, x + width - radius, y + 1, color);
        context.method_25294(x + radius, y + height - 1, x + width - radius, y + height, color);
        context.method_25294(x, y + radius, x + 1, y + height - radius, color);
        context.method_25294(x + width - 1, y + radius, x + width, y + height - radius, color);
    }
}
