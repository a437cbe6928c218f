// Stand-in for Minecraft 1.20.1, not the real game: the light a block gives off, where mixins inject.
package net.minecraft.world.level.lighting;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.Mixins;

public class BlockLightEngine {
    public int getEmission(long packedPos, BlockState state) {
        return Mixins.apply(this, "getEmission", "RETURN", state.m_60791_(), packedPos, state);
    }
}
