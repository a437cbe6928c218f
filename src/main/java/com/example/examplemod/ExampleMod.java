package com.example.examplemod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The mod's entry point. Its listeners register themselves through @Mod.EventBusSubscriber.
 */
@Mod("examplemod")
public class ExampleMod {

    public ExampleMod() {
        // The settings are client-side; on first start load() writes the defaults.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ModSettings.load();
        }
    }
}
