/*
 * A client-to-server request naming the card to take from a binder, sent as one UTF-8 string. The
 * id is left unchecked here, and the server handler later resolves it through CardDefinition.byId.
 */
package nl.daltetra.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TakeBinderCardPayload(String cardId) implements CustomPacketPayload {
    public static final Type<TakeBinderCardPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("daltetra", "take_binder_card"));
    public static final StreamCodec<ByteBuf, TakeBinderCardPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, TakeBinderCardPayload::cardId, TakeBinderCardPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
