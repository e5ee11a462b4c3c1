/*
 * Carries the card ids revealed from one opened booster together with the pack's texture id. On
 * the wire it is a list of UTF-8 strings followed by one more UTF-8 string.
 */
package nl.daltetra.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BoosterRevealPayload(List<String> cardIds, String boosterTextureId) implements CustomPacketPayload {
    /**
     * Caps the list codec, so a reveal with more than this many ids fails to encode or decode.
     */
    private static final int MAX_CARDS_PER_REVEAL = 64;
    public static final Type<BoosterRevealPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("daltetra", "booster_reveal"));
    public static final StreamCodec<ByteBuf, BoosterRevealPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list(MAX_CARDS_PER_REVEAL)),
            BoosterRevealPayload::cardIds,
            ByteBufCodecs.STRING_UTF8,
            BoosterRevealPayload::boosterTextureId,
            BoosterRevealPayload::new);

    /**
     * The codec builds payloads through this constructor too. The copy keeps later changes to the
     * caller's list out of the payload, and a null or blank texture id falls back to the plain
     * pack, for example "" becomes "booster_pack".
     */
    public BoosterRevealPayload {
        cardIds = List.copyOf(cardIds);
        if (boosterTextureId == null || boosterTextureId.isBlank()) {
            boosterTextureId = "booster_pack";
        }
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
