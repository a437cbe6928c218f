package com.example.examplemod.mixin;

import com.example.examplemod.DynamicLight;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.BlockLightEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockLightEngine.class)
public class HeldLightMixin {

    // Raises the emission at the position DynamicLight lights to the held block's own; a brighter
    // block there keeps its value.
    @Inject(method = "getEmission", at = @At("RETURN"), cancellable = true)
    private void addHeldLight(long packedPos, BlockState state, CallbackInfoReturnable<Integer> cir) {
        int held = DynamicLight.getEmission(BlockPos.m_122022_(packedPos));
        if (held > cir.getReturnValue()) cir.setReturnValue(held);
    }
}
