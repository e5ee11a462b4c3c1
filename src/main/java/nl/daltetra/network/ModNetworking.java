/*
 * Registers the four custom payloads on one versioned registrar and routes each decoded payload to
 * its handler. Three of them travel server to client and are forwarded to ClientPayloadHandler
 * only on the physical client, so a dedicated server never calls into it. The binder request
 * travels client to server and resolves the sent id against CardDefinition before CardBinderItem
 * changes anything.
 */
package nl.daltetra.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import nl.daltetra.card.CardDefinition;
import nl.daltetra.client.ClientPayloadHandler;
import nl.daltetra.item.CardBinderItem;

public final class ModNetworking {
    private ModNetworking() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides register these payloads under this version string, and the connection relies
        // on them matching.
        PayloadRegistrar registrar = event.registrar("2");
        registrar.playToClient(OpenCardPayload.TYPE, OpenCardPayload.STREAM_CODEC, ModNetworking::openCard);
        // Reveal payloads that carry more card ids than the payload's list cap fail in the codec
        // before reaching this handler.
        registrar.playToClient(BoosterRevealPayload.TYPE, BoosterRevealPayload.STREAM_CODEC,
                ModNetworking::revealBooster);
        registrar.playToClient(OpenBinderPayload.TYPE, OpenBinderPayload.STREAM_CODEC, ModNetworking::openBinder);
        registrar.playToServer(TakeBinderCardPayload.TYPE, TakeBinderCardPayload.STREAM_CODEC,
                ModNetworking::takeBinderCard);
    }

    private static void openCard(OpenCardPayload payload, IPayloadContext context) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientPayloadHandler.openCard(payload, context);
        }
    }

    private static void revealBooster(BoosterRevealPayload payload, IPayloadContext context) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientPayloadHandler.revealBooster(payload, context);
        }
    }

    private static void openBinder(OpenBinderPayload payload, IPayloadContext context) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientPayloadHandler.openBinder(payload, context);
        }
    }

    private static void takeBinderCard(TakeBinderCardPayload payload, IPayloadContext context) {
        // Only a server-side player can take a card. An id that CardDefinition.byId cannot resolve
        // is dropped without any reply, so arbitrary client strings reach CardBinderItem only as
        // known cards.
        if (context.player() instanceof ServerPlayer player) {
            CardDefinition.byId(payload.cardId()).ifPresent(card -> CardBinderItem.takeCard(player, card));
        }
    }
}
