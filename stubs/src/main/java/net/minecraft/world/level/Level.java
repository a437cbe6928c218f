// Stand-in for Minecraft 1.20.1, not the real game: a small world of blocks by position (air where none is
// set), its clock and its light. The client's level shows the integrated server's world, so both share it.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class Level {
    private final Map<BlockPos, Block> blocks;
    /** Day time, then game time; both advance one a tick. */
    private final long[] clock;
    private final LevelLightEngine light;
    public final RandomSource f_46441_ = new RandomSource();

    protected Level(Level world) {
        blocks = world == null ? new HashMap<>() : world.blocks;
        clock = world == null ? new long[] {1000, 0} : world.clock;
        light = world == null ? new LevelLightEngine(this) : world.light;
    }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR).m_49966_(); }

    public void setBlock(BlockPos pos, Block block) {
        if (block == Blocks.AIR) blocks.remove(pos); else blocks.put(pos, block);
        light.m_7174_(pos);
    }

    public LevelLightEngine m_5518_() { return light; }

    /** Sky light is 15 where nothing is above the position, 0 under cover. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.BLOCK) return light.blockLight(pos);
        for (BlockPos p : blocks.keySet()) {
            if (p.x() == pos.x() && p.z() == pos.z() && p.y() > pos.y()) return 0;
        }
        return 15;
    }

    public int m_5736_() { return 63; }
    public boolean m_46749_(BlockPos pos) { return pos.y() >= -64 && pos.y() < 320; }
    public long m_46468_() { return clock[0]; }
    public long m_46467_() { return clock[1]; }
    public void setDayTime(long time) { clock[0] = time; }
    public void tickTime() { clock[0]++; clock[1]++; }

    /** 1 at noon, 0 at midnight, from the day time. */
    public float daylight() {
        double angle = (m_46468_() % 24000) / 24000.0 - 0.25;
        return (float) Math.max(0, Math.min(1, Math.cos(angle * 2 * Math.PI) * 2 + 0.5));
    }
}
