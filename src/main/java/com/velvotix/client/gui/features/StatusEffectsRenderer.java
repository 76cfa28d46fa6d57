/*
 * Draws the local player's active status effects as a movable column of pills: one 24-pixel row
 * every 28 pixels, each with a name cut to 12 characters, a mm:ss timer or an infinity sign, and
 * up to eight dots for the last minute. render must run every frame with the scaled screen size,
 * and it reads the on/off flag and the saved position from SettingsManager. While the chat screen
 * is open it also polls the left mouse button, drags the block, keeps it on screen and saves the
 * position back. The static drag fields carry a drag from one frame to the next.
 */
package com.velvotix.client.gui.features;

import java.util.Collection;

import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_408;

import org.lwjgl.glfw.GLFW;

public class StatusEffectsRenderer {

    /**
     * Keeps its value across frames, including while chat is closed; it is cleared only on a frame
     * where chat is open and the button is up.
     */
    private static boolean isDragging = false;
    /**
     * Grab point relative to the block's corner, so the block follows the cursor without jumping;
     * grabbing 30 pixels right of x keeps x at mouseX - 30.
     */
    private static int dragOffsetX = 0;
    private static int dragOffsetY = 0;

    /**
     * The two centre bands leave the four radius-sized corner squares empty, and the loop fills
     * each corner with strips from the circle centre, offsetX wide and offsetY tall, for the angle
     * i * 90 / radius. With radius 5, i = 0 gives a 5x0 strip and i = 5 a 0x5 strip, and together
     * the strips approximate the quarter circle.
     */
    private static void drawPerfectRoundRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        // Центральные прямоугольники
        context.method_25294(x + radius, y, x + width - radius, y + height, color); // Вертикальная центр
        context.method_25294(x, y + radius, x + width, y + height - radius, color); // Горизонтальная центр

