/*
 * Answers whether given mods are present by asking the loader's ModList about each CompatIds
 * value, and builds a one-line report of those answers for debug logging. Each has method runs a
 * fresh lookup on every call; nothing is cached, so the results track whatever ModList reports at
 * call time.
 */
package com.zaltelor.doardocore.compat;

import java.util.List;

import net.neoforged.fml.ModList;

public final class ModCompat {
    private ModCompat() {
    }

    /**
     * The lookup uses the exact id string from CompatIds; the other has methods follow the same
     * pattern with their own id.
     */
    public static boolean hasCreate() {
        return ModList.get().isLoaded(CompatIds.CREATE);
    }

    public static boolean hasMekanism() {
        return ModList.get().isLoaded(CompatIds.MEKANISM);
    }

    public static boolean hasAE2() {
        return ModList.get().isLoaded(CompatIds.AE2);
    }

    public static boolean hasAllthemodium() {
        return ModList.get().isLoaded(CompatIds.ALLTHEMODIUM);
    }

    public static boolean hasDraconicEvolution() {
        return ModList.get().isLoaded(CompatIds.DRACONIC_EVOLUTION);
    }

    public static boolean hasIndustrialForegoing() {
        return ModList.get().isLoaded(CompatIds.INDUSTRIAL_FOREGOING);
    }

    public static boolean hasMysticalAgriculture() {
        return ModList.get().isLoaded(CompatIds.MYSTICAL_AGRICULTURE);
    }

    public static boolean hasApotheosis() {
        return ModList.get().isLoaded(CompatIds.APOTHEOSIS);
    }

    public static boolean hasArsNouveau() {
        return ModList.get().isLoaded(CompatIds.ARS_NOUVEAU);
    }

    public static boolean hasFluxNetworks() {
        return ModList.get().isLoaded(CompatIds.FLUX_NETWORKS);
    }

    public static boolean hasEnderIO() {
        return ModList.get().isLoaded(CompatIds.ENDER_IO);
    }

    /**
     * Joins eleven id=state pairs with a comma and a space in the fixed order given, since List.of
     * keeps order; e.g. create=true, mekanism=false, ae2=true and so on, ending with
     * enderio=false.
     */
    public static String loadedTargetModsSummary() {
        return String.join(", ", List.of(
                state(CompatIds.CREATE, hasCreate()),
                state(CompatIds.MEKANISM, hasMekanism()),
                state(CompatIds.AE2, hasAE2()),
                state(CompatIds.ALLTHEMODIUM, hasAllthemodium()),
                state(CompatIds.DRACONIC_EVOLUTION, hasDraconicEvolution()),
                state(CompatIds.INDUSTRIAL_FOREGOING, hasIndustrialForegoing()),
                state(CompatIds.MYSTICAL_AGRICULTURE, hasMysticalAgriculture()),
                state(CompatIds.APOTHEOSIS, hasApotheosis()),
                state(CompatIds.ARS_NOUVEAU, hasArsNouveau()),
                state(CompatIds.FLUX_NETWORKS, hasFluxNetworks()),
                state(CompatIds.ENDER_IO, hasEnderIO())
        ));
    }

    /**
     * Formats one pair, e.g. state("ae2", true) gives ae2=true; the raw mod id is printed, not a
     * display name.
     */
    private static String state(String modId, boolean loaded) {
        return modId + "=" + loaded;
    }
}
