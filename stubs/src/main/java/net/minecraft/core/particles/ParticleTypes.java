// Stand-in for Minecraft 1.20.1, not the real game: the particle kind the mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final Object f_123783_ = new Object();
}
