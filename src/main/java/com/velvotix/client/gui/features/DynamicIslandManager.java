package com.velvotix.client.gui.features;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1293;
import net.minecraft.class_310;

/**
 * Управляет уведомлениями Dynamic Island, обрабатывает события,
 * хранит активные уведомления и их время жизни.
 */
public class DynamicIslandManager {

    // Список активных уведомлений (CopyOnWriteArrayList допускает удаление во время обхода)
    private static final List<DynamicIslandNotification.Notification> NOTIFICATIONS =
            new CopyOnWriteArrayList<>();

    // Список активных эффектов для отслеживания изменений
    private static final List<String> ACTIVE_EFFECTS = new ArrayList<>();
    
    // Флаг, показывали ли уже уведомление о низком здоровье
    private static boolean hpAlertSent = false;

    /**
     * Вызывается каждый тик (20 раз в секунду).
     * Обновляет состояние уведомлений и генерирует новые на основе событий:
     * - изменение здоровья
     * - добавление/удаление эффектов зелий
     */
    public static void tickEffects() {
        // Если Dynamic Island отключён — очищаем уведомления и выходим
        if (!SettingsManager.isDynamicIslandEnabled()) {
            // Effect tracking is also skipped while disabled. Effects that change meanwhile are
            // reported in bulk when the feature is enabled again.
            if (!NOTIFICATIONS.isEmpty()) NOTIFICATIONS.clear();
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // Обновляем таймер каждого уведомления, удаляем просроченные
        for (DynamicIslandNotification.Notification n : NOTIFICATIONS) {
            n.tick();
            // The iterator walks a snapshot, so removing here is allowed. A 60-tick notification
            // is removed on its 60th tick after being added.
            if (n.isDead()) NOTIFICATIONS.remove(n);
        }

        // Проверка низкого здоровья (если включена опция)
        if (SettingsManager.isShowHealthWarnings()) {
            float currentHp = client.field_1724.method_6032();
            // Fires once per drop below 5.0. It re-arms only when health is back at 5.0 or more,
            // or warnings are turned off.
            if (currentHp < 5.0f) {
                if (!hpAlertSent) {
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    String hpFormatted = String.format("%.1f", currentHp);
                    showNotification("low HP " + hpFormatted, 0xFFFF3333, 60);   // красный цвет, держится 3 секунды
                    hpAlertSent = true;
                }
            } else {
                hpAlertSent = false;
            }
        } else {
            hpAlertSent = false;
        }

        // Отслеживание изменений эффектов (если включена опция)
        if (SettingsManager.isShowEffectNotifications()) {
            List<String> currentTrackedEffects = new ArrayList<>();

            for (class_1293 instance : client.field_1724.method_6026()) {
                // Effects are keyed by translated name. Two instances with the same name count
                // once, and a language change reads as removal plus addition.
                String translatedName = instance.method_5579().comp_349().method_5560().getString();
                currentTrackedEffects.add(translatedName);

                // Новый эффект — зелёное уведомление "+ название"
                if (!ACTIVE_EFFECTS.contains(translatedName)) {
                    // Anything missing from the last snapshot is announced. Turning the option on
                    // with effects already active announces all of them at once.
                    showNotification("+ " + translatedName, 0xFF44FFBB, 55);
                }
            }

            // Проверка удалённых эффектов (красное уведомление "- название")
            for (String active : ACTIVE_EFFECTS) {
                if (!currentTrackedEffects.contains(active)) {
                    showNotification("- " + active, 0xFFBB3333, 55);
                }
            }

            ACTIVE_EFFECTS.clear();
            // The snapshot is replaced only after both comparisons, so each change is reported
            // once.
            ACTIVE_EFFECTS.addAll(currentTrackedEffects);
        } else {
            if (!ACTIVE_EFFECTS.isEmpty()) {
                ACTIVE_EFFECTS.clear();
            }
        }
    }

    /**
     * Добавляет новое уведомление, если его текст ещё не отображается.
     * @param text текст уведомления
     * @param color цвет текста
     * @param durationTicks длительность в тиках (20 тиков ≈ 1 секунда)
     */
    public static void showNotification(String text, int color, int durationTicks) {
        // Защита от дублирования (не показываем одно и то же активное уведомление)
        for (DynamicIslandNotification.Notification n : NOTIFICATIONS) {
            // Case-insensitive match. An identical active text blocks the new one even if its
            // colour or duration differ, and the existing one is not extended.
            if (n.text.equalsIgnoreCase(text)) return;
        }
        NOTIFICATIONS.add(new DynamicIslandNotification.Notification(text, color, durationTicks));
    }

    /**
     * Вызывается при подключении к серверу.
     * Очищает состояние и показывает приветственные уведомления.
     */
    public static void onJoinServer(String serverIp) {
        // Clears state left from the previous server before the welcome messages are queued.
        NOTIFICATIONS.clear();
        ACTIVE_EFFECTS.clear();
        hpAlertSent = false;
        showNotification("Welcome to " + serverIp, 0x55FF55, 80);   // зелёный цвет, 4 секунды
        showNotification("Silent Visuals: Active", 0x55FF55, 80);
    }

    /**
     * Возвращает список активных уведомлений для отрисовки.
     */
    public static List<DynamicIslandNotification.Notification> getActiveNotifications() {
        // Returns the live list, not a copy. Callers iterate a snapshot while tickEffects keeps
        // changing it.
        return NOTIFICATIONS;
    }
}
