// Stand-in for Minecraft's PlayerList: the players on the server, each shown the messages broadcast to all.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        players.forEach(player -> player.displayClientMessage(message, overlay));
    }
}
