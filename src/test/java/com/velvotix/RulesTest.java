/*
 * Unit tests that run without the host window. They check how the island animator merges and
 * places notifications and computes their slide offsets, and how the manager drops a repeated
 * text. They also check how SlotManager bounds slot indexes and matches the held item. Each
 * notification is built by advancing it a given number of ticks.
 */
package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvotix.client.gui.features.DynamicIslandAnimator;
import com.velvotix.client.gui.features.DynamicIslandAnimator.AnimatedBlock;
import com.velvotix.client.gui.features.DynamicIslandManager;
import com.velvotix.client.gui.features.DynamicIslandNotification.Notification;
import com.velvotix.client.gui.features.ItemSettings;
import com.velvotix.client.gui.features.SlotManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RulesTest {
    private static final int GREEN = 0xFF44FFBB;
    private static final int RED = 0xFFBB3333;

    private static Notification notification(String text, int color, int ticks, int ticked) {
        Notification n = new Notification(text, color, ticks);
        for (int i = 0; i < ticked; i++) n.tick();
        return n;
    }

    @Test
    void animatorGroupsOnlyAdjacentSameColouredNotificationsAndStacksThem() {
        List<AnimatedBlock> blocks = DynamicIslandAnimator.combineAndAnimate(List.of(
                notification("a", GREEN, 20, 10), notification("b", GREEN, 20, 10),
                notification("c", RED, 20, 10), notification("d", GREEN, 20, 10)), 175, 232, 26, 6, 0);
        // Only a and b merge, because c breaks the green run, so d stands alone.
        assertEquals(3, blocks.size());
        assertEquals("a\nb", blocks.get(0).text);
        assertEquals("c", blocks.get(1).text);
        assertEquals("d", blocks.get(2).text);
        // A two-line block is 30 high, which is twelve more than a one-line block at 18.
        assertEquals(List.of(30, 18, 18), blocks.stream().map(b -> b.blockHeight).toList());
        // Each block starts at the previous y plus that block's height plus the gap of 6: 26+30+6
        // is 62, and 62+18+6 is 86.
        assertEquals(List.of(26, 62, 86), blocks.stream().map(b -> b.y).toList());
        assertEquals(230, blocks.get(0).x);
        assertTrue(blocks.stream().allMatch(b -> b.offset == 0 && b.isVisible()));
    }

    @Test
    void blocksSlideDownOnAppearingAndUpOnDisappearing() {
        float[] offsets = new float[4];
        int[] ticked = {0, 3, 37, 40};
        for (int i = 0; i < 4; i++) {
            offsets[i] = DynamicIslandAnimator.combineAndAnimate(List.of(notification("x", RED, 40, ticked[i])),
                    175, 0, 0, 6, 0).get(0).offset;
        }
        // At tick 0 the block is a whole 18 up. Three ticks in, it is at about -5.27; three ticks
        // before its 40 run out, it is at about -12.73; at 40 it is back to -18. Entry and exit
        // therefore mirror each other.
        assertEquals(-18f, offsets[0], 0.01f);
        assertEquals(-18 * (1 - Math.sin(Math.PI / 4)), offsets[1], 0.01f);
        assertEquals(-18 * Math.sin(Math.PI / 4), offsets[2], 0.01f);
        assertEquals(-18f, offsets[3], 0.01f);
        AnimatedBlock fresh = DynamicIslandAnimator.combineAndAnimate(List.of(notification("x", RED, 40, 0)),
                175, 0, 0, 6, 0).get(0);
        assertFalse(fresh.isVisible());
    }

    @Test
    void aNotificationWhoseTextIsShownIsNotAddedAgain() {
        DynamicIslandManager.onJoinServer("host");
        DynamicIslandManager.showNotification("Hello", GREEN, 20);
        // The text check ignores case, so HELLO is not added even though its colour and ticks
        // differ.
        DynamicIslandManager.showNotification("HELLO", RED, 40);
        assertEquals(List.of("Welcome to host", "Silent Visuals: Active", "Hello"),
                DynamicIslandManager.getActiveNotifications().stream().map(n -> n.text).toList());
    }

    @Test
    void slotManagerKeepsValidSlotsAndMatchesTheHeldItemById() {
        class_310 client = new class_310(new class_1041(0, 1280, 960, 2));
        client.field_1724 = new class_746("Player", new class_243(0, 64, 0));
        client.field_1724.method_31548().setStack(0,
                new class_1799(class_7923.field_41178.method_63535(class_2960.method_12829("shield"))));
        List<ItemSettings> items = new ArrayList<>(List.of(new ItemSettings(), new ItemSettings(), new ItemSettings()));
        SlotManager slots = new SlotManager(items);

        // Slot 3 is past the three items, so the selection stays at 0.
        slots.setSelectedSlot(3);
        assertEquals(0, slots.getSelectedSlot());
        slots.setSelectedSlot(2);
        // A bare shield does not match the held minecraft:shield; only the full id does.
        slots.addItem("shield");
        assertFalse(slots.isHoldingCurrentItem());
        slots.addItem("minecraft:shield");
        assertTrue(slots.isHoldingCurrentItem());
        assertTrue(slots.shouldRenderForSlot(2));
        assertFalse(slots.shouldRenderForSlot(0));
        assertFalse(slots.shouldRenderForSlot(3));
        assertEquals(1, slots.getNonEmptyCount());
        // An out-of-range slot yields a new ItemSettings on every call.
        assertNotSame(slots.getItemForSlot(3), slots.getItemForSlot(3));

        // SlotManager writes into the list it was given, so the change shows in items.
        slots.clearCurrentSlot();
        assertEquals("", items.get(2).itemId);
        assertEquals(0, slots.getNonEmptyCount());
    }
}
