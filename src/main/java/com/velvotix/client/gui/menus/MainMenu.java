/*
 * Top-level menu drawn as a fixed 240x240 panel 25 pixels from the left edge and centred
 * vertically. It holds a title bar, two toggles (Server Helper and Dynamic Island) that flip their
 * SettingsManager flags in place, three buttons that open sub-screens with this menu as their
 * parent, and Close, which returns to the screen that opened this menu. Init and render work out
 * the panel's top with the same formula, which keeps the buttons inside the frame.
 */
package com.velvotix.client.gui.menus;

import com.velvotix.client.gui.features.SettingsManager;
import com.velvotix.client.gui.widgets.StyledButtonWidget;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class MainMenu extends class_437 {
    private final class_437 parent;

    // Жесткие рамки (константы), чтобы меню не плыло
    private static final int MENU_WIDTH = 240;
    /**
     * Both init and render position everything from these values, so changing one moves the frame
     * and the buttons together.
     */
    private static final int MENU_HEIGHT = 240;

    public MainMenu(class_437 parent) {
        super(class_2561.method_43470("VelvotixVisuals Recode"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Базовая точка отсчета (жестко к левому краю)
        int startX = 25;
        // Центрируем меню вертикально
        int startY = (this.field_22790 - MENU_HEIGHT) / 2;

        // Сдвигаем кнопки на 15 пикселей от верхней границы
        int y = startY + 15;

        // 1. ЗАГОЛОВОК
        this.method_37063(new StyledButtonWidget(startX + 10, y, 220, 20, class_2561.method_43470("✦ VELVOTIX VISUALS ✦").method_27695(class_124.field_1076, class_124.field_1067), btn -> {}));

        // The title is a button with an empty action, so clicking it does nothing. The offsets
        // from startY are: title 15, Server Helper 47, its settings 71, Dynamic Island 99, its
        // settings 123, Radial Swap 147, Close 179. Close ends at 199, inside the 240 panel; on a
        // 480-high screen startY is 120.
        y += 32;

        // 2. КНОПКА SERVER HELPER
        boolean isHelperOn = SettingsManager.isServerHelperEnabled();
        // Offsets of 10, 15 and 45 with widths of 220, 210 and 150 leave equal margins on both
        // sides of the 240-wide panel.
        this.method_37063(new StyledButtonWidget(startX + 15, y, 210, 20, class_2561.method_43470("Server Helper: " + (isHelperOn ? "ON" : "OFF")).method_27692(isHelperOn ? class_124.field_1060 : class_124.field_1061), btn -> {
            boolean state = !SettingsManager.isServerHelperEnabled();
            SettingsManager.setServerHelperEnabled(state);
            btn.method_25355(class_2561.method_43470("Server Helper: " + (state ? "ON" : "OFF")).method_27692(state ? class_124.field_1060 : class_124.field_1061));
        }));

        // 3. ПОД-МЕНЮ SERVER HELPER (Кнопка перехода)
        y += 24;
        this.method_37063(new StyledButtonWidget(startX + 15, y, 210, 20, class_2561.method_43470("⚙ Server Helper Settings").method_27692(class_124.field_1080), btn -> {
            // While Server Helper is off, this button does nothing and its label stays the same.
            if (SettingsManager.isServerHelperEnabled()) {
                this.field_22787.method_1507(new ServerHelperMenu(this));
            }
        }));

        // 4. КНОПКА DYNAMIC ISLAND
        y += 28; // Отступаем чуть больше для визуального разделения
        boolean isIslandOn = SettingsManager.isDynamicIslandEnabled();
        // Same flag as the first toggle in DynamicIslandSettingsMenu; each screen reads it when
        // building its label.
        this.method_37063(new StyledButtonWidget(startX + 15, y, 210, 20, class_2561.method_43470("Dynamic Island: " + (isIslandOn ? "ON" : "OFF")).method_27692(isIslandOn ? class_124.field_1060 : class_124.field_1061), btn -> {
            boolean state = !SettingsManager.isDynamicIslandEnabled();
            SettingsManager.setDynamicIslandEnabled(state);
            btn.method_25355(class_2561.method_43470("Dynamic Island: " + (state ? "ON" : "OFF")).method_27692(state ? class_124.field_1060 : class_124.field_1061));
        }));

        // 5. ПОД-МЕНЮ DYNAMIC ISLAND (Кнопка перехода к остальным настройкам)
        y += 24;
        this.method_37063(new StyledButtonWidget(startX + 15, y, 210, 20, class_2561.method_43470("⚙ Dynamic Island Settings").method_27692(class_124.field_1080), btn -> {
            // Passing this menu as the parent makes the sub-screen's Back button return here and
            // not to this menu's own parent.
            this.field_22787.method_1507(new DynamicIslandSettingsMenu(this));
        }));

        // 6. ПОД-МЕНЮ RADIAL SWAP
        y += 24;
        this.method_37063(new StyledButtonWidget(startX + 15, y, 210, 20, class_2561.method_43470("⚙ Radial Swap Settings").method_27692(class_124.field_1080), btn -> {
            this.field_22787.method_1507(new AutoSwapSettingsMenu(this));
        }));

        // 7. ЗАКРЫТЬ (Прижимаем к самому низу)
        y += 32;
        this.method_37063(new StyledButtonWidget(startX + 45, y, 150, 20, class_2561.method_43470("Close").method_27692(class_124.field_1068), btn -> {
            // Goes to the parent passed to the constructor.
            this.field_22787.method_1507(this.parent);
        }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Рисуем фон экрана
        super.method_25420(context, mouseX, mouseY, delta);

        // Используем фиксированные координаты, чтобы рамка не меняла свои границы
        int startX = 25;
        // Must match the startY formula in init, or the frame would no longer surround the
        // buttons.
        int startY = (this.field_22790 - MENU_HEIGHT) / 2;

        // Рисуем контур (радиус 6 для закругления)
        drawMenuRoundRect(context, startX, startY, MENU_WIDTH, MENU_HEIGHT, 6, 0xCC0C061A);
        drawMenuFrame(context, startX, startY, MENU_WIDTH, MENU_HEIGHT, 6, 0x339B5FC8);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    // The base render calls this before its widgets; the background is drawn once, above.
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    /**
     * The centre bands cover all but the corner squares, and each loop step adds one strip per
     * corner, offsetX wide and offsetY tall, at angle i * 90 / radius, so radius 6 steps by 15
     * degrees.
     */
    private static void drawMenuRoundRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        context.method_25294(x + radius, y, x + width - radius, y + height, color);
        context.method_25294(x, y + radius, x + width, y + height - radius, color);
        for (int i = 0; i <= radius; i++) {
            double angle = Math.toRadians(i * 90.0 / radius);
            int offsetY = (int) Math.round(Math.sin(angle) * radius);
            int offsetX = (int) Math.round(Math.cos(angle) * radius);
            context.method_25294(x + radius - offsetX, y + radius - offsetY, x + radius, y + radius, color);
            context.method_25294(x + width - radius, y + radius - offsetY, x + width - radius + offsetX, y + radius, color);
            context.method_25294(x + radius - offsetX, y + height - radius, x + radius, y + height - radius + offsetY, color);
            context.method_25294(x + width - radius, y + height - radius, x + width - radius + offsetX, y + height - radius + offsetY, color);
        }
    }

    /**
     * Draws only the straight edges, one pixel thick and stopping radius pixels short of each
     * corner.
     */
    private static void drawMenuFrame(class_332 context, int x, int y, int width, int height, int radius, int color) {
        context.method_25294(x + radius, y, x + width - radius, y + 1, color);
        context.method_25294(x + radius, y + height - 1, x + width - radius, y + height, color);
        context.method_25294(x, y + radius, x + 1, y + height - radius, color);
        context.method_25294(x + width - 1, y + radius, x + width, y + height - radius, color);
    }

    @Override
    public boolean method_25422() {
        return true;
    }
}
