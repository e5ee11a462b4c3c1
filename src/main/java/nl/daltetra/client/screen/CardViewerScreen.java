/*
 * Shows one card, as large as fits, on a dimmed screen, and any mouse click closes it. The card
 * starts at the full available height and shrinks to the available width if it would be too wide,
 * keeping the 512 by 683 proportion.
 */
package nl.daltetra.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import nl.daltetra.card.CardDefinition;

public final class CardViewerScreen extends Screen {
    private static final float CARD_ASPECT_RATIO = CardArtwork.TEXTURE_WIDTH / (float) CardArtwork.TEXTURE_HEIGHT;
    private final CardDefinition card;

    public CardViewerScreen(CardDefinition card) {
        super(Component.translatable("screen.daltetra.card_viewer"));
        this.card = card;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, this.width, this.height, 0xE6000000);
        renderCard(graphics);
        graphics.drawCenteredString(this.font, Component.translatable("screen.daltetra.close"), this.width / 2, this.height - 16, 0xFFD7D7D7);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any button, anywhere on the screen, closes the viewer.
        this.onClose();
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    private void renderCard(GuiGraphics graphics) {
        // The margins leave room at the bottom for the close hint, and Math.max(1, ...) keeps the
        // sizes positive on tiny windows. For example, a 480x270 screen gives a height of 230 and
        // a width of round(230*0.7496)=172, which fits within 448.
        int availableWidth = Math.max(1, this.width - 32);
        int availableHeight = Math.max(1, this.height - 40);
        int cardHeight = availableHeight;
        int cardWidth = Math.round(cardHeight * CARD_ASPECT_RATIO);

        if (cardWidth > availableWidth) {
            cardWidth = availableWidth;
            cardHeight = Math.round(cardWidth / CARD_ASPECT_RATIO);
        }

        int x = (this.width - cardWidth) / 2;
        // The card is shifted up 4 px to clear the hint line.
        int y = (this.height - cardHeight) / 2 - 4;
        CardArtwork.render(graphics, this.card, x, y, cardWidth, cardHeight);
    }
}
