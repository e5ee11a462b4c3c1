// Stand-in for Minecraft's Inventory: 36 slots (0 to 8 the hotbar) and the offhand; stacks merge up to their size.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
    public static final int INVENTORY_SIZE = 36;
    /**
     * Minecraft puts the offhand at 40, after four armor slots this stub leaves out.
     */
    public static final int SLOT_OFFHAND = INVENTORY_SIZE;
    private final ItemStack[] items = new ItemStack[INVENTORY_SIZE + 1];
    private final Player player;
    public int selected;

    Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getSelected() {
        return items[selected];
    }

    /**
     * Merges into matching stacks in plain slot order, where Minecraft tries the selected slot and
     * the offhand first.
     */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < items.length && !stack.isEmpty(); slot++) {
            ItemStack existing = items[slot];
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                existing.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
            if (items[slot].isEmpty()) {
                items[slot] = stack.split(stack.getMaxStackSize());
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) {
            player.drop(stack, false);
        }
    }
}
