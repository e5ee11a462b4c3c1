// Stand-in for Minecraft's DataComponentType: the key of one kind of data an ItemStack carries.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
