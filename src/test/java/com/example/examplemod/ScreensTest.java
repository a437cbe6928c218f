package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.client.gui.screens.PauseScreen;
import org.junit.jupiter.api.Test;

class ScreensTest extends GameTest {

    /** From the world: Escape, then the pause screen's button. */
    static void openSettings() {
        mc.m_91152_(null);
        run("esc", "click 310 220");
    }

    @Test
    void thePauseScreenButtonOpensTheSettingsScreen() {
        mc.m_91152_(null);
        // The button line reads at 302,215 120x20, so the click at 310,220 in openSettings lands
        // inside it.
        assertTrue(run("esc").contains(" at 302,215 120x20"));
        run("click 310 220");
        assertInstanceOf(ModSettingsScreen.class, mc.screen);
    }

    @Test
    void noPauseScreenButtonWhenTheFileTurnsItOff() throws Exception {
        Files.writeString(settingsFile(), "{\"showConfigButton\": false}");
        ModSettings.load();
        mc.m_91152_(null);
        String shown = run("esc");
        // The flag is restored in memory before the assertion so later tests get the button; the
        // file still holds false.
        ModSettings.showConfigButton = true;
        assertFalse(shown.contains("302,215"));
    }

    @Test
    void slidersSetTheirValuesAndLabels() {
        openSettings();
        run("click 213 55", "click 163 85", "click 263 115");
        // run returns only the release's report, and its frame shows all three labels. The clicks
        // on rows 55, 85 and 115 and the drag on row 145 set day fog, night fog, render distance
        // and void fog distance.
        String shown = run("press 113 145", "drag 173 145", "release 173 145");
        assertEquals(8.0f, ModSettings.dayFogDistance);
        assertEquals(3.0f, ModSettings.nightFogDistance);
        assertEquals(11, ModSettings.renderDistance);
        assertEquals(3.2f, ModSettings.voidFogDistance);
        assertTrue(shown.contains("\"Day Fog: 8.0 chunks\"") && shown.contains("\"Render Distance: 11 chunks\"")
                && shown.contains("\"Void Fog Dist: 3.2 chunks\""), shown);
    }

    @Test
    void draggingPastAnEndPinsTheValue() {
        openSettings();
        run("press 213 85", "drag 900 300", "release 900 300");
        assertEquals(6.0f, ModSettings.nightFogDistance);
        // A drag far past either end pins the slider: 6.0 at the top of night fog, and 6 at the
        // bottom of render distance, the same floor that load clamps 3 to.
        run("press 213 115", "drag -400 115", "release -400 115");
        assertEquals(6, ModSettings.renderDistance);
    }

    @Test
    void togglesFlipTheirSettingsAndLabels() {
        openSettings();
        String shown = run("click 120 170", "click 220 170", "click 120 195", "click 220 195");
        assertFalse(ModSettings.dynamicLightEnabled || ModSettings.noStarsEnabled
                || ModSettings.flickeringLightEnabled || ModSettings.voidFogEnabled);
        for (String label : new String[] {"Dyn Light", "No Stars", "Flickering", "Void Fog"}) {
            assertTrue(shown.contains("\"" + label + ": OFF\""), shown);
        }
        // The same four clicks turn every toggle back on, leaving the shared settings as they were
        // found.
        shown = run("click 120 170", "click 220 170", "click 120 195", "click 220 195");
        assertTrue(ModSettings.dynamicLightEnabled && ModSettings.voidFogEnabled && shown.contains("\"Dyn Light: ON\""));
    }

    @Test
    void doneAndEscapeSaveAndReturnToThePauseScreen() throws Exception {
        openSettings();
        run("click 213 55", "click 213 238");
        assertInstanceOf(PauseScreen.class, mc.screen);
        assertTrue(Files.readString(settingsFile()).contains("\"dayFogDistance\": 8.0"));

        // Escape saves too: the click at 113,55 lowers day fog to 4.0, and Escape goes back to the
        // pause screen.
        run("click 310 220", "click 113 55", "esc");
        assertInstanceOf(PauseScreen.class, mc.screen);
        assertTrue(Files.readString(settingsFile()).contains("\"dayFogDistance\": 4.0"));

        run("click 310 220", "click 213 218");
        assertInstanceOf(ModAdvancedSettingsScreen.class, mc.screen);
    }

    @Test
    void theAdvancedScreenSetsTheVoidFogLevelAndBackAndEscapeSave() throws Exception {
        openSettings();
        String shown = run("click 213 218", "click 213 105");
        assertEquals(-32, ModSettings.voidFogYLevel);
        assertTrue(shown.contains("\"Void Fog Starts at Y: -32\""), shown);
        run("click 213 165");
        assertInstanceOf(ModSettingsScreen.class, mc.screen);
        assertTrue(Files.readString(settingsFile()).contains("\"voidFogYLevel\": -32"));

        // Escape from the advanced screen returns one level up, to the settings screen, and saves
        // the -64 set at 113,105.
        run("click 213 218", "click 113 105", "esc");
        assertInstanceOf(ModSettingsScreen.class, mc.screen);
        assertTrue(Files.readString(settingsFile()).contains("\"voidFogYLevel\": -64"));
    }
}
