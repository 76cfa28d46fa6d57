/*
 * Checks the effects list the host draws, with shortened names and remaining times, and that a
 * left drag while screen class_408 is open moves the list and saves its position.
 */
package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvotix.client.gui.features.SettingsManager;

import org.junit.jupiter.api.Test;

class EffectsListTest extends HostTest {

    @Test
    void listShowsShortenedNamesAndTimes() {
        step("effect fire_resistance 2451", "effect night_vision -1");
        assertEquals("533 34 #FFFFFFFF Fire Resis..", line("Fire Resis.."));
        // 2451 ticks at 20 per second is 122.55 seconds, drawn as 02:02 with the fraction dropped;
        // a duration of -1 draws ∞.
        assertEquals("533 43 #FF9B5FC8 02:02", line("02:02"));
        assertEquals("533 62 #FFFFFFFF Night Vision", line("Night Vision"));
        assertEquals("533 71 #FF9B5FC8 ∞", line("∞"));
    }

    @Test
    void withChatOpenALeftDragMovesTheListAndSavesIt() throws Exception {
        step("effect speed 600");
        press('t');
        assertEquals("class_408", screen());
        move(530, 35);
        mouse(true);
        move(300, 200);
        step();
        mouse(false);
        // The cursor moved by -230 and +165, and so did the saved position; the label stays 8
        // right of it and 4 below it.
        assertEquals(295, SettingsManager.getEffectsX());
        assertEquals(195, SettingsManager.getEffectsY());
        assertTrue(settings().contains("\"effectsX\": 295"));
        assertEquals("303 199 #FFFFFFFF Speed", line("Speed"));
    }
}
