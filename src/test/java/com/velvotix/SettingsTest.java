/*
 * Checks how SettingsManager reads the settings file. A missing or unreadable file gives the
 * defaults, a valid file gives each saved value, and a setter writes the file back.
 */
package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvotix.client.gui.features.FeatureManager;
import com.velvotix.client.gui.features.ItemSettings;
import com.velvotix.client.gui.features.SettingsManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class SettingsTest {
    private static final Path SETTINGS = Path.of("config", "velvotix-visuals", "settings.json");

    @Test
    void missingFileGivesDefaultsAndASavedFileIsReadBack() throws Exception {
        Files.deleteIfExists(SETTINGS);
        SettingsManager.init();
        assertEquals("R", SettingsManager.getMenuKey());
        assertEquals("B", SettingsManager.getSwapKey());
        assertEquals(-1, SettingsManager.getEffectsX());
        assertTrue(SettingsManager.isDynamicIslandEnabled());
        assertEquals(10, SettingsManager.getItems().size());
        // Reading the defaults does not create the file.
        assertFalse(Files.exists(SETTINGS));

        Files.createDirectories(SETTINGS.getParent());
        // The JSON is cut off mid-value, so the whole file is ignored, and even the readable
        // menuKey stays at R.
        Files.writeString(SETTINGS, "{\"menuKey\": \"K\", \"showFps\": fa");
        SettingsManager.init();
        assertEquals("R", SettingsManager.getMenuKey());
        assertEquals(10, SettingsManager.getItems().size());

        Files.writeString(SETTINGS, "{\"menuKey\": \"K\", \"particleDensity\": 1.5, \"showFps\": false, \"effectsX\": 100,"
                + " \"swapKey\": \"V\", \"swapSlots\": [\"shield\"],"
                + " \"items\": [{\"itemId\": \"minecraft:stone\", \"shape\": \"CUBE\", \"sizeXZ\": 4.0, \"sizeY\": 1.0}]}");
        // No init follows this write; the new values are seen after FeatureManager.getInstance().
        List<ItemSettings> items = FeatureManager.getInstance().getItems();
        assertEquals("K", SettingsManager.getMenuKey());
        assertEquals(1.5f, SettingsManager.getParticleDensity());
        assertFalse(SettingsManager.isShowFps());
        assertEquals(100, SettingsManager.getEffectsX());
        assertEquals("V", SettingsManager.getSwapKey());
        // A one-entry swapSlots list still gives three slots.
        assertEquals(List.of("totem_of_undying", "shield", "golden_apple"), SettingsManager.getSwapSlots());
        // There are still ten items, and the first one comes from the file.
        assertEquals(10, items.size());
        assertEquals("CUBE", items.get(0).shape);
        assertEquals(4.0f, items.get(0).sizeXZ);

        // The setter saves at once, and the file keeps the menuKey K that was read earlier.
        SettingsManager.setShowFps(true);
        String saved = Files.readString(SETTINGS);
        assertTrue(saved.contains("\"menuKey\": \"K\"") && saved.contains("\"showFps\": true"), saved);
    }
}
