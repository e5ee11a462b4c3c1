// Stand-in for Minecraft's Player: hands, inventory, abilities, stats and sneaking; what the player is shown is printed.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final String name;
    private final double x;
    private final double y;
    private final double z;
    private boolean shiftKeyDown;

    public Player(String name, double x, double y, double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void awardStat(Stat<?> stat) {
        // Prints the running count, where Minecraft's Player only keeps the count in its stats.
        System.out.println("[stat] " + stat.name() + " = " + stats.merge(stat, 1, Integer::sum));
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public void drop(ItemStack stack, boolean includeThrowerName) {
        // Only prints and empties the stack, where Minecraft spawns an item entity in the world.
        System.out.println("[dropped] " + stack.getCount() + "x " + stack.getItem().getName(stack).getString());
        stack.shrink(stack.getCount());
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Component getDisplayName() {
        return Component.literal(name);
    }
}
