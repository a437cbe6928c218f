// Stand-in for Forge 47, not the real loader: the Forge event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