        for (int i = 0; i <= radius; i++) {
            double angle = Math.toRadians(i * 90.0 / radius);
            int offsetY = (int) Math.round(Math.sin(angle) * radius);
            int offsetX = (int) Math.round(Math.cos(angle) * radius);

            // Сверху-Слева
            context.method_25294(x + radius - offsetX, y + radius - offsetY, x + radius, y + radius, color);
            // Сверху-Справа
            context.method_25294(x + width - radius, y + radius - offsetY, x + width - radius + offsetX, y + radius, color);
            // Снизу-Слева
            context.method_25294(x + radius - offsetX, y + height - radius, x + radius, y + height - radius + offsetY, color);
            // Снизу-Справа
            context.method_25294(x + width - radius, y + height - radius, x + width - radius + offsetX, y + height - radius + offsetY, color);
        }
    }

    public static void render(class_332 context, int screenWidth, int screenHeight) {
        if (!SettingsManager.isShowCustomEffects()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        Collection<class_1293> activeEffects = client.field_1724.method_6026();

        // Перетаскивание доступно только при открытом чате
        boolean isEditingPosition = client.field_1755 instanceof class_408;

        // Вне чата скрываем HUD если эффектов нет
        if (activeEffects.isEmpty() && !isEditingPosition) return;

        class_327 textRenderer = client.field_1772;

        // An x of -1 means no position is saved yet: on a 480-wide screen x becomes 365, so the
        // pill ends 5 pixels from the right edge. y is used as stored.
        int x = SettingsManager.getEffectsX();
        int y = SettingsManager.getEffectsY();

        // Если координаты X еще нет (-1), ставим к правому краю
        if (x == -1) {
            x = screenWidth - 115; // Подстроено под ширину пилюли (110) + отступ (5)
        }

        int pillWidth = 110;

        // Считаем высоту: если пусто, даем базовую высоту для иконки перетаскивания
        int totalHeight = Math.max(24, activeEffects.size() * 28 - 4);
        // Three effects give 3 * 28 - 4 = 80, which drops the gap after the last row; one effect
        // gives 24, and none also ends at 24.
        if (activeEffects.isEmpty()) {
            totalHeight = 24;
        }

        // Логика перетаскивания
        if (isEditingPosition) {
            // Scales the cursor by the screen size over the window's size value so it matches x
            // and y; a cursor at 960 on 1920 with screenWidth 480 gives 240.
            int mouseX = (int) (client.field_1729.method_1603() * screenWidth / client.method_22683().method_4480());
            int mouseY = (int) (client.field_1729.method_1604() * screenHeight / client.method_22683().method_4507());
            // Polled every frame.
            boolean isLeftButtonPressed = GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

            // A drag starts only when the press lands inside the block, edges included, and no
            // drag is already running.
            if (isLeftButtonPressed && !isDragging) {
                if (mouseX >= x && mouseX <= x + pillWidth && mouseY >= y && mouseY <= y + totalHeight) {
                    isDragging = true;
                    dragOffsetX = mouseX - x;
                    dragOffsetY = mouseY - y;
                }
            }

            if (isDragging) {
                if (isLeftButtonPressed) {
                    // Ограничиваем экраном (с отступом в 5 пикселей)
                    x = Math.max(5, Math.min(screenWidth - pillWidth - 5, mouseX - dragOffsetX));
                    // On a 480x270 screen with one effect, x stays in 5..365 and y in 5..241, and
                    // the clamped position is saved on every frame the button is held.
                    y = Math.max(5, Math.min(screenHeight - totalHeight - 5, mouseY - dragOffsetY));
                    SettingsManager.setEffectsX(x);
                    SettingsManager.setEffectsY(y);
                } else {
                    isDragging = false;
                }
            }

            // Рисуем рамку для перетаскивания
            context.method_25294(x - 2, y - 2, x + pillWidth + 2, y + totalHeight + 2, 0x259B5FC8);
            // The fill above covers the box 2 pixels beyond the block, and these four calls draw
            // its one-pixel top, bottom, left and right edges.
            context.method_25294(x - 2, y - 2, x + pillWidth + 2, y - 1, 0xFF9B5FC8);
            context.method_25294(x - 2, y + totalHeight + 1, x + pillWidth + 2, y + totalHeight + 2, 0xFF9B5FC8);
            context.method_25294(x - 2, y - 2, x - 1, y + totalHeight + 2, 0xFF9B5FC8);
            context.method_25294(x + pillWidth + 1, y - 2, x + pillWidth + 2, y + totalHeight + 2, 0xFF9B5FC8);

            if (activeEffects.isEmpty()) {
                context.method_25300(textRenderer, "Перетащи ЛКМ", x + pillWidth / 2, y + 8, 0xFF9B5FC8);
            }
        }

        int currentY = y;

        for (class_1293 effect : activeEffects) {

            // Радиус 5 идеально закруглит пилюлю высотой 24 пикселя
            drawPerfectRoundRect(context, x, currentY, pillWidth, 24, 5, 0xCC0C061A);

            // Полоска цвета в самом начале
            context.method_25294(x, currentY, x + 1, currentY + 24, 0xFF9B5FC8);

            // Название эффекта (Макс. 12 символов)
            String name = effect.method_5579().comp_349().method_5560().getString();
            // Keeping 10 characters plus '..' holds every name to at most 12; a 15-character name
            // loses its last 5.
            if (name.length() > 12) {
                name = name.substring(0, 10) + "..";
            }

            // Логика таймера и кружочка
            int timeInTicks = effect.method_5584();
            String timeText = "xx:xx";
            float progress = 1.0f; // 1.0 = полный круг (8 секторов)

            // A timer needs the method_48559 check to be false and a positive duration; otherwise
            // the infinity sign is shown and progress stays 1, a full ring.
            if (!effect.method_48559() && timeInTicks > 0) {
                // 2460 ticks is 123 seconds, shown as 02:03, with progress 2460 / 1200 capped to
                // 1.
                int s = timeInTicks / 20;
                timeText = String.format("%02d:%02d", s / 60, s % 60);
                // Убывание считается за 1 минуту (1200 тиков)
                progress = Math.min(1.0f, timeInTicks / 1200.0f);
            } else {
                timeText = "∞"; // Бесконечность рисуем простым текстом
            }

            // Отрисовка имени и времени
            context.method_51433(textRenderer, name, x + 8, currentY + 4, 0xFFFFFFFF, false);
            context.method_51433(textRenderer, timeText, x + 8, currentY + 13, 0xFF9B5FC8, false);

            // Кружок из 8 точек
            int circleX = x + 96; // Центр кружка
            int circleY = currentY + 12;
            int radius = 4; // Радиус кружка (4 пикселя)

            // Partial dots are dropped: 600 ticks gives 4 dots, 150 gives 1, and under 150 gives
            // none.
            int activePoints = (int) (progress * 8);
            for (int i = 0; i < activePoints; i++) {
                // Dots start right of the centre and run clockwise because y grows downward; the
                // int casts truncate, so the 45-degree dot sits at +2, +2 and not 2.83.
                double angle = Math.toRadians(i * 45); // 360 градусов / 8 точек = каждые 45 градусов
                int px = circleX + (int) (Math.cos(angle) * radius);
                int py = circleY + (int) (Math.sin(angle) * radius);
                // Рисуем точку
                context.method_25294(px, py, px + 1, py + 1, 0xFF9B5FC8);
            }

            currentY += 28;
        }
    }
}
