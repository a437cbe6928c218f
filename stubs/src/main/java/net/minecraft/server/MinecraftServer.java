// Stand-in for Minecraft 1.20.1 and Forge 47, not the real game: the integrated server over one level.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList players = new PlayerList();

    public MinecraftServer() { ServerLifecycleHooks.handleServerAboutToStart(this); }

    public PlayerList m_6846_() { return players; }
    public ServerLevel m_129783_() { return overworld; }

    public void tick() {
        overworld.tickTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
