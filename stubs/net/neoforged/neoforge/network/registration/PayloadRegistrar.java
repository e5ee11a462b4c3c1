// Stand-in for NeoForge's PayloadRegistrar and its network registry: each payload type with its codec, its
// handler and the way it travels. Client and server share one process, so a sent payload is encoded into a
// buffer, decoded again and handed to its handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class PayloadRegistrar {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // A second registration of the same id silently replaces the first here, whereas NeoForge
        // rejects duplicate payload registrations with an exception.
        PAYLOADS.put(type.id(), new Registration<>(codec, handler, true));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        PAYLOADS.put(type.id(), new Registration<>(codec, handler, false));
        return this;
    }

    public static int registeredPayloads() {
        return PAYLOADS.size();
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(T payload, boolean toClient, Player player) {
        Registration<T> registration = (Registration<T>) PAYLOADS.get(payload.type().id());
        if (registration == null || registration.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent "
                    + (toClient ? "to the client" : "to the server"));
        }
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, payload);
        // The payload never leaves the process: the handler runs at once inside this call, and its
        // context only supplies the given player.
        registration.handler().accept(registration.codec().decode(buffer), () -> player);
    }

    private record Registration<T>(StreamCodec<? super ByteBuf, T> codec,
            BiConsumer<T, IPayloadContext> handler, boolean toClient) {
    }
}
