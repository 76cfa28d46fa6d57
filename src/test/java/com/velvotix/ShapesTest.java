/*
 * Checks the particle shapes spawned around a held item that matches a server helper slot. It
 * counts the world's particles after a step as the shape, sizes and density change.
 */
package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvotix.client.gui.features.FeatureManager;
import com.velvotix.client.gui.features.SettingsManager;

import org.junit.jupiter.api.Test;

class ShapesTest extends HostTest {

    private static int particles() {
        return client.field_1687.particles.size();
    }

    @Test
    void heldSlotItemSpawnsItsShapeFromSizeAndDensity() {
        FeatureManager fm = FeatureManager.getInstance();
        // Slot 3 is set up while slot 0 stays selected; the shape follows the held item's match,
        // not the selection.
        fm.getItems().get(3).itemId = "minecraft:diamond_sword";
        fm.setSizeXZ(3, 2);
        fm.setSizeY(3, 3);
        step("give 0 diamond_sword");
        assertEquals(12, particles());
        fm.setShape(3, "CUBE");
        fm.setSizeXZ(3, 3);
        fm.setSizeY(3, 2);
        step();
        assertEquals(84, particles());
        fm.setShape(3, "CIRCLE");
        fm.setSizeXZ(3, 5);
        step();
        assertEquals(21, particles());
        // Density 0.5 takes the 21 circle particles down to 11.
        SettingsManager.setParticleDensity(0.5f);
        step();
        assertEquals(11, particles());
    }

    @Test
    void noShapeWithServerHelperOffOrTheItemNotHeld() {
        FeatureManager.getInstance().getItems().get(0).itemId = "minecraft:diamond_sword";
        step("give 0 stone");
        assertEquals(0, particles());
        step("give 0 diamond_sword");
        // The default sizes of slot 0 give 8 particles.
        assertEquals(8, particles());
        SettingsManager.setServerHelperEnabled(false);
        step();
        assertEquals(0, particles());
    }
}
