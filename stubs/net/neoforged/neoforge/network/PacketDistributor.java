// Stand-in for NeoForge's PacketDistributor: sends payloads between the client and server of the one process.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, true, player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, false, Minecraft.getInstance().player);
    }
}
