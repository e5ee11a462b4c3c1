/*
 * Plays a booster opening. For REVEAL_TICK ticks it draws a pulsing pack image that shakes more
 * and more, then the current card grows in over 16 ticks behind a fading white flash. The tick
 * counter drives both phases, and render adds partialTick so motion is smooth between ticks. Each
 * click shows the next card by resetting ticks to REVEAL_TICK, which replays the grow-in and the
 * sound; a click after the last card closes the screen. Clicks and Escape are ignored until the
 * current card has fully grown in.
 */
package nl.daltetra.client.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

import nl.daltetra.card.CardDefinition;
import nl.daltetra.registry.ModSounds;

public final class BoosterOpeningScreen extends Screen {
    private static final int PACK_TEXTURE_WIDTH = 512;
    private static final int PACK_TEXTURE_HEIGHT = 683;
    private static final float PACK_ASPECT_RATIO = PACK_TEXTURE_WIDTH / (float) PACK_TEXTURE_HEIGHT;
    private static final int REVEAL_TICK = 42;
    private static final float CARD_ASPECT_RATIO = CardArtwork.TEXTURE_WIDTH / (float) CardArtwork.TEXTURE_HEIGHT;
    /**
     * Copied into an immutable list. It must not be empty, because the reveal phase reads
     * cards.get(cardIndex).
     */
    private final List<CardDefinition> cards;
    private final ResourceLocation boosterTexture;
    /**
     * Screen ticks since opening. Each advance resets it to REVEAL_TICK so the reveal phase
     * restarts for the next card.
     */
    private int ticks;
    private int cardIndex;

    public BoosterOpeningScreen(List<CardDefinition> cards, String boosterTextureId) {
        super(Component.translatable("screen.daltetra.booster_opening"));
        this.cards = List.copyOf(cards);
        this.boosterTexture = ResourceLocation.fromNamespaceAndPath("daltetra", "textures/item/" + boosterTextureId + ".png");
    }

    @Override
    public void tick() {
        this.ticks++;
        // This fires only at the end of the pack phase. After a click sets ticks to REVEAL_TICK,
        // the next tick raises it to 43, so later cards get their sound from mouseClicked instead.
        if (this.ticks == REVEAL_TICK) {
            playRevealSound();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, this.width, this.height, 0xF2000000);
        float animationTick = this.ticks + partialTick;
        if (animationTick < REVEAL_TICK) {
            renderPack(graphics, animationTick);
            return;
        }

        renderReveal(graphics, animationTick - REVEAL_TICK);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!canAdvanceReveal()) {
            // Returning true swallows early clicks, so they neither skip the animation nor reach
            // other handlers.
            return true;
        }

