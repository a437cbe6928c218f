// Stand-in for Minecraft 1.20.1, not the real game: the server's player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private ServerLevel level;

    public ServerPlayer(ServerLevel level) { this.level = level; }

    public ServerLevel m_284548_() { return level; }
    public void setLevel(ServerLevel level) { this.level = level; }
}
