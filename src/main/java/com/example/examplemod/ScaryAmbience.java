package com.example.examplemod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only listener on the Forge bus. The fear level follows the darkness the player is in: it
 * eases up in the dark and back down out of it, and ClientFog reads it every frame.
 */
@Mod.EventBusSubscriber(modid = "examplemod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ScaryAmbience {

    /**
     * Ranges over 0..1. Rising at FEAR_RISE per tick, full fear takes 500 ticks; falling at
     * FEAR_FALL, it is gone in 100.
     */
    private static float fearLevel = 0.0f;
    private static final float FEAR_RISE = 0.002f;
    private static final float FEAR_FALL = 0.01f;

    public static float getFearLevel() {
        return fearLevel;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // A dark cave counts as full darkness; otherwise the night's intensity is the target.
        float darkness = ClientFog.shouldHideSky() ? 1.0f : ClientFog.getIntensity();
        if (fearLevel < darkness) {
            fearLevel = Math.min(darkness, fearLevel + FEAR_RISE);
        } else {
            fearLevel = Math.max(darkness, fearLevel - FEAR_FALL);
        }
    }
}
