// Stand-in for Minecraft's Pack: a pack folder inside the resources of the mod named by its namespace.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public record Pack(ResourceLocation location, PackType type, Component title, PackSource source, boolean alwaysActive, Position position) {
    /** TOP puts the pack above those added before it, so its files win. */
    public enum Position {
        TOP
    }
}
