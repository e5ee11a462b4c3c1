/*
 * A snapshot of binder card counts, holding exactly one entry per CardDefinition constant, sent as
 * a list of VAR_INTs whose length cap equals that same constant count.
 */
package nl.daltetra.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import nl.daltetra.card.CardDefinition;

public record OpenBinderPayload(List<Integer> counts) implements CustomPacketPayload {
    /**
     * Read from the enum when the class loads, so the wire length follows the card set and both
     * sides must share it.
     */
    private static final int CARD_COUNT = CardDefinition.values().length;
    public static final Type<OpenBinderPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("daltetra", "open_binder"));
    public static final StreamCodec<ByteBuf, OpenBinderPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list(CARD_COUNT)), OpenBinderPayload::counts,
            OpenBinderPayload::new);

    /**
     * The codec decodes through this constructor, so a received list of the wrong length throws
     * here just as a locally built one does. The size is checked first, and the copy that follows
     * also rejects null entries.
     */
    public OpenBinderPayload {
        if (counts.size() != CARD_COUNT) {
            throw new IllegalArgumentException("A binder snapshot must contain exactly " + CARD_COUNT + " card counts");
        }
        counts = List.copyOf(counts);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
