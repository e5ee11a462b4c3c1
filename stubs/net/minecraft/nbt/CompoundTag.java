// Stand-in for Minecraft's CompoundTag: named ints and nested compounds; copies are deep.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void put(String key, CompoundTag value) {
        tags.put(key, value);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundTag compound ? compound.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag compound && tags.equals(compound.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
