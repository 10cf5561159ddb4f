// Stand-in for Minecraft's ResourceKey: an id within the registry that registryName names.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Minecraft interns its keys, so equal keys are one object; this record makes a new, value-equal
 * key on each call.
 */
public record ResourceKey<T>(ResourceLocation registryName, ResourceLocation location) {
    private static final ResourceLocation ROOT = ResourceLocation.fromNamespaceAndPath("minecraft", "root");

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location(), location);
    }
}
