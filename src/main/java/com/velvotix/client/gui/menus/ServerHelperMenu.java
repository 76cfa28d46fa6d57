/*
 * Builds a centered panel menu for editing per-slot item settings held by FeatureManager, plus the
 * global menu key and particle density held by SettingsManager. Ten slot buttons choose the
 * selected slot, and the shape, width and height controls edit that slot through
 * saveCurrentSettings. saveCurrentSettings always writes to fm's selected slot, so it must run
 * before the selection changes. Most buttons end with refresh, which reloads fm and replaces this
 * screen with a fresh instance, so the layout is rebuilt from stored state rather than by updating
 * widgets in place. Back and SAVE ALL return to the screen passed to the constructor.
 */
package com.velvotix.client.gui.menus;

import com.velvotix.client.gui.features.FeatureManager;
import com.velvotix.client.gui.features.ItemSettings;
import com.velvotix.client.gui.features.SettingsManager;
import com.velvotix.client.gui.widgets.StyledButtonWidget;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class ServerHelperMenu extends class_437 {
    private final class_437 parent;
    private FeatureManager fm;
    private class_342 keyField, sizeXZField, sizeYField;
    /**
     * Cycle order for the shape button; shapeIndex indexes into it, and the chosen string is what
     * gets stored per slot.
     */
    private final String[] shapes = {"SPHERE", "CUBE", "CIRCLE"};
    private int shapeIndex = 0;
    private static final int MENU_WIDTH = 520;
    private static final int MENU_HEIGHT = 400;

    public ServerHelperMenu(class_437 parent) {
        super(class_2561.method_43470("Server Helper"));
        this.parent = parent;
        this.fm = FeatureManager.getInstance();
    }

    private void loadCurrentSettings() {
        ItemSettings item = fm.getCurrentItem();
        // Picks the index whose name matches the stored shape; if none matches, shapeIndex keeps
        // its previous value, which is 0 on a new instance.
        for (int i = 0; i < shapes.length; i++) if (shapes[i].equals(item.shape)) shapeIndex = i;
        // On the first call from init the text fields do not exist yet, so these checks skip them;
        // init fills them afterwards from the same item.
        if (sizeXZField != null) sizeXZField.method_1852(String.valueOf(item.sizeXZ));
        if (sizeYField != null) sizeYField.method_1852(String.valueOf(item.sizeY));
    }

    /**
     * Writes the shape and both sizes to whichever slot is selected at call time, so callers that
     * change the selection must call this first, as the slot buttons do.
     */
    private void saveCurrentSettings() {
        int slot = fm.getSelectedSlot();
        fm.setShape(slot, shapes[shapeIndex]);
        // Text that does not parse as a float, such as an empty field, leaves the stored size
        // unchanged; the 0.5-15 hint on the field is not enforced here.
        if (sizeXZField != null) try { fm.setSizeXZ(slot, Float.parseFloat(sizeXZField.method_1882())); } catch (Exception ignored) {}
        if (sizeYField != null) try { fm.setSizeY(slot, Float.parseFloat(sizeYField.method_1882())); } catch (Exception ignored) {}
    }

    /** Used by Set key and SAVE ALL. */
    private void applyMenuKey() {
        String newKey = keyField.method_1882().toUpperCase();
        // Input is upper-cased first, so typing q stores Q; anything other than a single letter A
        // to Z, such as AB or 1, is ignored without feedback.
        if (newKey.length() == 1 && newKey.matches("[A-Z]")) {
            SettingsManager.setMenuKey(newKey);
        }
    }

    /**
     * Returns EMPTY for an absent id, the item's display name when the id parses and is
     * registered, and otherwise the raw id string unchanged.
     */
    private String getItemDisplayName(String itemId) {
        if (itemId == null || itemId.isEmpty()) return "EMPTY";
        // The parse can yield null for a malformed id, which the next check handles.
        class_2960 id = class_2960.method_12829(itemId);
        if (id != null && class_7923.field_41178.method_10250(id)) {
            class_1935 item = class_7923.field_41178.method_63535(id);
            class_1799 stack = new class_1799(item);
            return stack.method_7964().getString();
        }
        return itemId;
    }

    private void refresh() {
        fm.reload();
        // Replaces this screen with a new instance built on the same parent, so init runs again
        // and every label reflects the reloaded settings.
        field_22787.method_1507(new ServerHelperMenu(parent));
    }

    /**
     * Lays widgets out top to bottom inside a 520 by 400 panel, advancing y after each row; the
     * render method recomputes the panel position the same way so both stay aligned.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        fm.reload();
        loadCurrentSettings();

        // Centers the panel; for example, an 854 wide window gives startX (854 - 520) / 2 = 167
        // and cx = 427.
        int startX = (field_22789 - MENU_WIDTH) / 2;
        int startY = (field_22790 - MENU_HEIGHT) / 2;
        int cx = startX + MENU_WIDTH / 2;
        int y = startY + 20;

        // === BACK ===
        method_37063(new StyledButtonWidget(startX + 10, startY + 10, 60, 20, 
            class_2561.method_43470("← Back").method_27692(class_124.field_1080), b -> field_22787.method_1507(parent)));

        // === KEY CONFIG ===
        keyField = new class_342(field_22793, cx - 80, y, 160, 20, class_2561.method_43470("R"));
        keyField.method_1852(SettingsManager.getMenuKey());
        method_37063(keyField);
        method_37063(new StyledButtonWidget(cx + 90, y, 100, 20, class_2561.method_43470("Set key"), b -> applyMenuKey()));

        y += 35;

        // === SLOT BUTTONS ===
        int slotStartX = cx - 220;
        // The first row holds slots 0 to 4 and the second holds 5 to 9, which requires
        // fm.getItems() to have at least ten entries. Buttons are 80 wide on a 90 step starting at
        // cx - 220, so each row spans cx - 220 to cx + 220.
        for (int i = 0; i < 5; i++) {
            final int slot = i;
            ItemSettings s = fm.getItems().get(slot);
            String name = getItemDisplayName(s.itemId);
            // Names longer than 10 characters are cut to 8 plus two dots, so a 14 character name
            // shows as 10 characters.
            if (name.length() > 10) name = name.substring(0, 8) + "..";
            // Arrow markers flank the selected slot; the other slots get two leading spaces.
            String display = (fm.getSelectedSlot() == slot ? "▶ " : "  ") + name;
            if (fm.getSelectedSlot() == slot) display += " ◀";
            method_37063(new StyledButtonWidget(slotStartX + i * 90, y, 80, 20, 
                class_2561.method_43470(display), b -> {
                    // Saving before setSelectedSlot keeps the values typed in the size fields
                    // attached to the slot they were typed for.
                    saveCurrentSettings();
                    fm.setSelectedSlot(slot);
                    loadCurrentSettings();
                    refresh();
                }));
        }

        y += 25;
        for (int i = 5; i < 10; i++) {
            final int slot = i;
            ItemSettings s = fm.getItems().get(slot);
            String name = getItemDisplayName(s.itemId);
            if (name.length() > 10) name = name.substring(0, 8) + "..";
            String display = (fm.getSelectedSlot() == slot ? "▶ " : "  ") + name;
            if (fm.getSelectedSlot() == slot) display += " ◀";
            method_37063(new StyledButtonWidget(slotStartX + (i-5) * 90, y, 80, 20, 
                class_2561.method_43470(display), b -> {
                    saveCurrentSettings();
                    fm.setSelectedSlot(slot);
                    loadCurrentSettings();
                    refresh();
                }));
        }

        y += 35;

        // === ITEM INFO ===
        ItemSettings current = fm.getCurrentItem();
        // The empty press action makes this a label showing the selected item's name; the width,
        // height and density headers below work the same way.
        method_37063(new StyledButtonWidget(cx - 100, y, 200, 20, 
            class_2561.method_43470("✦ " + getItemDisplayName(current.itemId) + " ✦"), b -> {}));

        y += 25;
        method_37063(new StyledButtonWidget(cx - 100, y, 200, 20, 
            class_2561.method_43470("📦 Take from hand"), b -> {
                fm.addCurrentItemFromHand();
                refresh();
            }));

        y += 25;
        method_37063(new StyledButtonWidget(cx - 100, y, 200, 20, 
            class_2561.method_43470("🗑 Clear"), b -> {
                fm.clearCurrentSlot();
                refresh();
            }));

        y += 30;

        // === SHAPE ===
        method_37063(new StyledButtonWidget(cx - 100, y, 200, 20, 
            class_2561.method_43470("🔷 Shape: " + shapes[shapeIndex]), b -> {
                // Cycles SPHERE, CUBE, CIRCLE and back to SPHERE; the save that follows also
                // commits whatever is currently typed in both size fields.
                shapeIndex = (shapeIndex + 1) % shapes.length;
                b.method_25355(class_2561.method_43470("🔷 Shape: " + shapes[shapeIndex]));
                saveCurrentSettings();
                refresh();
            }));

        // === SIZE XZ ===
        y += 28;
        method_37063(new StyledButtonWidget(cx - 100, y, 200, 20, 
            class_2561.method_43470("📐 Width (X/Z):"), b -> {}));

        y += 18;
        sizeXZField = new class_342(field_22793, cx - 80, y, 160, 20, class_2561.method_43470("0.5-15"));
        sizeXZField.method_1852(String.valueOf(current.sizeXZ));
        method_37063(sizeXZField);
        method_37063(new StyledButtonWidget(cx + 90, y, 50, 20, 
            class_2561.method_43470("Set"), b -> {
                saveCurrentSettings();
                refresh();
            }));

        // === SIZE Y ===
        y += 32;
        method_37063(new StyledButtonWidget(cx - 100, y, 200, 20, 
            class_2561.method_43470("📏 Height (Y):"), b -> {}));

        y += 18;
        sizeYField = new class_342(field_22793, cx - 80, y, 160, 20, class_2561.method_43470("0.5-15"));
        sizeYField.method_1852(String.valueOf(current.sizeY));
        method_37063(sizeYField);
        method_37063(new StyledButtonWidget(cx + 90, y, 50, 20, 
            class_2561.method_43470("Set"), b -> {
                saveCurrentSettings();
                refresh();
            }));

        // === DENSITY ===
        y += 35;
        float density = SettingsManager.getParticleDensity();
        method_37063(new StyledButtonWidget(cx - 100, y, 100, 20, 
            class_2561.method_43470("🖌️ Density: " + String.format("%.1fx", density)), b -> {}));

        method_37063(new StyledButtonWidget(cx + 10, y, 40, 20, class_2561.method_43470("-"), b -> {
            // Density moves in 0.5 steps within 0.5 to 2.0; at 0.5, pressing minus computes 0.0,
            // which fails the check and leaves the value unchanged, though the screen still
            // refreshes.
            float d = SettingsManager.getParticleDensity() - 0.5f;
            if (d >= 0.5f) SettingsManager.setParticleDensity(d);
            refresh();
        }));
        method_37063(new StyledButtonWidget(cx + 60, y, 40, 20, class_2561.method_43470("+"), b -> {
            float d = SettingsManager.getParticleDensity() + 0.5f;
            // Likewise, from 2.0 the plus button computes 2.5 and is ignored.
            if (d <= 2.0f) SettingsManager.setParticleDensity(d);
            refresh();
        }));

        // === SAVE ===
        y += 28;
        method_37063(new StyledButtonWidget(cx - 100, y, 200, 20, 
            class_2561.method_43470("💾 SAVE ALL"), b -> {
                // Writes the selected slot, then the key as Set key does, then returns to parent.
                saveCurrentSettings();
                applyMenuKey();
                field_22787.method_1507(parent);
            }));
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The override of this method further down is empty, so this call draws nothing; the
        // opaque full-screen fill below is the actual backdrop.
        method_25420(ctx, mouseX, mouseY, delta);
        ctx.method_25294(0, 0, field_22789, field_22790, 0xFF0A0518);

        int startX = (field_22789 - MENU_WIDTH) / 2;
        int startY = (field_22790 - MENU_HEIGHT) / 2;

        // Draws a translucent 5 pixel shadow frame, then the panel fill, then four 1 pixel lines
        // along the panel border.
        ctx.method_25294(startX - 5, startY - 5, startX + MENU_WIDTH + 5, startY + MENU_HEIGHT + 5, 0xAA000000);
        ctx.method_25294(startX, startY, startX + MENU_WIDTH, startY + MENU_HEIGHT, 0xDD1A0B2E);
        ctx.method_25294(startX, startY, startX + MENU_WIDTH, startY + 1, 0xFF6B2BB8);
        ctx.method_25294(startX, startY + MENU_HEIGHT - 1, startX + MENU_WIDTH, startY + MENU_HEIGHT, 0xFF6B2BB8);
        ctx.method_25294(startX, startY, startX + 1, startY + MENU_HEIGHT, 0xFF6B2BB8);
        ctx.method_25294(startX + MENU_WIDTH - 1, startY, startX + MENU_WIDTH, startY + MENU_HEIGHT, 0xFF6B2BB8);

        ctx.method_27534(field_22793, 
            class_2561.method_43470("✦ SERVER HELPER ✦").method_27695(class_124.field_1076, class_124.field_1067), 
            field_22789 / 2, startY + 5, 0xFF9B5FC8);

        // Called last so the widgets added in init are drawn over the panel rather than hidden by
        // it.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {}

    @Override
    public boolean method_25422() { return true; }
}
