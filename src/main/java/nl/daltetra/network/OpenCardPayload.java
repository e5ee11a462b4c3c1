/*
 * A server-to-client message that names one card for the client's openCard handler. It is encoded
 * as a single UTF-8 string.
 */
package nl.daltetra.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Nothing here checks that the id matches a known card. Any string that the codec can read is
 * accepted.
 */
public record OpenCardPayload(String cardId) implements CustomPacketPayload {
    public static final Type<OpenCardPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("daltetra", "open_card"));
    public static final StreamCodec<ByteBuf, OpenCardPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, OpenCardPayload::cardId, OpenCardPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
