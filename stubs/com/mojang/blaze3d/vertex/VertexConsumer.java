// Stand-in for Mojang's VertexConsumer: gathers one vertex and prints it once its normal, the last attribute of an
// entity vertex, is set.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;

public final class VertexConsumer {
    private final RenderType renderType;
    private final StringBuilder vertex = new StringBuilder();

    public VertexConsumer(RenderType renderType) {
        this.renderType = renderType;
    }

    /**
     * The pose is ignored here, so positions are printed untransformed, unlike Minecraft, which
     * transforms the vertex by the pose's matrix.
     */
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        vertex.setLength(0);
        vertex.append(String.format("vertex %s %s at %.3f %.3f %.3f", renderType.name(),
                GuiGraphics.texture(renderType.texture()), x, y, z));
        return this;
    }

    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        vertex.append(String.format(" colour %d %d %d %d", red, green, blue, alpha));
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        vertex.append(String.format(" uv %.1f %.1f", u, v));
        return this;
    }

    public VertexConsumer setOverlay(int overlay) {
        vertex.append(" overlay ").append(overlay);
        return this;
    }

    public VertexConsumer setLight(int light) {
        vertex.append(" light ").append(light);
        return this;
    }

    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        System.out.println(vertex.append(String.format(" normal %.0f %.0f %.0f", x, y, z)));
        return this;
    }
}
