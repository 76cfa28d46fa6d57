/*
 * Settings screen for the radial swap. It has a one-letter key field with a Set Key button, three
 * buttons that each cycle one swap slot through five item ids, and a Back button to the screen
 * passed in. Each click reads from and writes straight to SettingsManager, so there is no separate
 * save step. Rendering draws the base background, then a rounded panel and the title, then the
 * widgets on top.
 */
package com.velvotix.client.gui.menus;

import com.velvotix.client.gui.features.SettingsManager;
import com.velvotix.client.gui.widgets.StyledButtonWidget;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

public class AutoSwapSettingsMenu extends class_437 {
    private final class_437 parent;
    private class_342 keyField;

    /**
     * These two arrays are parallel: the id at index i is what gets stored, and the label at the
     * same index is what the button shows, so both must keep the same length and order.
     */
    private final String[] selectableItems = {"totem_of_undying", "shield", "golden_apple", "player_head", "end_crystal"};
    private final String[] itemLabels = {"Тотем", "Щит", "Золотое яблоко", "Голова игрока", "Кристалл Энда"};

    public AutoSwapSettingsMenu(class_437 parent) {
        super(class_2561.method_43470("Auto Swap Settings"));
        this.parent = parent;
    }

    /**
     * Maps the stored id for a slot back to its index with a case-insensitive match. An id not in
     * the list, or null, falls back to 0, so the button shows the first label. getSwapSlots() must
     * hold at least slotIndex + 1 entries.
     */
    private int getCurrentItemIndex(int slotIndex) {
        String current = SettingsManager.getSwapSlots().get(slotIndex);
        for (int i = 0; i < selectableItems.length; i++) {
            if (selectableItems[i].equalsIgnoreCase(current)) return i;
        }
        return 0;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int startY = 48;

        int fieldW = 70;
        int buttonW = 60;

        // --- ИНПУТ И КНОПКА "SET KEY" В ОДНУ СТРОКУ ---
        this.keyField = new class_342(this.field_22793, centerX - 80, startY, fieldW, 20, class_2561.method_43470("B"));
        // The field starts with the saved key and is read only when Set Key is clicked, so typing
        // alone changes nothing.
        this.keyField.method_1852(SettingsManager.getSwapKey());
        this.method_37063(this.keyField);

        this.method_37063(new StyledButtonWidget(centerX + 20, startY, buttonW, 20, class_2561.method_43470("Set Key"), btn -> {
            // The input is upper-cased before the check, so 'b' is saved as 'B'; empty text,
            // several characters or a non-letter such as '7' is ignored without feedback.
            String inputKey = this.keyField.method_1882().toUpperCase();
            if (inputKey.length() == 1 && inputKey.matches("[A-Z]")) {
                SettingsManager.setSwapKey(inputKey);
            }
        }));

        // Кнопки выбора предметов идут ниже
        startY += 32;
        // The slot buttons sit at y 80, 105 and 130, below the key row at 48, and Back lands at
        // 162, inside the panel that runs from y 36 to 201.
        int currentIdx1 = getCurrentItemIndex(0);
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Slot 1 (Left): " + itemLabels[currentIdx1]), btn -> {
            // The next index comes from the stored value at click time, not from currentIdx1, so
            // the label follows the setting. Index 4 wraps to 0, and an unknown stored id counts
            // as 0 and moves to 1.
            int nextIdx = (getCurrentItemIndex(0) + 1) % selectableItems.length;
            SettingsManager.setSlotItem(0, selectableItems[nextIdx]);
            btn.method_25355(class_2561.method_43470("Slot 1 (Left): " + itemLabels[nextIdx]));
        }));

        startY += 25;
        int currentIdx2 = getCurrentItemIndex(1);
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Slot 2 (Up): " + itemLabels[currentIdx2]), btn -> {
            int nextIdx = (getCurrentItemIndex(1) + 1) % selectableItems.length;
            SettingsManager.setSlotItem(1, selectableItems[nextIdx]);
            btn.method_25355(class_2561.method_43470("Slot 2 (Up): " + itemLabels[nextIdx]));
        }));

        startY += 25;
        int currentIdx3 = getCurrentItemIndex(2);
        this.method_37063(new StyledButtonWidget(centerX - 100, startY, 200, 20, class_2561.method_43470("Slot 3 (Right): " + itemLabels[currentIdx3]), btn -> {
            int nextIdx = (getCurrentItemIndex(2) + 1) % selectableItems.length;
            SettingsManager.setSlotItem(2, selectableItems[nextIdx]);
            btn.method_25355(class_2561.method_43470("Slot 3 (Right): " + itemLabels[nextIdx]));
        }));

        startY += 32;
        this.method_37063(new StyledButtonWidget(centerX - 50, startY, 100, 20, class_2561.method_43470("Back").method_27692(class_124.field_1068), btn -> {
            this.field_22787.method_1507(this.parent);
        }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The order is background, panel, title, then the widgets through super render, so the
        // buttons are painted over the panel.
        super.method_25420(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int width = 230;
        int height = 165;

        int x = centerX - width / 2;
        int y = 36;

        drawMenuRoundRect(context, x, y, width, height, 6, 0xCC0C061A);
        drawMenuFrame(context, x, y, width, height, 6, 0x339B5FC8);

        context.method_27534(this.field_22793, class_2561.method_43470("✦ RADIAL SWAP SETTINGS ✦").method_27695(class_124.field_1076, class_124.field_1067), centerX, 18, 0xFFE0B0FF);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    // The base render calls this before its widgets; the background is drawn once, above.
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    /**
     * Two centre bands plus, for each i in 0..radius, one strip per corner sized by the rounded
     * cosine and sine of i * 90 / radius degrees; with radius 6 the angle steps by 15 degrees.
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
     * Only the four straight one-pixel edges are drawn, each stopping radius pixels short of a
     * corner, so the rounded corners have no outline.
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
