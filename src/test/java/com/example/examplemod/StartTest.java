/*
 * Checks how ModSettings reads and writes the settings file in this class's own temporary game
 * folder. The first test reads the defaults written when the mod loaded. @Order(1) runs it before
 * the unordered tests, which overwrite that file.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest extends GameTest {

    @Test
    @Order(1)
    void firstStartWritesTheDefaults() throws Exception {
        JsonObject json = JsonParser.parseString(Files.readString(settingsFile())).getAsJsonObject();
        assertEquals(6.0, json.get("dayFogDistance").getAsDouble());
        assertEquals(3.0, json.get("nightFogDistance").getAsDouble());
        assertEquals(8, json.get("renderDistance").getAsInt());
        assertEquals(true, json.get("showConfigButton").getAsBoolean());
    }

    @Test
    void saveThenLoadRoundTripsAChangedValue() {
        // Changing the value after save shows that load read it back from the file instead of
        // keeping memory.
        ModSettings.nightFogDistance = 4.5f;
        ModSettings.save();
        ModSettings.nightFogDistance = 2.0f;
        ModSettings.load();
        assertEquals(4.5f, ModSettings.nightFogDistance);
    }

    @Test
    void loadClampsOutOfRangeValues() throws Exception {
        // Two values sit above their range and three below it; load moves each one to the nearest
        // bound.
        Files.writeString(settingsFile(), "{\"dayFogDistance\": 20, \"nightFogDistance\": 1, \"renderDistance\": 3,"
                + " \"voidFogDistance\": 9, \"voidFogYLevel\": -100}");
        ModSettings.load();
        assertEquals(12f, ModSettings.dayFogDistance);
        assertEquals(2f, ModSettings.nightFogDistance);
        assertEquals(6, ModSettings.renderDistance);
        assertEquals(6f, ModSettings.voidFogDistance);
        assertEquals(-64, ModSettings.voidFogYLevel);
    }

    @Test
    void anEmptyOrUnreadableFileKeepsTheCurrentValues() throws Exception {
        ModSettings.dayFogDistance = 7.5f;
        // An empty file and broken JSON each leave the value set just before, so a failed read
        // keeps the current settings.
        for (String content : new String[] {"", "{ not json"}) {
            Files.writeString(settingsFile(), content);
            ModSettings.load();
            assertEquals(7.5f, ModSettings.dayFogDistance, content);
        }
    }
}
