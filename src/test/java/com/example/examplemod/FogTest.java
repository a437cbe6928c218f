package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FogTest extends GameTest {

    /** Day, in the open, long enough for every fade and the fear to settle. */
    static void daylight() {
        run("move 0.5 64 0.5", "nightvision off", "time 1000", "tick 101");
        assertEquals(86.4f, mc.fogEnd, 0.01f);
    }

    @Test
    void renderAndSimulationDistanceAreForcedEveryTick() {
        // Forcing 16 back to 8 costs one renderer reload. With the render distance already 8, only
        // the simulation distance is reset, and no reload happens.
        int reloads = mc.f_91060_.reloads;
        run("options 16 4", "tick 1");
        assertEquals(8, mc.f_91066_.m_231984_().m_231551_());
        assertEquals(8, mc.f_91066_.m_232001_().m_231551_());
        assertEquals(reloads + 1, mc.f_91060_.reloads);
        run("options 8 4", "tick 1");
        assertEquals(8, mc.f_91066_.m_232001_().m_231551_());
        assertEquals(reloads + 1, mc.f_91060_.reloads);
    }

    @Test
    void nightDarknessFadesInAndAJumpSnapsIt() {
        daylight();
        run("time 12900", "tick 101");
        assertTrue(mc.fogEnd < 86.4f && mc.fogEnd > 85f, "fading: " + mc.fogEnd);
        run("time 20000", "tick 1");
        assertEquals(43.2f, mc.fogEnd, 0.2f);
        assertEquals(0.3f, mc.fogStart, 0.01f);
        assertEquals(0f, mc.fogColor[1]);
    }

    @Test
    void aSmallStepBackInTimeAlsoSnapsTheDarkness() {
        daylight();
        // A step back of just 15, from 23010 to 22995, also snaps the darkness within one tick.
        run("time 23010", "tick 1", "time 22995", "tick 1");
        assertEquals(43.2f, mc.fogEnd, 0.1f);
    }

    @Test
    void caveDarknessClosesTheFogToBlack() {
        daylight();
        run("set 0 70 0 STONE", "move 0.5 50 0.5", "tick 20");
        assertEquals(43.2f, mc.fogEnd, 0.01f);
        assertEquals(0.01f, mc.fogStart, 0.001f);
        assertEquals(0f, mc.fogColor[0] + mc.fogColor[1] + mc.fogColor[2]);
        run("set 0 70 0 AIR");
    }

    @Test
    void nightVisionKeepsCaveDarknessAway() {
        daylight();
        // The assertions read the frame run after the stone is removed, with night vision still
        // on.
        run("set 0 70 0 STONE", "move 0.5 50 0.5", "nightvision on", "tick 20", "set 0 70 0 AIR");
        assertTrue(mc.fogEnd > 80f, "fog end " + mc.fogEnd);
        assertTrue(mc.fogColor[2] > 0.9f);
    }

    @Test
    void voidFogClosesBelowTheVoidLevelAndFadesOutAbove() {
        daylight();
        run("move 0.5 -10 0.5", "tick 60");
        assertEquals(40f, mc.fogEnd, 0.01f);
        assertEquals(0f, mc.fogColor[0] + mc.fogColor[1] + mc.fogColor[2]);
        assertTrue(mc.f_91073_.particles > 0);
        run("move 0.5 64 0.5", "tick 50");
        assertEquals(86.4f, mc.fogEnd, 0.01f);
        assertTrue(mc.fogColor[2] > 0.9f);
    }

    @Test
    void turningVoidFogOffResetsItAtOnce() {
        daylight();
        run("move 0.5 -10 0.5", "tick 30");
        assertTrue(mc.fogEnd < 60f);
        // The flag is restored before the assertions, which read values the tick's frame already
        // computed.
        ModSettings.voidFogEnabled = false;
        run("tick 1");
        ModSettings.voidFogEnabled = true;
        assertEquals(86.4f, mc.fogEnd, 0.01f);
        assertTrue(mc.fogColor[2] > 0.9f);
    }

    @Test
    void fearRisesInTheDarkPullsTheFogCloserAndTintsItRed() {
        daylight();
        run("time 20000", "tick 1");
        float fogEnd = mc.fogEnd;
        // Fear is at most 0.402 after these 201 ticks, so passing 0.3 needs the darkness target to
        // stay above 0.3.
        run("tick 200");
        assertTrue(ScaryAmbience.getFearLevel() > 0.3f);
        assertTrue(mc.fogEnd < fogEnd - 5f);
        assertTrue(mc.fogColor[0] > 0f && mc.fogColor[1] == 0f);
        // Falling 0.01 a tick from at most 0.402, fear reaches a daytime target of 0 within 41
        // ticks.
        run("time 1000", "tick 100");
        assertEquals(0f, ScaryAmbience.getFearLevel());
    }
}
