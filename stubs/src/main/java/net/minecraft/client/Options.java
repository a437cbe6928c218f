// Stand-in for Minecraft 1.20.1, not the real game: the render and simulation distance options, in chunks.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);
    private final OptionInstance<Integer> simulationDistance = new OptionInstance<>(12);

    public OptionInstance<Integer> m_231984_() { return renderDistance; }
    public OptionInstance<Integer> m_232001_() { return simulationDistance; }
}
