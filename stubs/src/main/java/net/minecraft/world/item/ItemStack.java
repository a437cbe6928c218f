// Stand-in for Minecraft 1.20.1, not the real game: what a hand holds; EMPTY holds air.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(Blocks.AIR.item);

    public Item m_41720_() { return item; }
}
