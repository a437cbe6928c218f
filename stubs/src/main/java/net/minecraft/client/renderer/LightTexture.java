// Stand-in for Minecraft 1.20.1, not the real game: the 16x16 lightmap, x the block light level and y the sky
// light level, rebuilt each frame and uploaded. Mixins inject just before the upload.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraftforge.fml.loading.Mixins;

public class LightTexture {
    private final NativeImage f_109871_ = new NativeImage(16, 16);
    private final DynamicTexture texture = new DynamicTexture(f_109871_);
    /** Frames built, and those whose upload differed from what was built. */
    public int frames, dimmedFrames;

    public void updateLightTexture(float partialTicks) {
        float day = Minecraft.m_91087_().f_91073_.daylight();
        for (int block = 0; block < 16; block++) {
            for (int sky = 0; sky < 16; sky++) {
                int v = (int) (255 * Math.max(block, sky * day) / 15);
                f_109871_.m_84988_(block, sky, 0xFF000000 | v << 16 | v << 8 | v);
            }
        }
        int brightest = f_109871_.m_84985_(15, 0);
        Mixins.apply(this, "updateLightTexture", "Lnet/minecraft/client/renderer/texture/DynamicTexture;upload()V",
                null, partialTicks);
        frames++;
        if (f_109871_.m_84985_(15, 0) != brightest) dimmedFrames++;
        texture.upload();
    }

    /** The red channel of the uploaded block-light row (sky light 0). */
    public int[] blockLightRow() {
        int[] row = new int[16];
        for (int block = 0; block < 16; block++) row[block] = texture.uploaded[block] & 0xFF;
        return row;
    }
}
