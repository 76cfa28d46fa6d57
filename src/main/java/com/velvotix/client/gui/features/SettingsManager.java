package com.velvotix.client.gui.features;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.velvotix.VelvotixVisuals;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the mod's settings in static fields. init loads them from
 * config/velvotix-visuals/settings.json, and every setter writes the whole set back with Gson.
 * load copies a parsed DataContainer into the fields, skipping null references and a zero density.
 * init then pads items to ten entries and restores the three default swap slots when needed. save
 * does nothing until init has set configDir, so setters called earlier change only memory. Getters
 * return the live lists, so callers that mutate them change settings without saving.
 */
public class SettingsManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * configPath and configDir stay null until init runs, and save checks configDir to tell
     * whether init has run.
     */
    private static Path configPath;
    private static Path configDir;

    /**
     * Padded to at least ten entries by load and init; a longer list loaded from the file is kept
     * as it is.
     */
    private static List<ItemSettings> items = new ArrayList<>();
    private static String menuKey = "R";
    private static float particleDensity = 1.0f;
    private static boolean serverHelperEnabled = true;

    private static boolean dynamicIslandEnabled = true;
    private static boolean showFps = true;
    private static boolean showHealthWarnings = true;
    private static boolean showArmorWarnings = true;
    private static boolean showEffectNotifications = true;
    private static boolean showArmorIsland = true;
    private static boolean showCustomEffects = true;
    private static int effectsX = -1;
    private static int effectsY = 30;

    // Переменные для функционала быстрого свапа (Radial Swap)
    private static String swapKey = "B";
    // Храним товары (по умолчанию: Тотем, Щит, Яблоко)
    private static List<String> swapSlots = new ArrayList<>(Arrays.asList("totem_of_undying", "shield", "golden_apple"));

    public static void init() {
        // A relative path, so it resolves against the process working directory.
        configDir = Paths.get("config", "velvotix-visuals");
        configPath = configDir.resolve("settings.json");
        load();

        if (items == null) items = new ArrayList<>();
        while (items.size() < 10) { items.add(new ItemSettings()); }

        // Проверка на дефолтное состояние колес радиального свапа, если их нет
        if (swapSlots == null || swapSlots.size() < 3) {
            swapSlots = new ArrayList<>(Arrays.asList("totem_of_undying", "shield", "golden_apple"));
        }
    }

    public static List<ItemSettings> getItems() { return items; }

    public static void setItems(List<ItemSettings> newItems) {
        // The caller's list is stored by reference and is not padded, so a list shorter than ten
        // stays short until the next init.
        items = newItems;
        save();
    }

    public static String getMenuKey() { return menuKey; }

    public static void setMenuKey(String key) {
        // Stored unchecked; letterKeyCode later falls back to its default for anything that is not
        // a single letter.
        menuKey = key;
        save();
    }

    public static float getParticleDensity() { return particleDensity; }

    public static void setParticleDensity(float density) {
        // Clamped into 0.5–2.0, so 3.0 becomes 2.0 and 0.1 becomes 0.5.
        particleDensity = Math.max(0.5f, Math.min(2.0f, density));
        save();
    }

    public static boolean isServerHelperEnabled() { return serverHelperEnabled; }

    public static void setServerHelperEnabled(boolean enabled) {
        serverHelperEnabled = enabled;
        save();
    }

    public static boolean isDynamicIslandEnabled() { return dynamicIslandEnabled; }

    public static void setDynamicIslandEnabled(boolean enabled) {
        dynamicIslandEnabled = enabled;
        save();
    }

    public static boolean isShowFps() { return showFps; }

    public static void setShowFps(boolean value) {
        showFps = value;
        save();
    }

    public static boolean isShowHealthWarnings() { return showHealthWarnings; }

    public static void setShowHealthWarnings(boolean value) {
        showHealthWarnings = value;
        save();
    }

    public static boolean isShowArmorWarnings() { return showArmorWarnings; }

    public static void setShowArmorWarnings(boolean value) {
        showArmorWarnings = value;
        save();
    }

    public static boolean isShowEffectNotifications() { return showEffectNotifications; }

    public static void setShowEffectNotifications(boolean value) {
        showEffectNotifications = value;
        save();
    }

    public static boolean isShowArmorIsland() { return showArmorIsland; }

    public static void setShowArmorIsland(boolean value) {
        showArmorIsland = value;
        save();
    }

    public static boolean isShowCustomEffects() { return showCustomEffects; }

    public static void setShowCustomEffects(boolean value) {
        showCustomEffects = value;
        save();
    }

    public static int getEffectsX() { return effectsX; }

    public static void setEffectsX(int x) {
        effectsX = x;
        save();
    }

    public static int getEffectsY() { return effectsY; }

    public static void setEffectsY(int y) {
        effectsY = y;
        save();
    }

    // Геттеры и сеттеры для радиального быстрого свапа
    public static String getSwapKey() { return swapKey; }

    public static void setSwapKey(String key) {
        swapKey = key;
        save();
    }

    public static List<String> getSwapSlots() { return swapSlots; }

    public static void setSlotItem(int index, String itemKey) {
        // Indices outside 0–2 are ignored and nothing is saved. Otherwise the list is changed in
        // place, so anyone holding it from getSwapSlots sees the change.
        if (index >= 0 && index < 3) {
            swapSlots.set(index, itemKey);
            save();
        }
    }

    private static void load() {
        if (configPath.toFile().exists()) {
            try (Reader reader = new FileReader(configPath.toFile())) {
                // Gson returns null for an empty file, which the null check below handles by
                // leaving every field unchanged.
                DataContainer data = GSON.fromJson(reader, DataContainer.class);
                if (data != null) {
                    if (data.items != null) items = data.items;
                    if (data.menuKey != null) menuKey = data.menuKey;
                    // A stored density of 0 is treated as absent. A loaded value is not clamped,
                    // so a 5 in the file is used as it is.
                    if (data.particleDensity != 0) particleDensity = data.particleDensity;
                    // Fields missing from the file keep the DataContainer defaults. So a file
                    // without, say, showFps loads it as true and effectsX as -1, not as the
                    // current values.
                    serverHelperEnabled = data.serverHelperEnabled;
                    dynamicIslandEnabled = data.dynamicIslandEnabled;
                    showFps = data.showFps;
                    showHealthWarnings = data.showHealthWarnings;
                    showArmorWarnings = data.showArmorWarnings;
                    showEffectNotifications = data.showEffectNotifications;
                    showArmorIsland = data.showArmorIsland;
                    showCustomEffects = data.showCustomEffects;
                    effectsX = data.effectsX;
                    effectsY = data.effectsY;

                    if (data.swapKey != null) swapKey = data.swapKey;
                    // A file with no swapSlots gives DataContainer's empty list, which is non-null
                    // and so is assigned; init then sees size 0 and restores the three defaults.
                    if (data.swapSlots != null) swapSlots = data.swapSlots;
                }
            } catch (IOException | JsonParseException e) {
                // A truncated or malformed file keeps the current values.
                VelvotixVisuals.LOGGER.error("Ошибка загрузки: ", e);
            }
        }
        // This also runs when the file does not exist, so items always ends with at least ten
        // entries.
        if (items == null) items = new ArrayList<>();
        while (items.size() < 10) { items.add(new ItemSettings()); }
    }

    public static void save() {
        try {
            // Before init, configDir is null, so every setter's call lands here and nothing is
            // written.
            if (configDir == null) return;
            // The return value of mkdirs is ignored; if the directory cannot be made, FileWriter
            // throws an IOException, which the catch below logs.
            configDir.toFile().mkdirs();
            // FileWriter replaces the file's contents in place. If writing stops partway, the next
            // load ends in the catch and keeps the current values.
            try (Writer writer = new FileWriter(configPath.toFile())) {
                DataContainer data = new DataContainer();
                data.items = items;
                data.menuKey = menuKey;
                data.particleDensity = particleDensity;
                data.serverHelperEnabled = serverHelperEnabled;
                data.dynamicIslandEnabled = dynamicIslandEnabled;
                data.showFps = showFps;
                data.showHealthWarnings = showHealthWarnings;
                data.showArmorWarnings = showArmorWarnings;
                data.showEffectNotifications = showEffectNotifications;
                data.showArmorIsland = showArmorIsland;
                data.showCustomEffects = showCustomEffects;
                data.effectsX = effectsX;
                data.effectsY = effectsY;

                data.swapKey = swapKey;
                data.swapSlots = swapSlots;

                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            VelvotixVisuals.LOGGER.error("Ошибка сохранения: ", e);
        }
    }

    /**
     * Mirrors the static fields for Gson. Its field initializers supply the defaults for any key
     * missing from the file.
     */
    private static class DataContainer {
        List<ItemSettings> items = new ArrayList<>();
        String menuKey = "R";
        float particleDensity = 1.0f;
        boolean serverHelperEnabled = true;
        boolean dynamicIslandEnabled = true;
        boolean showFps = true;
        boolean showHealthWarnings = true;
        boolean showArmorWarnings = true;
        boolean showEffectNotifications = true;
        boolean showArmorIsland = true;
        boolean showCustomEffects = true;
        int effectsX = -1;
        int effectsY = 30;
        String swapKey = "B";
        /**
         * Defaults to an empty list, unlike the static field's three entries; init fills these in
         * after load.
         */
        List<String> swapSlots = new ArrayList<>();
    }
}
