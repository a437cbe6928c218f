package com.example.examplemod.mixin;

import com.example.examplemod.ModSettings;

import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientLevel.class)
public class ClientLevelMixin {

    // With No Stars on, the sky shows no stars at any time of night.
    @Inject(method = "getStarBrightness", at = @At("RETURN"), cancellable = true)
    private void hideStars(float partialTick, CallbackInfoReturnable<Float> cir) {
        if (ModSettings.noStarsEnabled) cir.setReturnValue(0.0f);
    }
}
