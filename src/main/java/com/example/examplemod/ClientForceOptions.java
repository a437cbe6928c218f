/*
 * Forces two client option values to ModSettings.renderDistance at the start of every client tick,
 * so any change made elsewhere is reverted on the next tick.
 */
package com.example.examplemod;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "examplemod",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public class ClientForceOptions {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        if (event.phase != TickEvent.Phase.START) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_ == null) return;

        int target = ModSettings.renderDistance;

        // m_109826_ runs only when the first value actually differed, so it is not repeated every
        // tick.
        if (mc.f_91066_.m_231984_().m_231551_() != target) {
            mc.f_91066_.m_231984_().m_231514_(target);
            
            if (mc.f_91060_ != null) {
                mc.f_91060_.m_109826_();
            }
        }

        if (mc.f_91066_.m_232001_().m_231551_() != target) {
            mc.f_91066_.m_232001_().m_231514_(target);
        }
    }
}
