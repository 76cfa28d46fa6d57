/*
 * Clicks through the mod's menus with real mouse and key input. It checks both the labels drawn
 * and what SettingsManager, FeatureManager and the settings file hold afterwards. Screens are told
 * apart by class name through screen(). Each click targets the first drawn line with that exact
 * text, so a test relies on label order wherever one label repeats.
 */
package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvotix.client.gui.features.FeatureManager;
import com.velvotix.client.gui.features.ItemSettings;
import com.velvotix.client.gui.features.SettingsManager;

import java.util.List;

import org.junit.jupiter.api.Test;

class MenusTest extends HostTest {

    @Test
    void mainMenuTogglesAndOpensEachSubmenu() throws Exception {
        press('r');
        assertEquals("MainMenu", screen());
        // Each toggle is written to the settings file at once, without using the save button.
        click("Dynamic Island: ON");
        assertNotNull(line("Dynamic Island: OFF"));
        assertTrue(settings().contains("\"dynamicIslandEnabled\": false"));

        click("Server Helper: ON");
        assertTrue(settings().contains("\"serverHelperEnabled\": false"));
        // With server helper off, its settings link does nothing; only after switching the helper
        // back on does the link open the screen.
        click("⚙ Server Helper Settings");
        assertEquals("MainMenu", screen());
        click("Server Helper: OFF");
        click("⚙ Server Helper Settings");
        assertEquals("ServerHelperMenu", screen());
        click("← Back");
        assertEquals("MainMenu", screen());

        click("⚙ Dynamic Island Settings");
        assertEquals("DynamicIslandSettingsMenu", screen());
        click("Back");
        click("⚙ Radial Swap Settings");
        assertEquals("AutoSwapSettingsMenu", screen());
        click("Back");
        assertEquals("MainMenu", screen());
        click("Close");
        assertEquals("none", screen());
    }

    @Test
    void serverHelperScreenEditsSlotsDensityAndMenuKey() throws Exception {
        step("give 0 diamond_sword");
        press('r');
        click("⚙ Server Helper Settings");
        FeatureManager fm = FeatureManager.getInstance();

        // The selected slot 0 is drawn between ▶ and ◀, so the first plain EMPTY line belongs to
        // slot 1.
        click("  EMPTY");
        assertEquals(1, fm.getSelectedSlot());
        click("📦 Take from hand");
        // The list shortens the item name, while the heading shows it in full.
        assertNotNull(line("▶ Diamond .. ◀"));
        assertNotNull(line("✦ Diamond Sword ✦"));
        click("🗑 Clear");
        assertEquals("", fm.getItems().get(1).itemId);
        click("📦 Take from hand");
        assertEquals("minecraft:diamond_sword", fm.getItems().get(1).itemId);
        // Each click moves to the next shape, from SPHERE to CUBE to CIRCLE and back, so four
        // clicks end on CUBE.
        click("🔷 Shape: SPHERE");
        click("🔷 Shape: CUBE");
        click("🔷 Shape: CIRCLE");
        assertNotNull(line("🔷 Shape: SPHERE"));
        click("🔷 Shape: SPHERE");

        // The width field comes first; both fields start at 2.0.
        click("2.0");
        // Clearing 2.0 and entering 20 sets the width to 15.0, the top of its range. The later abc
        // leaves the width at 15.0, and 0.1 raises the height to 0.5.
        xdotool("key", "BackSpace", "BackSpace", "BackSpace");
        type("20");
        click("Set");
        click("15.0");
        xdotool("key", "BackSpace", "BackSpace", "BackSpace", "BackSpace");
        type("abc");
        click("Set");
        // The width now reads 15.0, so the first 2.0 left on screen is the height field.
        click("2.0");
        xdotool("key", "BackSpace", "BackSpace", "BackSpace");
        type("0.1");
        click("Set");
        ItemSettings slot = fm.getItems().get(1);
        assertEquals("CUBE", slot.shape);
        assertEquals(15.0f, slot.sizeXZ);
        assertEquals(0.5f, slot.sizeY);
        assertTrue(settings().contains("\"sizeXZ\": 15.0"));

        click("-");
        click("-");
        assertEquals(0.5f, SettingsManager.getParticleDensity());
        for (int i = 0; i < 4; i++) click("+");
        assertEquals(2.0f, SettingsManager.getParticleDensity());

        // Two letters are refused and R stays; deleting one leaves m, which is stored as M.
        click("R");
        xdotool("key", "BackSpace");
        type("mm");
        click("Set key");
        assertEquals("R", SettingsManager.getMenuKey());
        click("mm");
        xdotool("key", "BackSpace");
        click("Set key");
        assertEquals("M", SettingsManager.getMenuKey());
        click("💾 SAVE ALL");
        assertEquals("MainMenu", screen());
        assertTrue(settings().contains("\"menuKey\": \"M\""));
        click("Close");

        press('r');
        assertEquals("none", screen());
        press('m');
        assertEquals("MainMenu", screen());
    }

    @Test
    void menuKeyThatIsNotOneLetterKeepsR() {
        // Neither F1 nor an empty key is a single letter, so R still opens the menu.
        for (String key : new String[] {"F1", ""}) {
            SettingsManager.setMenuKey(key);
            press('r');
            assertEquals("MainMenu", screen(), key);
            xdotool("key", "Escape");
            // Escape goes through xdotool, so the test steps until the screen has closed.
            until(() -> client.field_1755 == null);
        }
    }

    @Test
    void dynamicIslandSettingsFlipAndSaveEachToggle() throws Exception {
        press('r');
        click("⚙ Dynamic Island Settings");
        // Each pair is a label and the JSON key that its toggle saves under.
        String[][] toggles = {{"Dynamic Island", "dynamicIslandEnabled"}, {"Armor Island", "showArmorIsland"},
                {"Custom Effects Grid", "showCustomEffects"}, {"Show FPS", "showFps"},
                {"Health Warnings", "showHealthWarnings"}, {"Effect Notifications", "showEffectNotifications"}};
        for (String[] toggle : toggles) {
            click(toggle[0] + ": ON");
            assertNotNull(line(toggle[0] + ": OFF"));
            assertTrue(settings().contains("\"" + toggle[1] + "\": false"), toggle[1]);
        }
    }

    @Test
    void radialSwapSettingsSetKeyAndCycleSlots() {
        press('r');
        click("⚙ Radial Swap Settings");
        // A digit is refused as the swap key, while the letter g is accepted and stored as G.
        click("B");
        xdotool("key", "BackSpace");
        type("5");
        click("Set Key");
        assertEquals("B", SettingsManager.getSwapKey());
        click("5");
        xdotool("key", "BackSpace");
        type("g");
        click("Set Key");
        assertEquals("G", SettingsManager.getSwapKey());

        String[] labels = {"Тотем", "Щит", "Золотое яблоко", "Голова игрока", "Кристалл Энда", "Тотем"};
        // Five clicks take slot 1 once round its cycle of five items, back to the totem.
        for (int i = 0; i < 5; i++) click("Slot 1 (Left): " + labels[i]);
        assertNotNull(line("Slot 1 (Left): Тотем"));
        assertEquals("totem_of_undying", SettingsManager.getSwapSlots().get(0));
        // Slots 2 and 3 use the same cycle, and each click moves them one item on.
        click("Slot 2 (Up): Щит");
        click("Slot 3 (Right): Золотое яблоко");
        assertEquals(List.of("totem_of_undying", "golden_apple", "player_head"), SettingsManager.getSwapSlots());
    }
}
