/*
 * Registers a data pack shipped inside the mod as a built-in server data pack, placed above other
 * packs, in response to NeoForge's pack-finder event, and logs the registration.
 */
package com.zaltelor.doardocore.data;

import com.zaltelor.doardocore.DoardosCore;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.neoforge.event.AddPackFindersEvent;

public final class UHPBuiltInDataPack {

    private UHPBuiltInDataPack() {
    }

    public static void onAddPackFinders(AddPackFindersEvent event) {
        // The event fires for client resources as well as server data; only the server data pass
        // registers the pack, so it is never offered as a resource pack.
        if (event.getPackType() != PackType.SERVER_DATA) {
            return;
        }

        ResourceLocation packLocation = ResourceLocation.fromNamespaceAndPath(
                "zaltelor_core",
                "zaltelor_core_overrides"
        );

        // Placed at the top so the built-in overrides take priority over other packs
        // using the same resource locations.
        event.addPackFinders(
                packLocation,
                PackType.SERVER_DATA,
                Component.literal("Doardos Core Overrides"),
                PackSource.BUILT_IN,
                true,
                Pack.Position.TOP
        );

        DoardosCore.LOGGER.info("Registered built-in override datapack {} at TOP priority.", packLocation);
    }

}
