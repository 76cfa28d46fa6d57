/*
 * Drives the dynamic island through host commands and ticks. It checks the welcome lines on
 * joining, a low-health warning, and gain and loss notices for an effect. It also checks the
 * player name, FPS and armour percentages drawn in their colours, and that settings switch parts
 * of the island off.
 */
package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvotix.client.gui.features.SettingsManager;

import org.junit.jupiter.api.Test;

class IslandTest extends HostTest {

    @Test
    void joiningShowsTwoWelcomeLinesUnderTheIsland() {
        step("join localhost:25565");
        ticks(12);
        assertEquals("242 32 #0055FF55 Welcome to localhost/127.0.0.1:25565", line("Welcome to localhost/127.0.0.1:25565"));
        assertEquals("242 44 #0055FF55 Silent Visuals: Active", line("Silent Visuals: Active"));
    }

    /** A notification shows from the frame after the tick that adds it. */
    @Test
    void lowHealthWarnsOnceUntilHealthIsBackAtFive() {
        // The text is built with the default-locale format, so the expected text uses the same
        // decimal separator as the JVM.
        String low = "low HP " + String.format("%.1f", 4.5f);
        step("join localhost:25565", "health 4.5");
        step();
        assertEquals(1, count(low));
        ticks(59);
        assertEquals(0, count(low));
        // Health is still 4.5 after the warning has expired, yet no new warning appears; only
        // going back up to 5 rearms it.
        step();
        assertEquals(0, count(low));
        step("health 5");
        step("health 4.5");
        step();
        assertEquals(1, count(low));
    }

    @Test
    void gainingAndLosingAnEffectNotifiesUntilItsTicksRunOut() {
        step("join localhost:25565", "effect speed 3");
        step();
        assertEquals(1, count("+ Speed"));
        step();
        step();
        assertEquals(1, count("- Speed"));
        // After 56 ticks in all, the gain notice has expired while the later loss notice is still
        // counted.
        ticks(52);
        assertEquals(0, count("+ Speed"));
        assertEquals(1, count("- Speed"));
        ticks(2);
        assertEquals(0, count("- Speed"));
    }

    @Test
    void islandShowsNameFpsAndArmourDurabilityInItsColour() {
        step("give 39 diamond_helmet 300", "give 38 diamond_chestplate", "give 37 diamond_leggings 300");
        // The x position and the FPS figure are matched by pattern, as neither is fixed.
        assertTrue(host.show().lines().anyMatch(line -> line.matches("\\d+ 11 #FFFFFFFF ✦ Player \\| FPS: \\d+")));
        assertEquals("145 18 #FFFF5555 17%", line("17%"));
        assertEquals("164 18 #FF55FF55 100%", line("100%"));
        assertEquals("183 18 #FFFFAA00 39%", line("39%"));
        assertTrue(host.show().contains("item 144 5 minecraft:diamond_helmet\n"));

        SettingsManager.setShowFps(false);
        step();
        assertNotNull(line("✦ Player"));
        SettingsManager.setShowArmorIsland(false);
        step();
        assertNull(line("17%"));
    }
}
