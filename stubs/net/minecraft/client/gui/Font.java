// Stand-in for Minecraft's Font: text width at six pixels a character, the width of the default font's digits.
package net.minecraft.client.gui;

public final class Font {
    /**
     * Minecraft's Font measures each glyph instead.
     */
    public int width(String text) {
        return text.length() * 6;
    }
}
