package com.example.examplemod.mixin;

import com.example.examplemod.PlacedLightFlicker;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.BlockLightEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockLightEngine.class)
public class BlockLightEngineMixin {

    /**
     * Intercept getEmission and scale the emitted block light level by the
     * flicker multiplier for the block's position.
     *
     * When the flicker is inactive, or the multiplier is at full strength,
     * the original emission is left untouched.
     */
    @Inject(method = "getEmission", at = @At("RETURN"), cancellable = true)
    private void advanceddarkness$flickerEmission(long packedPos, BlockState state, CallbackInfoReturnable<Integer> cir) {
        // Nothing is changed while the flicker is inactive, so emission stays as computed.
        if (!PlacedLightFlicker.isActive()) return;

        int base = cir.getReturnValue();
        if (base <= 0) return; // Don't light up blocks that weren't emitting light

        BlockPos pos = BlockPos.m_122022_(packedPos);
        float mult = PlacedLightFlicker.getMultiplier(pos);
        if (mult >= 0.999f) return; // Multiplier at full strength — preserve original

        // Rounding can leave the level unchanged: base 15 at mult 0.98 gives round(14.7) = 15, so
        // the check below forces 14.
        int next = Math.max(0, Math.round(base * mult));
        // Guarantee: flicker always dims at least one level below baseline
        if (next >= base && base > 0) {
            next = base - 1;
        }
        // By here the result always lies between 0 and base - 1.
        cir.setReturnValue(next);
    }
}
