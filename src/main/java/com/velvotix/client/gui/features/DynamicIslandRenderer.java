package com.velvotix.client.gui.features;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Рендеринг Dynamic Island - элемента в стиле Apple для отображения
 * уведомлений вверху по центру экрана.
 *
 * Поддерживает острова:
 * - Основной (с ником и FPS)
 * - Островок брони (4 слота брони)
 * - Уведомления (очередь сообщений с анимацией)
 */
public class DynamicIslandRenderer {

    /**
     * Рисует прямоугольник с закруглёнными углами
     * путём рисования четырёх четвертей круга и двух прямоугольников.
     */
    private static void drawPerfectRoundRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        // Вертикальная полоса на всю высоту
        context.method_25294(x + radius, y, x + width - radius, y + height, color);

        // Горизонтальная полоса на всю ширину
        context.method_25294(x, y + radius, x + width, y + height - radius, color);

        // Четыре четверти круга для углов
        drawCircleQuarter(context, x + radius, y + radius, radius, 180, color);      // левый верх
        // The angle picks the quadrant in y-down screen space. From 270 to 360, sin is 0 or less
        // and cos is 0 or more, which gives up and to the right.
        drawCircleQuarter(context, x + width - radius, y + radius, radius, 270, color); // правый верх
        drawCircleQuarter(context, x + radius, y + height - radius, radius, 90, color); // левый низ
        drawCircleQuarter(context, x + width - radius, y + height - radius, radius, 0, color); // правый низ
    }

    /**
     * Рисует четверть круга для заданного угла (0°, 90°, 180°, 270°).
     */
    private static void drawCircleQuarter(class_332 context, int centerX, int centerY, int radius, int startAngle, int color) {
        // radius + 1 fill rectangles run from the centre to points on the arc, and their overlap
        // forms the quarter. Radius 6 gives 7 steps 15 degrees apart.
        for (int i = 0; i <= radius; i++) {
            double angle = Math.toRadians(startAngle + (i * 90.0 / radius));
            int sin = (int) Math.round(Math.sin(angle) * radius);
            int cos = (int) Math.round(Math.cos(angle) * radius);
            // Each branch orders the corners for its quadrant. Any startAngle other than 0, 90,
            // 180 or 270 draws nothing.
            if (startAngle == 180) context.method_25294(centerX + cos, centerY + sin, centerX, centerY, color);
            if (startAngle == 270) context.method_25294(centerX, centerY + sin, centerX + cos, centerY, color);
            if (startAngle == 90) context.method_25294(centerX + cos, centerY, centerX, centerY + sin, color);
            if (startAngle == 0) context.method_25294(centerX, centerY, centerX + cos, centerY + sin, color);
        }
    }

    /**
     * Основной метод рендеринга Dynamic Island.
     * Вызывается каждый кадр в HUD-рендеринге.
     *
     * @param context контекст рисования
     * @param width ширина экрана
     * @param height высота экрана
     * @param tickDelta дельта тика для плавной анимации
     */
    public static void render(class_332 context, int width, int height, float tickDelta) {
        // Если функция отключена в настройках — выходим
        if (!SettingsManager.isDynamicIslandEnabled()) return;

        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;
        if (client.field_1724 == null) return;

        // Основной островок
        int islandWidth = 175;
        int islandHeight = 22;
        // Centred horizontally. A width of 427 gives (427 - 175) / 2 = 126.
        int baseX = (width - islandWidth) / 2;
        int baseY = 4;

        // ─── Островок брони (если включён) ─────────────────────────────────────
        if (SettingsManager.isShowArmorIsland()) {
            int armorIslandWidth = 84;
            int armorIslandHeight = 22;
            // Placed left of the main island with an 8 px gap.
            int armorX = baseX - armorIslandWidth - 8;

            drawPerfectRoundRect(context, armorX, baseY, armorIslandWidth, armorIslandHeight, 6, 0xFF000000);

            // Indexed 3 down to 0, so this list must have at least four entries.
            List<class_1799> armorItems = client.field_1724.method_5661();
            int itemX = armorX + 4;

            // Слоты брони в порядке: шлем, нагрудник, поножи, ботинки
            for (int i = 3; i >= 0; i--) {
                class_1799 armorStack = armorItems.get(i);
                if (!armorStack.method_7960()) {
                    // Push and pop keep the translate and scale from affecting later draws.
                    context.method_51448().method_22903();
                    context.method_51448().method_46416(itemX, baseY + 1, 0.0f);
                    // A 16 px item icon shrinks to 12 px.
                    context.method_51448().method_22905(0.75f, 0.75f, 1.0f);
                    context.method_51427(armorStack, 0, 0);
                    context.method_51448().method_22909();

                    // Items that fail method_7963 show 100 in green.
                    String pctText = "100";
                    int txtColor = 0xFF55FF55;
                    if (armorStack.method_7963()) {
                        int maxDmg = armorStack.method_7936();
                        int currentDmg = armorStack.method_7919();
                        // Example: max 363 with 300 damage gives 63/363, rounded to 17, which is
                        // shown red.
                        int pct = (int) Math.round(((double) (maxDmg - currentDmg) / maxDmg) * 100);
                        pctText = String.valueOf(pct);
                        if (pct < 20) txtColor = 0xFFFF5555;
                        else if (pct < 50) txtColor = 0xFFFFAA00;
                    }

                    context.method_51448().method_22903();
                    context.method_51448().method_46416(itemX + 1, baseY + 14, 0.0f);
                    context.method_51448().method_22905(0.5f, 0.5f, 1.0f);
                    context.method_51433(textRenderer, pctText + "%", 0, 0, txtColor, false);
                    context.method_51448().method_22909();
                } else {
                    // Пустой слот – полупрозрачная точка
                    context.method_25294(itemX + 6, baseY + 9, itemX + 8, baseY + 11, 0x55FFFFFF);
                }
                // A 19 px step: 4 + 4 * 19 = 80 of the 84 px island width.
                itemX += 19;
            }
        }

        // ─── Основной островок ────────────────────────────────────────────────
        drawPerfectRoundRect(context, baseX, baseY, islandWidth, islandHeight, 6, 0xFF000000);

        // Формируем текст (ник + опционально FPS)
        String islandInfo = "✦ " + client.field_1724.method_5477().getString();
        if (SettingsManager.isShowFps()) {
            islandInfo += " | FPS: " + client.method_47599();
        }
        int textWidth = textRenderer.method_1727(islandInfo);
        // Text wider than 175 px gets a negative offset and runs past the left edge.
        context.method_51433(textRenderer, islandInfo, baseX + (islandWidth - textWidth) / 2, baseY + 7, 0xFFFFFFFF, false);

        // ─── Уведомления (под основным островком) ─────────────────────────────
        List<DynamicIslandNotification.Notification> activeNotifications =
                DynamicIslandManager.getActiveNotifications();

        if (activeNotifications == null || activeNotifications.isEmpty()) return;

        int spacing = 6;
        // Notifications start right at the island's bottom edge.
        int startNotifY = baseY + islandHeight;

        // Получаем анимированные блоки
        List<DynamicIslandAnimator.AnimatedBlock> blocks =
                DynamicIslandAnimator.combineAndAnimate(activeNotifications, islandWidth, baseX,
                        startNotifY, spacing, tickDelta);

        for (DynamicIslandAnimator.AnimatedBlock block : blocks) {
            if (!block.isVisible()) continue;

            int currentY = block.getCurrentY();

            // Перемычка между островком и блоком во время анимации появления/исчезновения
            if (block.offset < 0) {
                float distanceFactor = Math.abs(block.offset) / block.blockHeight;
                float animationProgress = 1.0f - distanceFactor;
                // Example: offset -9 of height 18 gives factor 0.5, progress 0.5 and dropShrink
                // (int)(22 * 0.75) = 16.
                int dropShrink = (int) (22.0f * (1.0f - (animationProgress * 0.5f)));
                int leftX = block.x + dropShrink;
                int rightX = block.x + block.width - dropShrink;

                // Two overlapping fills. The narrow one reaches 2 px up and 4 px down, the wide
                // one adds 2 px on each side.
                context.method_25294(leftX, startNotifY - 2, rightX, currentY + 4, 0xFF000000);
                context.method_25294(leftX - 2, startNotifY, rightX + 2, currentY, 0xFF000000);
            }

            // Блок уведомления
            drawPerfectRoundRect(context, block.x, currentY, block.width, block.blockHeight, 6, 0xFF000000);

            String[] lines = block.text.split("\n");
            // The 6 px top inset and 12 px line step match the lines * 12 + 6 height used by the
            // animator.
            int textY = currentY + 6;
            for (String line : lines) {
                context.method_51433(textRenderer, line, block.x + 12, textY, block.color, false);
                textY += 12;
            }
        }
    }
}
