// Stand-in for Minecraft's server: here only the list of the players on it.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public final class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }
}
