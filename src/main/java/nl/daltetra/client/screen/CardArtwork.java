/*
 * Maps a card to its texture path by id and blits the whole 512 by 683 texture scaled into any
 * given rectangle. The reveal, binder and viewer screens all draw cards through this helper.
 */
package nl.daltetra.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import nl.daltetra.card.CardDefinition;

final class CardArtwork {
    static final int TEXTURE_WIDTH = 512;
    static final int TEXTURE_HEIGHT = 683;

    private CardArtwork() {
    }

    static void render(GuiGraphics graphics, CardDefinition card, int x, int y, int width, int height) {
        graphics.blit(texture(card), x, y, width, height, 0F, 0F, TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    static ResourceLocation texture(CardDefinition card) {
        return ResourceLocation.fromNamespaceAndPath("daltetra", "textures/item/card_" + card.id() + ".png");
    }
}
