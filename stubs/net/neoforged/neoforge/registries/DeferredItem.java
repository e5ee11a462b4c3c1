// Stand-in for NeoForge's DeferredItem: a DeferredHolder for an item.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {
    DeferredItem(ResourceLocation id) {
        super(id);
    }

    public ItemStack toStack() {
        return new ItemStack(get());
    }
}
