// Stand-in for Minecraft 1.20.1, not the real game: counts the times it is told to reload everything.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public int reloads;

    public void m_109826_() { reloads++; }
}
