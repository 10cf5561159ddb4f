// Stand-in for Minecraft's registries: one id-to-value map per registry key, filled during registration.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new ConcurrentHashMap<>();

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        // Any key gets an empty registry on first use, unlike the game, whose registries are a
        // fixed set that freezes after loading.
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>());
    }

    public synchronized T register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return value;
    }

    public synchronized T get(ResourceLocation id) {
        return entries.get(id);
    }

    public synchronized boolean containsKey(ResourceLocation id) {
        return entries.containsKey(id);
    }

    public synchronized ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** The entries in registration order. */
    public synchronized Map<ResourceLocation, T> entries() {
        return new LinkedHashMap<>(entries);
    }
}
