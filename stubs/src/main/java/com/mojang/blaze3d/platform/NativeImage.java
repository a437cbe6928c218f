// Stand-in for Minecraft 1.20.1, not the real game: an image of packed ABGR pixels.
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int width;
    private final int[] pixels;

    public NativeImage(int width, int height) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    public int m_84985_(int x, int y) { return pixels[x + y * width]; }
    public void m_84988_(int x, int y, int color) { pixels[x + y * width] = color; }
    public int[] copyPixels() { return pixels.clone(); }
}
