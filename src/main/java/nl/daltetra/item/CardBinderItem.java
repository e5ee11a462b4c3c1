/*
 * Keeps a card collection inside a binder item stack, stored in the stack's custom data as a
 * compound mapping card id to count. Every change reads the whole compound into a BinderCounts,
 * changes it, and writes a fresh compound back that holds only positive counts. Using the binder
 * on the server files the card stack in the other hand, or with sneaking also every card stack in
 * the inventory, and then sends a count snapshot to the client to open the binder view. takeCard
 * runs the other way: it finds a binder in either hand, removes one copy, gives the card item to
 * the player and sends a new snapshot.
 */
package nl.daltetra.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import nl.daltetra.card.BinderCatalog;
import nl.daltetra.card.CardDefinition;
import nl.daltetra.network.OpenBinderPayload;
import nl.daltetra.registry.ModItems;

public final class CardBinderItem extends Item {
    /**
     * Key of the card count compound inside the stack's custom data.
     */
    private static final String CARDS_TAG = "DaltetraCards";

    public CardBinderItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack binder = player.getItemInHand(usedHand);
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            // The other hand is stored first; the sneaking sweep then visits that slot as well,
            // but it is empty by then, and the binder itself is no CardItem, so nothing counts
            // twice.
            int stored = storeCardStack(binder, player.getItemInHand(otherHand(usedHand)));
            if (player.isShiftKeyDown()) {
                stored += storeInventoryCards(binder, player);
            }
            // The message is shown only when something was stored, but the binder view opens
            // either way.
            if (stored > 0) {
                player.displayClientMessage(Component.translatable("message.daltetra.binder_stored", stored)
                    .withStyle(ChatFormatting.GREEN), true);
            }
            openFor(serverPlayer, binder);
        }
        return InteractionResultHolder.sidedSuccess(binder, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable(
                "tooltip.daltetra.binder.collection",
                uniqueCount(stack),
                BinderCatalog.totalSlots()
            )
            .withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.daltetra.binder.total", totalCount(stack))
            .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.daltetra.binder.store")
            .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.daltetra.binder.store_all")
            .withStyle(ChatFormatting.DARK_GRAY));
    }

    /**
     * A stack that is not a CardItem, including an empty one, returns 0 and is left alone;
     * otherwise the whole stack moves into the binder and is shrunk to nothing, and its former
     * count is returned.
     */
    public static int storeCardStack(ItemStack binder, ItemStack cards) {
        if (!(cards.getItem() instanceof CardItem cardItem)) {
            return 0;
        }

        int amount = cards.getCount();
        addCards(binder, cardItem.card(), amount);
        cards.shrink(amount);
        return amount;
    }

    public static void openFor(ServerPlayer player, ItemStack binder) {
        PacketDistributor.sendToPlayer(player, new OpenBinderPayload(snapshot(binder)));
    }

    /**
     * Does nothing, not even a view refresh, when no binder is held in either hand or the binder
     * has no copy of the card.
     */
    public static void takeCard(ServerPlayer player, CardDefinition card) {
        ItemStack binder = binderInHands(player);
        if (binder.isEmpty() || !removeCard(binder, card)) {
            return;
        }

        ItemStack cardStack = ModItems.card(card).toStack();
        // If the card cannot be added to the inventory, it is dropped at the player instead of
        // being lost.
        if (!player.addItem(cardStack)) {
            player.drop(cardStack, false);
        }
        openFor(player, binder);
    }

    /**
     * Counts are listed in CardDefinition enum order, as built by BinderCounts.snapshot.
     */
    public static List<Integer> snapshot(ItemStack binder) {
        return readCounts(binderData(binder)).snapshot();
    }

    public static int count(ItemStack binder, CardDefinition card) {
        return readCounts(binderData(binder)).count(card);
    }

    /**
     * Visits every slot of the player's inventory container and sums what each slot added.
     */
    private static int storeInventoryCards(ItemStack binder, Player player) {
        int stored = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            stored += storeCardStack(binder, player.getInventory().getItem(slot));
        }
        return stored;
    }

    private static void addCards(ItemStack binder, CardDefinition card, int amount) {
        if (amount < 1) {
            return;
        }

        // CustomData.update works on a copy of the stack's tag and writes the changed copy back to
        // the stack.
        CustomData.update(DataComponents.CUSTOM_DATA, binder, tag -> {
            BinderCounts counts = readCounts(tag);
            counts.add(card, amount);
            writeCounts(tag, counts);
        });
    }

    private static boolean removeCard(ItemStack binder, CardDefinition card) {
        // Checked against a copy first, so a false result leaves the stack's data untouched.
        if (count(binder, card) < 1) {
            return false;
        }

        CustomData.update(DataComponents.CUSTOM_DATA, binder, tag -> {
            BinderCounts counts = readCounts(tag);
            counts.removeOne(card);
            writeCounts(tag, counts);
        });
        return true;
    }

    private static int uniqueCount(ItemStack binder) {
        return readCounts(binderData(binder)).uniqueCount();
    }

    private static int totalCount(ItemStack binder) {
        return readCounts(binderData(binder)).totalCount();
    }

    /**
     * A stack with no custom data reads as an empty tag; copyTag gives a copy, so reading never
     * changes the stack.
     */
    private static CompoundTag binderData(ItemStack binder) {
        return binder.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    private static BinderCounts readCounts(CompoundTag binderData) {
        // A missing compound and a missing id both read as 0, which add ignores, and keys that
        // match no CardDefinition are never read.
        CompoundTag storedCounts = binderData.getCompound(CARDS_TAG);
        BinderCounts counts = new BinderCounts();
        for (CardDefinition card : CardDefinition.values()) {
            counts.add(card, storedCounts.getInt(card.id()));
        }
        return counts;
    }

    private static void writeCounts(CompoundTag binderData, BinderCounts counts) {
        // A new compound replaces the old one, so zero counts and keys for unknown cards drop out
        // on every write.
        CompoundTag storedCounts = new CompoundTag();
        for (CardDefinition card : CardDefinition.values()) {
            int count = counts.count(card);
            if (count > 0) {
                storedCounts.putInt(card.id(), count);
            }
        }
        binderData.put(CARDS_TAG, storedCounts);
    }

    /**
     * The main hand is checked first, so with binders in both hands the main-hand one is used.
     */
    private static ItemStack binderInHands(Player player) {
        ItemStack mainHand = player.getMainHandItem();
        if (mainHand.getItem() instanceof CardBinderItem) {
            return mainHand;
        }

        ItemStack offHand = player.getOffhandItem();
        return offHand.getItem() instanceof CardBinderItem ? offHand : ItemStack.EMPTY;
    }

    private static InteractionHand otherHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }
}
