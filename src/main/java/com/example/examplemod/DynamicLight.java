package com.example.examplemod;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only listener on the Forge bus. While Dyn Light is on, a light-emitting block held in the
 * main hand lights the player's position at its own emission; HeldLightMixin reads it through
 * getEmission.
 */
@Mod.EventBusSubscriber(modid = "examplemod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DynamicLight {

    /**
     * The lit position and its level; null and 0 while nothing is lit.
     */
    private static BlockPos litPos = null;
    private static int litLevel = 0;

    public static int getEmission(BlockPos pos) {
        return pos.equals(litPos) ? litLevel : 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        int level = ModSettings.dynamicLightEnabled
                ? Block.m_49814_(mc.f_91074_.m_21205_().m_41720_()).m_49966_().m_60791_() : 0;
        BlockPos pos = level > 0 ? mc.f_91074_.m_20183_() : null;
        if (level == litLevel && Objects.equals(pos, litPos)) return;

        // The old position is relit to its own value, the way PlacedLightFlicker bumps its lights.
        BlockPos old = litPos;
        litPos = pos;
        litLevel = level;
        if (old != null) mc.f_91073_.m_5518_().m_7174_(old);
        if (pos != null) mc.f_91073_.m_5518_().m_7174_(pos);
    }
}
