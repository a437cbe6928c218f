// Stand-in for Minecraft 1.20.1, not the real game: the client's level, which counts the particles spawned.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Mixins;

public class ClientLevel extends Level {
    public int particles;

    public ClientLevel(Level world) { super(world); }

    public void m_7106_(Object particle, double x, double y, double z, double dx, double dy, double dz) {
        particles++;
    }

    /** None by day, up to 0.5 at midnight. */
    public float getStarBrightness(float partialTick) {
        return Mixins.apply(this, "getStarBrightness", "RETURN", (1 - daylight()) * 0.5f, partialTick);
    }
}
