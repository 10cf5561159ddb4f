// Stand-in for FML's ModList: the ids of the mods the host has loaded.
package net.neoforged.fml;

import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private volatile Set<String> loadedMods = Set.of();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loadedMods.contains(modId);
    }

    /** Set by the host once it knows which mods are present. */
    public void setLoadedMods(Set<String> modIds) {
        this.loadedMods = Set.copyOf(modIds);
    }
}
