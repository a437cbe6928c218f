package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import org.junit.jupiter.api.Test;

class LightTest extends GameTest {
    static final BlockPos TORCH = new BlockPos(2, 64, 0);

    /** Places the torch and ticks until it is in a flicker burst. */
    static void torchInABurst() {
        run("move 0.5 64 0.5", "set 2 64 0 f_50081_");
        tickUntilABurst(TORCH);
    }

    static void tickUntilABurst(BlockPos light) {
        // The loop gives up after 300 ticks, so a light that never bursts fails the assertion
        // instead of looping forever.
        for (int i = 0; i < 300 && PlacedLightFlicker.getMultiplier(light) >= 1f; i++) run("tick 1");
        assertTrue(PlacedLightFlicker.getMultiplier(light) < 1f);
    }

    static int blockLight(BlockPos pos) {
        return mc.f_91073_.m_45517_(LightLayer.BLOCK, pos);
    }

    @Test
    void aPlacedLightFlickersAtLeastOneLevelDown() {
        torchInABurst();
        assertTrue(blockLight(TORCH) < 14);
    }

    @Test
    void aRemovedFlickeringLightIsDropped() {
        torchInABurst();
        run("set 2 64 0 AIR", "tick 1");
        assertEquals(1f, PlacedLightFlicker.getMultiplier(TORCH));
        run("set 2 64 0 f_50081_");
        assertEquals(14, blockLight(TORCH));
    }

    @Test
    void turningFlickeringOffClearsAndRelights() {
        torchInABurst();
        ModSettings.flickeringLightEnabled = false;
        run("tick 1");
        ModSettings.flickeringLightEnabled = true;
        assertEquals(1f, PlacedLightFlicker.getMultiplier(TORCH));
        assertEquals(14, blockLight(TORCH));
    }

    @Test
    void theLastPlayersLogoutClearsAndRelights() {
        torchInABurst();
        run("logout");
        // The player goes straight back on the list so later tests still have one; this bypasses
        // exec, so no frame runs.
        mc.server.m_6846_().add(mc.serverPlayer);
        assertEquals(1f, PlacedLightFlicker.getMultiplier(TORCH));
        assertEquals(14, blockLight(TORCH));
    }

    @Test
    void aFlickeringLightInALevelThePlayerLeftIsRelitThere() {
        BlockPos torch = new BlockPos(302, 64, 0);
        run("travel nether", "move 300.5 64 0.5", "set 302 64 0 f_50081_");
        tickUntilABurst(torch);
        run("travel overworld", "tick 41");
        assertEquals(1f, PlacedLightFlicker.getMultiplier(torch));
        // The light is in the nether, so its block light is read from the server's nether level,
        // not from the client level now shown.
        assertEquals(14, mc.server.nether.m_45517_(LightLayer.BLOCK, torch));
    }

    @Test
    void lightmapFlickerDimsTheBrightestRowsMost() {
        int[] row = mc.lightTexture.blockLightRow();
        for (int i = 0; i < 2000 && row[15] == 255; i++) {
            run("tick 1");
            row = mc.lightTexture.blockLightRow();
        }
        assertTrue(row[15] < 255);
        // The drop at row 15 must exceed 51 minus row 3's value: a row 15 of 230 drops 25, so row
        // 3 must be above 26.
        assertTrue(255 - row[15] > 51 - row[3]);
    }

    @Test
    void withFlickeringOffTheLightmapIsUntouched() {
        ModSettings.flickeringLightEnabled = false;
        run("tick 500");
        ModSettings.flickeringLightEnabled = true;
        // Main zeroes dimmedFrames before each command, so 0 means none of the 500 frames was
        // dimmed.
        assertEquals(0, mc.lightTexture.dimmedFrames);
    }

    @Test
    void noStarsHidesTheStarsAtNight() {
        run("time 18000");
        assertEquals(0f, mc.f_91073_.getStarBrightness(0));
        ModSettings.noStarsEnabled = false;
        assertTrue(mc.f_91073_.getStarBrightness(0) > 0.4f);
        ModSettings.noStarsEnabled = true;
    }

    @Test
    void aHeldLightLightsThePlayersPositionUntilEmptiedTurnedOffOrLeft() {
        BlockPos first = new BlockPos(100, 64, 100), next = new BlockPos(103, 64, 100);
        run("move 100.5 64 100.5", "hold f_50081_", "tick 1");
        assertEquals(14, blockLight(first));
        run("move 103.5 64 100.5", "tick 1");
        assertEquals(14, blockLight(next));
        // Three blocks away, the old position keeps 11, that is 14 less one per block, once
        // DynamicLight relights it.
        assertEquals(11, blockLight(first));
        ModSettings.dynamicLightEnabled = false;
        run("tick 1");
        ModSettings.dynamicLightEnabled = true;
        // With the flag off, the tick sees emission 0 and relights the lit spot dark.
        assertEquals(0, blockLight(next));
        run("tick 1");
        assertEquals(14, blockLight(next));
        run("hold empty", "tick 1");
        assertEquals(0, blockLight(next));
    }
}
