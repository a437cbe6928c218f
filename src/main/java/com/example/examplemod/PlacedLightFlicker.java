/*
 * Makes light blocks near players flicker on the server. Every 40 ticks it rescans around each
 * online player, and each tick it runs a per-position schedule: wait a random 60 to 120 ticks, dim
 * for 4 to 10 ticks, then restore. The dimming factor lives in FLICKER_MULT and is read through
 * getMultiplier, and changes to it are followed by bumpLight so lighting is recomputed. The four
 * maps share the same long keys and are all emptied by clearAll when the option goes off or the
 * last player leaves.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlacedLightFlicker {

    /**
     * This is the only map read by the public getMultiplier, and the only ConcurrentHashMap; all
     * four maps are keyed by pos.m_121878_().
     */
    private static final Map<Long, Float>   FLICKER_MULT       = new ConcurrentHashMap<>();
    private static final Map<Long, Long>    NEXT_FLICKER_AT    = new HashMap<>();
    private static final Map<Long, Integer> FLICKER_TICKS_LEFT = new HashMap<>();
    private static final Map<Long, BlockPos> TRACKED           = new HashMap<>();

    private static final Random RANDOM = new Random();

    /**
     * The scan box reaches 24 blocks each way horizontally and 8 vertically, so each player costs
     * at most 49 × 17 × 49 = 40,817 block reads, stopping early once MAX_TRACKED lights are found.
     */
    private static final int SCAN_RANGE    = 24;
    private static final int SCAN_INTERVAL = 40;
    private static final int MAX_TRACKED   = 64;

    private static final int MIN_GAP_TICKS     = 60;
    private static final int MAX_GAP_TICKS     = 120;
    private static final int FLICKER_LEN_MIN   = 4;
    private static final int FLICKER_LEN_MAX   = 10;

    /**
     * Starts at 0, so the first tick with flickering on rescans at once, because the decrement
     * makes it -1.
     */
    private static int scanCooldown = 0;

    /**
     * Returns 1.0, meaning no dimming, when the option is off or the position is not mid-flicker.
     */
    public static float getMultiplier(BlockPos pos) {
        if (!ModSettings.flickeringLightEnabled) return 1.0f;
        Float m = FLICKER_MULT.get(pos.m_121878_());
        return m == null ? 1.0f : m;
    }

    public static boolean isActive() {
        return ModSettings.flickeringLightEnabled;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // With the option off, state is cleared only while some multiplier is still set; otherwise
        // the tick does nothing.
        if (!ModSettings.flickeringLightEnabled) {
            if (!FLICKER_MULT.isEmpty()) clearAll();
            return;
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        if (--scanCooldown <= 0) {
            scanCooldown = SCAN_INTERVAL;
            rescan(server.m_6846_().m_11314_());
        }

        long now = server.m_129783_().m_46467_();

        for (Iterator<Map.Entry<Long, BlockPos>> it = TRACKED.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, BlockPos> e = it.next();
            long key = e.getKey();
            BlockPos pos = e.getValue();

            ServerLevel level = findLevel(server, pos);
            if (level == null) { it.remove(); clearPos(key, null); continue; }

            BlockState state = level.m_8055_(pos);
            state.getLightEmission(level, pos);
            // A tracked block that is no longer a light source is dropped and relit, so any
            // leftover dimming disappears.
            if (!isLightSourceBlock(state)) {
                it.remove();
                restoreAndClear(level, pos, key);
                continue;
            }

            // The first time a key is seen it gets a start time 60 to 120 ticks ahead; putIfAbsent
            // leaves an existing schedule untouched.
            long nextAt = NEXT_FLICKER_AT.getOrDefault(key, now + randomGap());
            NEXT_FLICKER_AT.putIfAbsent(key, nextAt);

            int ticksLeft = FLICKER_TICKS_LEFT.getOrDefault(key, 0);

            if (ticksLeft > 0) {
                ticksLeft--;
                FLICKER_TICKS_LEFT.put(key, ticksLeft);
                // Sine wave per position, with an occasional random dip
                float flickMul = 0.55f + 0.35f * (0.5f + 0.5f * (float)Math.sin(now * 0.8 + (key & 0xF)));
                // Range worked through: the sine term gives 0.55 to 0.90, a 1-in-5 dip by 0.75 can
                // take it to about 0.41, and the clamp below raises that to 0.45.
                if (RANDOM.nextInt(5) == 0) flickMul *= 0.75f;
                float old = FLICKER_MULT.getOrDefault(key, 1.0f);
                FLICKER_MULT.put(key, clamp(flickMul, 0.45f, 0.95f));
                // Relights only when the factor moves by more than 0.02, which limits light-engine
                // work during a flicker.
                if (Math.abs(old - FLICKER_MULT.get(key)) > 0.02f)
                    bumpLight(level, pos);
                // On the last flicker tick the factor is removed, the light is refreshed at full
                // strength, and the next flicker is scheduled from now.
                if (ticksLeft <= 0) {
                    FLICKER_MULT.remove(key);
                    bumpLight(level, pos);
                    NEXT_FLICKER_AT.put(key, now + randomGap());
                }
            } else {
                if (now >= nextAt) {
                    // Flicker length is 4 to 10 ticks inclusive, and the starting factor is at
                    // least 0.70 and below 0.90.
                    int len = FLICKER_LEN_MIN + RANDOM.nextInt(FLICKER_LEN_MAX - FLICKER_LEN_MIN + 1);
                    FLICKER_TICKS_LEFT.put(key, len);
                    FLICKER_MULT.put(key, 0.70f + RANDOM.nextFloat() * 0.20f);
                    bumpLight(level, pos);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Clears all state once no other player is left; the leaving player is still listed here.
        if (server != null && server.m_6846_().m_11314_().stream().allMatch(p -> p == event.getEntity())) clearAll();
    }

    /**
     * Builds a fresh set of positions, relights and forgets any tracked position not found again,
     * then replaces TRACKED. Positions found again keep their timers, because only the dropped
     * keys are cleared. found is shared across players, so the 64-light cap can be filled by
     * players early in the list.
     */
    private static void rescan(Iterable<ServerPlayer> players) {
        Map<Long, BlockPos> found = new HashMap<>();

        for (ServerPlayer player : players) {
            ServerLevel level = player.m_284548_();
            BlockPos center   = player.m_20183_();

            for (int dx = -SCAN_RANGE; dx <= SCAN_RANGE && found.size() < MAX_TRACKED; dx++) {
                for (int dy = -8; dy <= 8 && found.size() < MAX_TRACKED; dy++) {
                    for (int dz = -SCAN_RANGE; dz <= SCAN_RANGE && found.size() < MAX_TRACKED; dz++) {
                        BlockPos p = center.m_7918_(dx, dy, dz);
                        BlockState s = level.m_8055_(p);
                        if (isLightSourceBlock(s))
                            found.put(p.m_121878_(), p.m_7949_());
                    }
                }
            }
        }

        for (Long oldKey : TRACKED.keySet()) {
            if (!found.containsKey(oldKey)) {
                BlockPos removed = TRACKED.get(oldKey);
                ServerLevel level = findLevel(ServerLifecycleHooks.getCurrentServer(), removed);
                if (level != null) restoreAndClear(level, removed, oldKey);
                else clearPos(oldKey, null);
            }
        }

        TRACKED.clear();
        TRACKED.putAll(found);
    }

    /**
     * Because && binds tighter than ||, the exclusion of Blocks.f_152480_ applies only to the
     * final m_60791_() >= 8 test, never to the blocks listed by name.
     */
    private static boolean isLightSourceBlock(BlockState state) {
        Block block = state.m_60734_();
        return block == Blocks.f_50081_ || block == Blocks.f_50082_
                || block == Blocks.f_50139_ || block == Blocks.f_50140_
                || block == Blocks.f_50681_ || block == Blocks.f_50682_
                || block == Blocks.f_50683_ || block == Blocks.f_50684_
                || block == Blocks.f_50083_ || block == Blocks.f_50084_
                || block == Blocks.f_50144_ || block == Blocks.f_49991_
                || block == Blocks.f_50141_ || block == Blocks.f_50701_
                || block == Blocks.f_50386_ || block == Blocks.f_50489_
                || block == Blocks.f_50273_ || block == Blocks.f_50723_
                || block == Blocks.f_50450_ || block == Blocks.f_220859_
                || block == Blocks.f_220861_ || block == Blocks.f_220860_
                || block == Blocks.f_50174_ || block == Blocks.f_50123_
                || block.m_49966_().m_60791_() >= 8
                && block != Blocks.f_152480_;
    }

    /**
     * Passes the position and six positions derived from it to the level's light engine; callers
     * use it after a multiplier for that key is set, changed or removed.
     */
    private static void bumpLight(ServerLevel level, BlockPos pos) {
        LevelLightEngine engine = level.m_5518_();
        engine.m_7174_(pos);
        engine.m_7174_(pos.m_7494_());
        engine.m_7174_(pos.m_7495_());
        engine.m_7174_(pos.m_122012_());
        engine.m_7174_(pos.m_122019_());
        engine.m_7174_(pos.m_122029_());
        engine.m_7174_(pos.m_122024_());
    }

    private static void restoreAndClear(ServerLevel level, BlockPos pos, long key) {
        FLICKER_MULT.remove(key);
        FLICKER_TICKS_LEFT.remove(key);
        NEXT_FLICKER_AT.remove(key);
        if (level != null && pos != null) bumpLight(level, pos);
    }

    /**
     * Clears the timers and factor without touching lighting; the tick loop uses it when no level
     * was found to relight in.
     */
    private static void clearPos(long key, ServerLevel level) {
        FLICKER_MULT.remove(key);
        FLICKER_TICKS_LEFT.remove(key);
        NEXT_FLICKER_AT.remove(key);
    }

    /**
     * Relights each tracked position in its level after removing its factor, then empties every
     * map, so lights do not stay dimmed once flickering stops.
     */
    private static void clearAll() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            for (Map.Entry<Long, BlockPos> e : TRACKED.entrySet()) {
                ServerLevel level = findLevel(server, e.getValue());
                if (level != null) {
                    FLICKER_MULT.remove(e.getKey());
                    bumpLight(level, e.getValue());
                }
            }
        }
        FLICKER_MULT.clear();
        FLICKER_TICKS_LEFT.clear();
        NEXT_FLICKER_AT.clear();
        TRACKED.clear();
    }

    /**
     * The first choice is the level of an online player that holds pos and has a light block
     * there.
     */
    private static ServerLevel findLevel(MinecraftServer server, BlockPos pos) {
        if (server == null || pos == null) return null;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            ServerLevel level = player.m_284548_();
            if (level.m_46749_(pos) && isLightSourceBlock(level.m_8055_(pos))) {
                return level;
            }
        }
        // Then any level that holds it, so a light in a level no player is in is relit there
        for (ServerLevel level : server.m_129785_()) {
            if (level.m_46749_(pos) && isLightSourceBlock(level.m_8055_(pos))) return level;
        }
        // Falls back to the overworld when no level holds the light
        return server.m_129783_();
    }

    private static int randomGap() {
        return MIN_GAP_TICKS + RANDOM.nextInt(MAX_GAP_TICKS - MIN_GAP_TICKS + 1);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
