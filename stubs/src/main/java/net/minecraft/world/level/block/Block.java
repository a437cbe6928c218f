// Stand-in for Minecraft 1.20.1, not the real game: a block type with the light it gives off, in one state.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final int emission;
    public final Item item = new Item(this);
    private final BlockState state = new BlockState(this);

    public Block(int emission) { this.emission = emission; }

    public BlockState m_49966_() { return state; }

    public static Block m_49814_(Item item) { return item.block(); }
}
