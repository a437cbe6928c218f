/*
 * Adds a settings button to the pause screen after that screen has been built, unless
 * ModSettings.showConfigButton is off. Clicking it opens ModSettingsScreen with the pause screen
 * as its parent, so leaving that screen returns here.
 */
package com.example.examplemod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PauseScreenInjector {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {

        if (!(event.getScreen() instanceof PauseScreen pauseScreen)) return;

        if (!ModSettings.showConfigButton) return;

        int screenW = pauseScreen.f_96543_;
        int screenH = pauseScreen.f_96544_;

        int btnW = 120;
        int btnH = 20;
        // Anchors the 120 by 20 button 5 pixels in from the bottom-right corner, recomputed from
        // the screen size each time the event fires.
        int btnX = screenW - btnW - 5;
        int btnY = screenH - btnH - 5;

        Button settingsBtn = Button.m_253074_(
                        Component.m_237113_("§fAdvancedDarkness"),
                        btn -> Minecraft.m_91087_().m_91152_(new ModSettingsScreen(pauseScreen))
                )
                .m_252987_(btnX, btnY, btnW, btnH)
                .m_253136_();

        event.addListener(settingsBtn);
    }
}
