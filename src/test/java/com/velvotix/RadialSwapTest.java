/*
 * Holds the swap key with real key input to open the radial menu, then moves the cursor and
 * releases the key. It checks which item lands in the off hand, or that none does.
 */
package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvotix.client.gui.features.RadialSwapMenu;
import com.velvotix.client.gui.features.SettingsManager;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RadialSwapTest extends HostTest {

    @Test
    void releasingBOverABoxMovesThatItemIntoTheOffHand() {
        // The stone given to slot 40 ends up in slot 20 once the shield takes the off hand.
        step("give 20 shield", "give 40 stone");
        key('b', true);
        assertTrue(RadialSwapMenu.isActive());
        assertNotNull(line("Тотем"));
        assertNotNull(line("Щит"));
        assertNotNull(line("Яблоко"));
        move(320, 195);
        // A step lets the host see the cursor over the shield box before the key is let go.
        step();
        key('b', false);
        assertFalse(RadialSwapMenu.isActive());
        assertTrue(host.show().endsWith("main hand minecraft:air\noff hand minecraft:shield\n"));
        assertEquals("minecraft:stone", class_7923.field_41178.method_10221(client.field_1724.method_31548().method_5438(20).method_7909()).toString());
    }

    @Test
    void changedSwapKeyIsReadAndReleasingOverNoBoxSwapsNothing() {
        SettingsManager.setSwapKey("g");
        step("give 20 shield");
        key('b', true);
        assertFalse(RadialSwapMenu.isActive());
        key('b', false);
        key('g', true);
        assertTrue(RadialSwapMenu.isActive());
        // The point 5, 5 lies on no box, so the off hand stays empty.
        move(5, 5);
        step();
        key('g', false);
        assertFalse(RadialSwapMenu.isActive());
        assertTrue(host.show().endsWith("off hand minecraft:air\n"));
    }
}
