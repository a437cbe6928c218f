/*
 * Holds the mod's settings as public static fields that other classes read directly, and persists
 * them as pretty-printed JSON. save copies every field into a SettingsData instance and writes it
 * under the game directory's config folder. load reads that file back, clamps numeric values into
 * fixed ranges and copies the booleans. If the file does not exist, load writes the defaults
 * instead.
 */
package com.example.examplemod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ModSettings {

    public static float  dayFogDistance   = 6.0f;
    public static float  nightFogDistance = 3.0f;
    public static int    renderDistance   = 8;
    
    public static float  voidFogDistance  = 2.5f;
    public static int    voidFogYLevel    = 0;

    public static boolean dynamicLightEnabled = true;
    public static boolean noStarsEnabled = true;
    public static boolean flickeringLightEnabled = true;
    public static boolean voidFogEnabled = true;
    public static boolean showConfigButton = true;

    // ─── Internal persistence ────────────────────────────────────────────

    private static class SettingsData {
        float  dayFogDistance   = 6.0f;
        float  nightFogDistance = 3.0f;
        int    renderDistance   = 8;
        
        float  voidFogDistance  = 2.5f;
        int    voidFogYLevel    = 0;
        boolean dynamicLightEnabled = true;
        boolean noStarsEnabled = true;
        boolean flickeringLightEnabled = true;
        boolean voidFogEnabled = true;
        boolean showConfigButton = true;
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static java.io.File getSettingsFile() {
        java.nio.file.Path gameDir = net.minecraft.client.Minecraft.m_91087_().f_91069_.toPath();
        return gameDir.resolve("config").resolve("advanceddarkness.json").toFile();
    }

    /** Persists the current settings to disk. */
    public static void save() {
        try {
            SettingsData data = new SettingsData();
            data.dayFogDistance   = dayFogDistance;
            data.nightFogDistance = nightFogDistance;
            data.renderDistance   = renderDistance;
            
            data.voidFogDistance  = voidFogDistance;
            data.voidFogYLevel    = voidFogYLevel;
            data.dynamicLightEnabled = dynamicLightEnabled;
            data.noStarsEnabled = noStarsEnabled;
            data.flickeringLightEnabled = flickeringLightEnabled;
            data.voidFogEnabled = voidFogEnabled;
            data.showConfigButton = showConfigButton;

            java.io.File file = getSettingsFile();
            // Creates the config folder if needed; the write below still fails with an IOException
            // if that cannot be done.
            file.getParentFile().mkdirs();
            try (java.io.Writer writer = new java.io.FileWriter(file)) {
                GSON.toJson(data, writer);
            }
        } catch (java.io.IOException e) {
            // A failed write is only printed, and the in-memory values stay in effect.
            e.printStackTrace();
        }
    }

    /** Restores settings from disk, writing the defaults if no file exists yet. */
    public static void load() {
        try {
            java.io.File file = getSettingsFile();
            if (!file.exists()) {
                // First run: writes the current values to create the file, and leaves the fields
                // as they are.
                save();
                return;
            }
            try (java.io.Reader reader = new java.io.FileReader(file)) {
                SettingsData data = GSON.fromJson(reader, SettingsData.class);
                // Gson gives null for an empty file, in which case the current values are kept.
                if (data != null) {
                    // Out-of-range file values are pulled to the nearest bound, e.g. a day fog of
                    // 20 becomes 12.
                    dayFogDistance   = clamp(data.dayFogDistance,   4f,   12f);
                    nightFogDistance = clamp(data.nightFogDistance, 2f,    6f);
                    renderDistance   = (int) clamp(data.renderDistance, 6f, 12f);
                    
                    voidFogDistance  = clamp(data.voidFogDistance,  2f,    6f);
                    // This range matches the -64..0 range of the slider in
                    // ModAdvancedSettingsScreen.
                    voidFogYLevel    = (int) clamp(data.voidFogYLevel, -64f, 0f);
                    dynamicLightEnabled = data.dynamicLightEnabled;
                    noStarsEnabled = data.noStarsEnabled;
                    flickeringLightEnabled = data.flickeringLightEnabled;
                    voidFogEnabled = data.voidFogEnabled;
                    showConfigButton = data.showConfigButton;
                }
            }
        } catch (Exception e) {
            // Catches all exceptions, so malformed JSON leaves the previous values in place rather
            // than failing the caller.
            e.printStackTrace();
        }
    }

    private static float clamp(float val, float min, float max) {
        return Math.max(min, Math.min(max, val));
    }
}
