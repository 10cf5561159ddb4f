// Stand-in for NeoForge's DeferredHolder: names an entry that registration fills in later.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    /** The registered value; it throws before registration has run. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        R value = Registry.of(ResourceKey.<R>createRegistryKey(key.registryName())).get(key.location());
        if (value == null) {
            throw new IllegalStateException("Trying to access unbound value: " + key);
        }
        return (T) value;
    }
}
