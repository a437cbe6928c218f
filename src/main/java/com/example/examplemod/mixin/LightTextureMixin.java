package com.example.examplemod.mixin;

import com.example.examplemod.ModSettings;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.LightTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightTexture.class)
public class LightTextureMixin {

    @Shadow private NativeImage f_109871_;
    /**
     * Per-instance flicker state: 1.0 means undimmed, and each update either drops it or moves it
     * back toward 1.0.
     */
    private float currentFlicker = 1.0f;

    // Inject before DynamicTexture.upload()
    @Inject(method = "updateLightTexture",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/texture/DynamicTexture;upload()V"))
    private void applyBlockLightFlicker(float partialTicks, CallbackInfo ci) {
        if (!ModSettings.flickeringLightEnabled) return;

        // Randomly drop flicker amount for a sudden surge
        if (Math.random() < 0.015) { 
            // A drop lands between 0.75 and 0.90, and recovery at 0.05 per update returns it to
            // full within five updates.
            currentFlicker = 0.75f + (float)(Math.random() * 0.15f);
        } else {
            // Slowly recover to full brightness (this ensures it "comes back on")
            currentFlicker = Math.min(1.0f, currentFlicker + 0.05f);
        }

        // Skip processing if flicker is at full intensity to save performance
        if (currentFlicker >= 0.99f) return;

        // Apply flicker to the light map pixels
        // x is the block light level (1-15), y is the sky light level (0-15).
        for (int bLight = 1; bLight < 16; ++bLight) {
            for (int sLight = 0; sLight < 16; ++sLight) {
                int color = this.f_109871_.m_84985_(bLight, sLight);
                
                // Unpack color channels (ABGR packing)
                int r = (color >> 0) & 0xFF;
                int g = (color >> 8) & 0xFF;
                int b = (color >> 16) & 0xFF;
                int a = (color >> 24) & 0xFF;

                // Apply flicker multiplier
                // We scale by the flicker factor, but weighted by the block light intensity (bLight)
                float influence = bLight / 15.0f; 
                // At flicker 0.8, level 15 gets factor 0.8 and level 3 gets 0.96, so dim rows
                // barely change.
                float factor = 1.0f - (1.0f - currentFlicker) * influence;
                
                // Factor stays between 0.75 and 1, so truncated channels stay within 0 to 255 and
                // cannot spill into neighbouring bytes.
                r = (int)(r * factor);
                g = (int)(g * factor);
                b = (int)(b * factor);

                // Repack
                int newColor = (a << 24) | (b << 16) | (g << 8) | r;
                this.f_109871_.m_84988_(bLight, sLight, newColor);
            }
        }
    }
}