        if (this.cardIndex + 1 < this.cards.size()) {
            this.cardIndex++;
            // Setting ticks to REVEAL_TICK rather than zero skips the pack phase and restarts only
            // the grow-in.
            this.ticks = REVEAL_TICK;
            playRevealSound();
        } else {
            this.onClose();
        }
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Escape closes only on the last card and only after it has fully grown in, so the reveal
        // cannot be dismissed part way.
        return canAdvanceReveal() && this.cardIndex + 1 >= this.cards.size();
    }

    private void renderPack(GuiGraphics graphics, float animationTick) {
        // progress runs from 0 to 1 over the pack phase, and pulse changes the height by up to 8%
        // either way.
        float progress = animationTick / REVEAL_TICK;
        float pulse = 1F + Mth.sin(animationTick * 0.42F) * 0.08F;
        int availableWidth = Math.max(1, this.width - 40);
        int availableHeight = Math.max(1, this.height - 96);
        // Base height is 42% of the smaller screen side, capped by the space left after a 96-pixel
        // margin and floored at 64. For example, a 480x270 screen gives round(270*0.42)=113, which
        // is under the 174 available, so 113 before pulsing.
        int baseHeight = Math.max(64, Math.min(availableHeight, Math.round(Math.min(this.width, this.height) * 0.42F)));
        int packHeight = Math.max(64, Math.round(baseHeight * pulse));
        int packWidth = Math.round(packHeight * PACK_ASPECT_RATIO);

        // If the width derived from the aspect ratio overflows, the width is clamped and the
        // height recomputed so the image keeps its proportion.
        if (packWidth > availableWidth) {
            packWidth = availableWidth;
            packHeight = Math.round(packWidth / PACK_ASPECT_RATIO);
        }

        // Shaking starts after 55% of the pack phase, and its amplitude grows with progress up to
        // about 6 pixels.
        int shake = progress > 0.55F ? Math.round(Mth.sin(animationTick * 2.7F) * 6F * progress) : 0;
        int x = (this.width - packWidth) / 2 + shake;
        int y = Math.max(28, (this.height - packHeight) / 2 - 8);
        graphics.blit(this.boosterTexture, x, y, packWidth, packHeight, 0F, 0F, PACK_TEXTURE_WIDTH, PACK_TEXTURE_HEIGHT, PACK_TEXTURE_WIDTH, PACK_TEXTURE_HEIGHT);

        graphics.drawCenteredString(this.font, Component.translatable("screen.daltetra.opening_pack"), this.width / 2, y + packHeight + 24, 0xFFFFCB52);
    }

    private void renderReveal(GuiGraphics graphics, float revealTick) {
        // progress spans 16 ticks, the same span canAdvanceReveal waits for. eased = 1-(1-p)^2
        // slows toward the end; for example, p=0.5 gives 0.75.
        float progress = Mth.clamp(revealTick / 16F, 0F, 1F);
        float eased = 1F - (1F - progress) * (1F - progress);
        int availableWidth = Math.max(1, this.width - 40);
        int availableHeight = Math.max(1, this.height - 48);
        // Starts from the full available height and shrinks to the available width if needed, the
        // same fit-inside rule as the pack.
        int fullHeight = availableHeight;
        int fullWidth = Math.round(fullHeight * CARD_ASPECT_RATIO);

        if (fullWidth > availableWidth) {
            fullWidth = availableWidth;
            fullHeight = Math.round(fullWidth / CARD_ASPECT_RATIO);
        }

        // The floor of 1 avoids a zero-size blit at revealTick 0, when eased is 0.
        int cardWidth = Math.max(1, Math.round(fullWidth * eased));
        int cardHeight = Math.max(1, Math.round(fullHeight * eased));
        int x = (this.width - cardWidth) / 2;
        int y = (this.height - cardHeight) / 2 - 4;

        if (revealTick < 8F) {
            // The white overlay's alpha fades from 180 to 0 over the first 8 reveal ticks; for
            // example, revealTick 4 gives 90, which is shifted into the top byte above the white
            // colour bits.
            int alpha = Math.round((1F - revealTick / 8F) * 180F);
            graphics.fill(0, 0, this.width, this.height, alpha << 24 | 0xFFFFFF);
        }

        CardArtwork.render(graphics, this.cards.get(this.cardIndex), x, y, cardWidth, cardHeight);
        graphics.drawCenteredString(this.font, Component.translatable("screen.daltetra.revealed"), this.width / 2, 8, 0xFFFFCB52);
        graphics.drawCenteredString(this.font, revealHint(), this.width / 2, this.height - 16, 0xFFD7D7D7);
    }

    private Component revealHint() {
        if (!canAdvanceReveal()) {
            // No hint is shown while clicks are still ignored.
            return Component.empty();
        }
        return this.cardIndex + 1 < this.cards.size()
                ? Component.translatable("screen.daltetra.next_card")
                : Component.translatable("screen.daltetra.close");
    }

    private boolean canAdvanceReveal() {
        return this.ticks >= REVEAL_TICK + 16;
    }

    private static void playRevealSound() {
        Minecraft minecraft = Minecraft.getInstance();
        // The booster-open sound on the players source is stopped before the reveal cue plays, so
        // the two do not overlap.
        minecraft.getSoundManager().stop(ModSounds.BOOSTER_OPEN_ID, SoundSource.PLAYERS);
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.15F, 0.55F));
    }
}
