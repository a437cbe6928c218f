// Stand-in for Minecraft 1.20.1 and Forge 47, not the real game: a block's state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
    public Block m_60734_() { return block; }
    public int m_60791_() { return block.emission; }
    public boolean m_60795_() { return block == Blocks.AIR; }

    /** Forge's emission by position; a block here gives off the same light anywhere. */
    public int getLightEmission(Level level, BlockPos pos) { return m_60791_(); }
}
