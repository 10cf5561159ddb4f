// Stand-in for NeoForge's AddPackFindersEvent: posted once for each pack type; it records the packs it is given.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;

public final class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final List<Pack> packs = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component packName, PackSource packSource, boolean alwaysActive, Pack.Position packPosition) {
        packs.add(new Pack(packLocation, packType, packName, packSource, alwaysActive, packPosition));
    }

    /** The packs added, lowest first. */
    public List<Pack> getPacks() {
        return packs;
    }
}
