/*
 * Turns the active notification list into on-screen blocks that slide down from under the island.
 * combineAndAnimate merges each run of adjacent same-colour notifications into one multi-line
 * AnimatedBlock, stacks the blocks vertically, and then has each block compute its vertical offset
 * from its progress. Progress runs from 0 to 1, and only the first and last 15% of it move a
 * block; in between the block rests at its stacked position.
 */
package com.velvotix.client.gui.features;

import java.util.ArrayList;
import java.util.List;

/**
 * Анимация уведомлений под Dynamic Island.
 * Каждое уведомление имеет плавное появление и исчезновение.
 */
public class DynamicIslandAnimator {

    // Доля прогресса уведомления, отведённая на анимацию появления/исчезновения
    private static final float APPEAR_TIME = 0.15f;
    private static final float DISAPPEAR_TIME = 0.15f;

    /**
     * Анимированный блок уведомлений.
     */
    public static class AnimatedBlock {
        /**
         * Text is joined with '\n' and split back into lines when drawn; its line count sets
         * blockHeight as lines * 12 + 6, so two lines give 30.
         */
        public String text;
        public int color;
        public float progress;
        public float offset;   // смещение вверх при появлении и исчезновении
        public int blockHeight;
        public int width;
        public int x;
        public int y;

        public AnimatedBlock(String text, int color, float progress, int blockHeight, int width, int x, int y) {
            this.text = text;
            this.color = color;
            this.progress = progress;
            this.blockHeight = blockHeight;
            this.width = width;
            this.x = x;
            this.y = y;
        }

        /**
         * Offset is -blockHeight at both ends of progress and 0 in the middle, eased by a sine
         * curve. With blockHeight 18 and progress 0.075, alpha is 0.5 and sin(π/4) ≈ 0.707, so the
         * offset is about -5.3. At progress 0.925 the offset is about -12.7.
         */
        public void update(float tickDelta) {
            // Вычисляем смещение для анимации
            if (progress < APPEAR_TIME) {
                // Фаза появления
                float alpha = progress / APPEAR_TIME;
                float ease = (float) Math.sin(alpha * Math.PI / 2);
                offset = -blockHeight * (1 - ease);
            } else if (progress > 1 - DISAPPEAR_TIME) {
                // Фаза исчезновения
                float alpha = (progress - (1 - DISAPPEAR_TIME)) / DISAPPEAR_TIME;
                float ease = (float) Math.sin(alpha * Math.PI / 2);
                offset = -blockHeight * ease;
            } else {
                offset = 0;
            }
        }

        public int getCurrentY() {
            return y + (int) offset;
        }

        /**
         * Strict comparison hides a block at progress 0 and at progress 1, where the offset equals
         * -blockHeight.
         */
        public boolean isVisible() {
            return offset > -blockHeight;
        }
    }

    /**
     * Создаёт анимированные блоки уведомлений.
     */
    public static List<AnimatedBlock> combineAndAnimate(
            List<DynamicIslandNotification.Notification> notifications,
            int islandWidth, int baseX, int baseY, int spacing, float tickDelta) {

        List<AnimatedBlock> result = new ArrayList<>();
        if (notifications.isEmpty()) return result;

        // Группируем подряд идущие уведомления одного цвета
        List<DynamicIslandNotification.Notification> currentGroup = new ArrayList<>();
        // Seeding with the first notification's colour means the first iteration never flushes an
        // empty group. Same colours separated by another colour still end up in separate blocks.
        int currentColor = notifications.get(0).color;
        float minProgress = notifications.get(0).getProgress();

        for (DynamicIslandNotification.Notification n : notifications) {
            // A colour change closes the current run. The block's progress is the smallest in the
            // group, the newest entry, so a merged block re-animates whenever a fresh notification
            // joins it.
            if (n.color != currentColor) {
                if (!currentGroup.isEmpty()) {
                    String combinedText = formatCombined(currentGroup);
                    int lines = combinedText.split("\n").length;
                    int blockHeight = lines * 12 + 6;
                    int notifWidth = 180;
                    // The fixed width of 180 is centred on the island. With islandWidth 175, (175
                    // - 180) / 2 truncates to -2, so the block starts 2 pixels left of baseX.
                    int notifX = baseX + (islandWidth - notifWidth) / 2;

                    AnimatedBlock block = new AnimatedBlock(combinedText, currentColor,
                            minProgress, blockHeight, notifWidth, notifX, baseY);
                    block.update(tickDelta);
                    result.add(block);
                }
                currentGroup.clear();
                currentColor = n.color;
                minProgress = n.getProgress();
            }
            currentGroup.add(n);
            if (n.getProgress() < minProgress) minProgress = n.getProgress();
        }

        // The loop only flushes a group on a colour change, so the last run is added here.
        if (!currentGroup.isEmpty()) {
            String combinedText = formatCombined(currentGroup);
            int lines = combinedText.split("\n").length;
            int blockHeight = lines * 12 + 6;
            int notifWidth = 180;
            int notifX = baseX + (islandWidth - notifWidth) / 2;

            AnimatedBlock block = new AnimatedBlock(combinedText, currentColor,
                    minProgress, blockHeight, notifWidth, notifX, baseY);
            block.update(tickDelta);
            result.add(block);
        }

        int yOffset = 0;
        // Blocks are stacked top to bottom in list order, each one's blockHeight plus spacing
        // below the previous one. The animation offset is then applied on top of this resting y.
        for (int i = 0; i < result.size(); i++) {
            AnimatedBlock block = result.get(i);
            block.y = baseY + yOffset;
            yOffset += block.blockHeight + spacing;
            block.update(tickDelta);
        }

        return result;
    }

    private static String formatCombined(List<DynamicIslandNotification.Notification> group) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.size(); i++) {
            sb.append(group.get(i).text);
            if (i < group.size() - 1) sb.append("\n");
        }
        return sb.toString();
    }
}
