/*
 * Opens a booster pack when it is used. On the server it takes one pack unless the player has
 * creative instabuild, shows a message and plays the opening sound, then draws cardsPerPack cards
 * from the configured pool. Each card goes into the player's inventory and rare pulls are
 * announced to the whole server. Once all draws are done, the drawn ids and the pack's texture id
 * go to the opener's client in one payload. The client side only returns the sided result.
 */
package nl.daltetra.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import nl.daltetra.card.CardPoolEntry;
import nl.daltetra.card.CardRarity;
import nl.daltetra.config.DaltetraConfig;
import nl.daltetra.network.BoosterRevealPayload;
import nl.daltetra.registry.ModItems;
import nl.daltetra.registry.ModSounds;

public final class BoosterPackItem extends Item {
    /**
     * Passed unchanged in the reveal payload alongside the drawn card ids.
     */
    private final String textureId;

    public BoosterPackItem(Properties properties, String textureId) {
        super(properties);
        this.textureId = textureId;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack pack = player.getItemInHand(usedHand);
        if (!level.isClientSide()) {
            if (!player.getAbilities().instabuild) {
                // The pack is shrunk before any draw, but the same stack is still returned as the
                // result.
                pack.shrink(1);
            }

            player.awardStat(Stats.ITEM_USED.get(this));
            player.displayClientMessage(Component.translatable("message.daltetra.pack_opened")
                .withStyle(ChatFormatting.GOLD), true);
            level.playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                ModSounds.BOOSTER_OPEN.get(),
                SoundSource.PLAYERS,
                1.0F,
                1.0F
            );

            List<String> revealedCards = new ArrayList<>();
            // cardsPerPack is read again on each loop check and the pool is rebuilt from config on
            // each draw.
            for (int index = 0; index < DaltetraConfig.cardsPerPack(); index++) {
                // The level's random source supplies the integers the pool uses to pick an entry.
                CardPoolEntry entry = DaltetraConfig.cardPool().random(level.random::nextInt);
                ItemStack cardStack = ModItems.card(entry.card()).toStack();
                revealedCards.add(entry.card().id());
                player.getInventory().placeItemBackInInventory(cardStack);
                // Announcements happen per card, so a pack with two broadcast-worthy pulls sends
                // two messages.
                if (player instanceof ServerPlayer serverPlayer) {
                    announceRarePull(serverPlayer, entry);
                }
            }
            // Sent once after the loop, with ids in draw order, so the client receives the whole
            // pack at once.
            if (player instanceof ServerPlayer serverPlayer) {
                PacketDistributor.sendToPlayer(serverPlayer, new BoosterRevealPayload(revealedCards, textureId));
            }
        }
        // On the client this reports success and on the server consume, following vanilla
        // sidedSuccess.
        return InteractionResultHolder.sidedSuccess(pack, level.isClientSide());
    }

    /**
     * Returns without sending unless the rarity broadcasts pulls and the player has a server;
     * LEGENDARY pulls are colored light purple, all others aqua, and the message goes to every
     * player as a chat line, not the action bar.
     */
    private static void announceRarePull(ServerPlayer player, CardPoolEntry entry) {
        if (!entry.rarity().broadcastsPull()) {
            return;
        }

        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }

        ChatFormatting rarityColor = entry.rarity() == CardRarity.LEGENDARY
            ? ChatFormatting.LIGHT_PURPLE
            : ChatFormatting.AQUA;
        Component announcement = Component.translatable(
                "message.daltetra.rare_pull",
                player.getDisplayName(),
                Component.literal(entry.displayName()).withStyle(rarityColor),
                Component.translatable(entry.rarity().translationKey()).withStyle(rarityColor)
            )
            .withStyle(ChatFormatting.GOLD);
        server.getPlayerList().broadcastSystemMessage(announcement, false);
    }
}
