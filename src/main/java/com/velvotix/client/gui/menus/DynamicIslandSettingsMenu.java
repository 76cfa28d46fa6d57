/*
 * Settings screen with six ON/OFF toggles and a Back button stacked down the centre. Each toggle
 * reads its flag from SettingsManager on click, stores the inverse and rebuilds its own label from
 * the new value. The Dynamic Island flag is the same one MainMenu toggles, and Custom Effects Grid
 * is the flag StatusEffectsRenderer.render checks before drawing anything. The first three labels
 * also change formatting with the state; the last three change only their text.
 */
package com.velvotix.client.gui.menus;

import com.velvotix.client.gui.features.SettingsManager;
import com.velvotix.client.gui.widgets.StyledButtonWidget;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class DynamicIslandSettingsMenu extends class_437 {
    private final class_437 parent;

    public DynamicIslandSettingsMenu(class_437 parent) {
        super(class_2561.method_43470("Dynamic Island Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        // Rows are 24 pixels apart from y 42: toggles at 42, 66, 90, 114, 138 and 162, then Back
        // 28 lower at 190.
        int startY = 42;

        boolean isIslandOn = SettingsManager.isDynamicIslandEnabled();
        // Both the text and the formatting are chosen from the state read just above, and the
        // handler repeats this with the new state so the label and the setting stay in step.
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Dynamic Island: " + (isIslandOn ? "ON" : "OFF")).method_27692(isIslandOn ? class_124.field_1060 : class_124.field_1061), btn -> {
            // The flag is read again at click time instead of using isIslandOn, which would be
            // stale after the first click.
            boolean newState = !SettingsManager.isDynamicIslandEnabled();
            SettingsManager.setDynamicIslandEnabled(newState);
            btn.method_25355(class_2561.method_43470("Dynamic Island: " + (newState ? "ON" : "OFF")).method_27692(newState ? class_124.field_1060 : class_124.field_1061));
        }));

        startY += 24;
        boolean showArmor = SettingsManager.isShowArmorIsland();
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Armor Island: " + (showArmor ? "ON" : "OFF")).method_27692(showArmor ? class_124.field_1060 : class_124.field_1061), btn -> {
            boolean newState = !SettingsManager.isShowArmorIsland();
            SettingsManager.setShowArmorIsland(newState);
            btn.method_25355(class_2561.method_43470("Armor Island: " + (newState ? "ON" : "OFF")).method_27692(newState ? class_124.field_1060 : class_124.field_1061));
        }));

        startY += 24;
        boolean showEffects = SettingsManager.isShowCustomEffects();
        // Turning this off makes StatusEffectsRenderer.render return before it draws anything or
        // handles any drag.
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Custom Effects Grid: " + (showEffects ? "ON" : "OFF")).method_27692(showEffects ? class_124.field_1060 : class_124.field_1061), btn -> {
            boolean newState = !SettingsManager.isShowCustomEffects();
            SettingsManager.setShowCustomEffects(newState);
            btn.method_25355(class_2561.method_43470("Custom Effects Grid: " + (newState ? "ON" : "OFF")).method_27692(newState ? class_124.field_1060 : class_124.field_1061));
        }));

        startY += 24;
        boolean showFps = SettingsManager.isShowFps();
        // Unlike the three toggles above, these labels carry no state-dependent formatting.
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Show FPS: " + (showFps ? "ON" : "OFF")), btn -> {
            boolean newState = !SettingsManager.isShowFps();
            SettingsManager.setShowFps(newState);
            btn.method_25355(class_2561.method_43470("Show FPS: " + (newState ? "ON" : "OFF")));
        }));

        startY += 24;
        boolean showHealth = SettingsManager.isShowHealthWarnings();
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Health Warnings: " + (showHealth ? "ON" : "OFF")), btn -> {
            boolean newState = !SettingsManager.isShowHealthWarnings();
            SettingsManager.setShowHealthWarnings(newState);
            btn.method_25355(class_2561.method_43470("Health Warnings: " + (newState ? "ON" : "OFF")));
        }));

        startY += 24;
        boolean showEffNotifs = SettingsManager.isShowEffectNotifications();
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Effect Notifications: " + (showEffNotifs ? "ON" : "OFF")), btn -> {
            boolean newState = !SettingsManager.isShowEffectNotifications();
            SettingsManager.setShowEffectNotifications(newState);
            btn.method_25355(class_2561.method_43470("Effect Notifications: " + (newState ? "ON" : "OFF")));
        }));

        startY += 28;
        this.method_37063(new StyledButtonWidget(centerX - 50, startY, 100, 20, class_2561.method_43470("Back").method_27692(class_124.field_1068), btn -> {
            // Returns to the parent given at construction, which is MainMenu when this screen is
            // opened from there.
            this.field_22787.method_1507(this.parent);
        }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the base background, then the panel and title, then the widgets through super
        // render, in that order so the buttons sit on top of the panel.
        super.method_25420(context, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        int width = 230;

        // Высота подогнана под 7 кнопок
        int height = 210;

        // The panel is 230 wide, centred, and runs from y 32 to 242; Back ends at 210, and the
        // title at y 16 sits above the panel.
        int x = centerX - width / 2;
        int y = 32;

        drawMenuRoundRect(context, x, y, width, height, 6, 0xCC0C061A);
        drawMenuFrame(context, x, y, width, height, 6, 0x339B5FC8);
        context.method_27534(this.field_22793, class_2561.method_43470("✦ DYNAMIC ISLAND SETTINGS ✦").method_27695(class_124.field_1076, class_124.field_1067), centerX, 16, 0xFFE0B0FF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    // The base render calls this before its widgets; the background is drawn once, above.
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    /**
     * The centre bands cover all but the four corner squares, and the loop fills each corner with
     * strips from the circle centre: with radius 6, i = 0 gives a 6x0 strip, i = 6 gives a 0x6
     * strip, and the strips in between trace the curve.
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
     * Four one-pixel edges, each inset by radius from the corners, so the outline never crosses
     * the rounded corners.
     */
    private static void drawMenuFrame(class_332 context, int x, int y, int width, int height, int radius, int color) {
        context.method_25294(x + radius, y, x + width - radius, y + 1, color);
        context.method_25294(x + radius, y + height - 1, x + width - radius, y + height, color);
        context.method_25294(x, y + radius, x + 1, y + height - radius, color);
        context.method_25294(x + width - 1, y + radius, x + width, y + height - radius, color);
    }

    @Override
    public boolean method_25422() { return true; }
}
