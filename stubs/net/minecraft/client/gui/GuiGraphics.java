// Stand-in for Minecraft's GuiGraphics: prints each drawing call as a line; a texture that is not on the class path
// is printed as missing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class GuiGraphics {
    public static String texture(ResourceLocation location) {
        String path = "/assets/" + location.namespace() + "/" + location.path();
        return GuiGraphics.class.getResource(path) != null ? location.toString() : location + " (missing texture)";
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        System.out.printf("fill %d,%d to %d,%d #%08X%n", minX, minY, maxX, maxY, color);
    }

    /**
     * The UV offsets, region and texture size are ignored here; Minecraft uses them to pick which
     * part of the texture is drawn.
     */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float uOffset, float vOffset,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        System.out.printf("blit %s at %d,%d size %dx%d%n", texture(texture), x, y, width, height);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        System.out.printf("text \"%s\" at %d,%d #%08X%n", text, x, y, color);
        return x + font.width(text);
    }
}
