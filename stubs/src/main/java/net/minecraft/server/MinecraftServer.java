// Stand-in for Minecraft 1.20.1 and Forge 47, not the real game: the integrated server over the overworld and
// a nether, each a level of its own.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    public final ServerLevel nether = new ServerLevel();
    private final PlayerList players = new PlayerList();

    public MinecraftServer() { ServerLifecycleHooks.handleServerAboutToStart(this); }

    public PlayerList m_6846_() { return players; }
    public ServerLevel m_129783_() { return overworld; }
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld, nether); }

    public void tick() {
        for (ServerLevel level : m_129785_()) level.tickTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
