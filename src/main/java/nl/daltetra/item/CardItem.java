/*
 * Defines one card item per CardDefinition, whose name, rarity tooltip and foil glint come from
 * the card's current config entry at each call. Using a card on the server moves its whole stack
 * into a binder held in the other hand and opens the binder view. Without a binder there, it sends
 * the card id to the client to open the card view.
 */
package nl.daltetra.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import nl.daltetra.card.CardDefinition;
import nl.daltetra.card.CardPoolEntry;
import nl.daltetra.card.CardRarity;
import nl.daltetra.config.DaltetraConfig;
import nl.daltetra.network.OpenCardPayload;

public final class CardItem extends Item {
    /**
     * Fixed for the item's lifetime; config can change this card's name and rarity but not which
     * card the item is.
     */
    private final CardDefinition card;

    public CardItem(CardDefinition card, Properties properties) {
        super(properties);
        this.card = card;
    }

    public CardDefinition card() {
        return card;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            ItemStack otherStack = player.getItemInHand(otherHand(usedHand));
            // Only the other hand is checked for a binder, since the hand in use holds this card.
            if (otherStack.getItem() instanceof CardBinderItem) {
                int stored = CardBinderItem.storeCardStack(otherStack, stack);
                // Unlike binder use, this message is shown whatever amount was stored.
                player.displayClientMessage(Component.translatable("message.daltetra.binder_stored", stored)
                    .withStyle(ChatFormatting.GREEN), true);
                CardBinderItem.openFor(serverPlayer, otherStack);
            } else {
                PacketDistributor.sendToPlayer(serverPlayer, new OpenCardPayload(card.id()));
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public Component getName(ItemStack stack) {
        // The name is the configured display name as a literal, not a translation key, so editing
        // the pool line renames the item.
        return Component.literal(DaltetraConfig.card(card).displayName());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        CardPoolEntry entry = DaltetraConfig.card(card);
        tooltip.add(Component.translatable("tooltip.daltetra.rarity",
                Component.translatable(entry.rarity().translationKey()).withStyle(rarityColor(entry.rarity())))
            );
        tooltip.add(Component.translatable("tooltip.daltetra.collectible").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Only LEGENDARY cards glint, and since rarity comes from config, changing a card's rarity
        // changes its glint.
        return DaltetraConfig.card(card).rarity() == CardRarity.LEGENDARY;
    }

    private static ChatFormatting rarityColor(CardRarity rarity) {
        // The switch has no default branch, so a rarity added to CardRarity stops this from
        // compiling until it is given a color.
        return switch (rarity) {
            case LEGENDARY -> ChatFormatting.LIGHT_PURPLE;
            case STAFF -> ChatFormatting.GOLD;
            case BOSSES -> ChatFormatting.RED;
            case NETHER -> ChatFormatting.DARK_RED;
            case END -> ChatFormatting.DARK_PURPLE;
            case WOODLAND_MANSION -> ChatFormatting.DARK_GREEN;
            case UNDERWATER -> ChatFormatting.AQUA;
            case VILLAGE -> ChatFormatting.YELLOW;
            case PETS -> ChatFormatting.GREEN;
            case CAVE -> ChatFormatting.GRAY;
            case RANDOM -> ChatFormatting.WHITE;
        };
    }

    private static InteractionHand otherHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }
}
