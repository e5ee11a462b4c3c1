// Stand-in for Minecraft's Registry: the values of one kind by id, in the order they were registered.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    /**
     * A duplicate id silently replaces the old value here, whereas Minecraft's registries reject a
     * key that is already registered.
     */
    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        registry.values.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) {
        return values.get(id);
    }

    public ResourceLocation getKey(T value) {
        return values.entrySet().stream()
                .filter(entry -> entry.getValue() == value)
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }

    public Set<ResourceLocation> keySet() {
        return values.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return values.values().iterator();
    }
}
