// Stand-in for Minecraft 1.20.1, not the real game: a texture whose upload keeps what the screen would show.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    private final NativeImage image;
    public int[] uploaded;

    public DynamicTexture(NativeImage image) { this.image = image; }

    public void upload() { uploaded = image.copyPixels(); }
}
