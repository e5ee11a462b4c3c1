/*
 * Checks binder rules: BinderCounts ignores adds below one and refuses a remove below zero.
 * takeCard must find a real binder holding a copy before it moves anything.
 */
package nl.daltetra.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import nl.daltetra.card.CardDefinition;
import org.junit.jupiter.api.Test;

class BinderRulesTest {
    @Test
    void countsIgnoreAddsBelowOneAndRefuseToRemoveBelowZero() {
        // Adds of 0 and -3 leave no entries, and removeOne on a card with no copies reports false;
        // 2 - 1 then leaves a total of 1.
        BinderCounts counts = new BinderCounts();
        counts.add(CardDefinition.WARDEN, 0);
        counts.add(CardDefinition.WARDEN, -3);
        assertEquals(0, counts.uniqueCount());
        assertFalse(counts.removeOne(CardDefinition.WARDEN));
        counts.add(CardDefinition.WARDEN, 2);
        assertTrue(counts.removeOne(CardDefinition.WARDEN));
        assertEquals(1, counts.totalCount());
    }

    @Test
    void takeCardNeedsABinderInHandWithACopy() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), "Player", 0, 0, 0);
        ItemStack notABinder = new ItemStack(new Item(new Item.Properties()));
        // A Warden is stored in an item that is not a binder; takeCard must leave that count at 1.
        CardBinderItem.storeCardStack(notABinder, new ItemStack(new CardItem(CardDefinition.WARDEN, new Item.Properties())));
        player.getInventory().setItem(0, notABinder);
        CardBinderItem.takeCard(player, CardDefinition.WARDEN);
        assertEquals(1, CardBinderItem.count(notABinder, CardDefinition.WARDEN));

        ItemStack binder = new ItemStack(new CardBinderItem(new Item.Properties()));
        player.getInventory().setItem(Inventory.SLOT_OFFHAND, binder);
        // The offhand binder holds no Warden, so nothing lands in slots 1 and up; slot 0 still
        // holds the other item.
        CardBinderItem.takeCard(player, CardDefinition.WARDEN);
        for (int slot = 1; slot < Inventory.INVENTORY_SIZE; slot++) {
            assertTrue(player.getInventory().getItem(slot).isEmpty());
        }
    }
}
