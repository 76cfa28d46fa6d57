package com.velvotix.client.gui.features;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * Tracks a selected index into a shared list of ItemSettings and reads or edits the entry at that
 * index. Every index is bounds-checked, so an out-of-range index gives a fresh ItemSettings, an
 * empty id or no change. The list is held by reference, so edits go straight into the list the
 * caller passed in. shouldRenderForSlot and isHoldingCurrentItem compare the registry id string of
 * the stack from field_1724.method_6047() with a slot's stored itemId.
 */
public class SlotManager {
    private List<ItemSettings> items;
    private int selectedSlot = 0;
    private class_310 client;

    public SlotManager(List<ItemSettings> items) {
        this.items = items;
        this.client = class_310.method_1551();
    }

    public ItemSettings getCurrentItem() {
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            return items.get(selectedSlot);
        }
        // The returned object is new and is not in the list, so changes made to it are lost.
        return new ItemSettings();
    }

    public void setCurrentItem(ItemSettings item) {
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            items.set(selectedSlot, item);
        }
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(int slot) {
        // An out-of-range slot is ignored and the previous selection is kept.
        if (slot >= 0 && slot < items.size()) {
            selectedSlot = slot;
        }
    }

    public void addItem(String itemId) {
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            // Only the id is overwritten; the rest of the entry's settings stay as they are.
            items.get(selectedSlot).itemId = itemId;
        }
    }

    public void clearCurrentSlot() {
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            // An empty string counts as empty in getNonEmptyCount and shouldRenderForSlot.
            items.get(selectedSlot).itemId = "";
        }
    }

    public int getNonEmptyCount() {
        int count = 0;
        for (ItemSettings item : items) {
            if (item.itemId != null && !item.itemId.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    public String getCurrentItemId() {
        if (selectedSlot >= 0 && selectedSlot < items.size()) {
            return items.get(selectedSlot).itemId;
        }
        return "";
    }

    public boolean isHoldingCurrentItem() {
        if (client.field_1724 == null) return false;

        class_1799 held = client.field_1724.method_6047();
        if (held.method_7960()) return false;

        // The string form of the id from method_10221 must equal the stored itemId exactly, so ids
        // have to be stored in that same form.
        String heldId = class_7923.field_41178.method_10221(held.method_7909()).toString();
        return heldId.equals(getCurrentItemId());
    }

    public boolean shouldRenderForSlot(int slot) {
        // Returns false for a bad index, an empty or null id, a null field_1724 or an empty held
        // stack, before any ids are compared.
        if (slot < 0 || slot >= items.size()) return false;

        String itemId = items.get(slot).itemId;
        if (itemId == null || itemId.isEmpty()) return false;

        if (client.field_1724 == null) return false;

        class_1799 held = client.field_1724.method_6047();
        if (held.method_7960()) return false;

        String heldId = class_7923.field_41178.method_10221(held.method_7909()).toString();
        return heldId.equals(itemId);
    }

    public ItemSettings getItemForSlot(int slot) {
        if (slot >= 0 && slot < items.size()) {
            return items.get(slot);
        }
        return new ItemSettings();
    }
}
