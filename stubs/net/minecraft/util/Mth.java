// Stand-in for Minecraft's Mth: the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /**
     * Exact here; Minecraft's reads a table of 65536 samples, so results differ slightly.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
