// Stand-in for Mojang's PoseStack: the stand-in draws in the frame's own coordinates, so its pose is the identity.
package com.mojang.blaze3d.vertex;

public final class PoseStack {
    private final Pose pose = new Pose();

    /**
     * No push, pop or transforms here, unlike Minecraft's PoseStack.
     */
    public Pose last() {
        return pose;
    }

    public static final class Pose {
    }
}
