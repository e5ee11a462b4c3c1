/*
 * Replaces the normal item-frame rendering for card items with a flat, two-sided card. The
 * listener checks the framed stack and draws a front quad with that card's artwork and a back quad
 * with a shared back texture. It then cancels the event so the default item is not drawn as well.
 * The quad size and the small depth offsets come from static constants that both vertex helpers
 * share.
 */
package nl.daltetra.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderItemInFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

import nl.daltetra.item.CardItem;

public final class ClientEvents {
    private static final ResourceLocation CARD_BACK_TEXTURE = ResourceLocation.fromNamespaceAndPath("daltetra", "textures/item/card_back.png");
    private static final float WIDTH = 0.92F;
    /**
     * Height keeps the 512 by 683 proportion of the card textures, so with WIDTH 0.92 the quad is
     * about 1.227 units tall.
     */
    private static final float HEIGHT = WIDTH * 683F / 512F;
    private static final float HALF_WIDTH = WIDTH / 2F;
    private static final float HALF_HEIGHT = HEIGHT / 2F;
    /**
     * Front and back sit the same distance on opposite sides of the frame plane, so the two faces
     * never share one depth.
     */
    private static final float FRONT_Z_OFFSET = -0.012F;
    private static final float BACK_Z_OFFSET = 0.012F;

    private ClientEvents() {
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(ClientEvents::renderItemInFrame);
    }

    private static void renderItemInFrame(RenderItemInFrameEvent event) {
        // Non-card items return without cancelling, so the usual frame rendering still runs for
        // them.
        if (!(event.getItemStack().getItem() instanceof CardItem cardItem)) {
            return;
        }

        PoseStack.Pose pose = event.getPoseStack().last();
        MultiBufferSource buffers = event.getMultiBufferSource();
        // The front texture path is built from the card id, with the same card_<id> naming that
        // CardArtwork uses for the screens.
        ResourceLocation frontTexture = ResourceLocation.fromNamespaceAndPath("daltetra", "textures/item/card_" + cardItem.card().id() + ".png");
        VertexConsumer frontConsumer = buffers.getBuffer(RenderType.entityCutoutNoCull(frontTexture));
        VertexConsumer backConsumer = buffers.getBuffer(RenderType.entityCutoutNoCull(CARD_BACK_TEXTURE));
        int packedLight = event.getPackedLight();

        // The front maps u=1 to the negative-x edge and its normal points to -Z. The back lists
        // the same corners starting from +x, so its u=0 falls on the other side and its normal
        // points to +Z. Each face therefore reads the right way round from its own side.
        frontVertex(frontConsumer, pose, -HALF_WIDTH, -HALF_HEIGHT, 1F, 1F, packedLight);
        frontVertex(frontConsumer, pose, HALF_WIDTH, -HALF_HEIGHT, 0F, 1F, packedLight);
        frontVertex(frontConsumer, pose, HALF_WIDTH, HALF_HEIGHT, 0F, 0F, packedLight);
        frontVertex(frontConsumer, pose, -HALF_WIDTH, HALF_HEIGHT, 1F, 0F, packedLight);

        backVertex(backConsumer, pose, HALF_WIDTH, -HALF_HEIGHT, 1F, 1F, packedLight);
        backVertex(backConsumer, pose, -HALF_WIDTH, -HALF_HEIGHT, 0F, 1F, packedLight);
        backVertex(backConsumer, pose, -HALF_WIDTH, HALF_HEIGHT, 0F, 0F, packedLight);
        backVertex(backConsumer, pose, HALF_WIDTH, HALF_HEIGHT, 1F, 0F, packedLight);

        // Cancelling after both quads are queued stops the default item model from also being
        // drawn in the frame.
        event.setCanceled(true);
    }

    /**
     * Each vertex is white and has no overlay. It takes the frame's packed light, and its normal
     * goes through the pose so lighting follows the frame's rotation.
     */
    private static void frontVertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float u, float v, int packedLight) {
        consumer.addVertex(pose, x, y, FRONT_Z_OFFSET).setColor(255, 255, 255, 255).setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(packedLight).setNormal(pose, 0F, 0F, -1F);
    }

    private static void backVertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float u, float v, int packedLight) {
        consumer.addVertex(pose, x, y, BACK_Z_OFFSET).setColor(255, 255, 255, 255).setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(packedLight).setNormal(pose, 0F, 0F, 1F);
    }
}
