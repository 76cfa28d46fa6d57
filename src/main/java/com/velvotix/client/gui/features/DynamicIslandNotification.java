package com.velvotix.client.gui.features;

/**
 * Модель уведомления для Dynamic Island.
 * Хранит текст, цвет и время жизни уведомления.
 */
public class DynamicIslandNotification {

    public static class Notification {
        public String text;
        public int color;
        private final int maxTicks;   // полное время жизни уведомления
        /**
         * Counts down from maxTicks and never goes below 0.
         */
        private int currentTicks;     // оставшееся время жизни

        public Notification(String text, int color, int durationTicks) {
            this.text = text;
            this.color = color;
            this.maxTicks = durationTicks;
            this.currentTicks = durationTicks;
        }

        /**
         * Уменьшает таймер жизни на 1 тик (вызывается каждый тик).
         */
        public void tick() {
            // Clamped at 0, so isDead stays true if ticked again.
            if (currentTicks > 0) currentTicks--;
        }

        /**
         * Возвращает true, если время жизни истекло.
         */
        public boolean isDead() {
            return currentTicks <= 0;
        }

        /**
         * Возвращает прогресс жизни уведомления (0.0 – в начале, 1.0 – в конце).
         * Используется для анимации.
         */
        public float getProgress() {
            // Example: maxTicks 60 with 45 ticks left gives 0.25.
            return 1.0f - ((float) currentTicks / maxTicks);
        }
    }
}
