/*
 * Runs a three-choice menu that is held open with a configurable letter key. updateState polls
 * that key: pressing it opens the menu, and releasing it acts on whichever box render last marked
 * as hovered. render places three fixed boxes around the screen centre, labels them from
 * SettingsManager's swap slots and writes the hovered index into the shared selectedSector field,
 * so a choice counts only if render ran while the cursor was over a box. On release,
 * executeOffhandSwap resolves the chosen id in the registry, scans the inventory for a matching
 * stack and sends a single click through field_1761. All state is static, so only one menu exists.
 */
package com.velvotix.client.gui.features;

import java.util.List;

import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public class RadialSwapMenu {
    /**
     * True from the first poll that sees the key pressed until it is released, field_1724 turns
     * null or field_1755 turns non-null; render draws nothing while it is false.
     */
    private static boolean active = false;
    /**
     * -1 means no box is hovered; render sets it, and the release branch reads it and then resets
     * it.
     */
    private static int selectedSector = -1;

    /**
     * It polls the key state instead of receiving events, so it must be called repeatedly for both
     * the press and the release to be seen. When field_1724 is null or field_1755 is set, the menu
     * closes without any swap.
     */
    public static void updateState(long windowHandle) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 == null || client.field_1755 != null) {
            if (active) {
                releaseMouseLock(client);
            }
            active = false;
            return;
        }

        // Динамически проверяем код клавиши свапа из настроек менеджера (По умолчанию B)
        int glfwKeyCode = letterKeyCode(SettingsManager.getSwapKey(), GLFW.GLFW_KEY_B); // Дефолтный код клавиши B

        int keyState = GLFW.glfwGetKey(windowHandle, glfwKeyCode);

        if (keyState == GLFW.GLFW_PRESS) {
            // method_1610 runs only on the transition into the active state, not on every poll
            // while the key is held.
            if (!active) {
                active = true;
                client.field_1729.method_1610(); // Отключаем/распускаем захват мыши для радиального курсора
            }

            // Дополнительная страховка: обнуляем активные векторы движения, пока открыто меню
            if (client.field_1724.field_3913 != null) {
                // The two movement values are zeroed and the two bindings are forced off on every
                // poll while the key is held, not just once.
                client.field_1724.field_3913.field_3905 = 0.0f;
                client.field_1724.field_3913.field_3907 = 0.0f;
            }
            // Сбрасываем клавиши прыжка и приседания
            client.field_1690.field_1903.method_23481(false);
            client.field_1690.field_1832.method_23481(false);
        } else if (keyState == GLFW.GLFW_RELEASE) {
            // A release while inactive does nothing. If render never saw the cursor over a box,
            // selectedSector is still -1 and executeOffhandSwap returns at once.
            if (active) {
                executeOffhandSwap(selectedSector);
                releaseMouseLock(client); // Возврат управления камерой и захвата мыши
                active = false;
                selectedSector = -1;
            }
        }
    }

    /**
     * Only a single letter A–Z is honoured, and lowercase is accepted through toUpperCase.
     * Anything else ("F1", "5", empty) keeps defaultKeyCode. Also used for the menu key.
     */
    public static int letterKeyCode(String key, int defaultKeyCode) {
        // key must be non-null, because toUpperCase on null throws before the fallback is reached.
        String boundKeyStr = key.toUpperCase();
        if (boundKeyStr.length() == 1) {
            char c = boundKeyStr.charAt(0);
            if (c >= 'A' && c <= 'Z') {
                // GLFW letter codes are consecutive, so "c" becomes GLFW_KEY_A + 2, which is
                // GLFW_KEY_C.
                return GLFW.GLFW_KEY_A + (c - 'A');
            }
        }
        return defaultKeyCode;
    }

    private static void releaseMouseLock(class_310 client) {
        // The cursor is locked again only when field_1755 is null, so a menu closed because
        // field_1755 became set leaves the cursor free.
        if (client.field_1755 == null) {
            client.field_1729.method_1612(); // Блокируем и скрываем курсор
        }
    }

    public static void render(class_332 context, int width, int height, int mouseX, int mouseY) {
        if (!active) return;

        int cx = width / 2;
        int cy = height / 2;

        // get(0..2) throws if the list has fewer than three entries; SettingsManager.init replaces
        // a null or shorter list with three defaults.
        List<String> currentSlots = SettingsManager.getSwapSlots();
        String slot0Name = formatItemLabel(currentSlots.get(0));
        String slot1Name = formatItemLabel(currentSlots.get(1));
        String slot2Name = formatItemLabel(currentSlots.get(2));

        int nodeW = 80;
        int nodeH = 30;

        // Левый блок позиция
        int x0 = cx - 110;
        // With width 320, cx is 160: the left box spans x 50–130, the top box spans x 120–200 but
        // sits 45 pixels higher, and the right box spans x 190–270, so no two boxes overlap.
        int y0 = cy - 15;

        // Верхний блок позиция
        int x1 = cx - 40;
        int y1 = cy - 60;

        // Правый блок позиция
        int x2 = cx + 30;
        int y2 = cy - 15;

        // Логика радиального выделения (Hover Effect)
        if (mouseX >= x0 && mouseX <= x0 + nodeW && mouseY >= y0 && mouseY <= y0 + nodeH) {
            selectedSector = 0;
        } else if (mouseX >= x1 && mouseX <= x1 + nodeW && mouseY >= y1 && mouseY <= y1 + nodeH) {
            selectedSector = 1;
        } else if (mouseX >= x2 && mouseX <= x2 + nodeW && mouseY >= y2 && mouseY <= y2 + nodeH) {
            selectedSector = 2;
        } else {
            selectedSector = -1;
        }

        // Прорисовка радиальных больших прямоугольных узлов
        drawLargeNode(context, x0, y0, nodeW, nodeH, slot0Name, selectedSector == 0);
        drawLargeNode(context, x1, y1, nodeW, nodeH, slot1Name, selectedSector == 1);
        drawLargeNode(context, x2, y2, nodeW, nodeH, slot2Name, selectedSector == 2);
    }

    private static String formatItemLabel(String itemKey) {
        // Five ids are matched case-insensitively. Any other id, even a valid one, shows the
        // fallback label, but executeOffhandSwap will still try to use it. A null key throws.
        if (itemKey.equalsIgnoreCase("totem_of_undying")) return "Тотем";
        if (itemKey.equalsIgnoreCase("shield")) return "Щит";
        if (itemKey.equalsIgnoreCase("golden_apple")) return "Яблоко";
        if (itemKey.equalsIgnoreCase("player_head")) return "Голова";
        if (itemKey.equalsIgnoreCase("end_crystal")) return "Кристалл";
        return "Пусто";
    }

    private static void drawLargeNode(class_332 context, int x, int y, int w, int h, String label, boolean isSelected) {
        int color = isSelected ? 0xDD2D1666 : 0xDD0A0518;
        int frame = isSelected ? 0xFF9B5FC8 : 0xFF6B2BB8;

        context.method_25294(x, y, x + w, y + h, color);
        // Four one-pixel strips (top, bottom, left, right) are drawn over the translucent fill to
        // form the border.
        context.method_25294(x, y, x + w, y + 1, frame);
        context.method_25294(x, y + h - 1, x + w, y + h, frame);
        context.method_25294(x, y, x + 1, y + h, frame);
        context.method_25294(x + w - 1, y, x + w, y + h, frame);

        class_327 textRenderer = class_310.method_1551().field_1772;
        int textW = textRenderer.method_1727(label);
        // With w 80 and a label 30 pixels wide, the text starts at x + 25; with h 30, it starts at
        // y + (30 - 8) / 2 = y + 11.
        context.method_51433(textRenderer, label, x + (w - textW) / 2, y + (h - 8) / 2, 0xFFFFFFFF, false);
    }

    private static void executeOffhandSwap(int sector) {
        if (sector == -1) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        List<String> slots = SettingsManager.getSwapSlots();
        String selectedItemId = slots.get(sector);

        // Парсинг выбранного айдишника (товары в оффхенде)
        class_1792 targetItem = class_1802.field_8162;
        // The id is built in the "minecraft" namespace, so slot entries are bare paths. An unknown
        // path leaves targetItem at field_8162, and the next check returns.
        class_2960 id = class_2960.method_60655("minecraft", selectedItemId);
        if (class_7923.field_41178.method_10250(id)) {
            targetItem = class_7923.field_41178.method_63535(id);
        }

        if (targetItem == class_1802.field_8162) return;

        // Ищем предмет в инвентаре игрока
        int sourceSlot = -1;
        // Loop indices 9–35 read the same inventory index, while 36–44 map to 0–8 through i - 36,
        // so the lower nine are checked last. The first match wins, and sourceSlot keeps the loop
        // index rather than the inventory index.
        for (int i = 9; i < 45; i++) { // Идем по слотам основного и хотбара
            class_1799 stack = client.field_1724.method_31548().method_5438(i < 36 ? i : i - 36);
            if (!stack.method_7960() && stack.method_7909() == targetItem) {
                sourceSlot = i;
                break;
            }
        }

        // Only one call is made. Nothing is sent when no stack matched or when field_1761 is null.
        if (sourceSlot != -1 && client.field_1761 != null) {
            // Выполняем саму логическую пересылку инвентаря прямо через пакеты Minecraft
            // Сменяем предмет сразу в ОффХенд Юзер-слот (40 - специальный айди оффхенда)
            client.field_1761.method_2906(client.field_1724.field_7512.field_7763, sourceSlot, 40, class_1713.field_7791, client.field_1724);
        }
    }

    public static boolean isActive() {
        return active;
    }
}
