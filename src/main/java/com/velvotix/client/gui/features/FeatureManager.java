/*
 * Holds one shared, lazily created list of item slots for the Server Helper shapes and the
 * currently selected slot. The list is loaded from SettingsManager and padded to at least ten
 * entries. Each setter that changes a slot writes the whole list back through
 * SettingsManager.setItems. Indices outside the list are ignored, or answered with a fresh default
 * ItemSettings that is not stored.
 */
package com.velvotix.client.gui.features;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * Глобальный менеджер функций.
 * Управляет списком предметов, выбранным слотом, настройками рендеринга.
 */
public class FeatureManager {

    private static FeatureManager instance;

    private List<ItemSettings> items;
    private int selectedSlot = 0;
    private class_310 client;

    private FeatureManager() {
        this.client = class_310.method_1551();
        reload();
    }

    /**
     * The first call builds the instance, which runs reload and so reads the settings before any
     * slot access.
     */
    public static FeatureManager getInstance() {
        if (instance == null) {
            instance = new FeatureManager();
        }
        return instance;
    }

    /**
     * Padding appends default entries to the list SettingsManager returned, so slots 0 to 9 are
     * always addressable afterwards.
     */
    public void reload() {
        SettingsManager.init();
        items = SettingsManager.getItems();
        // Гарантируем, что в списке не меньше 10 элементов
        while (items.size() < 10) {
            items.add(new ItemSettings());
        }
    }

    public List<ItemSettings> getItems() {
        return items;
    }

    public void saveItems() {
        SettingsManager.setItems(items);
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(int slot) {
        if (slot >= 0 && slot < items.size()) {
            selectedSlot = slot;
        }
    }

    /**
     * An out-of-range slot yields a new default object, so edits made to it are not kept in the
     * list.
     */
    public ItemSettings getCurrentItem() {
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            return items.get(selectedSlot);
        }
        return new ItemSettings();
    }

    public void setCurrentItem(ItemSettings item) {
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            items.set(selectedSlot, item);
            saveItems();
        }
    }

    public void addCurrentItemFromHand() {
        if (client.field_1724 == null) return;
        class_1799 held = client.field_1724.method_6047();
        if (held.method_7960()) return;

        // Slots are matched by the registry id string of the main-hand item, the same form that
        // shouldRenderForSlot compares against.
        String itemId = class_7923.field_41178.method_10221(held.method_7909()).toString();
        // Записываем предмет из руки в текущий слот
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            items.get(selectedSlot).itemId = itemId;
            saveItems();
        }
    }

    public void clearCurrentSlot() {
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            items.get(selectedSlot).itemId = "";
            saveItems();
        }
    }

    /**
     * Entries count as empty when itemId is null or "", which is the value clearCurrentSlot
     * writes.
     */
    public int getNonEmptyCount() {
        int count = 0;
        for (ItemSettings item : items) {
            if (item.itemId != null && !item.itemId.isEmpty()) count++;
        }
        return count;
    }

    /**
     * True only when the slot holds an id and the player's main-hand stack has exactly that
     * registry id.
     */
    public boolean shouldRenderForSlot(int slot) {
        if (slot < 0 || slot >= items.size()) return false;
        String itemId = items.get(slot).itemId;
        if (itemId == null || itemId.isEmpty()) return false;
        if (client.field_1724 == null) return false;
        class_1799 held = client.field_1724.method_6047();
        if (held.method_7960()) return false;
        return class_7923.field_41178.method_10221(held.method_7909()).toString().equals(itemId);
    }

    public ItemSettings getItemForSlot(int slot) {
        if (slot < 0 || slot >= items.size()) return new ItemSettings();
        return items.get(slot);
    }

    public void setShape(int slot, String shape) {
        if (slot >= 0 && slot < items.size()) {
            items.get(slot).shape = shape;
            saveItems();
        }
    }

    public void setSizeXZ(int slot, float size) {
        if (slot >= 0 && slot < items.size()) {
            // Sizes are clamped to 0.5–15 before saving: 20 becomes 15 and 0.1 becomes 0.5.
            items.get(slot).sizeXZ = Math.max(0.5f, Math.min(15.0f, size));
            saveItems();
        }
    }

    public void setSizeY(int slot, float size) {
        if (slot >= 0 && slot < items.size()) {
            items.get(slot).sizeY = Math.max(0.5f, Math.min(15.0f, size));
            saveItems();
        }
    }
}
