// Stand-in for Minecraft 1.20.1, not the real game: block light from the sources that were checked.
package net.minecraft.world.level.lighting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelLightEngine {
    private final Level level;
    private final BlockLightEngine blockEngine = new BlockLightEngine();
    private final Map<BlockPos, Integer> sources = new HashMap<>();

    public LevelLightEngine(Level level) { this.level = level; }

    /** Recomputes the light the position gives off, through BlockLightEngine.getEmission. */
    public void m_7174_(BlockPos pos) {
        int emission = blockEngine.getEmission(pos.m_121878_(), level.m_8055_(pos));
        if (emission > 0) sources.put(pos, emission); else sources.remove(pos);
    }

    /** The brightest source, less one level for each block of distance. */
    public int blockLight(BlockPos pos) {
        int light = 0;
        for (Map.Entry<BlockPos, Integer> source : sources.entrySet()) {
            BlockPos p = source.getKey();
            int distance = Math.abs(p.x() - pos.x()) + Math.abs(p.y() - pos.y()) + Math.abs(p.z() - pos.z());
            light = Math.max(light, source.getValue() - distance);
        }
        return light;
    }
}
