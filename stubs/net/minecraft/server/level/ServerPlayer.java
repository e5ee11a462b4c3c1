// Stand-in for Minecraft's ServerPlayer: the player as the server sees them, with the server they play on.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public final class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name, double x, double y, double z) {
        super(name, x, y, z);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
