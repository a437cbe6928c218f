/*
 * Drives client-side fog distance and fog colour from smoothed per-tick states: a night darkness
 * level, a cave darkness level, and void fog and void colour states. onClientTick advances these
 * static fields at the end of each client tick. onRenderFog and onFogColor read them whenever fog
 * is computed, so the fields are the only link between the tick and render handlers. Fog planes
 * are only ever pulled closer than the event's current values, never pushed out. Distances and
 * toggles come from ModSettings, and an extra fear level comes from ScaryAmbience.
 */
package com.example.examplemod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientFog {

    /**
     * Night darkness, kept in 0..MAX_DARKNESS; at FADE_SPEED per tick a full fade takes about 667
     * ticks (1000 / 1.5).
     */
    private static float darknessLevel = 0.0f;
    private static final float MAX_DARKNESS = 1000.0f;
    private static final float FADE_SPEED = 1.5f;

    /**
     * Cave darkness, kept in 0..1; at CAVE_FADE_SPEED it takes 20 ticks to go fully in or out.
     */
    private static float caveDarkness = 0.0f;
    private static final float CAVE_FADE_SPEED = 0.05f;

    /**
     * Raw time seen on the previous tick; -1 means no tick has been seen yet, so the first tick
     * cannot count as a jump.
     */
    private static long lastRawDayTime = -1;

    private static boolean voidActive = false;
    /**
     * 1 means no void fog and 0 means full void fog; void colour runs the other way, 0 meaning
     * none and 1 meaning fully black.
     */
    private static float voidFogState = 1.0f; 
    private static float voidColorState = 0.0f; 

    /**
     * Normalised night darkness in 0..1, used as the blend weight between the day and night fog
     * settings.
     */
    public static float getIntensity() {
        return darknessLevel / MAX_DARKNESS;
    }

    public static boolean shouldHideSky() {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91073_ != null) {
            net.minecraft.core.BlockPos pos = mc.f_91074_.m_20183_();
            int skyLight = mc.f_91073_.m_45517_(net.minecraft.world.level.LightLayer.SKY, pos);
            // True only with zero sky light at the block position and a height more than 5 below
            // the level's m_5736_ value; it is false while either client field is null.
            return skyLight == 0 && pos.m_123342_() < (mc.f_91073_.m_5736_() - 5);
        }
        return false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, after the tick's own work, so the fades advance at a fixed rate per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        long rawTime = mc.f_91073_.m_46468_();
        // Night is day-time 13000..23000 inclusive within the 24000-tick cycle, e.g. raw 37000
        // gives 13000, which counts as night.
        long dayTime = rawTime % 24000;
        boolean isNight = dayTime >= 13000 && dayTime <= 23000;

        boolean forcedJump = false;
        // A time change of more than 20 ticks, or a backwards change, counts as a jump. Darkness
        // then snaps straight to its end value instead of fading.
        if (lastRawDayTime >= 0) {
            long delta = rawTime - lastRawDayTime;
            forcedJump = delta > 20 || delta < 0;
        }
        lastRawDayTime = rawTime;

        if (forcedJump) {
            darknessLevel = isNight ? MAX_DARKNESS : 0.0f;
        } else if (isNight) {
            darknessLevel = Math.min(MAX_DARKNESS, darknessLevel + FADE_SPEED);
        } else {
            darknessLevel = Math.max(0f, darknessLevel - FADE_SPEED);
        }
        
        // Night vision cancels both the cave darkening and the void fog.
        boolean hasNightVision = mc.f_91074_.m_21023_(net.minecraft.world.effect.MobEffects.f_19611_);

        boolean inDarkCave = shouldHideSky() && !hasNightVision;
        if (inDarkCave) {
            caveDarkness = Math.min(1.0f, caveDarkness + CAVE_FADE_SPEED);
        } else {
            caveDarkness = Math.max(0.0f, caveDarkness - CAVE_FADE_SPEED);
        }

        if (ModSettings.voidFogEnabled) {
            int voidLevel = ModSettings.voidFogYLevel;
            voidActive = mc.f_91074_.m_20186_() <= voidLevel && !hasNightVision;
            
            // Entering the void fades fast (0.05) down to 0.5 and then slowly (0.01): about 10
            // ticks, then about 50. Leaving starts slowly (0.01) up to 0.25 and then speeds up
            // (0.1).
            float fogShift = voidActive ? (voidFogState > 0.5f ? 0.05f : 0.01f) : (voidFogState > 0.25f ? 0.1f : 0.01f);
            if (voidActive) {
                voidFogState -= fogShift;
            } else {
                voidFogState += fogShift;
            }
            voidFogState = net.minecraft.util.Mth.m_14036_(voidFogState, 0.0f, 1.0f);

            // Void colour darkens over 20 ticks and clears over 50.
            float colorShift = voidActive ? 0.05f : 0.02f;
            if (voidActive) {
                voidColorState += colorShift;
            } else {
                voidColorState -= colorShift;
            }
            voidColorState = net.minecraft.util.Mth.m_14036_(voidColorState, 0.0f, 1.0f);

            // Particles keep spawning while the fog is still fading out, not only while the void
            // is active.
            if (voidActive || voidFogState < 1.0f) {
                net.minecraft.util.RandomSource random = mc.f_91073_.f_46441_;
                net.minecraft.core.BlockPos playerPos = mc.f_91074_.m_20183_();
                // Samples 100 random positions per tick; each axis offset is the difference of two
                // random draws, so samples cluster around the player.
                for (int i = 0; i < 100; i++) {
                    int x = playerPos.m_123341_() + random.m_188503_(16) - random.m_188503_(16);
                    int y = playerPos.m_123342_() + random.m_188503_(16) - random.m_188503_(16);
                    int z = playerPos.m_123343_() + random.m_188503_(16) - random.m_188503_(16);
                    net.minecraft.core.BlockPos targetPos = new net.minecraft.core.BlockPos(x, y, z);
                    if (mc.f_91073_.m_8055_(targetPos).m_60795_()) {
                        int currentDepth = voidLevel - y;
                        // A deeper sample gets a better chance: depth 10 gives 1 in 20, and any
                        // depth of 29 or more spawns every time because the bound is floored at 1.
                        if (currentDepth > 0 && random.m_188503_(Math.max(1, 30 - currentDepth)) == 0) {
                            mc.f_91073_.m_7106_(net.minecraft.core.particles.ParticleTypes.f_123783_, x + random.m_188501_(), y + random.m_188501_(), z + random.m_188501_(), 0.0D, 0.0D, 0.0D);
                        }
                    }
                }
            }
        } else {
            // With void fog disabled the states reset at once, so re-enabling it starts from no
            // fog and no tint.
            voidActive = false;
            voidFogState = 1.0f;
            voidColorState = 0.0f;
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        // A worked case: at intensity 0.5 with default distances, the fog is 6 + (3 - 6) * 0.5 =
        // 4.5 chunks and the start is 1.5 * 0.6 = 0.9.
        float intensity = getIntensity();
        float fear = ScaryAmbience.getFearLevel();
        
        float dayFogChunks = ModSettings.dayFogDistance;
        float nightFogChunks = ModSettings.nightFogDistance;
        
        // Linear interpolation from Day distance to Night distance based on intensity
        float currentFogChunks = dayFogChunks + (nightFogChunks - dayFogChunks) * intensity;
        
        // Near plane is the darkness area right in front of player, ranges from 1.5 down to 0.3
        float fogStart = 1.5f * (1.0f - (intensity * 0.8f));
        
        // Fear reduces visual range significantly and near distance
        float fearPull = fear * 0.5f;
        // At full fear both distances are halved.
        currentFogChunks *= (1.0f - fearPull);     
        fogStart *= (1.0f - fearPull);    
        
        // Caves pull the fog toward the night distance and an almost zero start
        if (caveDarkness > 0.0f) {
            // At full cave darkness the result is exactly the night distance and a start of 0.01,
            // whatever the time of day or fear.
            currentFogChunks = currentFogChunks * (1.0f - caveDarkness) + nightFogChunks * caveDarkness;
            fogStart = fogStart * (1.0f - caveDarkness) + 0.01f * caveDarkness;
        }
        
        // Ensure fog distance is never negative or below engine limits
        currentFogChunks = Math.max(0.25f, currentFogChunks);
        fogStart = Math.max(0.01f, fogStart);
        
        // Chunks are converted to blocks at 16 each; in full daylight, 6 chunks give 96 blocks and
        // a fog end of 86.4.
        float renderEnd = currentFogChunks * 16.0f;
        // The fog ends slightly before the computed render end.
        float fogEnd = renderEnd * 0.9f;
        
        // Keeps the end at least one block past the start, so the fog range never collapses or
        // inverts.
        fogEnd = Math.max(fogEnd, fogStart + 1.0f);
        
        // Blend toward the void fog distance as the void fog fades in
        if (voidFogState < 1.0f) {
            float targetVoidFogBlocks = ModSettings.voidFogDistance * 16.0f;
            // voidFogState is the blend weight: 1 keeps the normal values, while 0 gives the void
            // distance and a start of 0.
            fogEnd = net.minecraft.util.Mth.m_14179_(voidFogState, targetVoidFogBlocks, fogEnd);
            fogStart = net.minecraft.util.Mth.m_14179_(voidFogState, 0.0f, fogStart);
        }

        boolean changed = false;
        // Each plane is only lowered, so vanilla or other fog that is already closer is left as it
        // is.
        if (fogEnd < event.getFarPlaneDistance()) {
            event.setFarPlaneDistance(fogEnd);
            changed = true;
        }
        if (fogStart < event.getNearPlaneDistance()) {
            event.setNearPlaneDistance(fogStart);
            changed = true;
        }

        // Cancels and sets the fog shape only when a plane actually moved; otherwise the event is
        // left untouched.
        if (changed) {
            event.setCanceled(true);
            event.setFogShape(com.mojang.blaze3d.shaders.FogShape.SPHERE);
        }
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        float intensity = getIntensity();
        float fear = ScaryAmbience.getFearLevel();
        
        // Fear adds up to 0.3 extra darkness, and the sum is capped at 1.
        float totalDark = Math.min(1.0f, intensity + fear * 0.3f);

        // Green and blue go fully black when totalDark is 1.0; fear keeps a faint red tint
        float redMult = 1.0f - totalDark * (1.0f - (fear * 0.08f)); 
        float greenMult = 1.0f - totalDark;
        // Blue can go below zero here, e.g. at totalDark 1 and fear 1 it is -0.05; the max(0)
        // below clamps it. Red at the same point is 0.08.
        float blueMult = 1.0f - totalDark * (1.0f + fear * 0.05f); 

        // Cave darkness scales all three channels equally, so at 1 the fog is black regardless of
        // night or fear.
        if (caveDarkness > 0.0f) {
            float caveColorMult = 1.0f - caveDarkness; 
            redMult *= caveColorMult;
            greenMult *= caveColorMult;
            blueMult *= caveColorMult;
        }

        float red = event.getRed() * Math.max(0.0f, redMult);
        float green = event.getGreen() * Math.max(0.0f, greenMult);
        float blue = event.getBlue() * Math.max(0.0f, blueMult);

        // At a void colour state of 1 every channel becomes 0.
        if (voidColorState > 0.0f) {
            red = net.minecraft.util.Mth.m_14179_(voidColorState, red, 0.0f);
            green = net.minecraft.util.Mth.m_14179_(voidColorState, green, 0.0f);
            blue = net.minecraft.util.Mth.m_14179_(voidColorState, blue, 0.0f);
        }

        event.setRed(red);
        event.setGreen(green);
        event.setBlue(blue);
    }
}
