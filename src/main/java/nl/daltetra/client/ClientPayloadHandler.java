/*
 * Client-side receivers for three server payloads, each of which turns its payload into a screen:
 * a single card viewer, a booster reveal sequence, or the binder with per-card counts.
 */
package nl.daltetra.client;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import nl.daltetra.card.CardDefinition;
import nl.daltetra.client.screen.BoosterOpeningScreen;
import nl.daltetra.client.screen.CardBinderScreen;
import nl.daltetra.client.screen.CardViewerScreen;
import nl.daltetra.network.BoosterRevealPayload;
import nl.daltetra.network.OpenBinderPayload;
import nl.daltetra.network.OpenCardPayload;

public final class ClientPayloadHandler {
    private ClientPayloadHandler() {
    }

    public static void openCard(OpenCardPayload payload, IPayloadContext context) {
        // An unknown card id is ignored, and no screen opens.
        CardDefinition.byId(payload.cardId()).ifPresent((card) -> Minecraft.getInstance().setScreen(new CardViewerScreen(card)));
    }

    public static void revealBooster(BoosterRevealPayload payload, IPayloadContext context) {
        // Ids that do not resolve are dropped, so the reveal shows only known cards, in payload
        // order. If none resolve, no screen opens, which keeps BoosterOpeningScreen from indexing
        // an empty list.
        List<CardDefinition> cards = payload.cardIds().stream()
                .map(CardDefinition::byId)
                .flatMap(Optional::stream)
                .toList();
        if (!cards.isEmpty()) {
            Minecraft.getInstance().setScreen(new BoosterOpeningScreen(cards, payload.boosterTextureId()));
        }
    }

    public static void openBinder(OpenBinderPayload payload, IPayloadContext context) {
        Minecraft.getInstance().setScreen(new CardBinderScreen(payload.counts()));
    }
}
