// Stand-in for NeoForge's RenderItemInFrameEvent: posted on NeoForge's bus before an item frame draws its item;
// cancelling it leaves out the vanilla drawing.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public final class RenderItemInFrameEvent extends Event implements ICancellableEvent {
    private final ItemStack itemStack;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;

    /**
     * Takes the stack directly; NeoForge's event takes the item frame and its renderer and reads
     * the stack from the frame.
     */
    public RenderItemInFrameEvent(ItemStack itemStack, PoseStack poseStack, MultiBufferSource multiBufferSource,
            int packedLight) {
        this.itemStack = itemStack;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }
}
