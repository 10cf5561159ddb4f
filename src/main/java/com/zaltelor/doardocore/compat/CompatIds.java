/*
 * Gathers the mod ids this mod checks for or targets as string constants, so that ModCompat's load
 * checks and its summary labels use one spelling. Each value must equal the id the other mod
 * declares, since ModList compares the string exactly; a misspelt id would just report that mod as
 * absent.
 */
package com.zaltelor.doardocore.compat;

public final class CompatIds {
    public static final String CREATE = "create";
    public static final String CREATE_ADDITION = "createaddition";
    public static final String CREATE_STUFF_ADDITIONS = "create_sa";

    public static final String MEKANISM = "mekanism";
    public static final String MEKANISM_GENERATORS = "mekanismgenerators";
    public static final String MEKANISM_TOOLS = "mekanismtools";

    public static final String ALLTHEMODIUM = "allthemodium";
    public static final String ALL_THE_ORES = "alltheores";

    public static final String DRACONIC_EVOLUTION = "draconicevolution";
    public static final String BRANDONS_CORE = "brandonscore";

    public static final String AE2 = "ae2";
    public static final String ADVANCED_AE = "advanced_ae";
    public static final String APPLIED_MEKANISTICS = "appmek";

    public static final String INDUSTRIAL_FOREGOING = "industrialforegoing";
    public static final String MYSTICAL_AGRICULTURE = "mysticalagriculture";
    public static final String MYSTICAL_AGRADDITIONS = "mysticalagradditions";

    public static final String APOTHEOSIS = "apotheosis";
    public static final String ARS_NOUVEAU = "ars_nouveau";
    public static final String ENDER_IO = "enderio";
    public static final String FLUX_NETWORKS = "fluxnetworks";
    public static final String HOSTILE_NEURAL_NETWORKS = "hostilenetworks";
    public static final String JUST_DIRE_THINGS = "justdirethings";
    public static final String MODULAR_ROUTERS = "modularrouters";

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private CompatIds() {
    }
}
