// Stand-in for NeoForge's DeferredHolder: an entry of a DeferredRegister, bound once the game has registered it.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> {
    private final ResourceLocation id;
    private R value;

    protected DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + id);
        }
        return (T) value;
    }

    /**
     * Bound only when registered here; NeoForge's holder looks its value up in the registry.
     */
    R bind(R value) {
        this.value = value;
        return value;
    }
}
