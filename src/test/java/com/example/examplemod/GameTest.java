package com.example.examplemod;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Starts the game stand-in once for a test class, with the packaged mod jar in its mods folder. */
abstract class GameTest {
    @TempDir
    static Path gameDir;
    static Minecraft mc;

    @BeforeAll
    static void startGame() throws Exception {
        Files.createDirectories(gameDir.resolve("mods"));
        Files.copy(Path.of(System.getProperty("modJar")), gameDir.resolve("mods/examplemod.jar"));
        mc = Main.start(gameDir.toFile());
    }

    /** Types the commands as a player would; returns what the last one shows. */
    static String run(String... commands) {
        String shown = "";
        for (String command : commands) shown = Main.exec(command);
        return shown;
    }

    static Path settingsFile() {
        return gameDir.resolve("config/advanceddarkness.json");
    }
}
