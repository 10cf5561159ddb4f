/*
 * Defines the fixed set of custom items as enum constants, each bundling a resource path, English
 * name, progression tier and English description. The data providers iterate values() to emit one
 * lang pair, one item model and one tier-tag entry per constant. The two key methods derive
 * translation keys from the path alone, so the path is the single value tying ids, files and keys
 * together.
 */
package com.zaltelor.doardocore.item;

public enum UHPItemDefinition {
    /**
     * Declaration order sets the order of entries in the generated lang file and tier tags; the
     * tier argument, not position, decides grouping.
     */
    REINFORCED_MECHANISM("reinforced_mechanism", "Reinforced Mechanism", ProgressionTier.EARLY, "Create foundation gate for early automation."),
    PRECISION_CIRCUIT("precision_circuit", "Precision Circuit", ProgressionTier.EARLY, "Bridges Create parts into early tech and storage."),
    INFUSED_STEEL_GEAR("infused_steel_gear", "Infused Steel Gear", ProgressionTier.EARLY, "Mekanism-adjacent machine part built from hardened metals."),
    BASIC_TECH_CORE("basic_tech_core", "Basic Tech Core", ProgressionTier.MID, "Mid-game tech unlock used for first machine tiers."),
    ARCANE_ALLOY("arcane_alloy", "Arcane Alloy", ProgressionTier.MID, "Magic-flavored alloy for future spell and machine gates."),
    RESONANT_PLATE("resonant_plate", "Resonant Plate", ProgressionTier.MID, "Stabilized component for linked tech and energy recipes."),
    QUANTUM_CIRCUIT("quantum_circuit", "Quantum Circuit", ProgressionTier.ADVANCED, "Advanced storage and automation circuit."),
    ENERGIZED_NETHERITE_FRAME("energized_netherite_frame", "Energized Netherite Frame", ProgressionTier.ADVANCED, "Heavy frame for top-end machines and reactors."),
    ALLTHEMODIUM_CATALYST("allthemodium_catalyst", "Allthemodium Catalyst", ProgressionTier.ADVANCED, "Gate item for entering the ATM metal progression."),
    DIMENSIONAL_MACHINE_FRAME("dimensional_machine_frame", "Dimensional Machine Frame", ProgressionTier.ADVANCED, "Cross-mod frame for AE2 and advanced automation blocks."),
    FUSION_CONTROL_MATRIX("fusion_control_matrix", "Fusion Control Matrix", ProgressionTier.ADVANCED, "Late control component for fusion-grade crafting."),
    AWAKENED_TECH_CORE("awakened_tech_core", "Awakened Tech Core", ProgressionTier.ADVANCED, "Advanced bridge between extreme energy and progression."),
    VIBRANIUM_CATALYST("vibranium_catalyst", "Vibranium Catalyst", ProgressionTier.ENDGAME, "Endgame catalyst for the second ATM metal tier."),
    UNOBTAINIUM_CATALYST("unobtainium_catalyst", "Unobtainium Catalyst", ProgressionTier.ENDGAME, "Final ATM metal catalyst before draconic progression."),
    DRACONIC_SINGULARITY("draconic_singularity", "Draconic Singularity", ProgressionTier.ENDGAME, "Dense endgame component tying draconic and ATM progression together."),
    CHAOTIC_MACHINE_CORE("chaotic_machine_core", "Chaotic Machine Core", ProgressionTier.ENDGAME, "Chaotic-level machine heart for final recipes."),
    CREATIVE_ESSENCE_FRAGMENT("creative_essence_fragment", "Creative Essence Fragment", ProgressionTier.ENDGAME, "Fragment used as a soft creative-tier gate."),
    ULTIMATE_PROGRESSION_CORE("ultimate_progression_core", "Ultimate Progression Core", ProgressionTier.ENDGAME, "Final combined progression item for absolute endgame crafting.");

    /**
     * This must be unique and a valid lowercase resource path, since it becomes the item id path,
     * the model file name, the texture name and part of both translation keys.
     */
    private final String path;
    private final String displayName;
    /**
     * Selects which of the four progression tag files lists this item.
     */
    private final ProgressionTier tier;
    /**
     * English tooltip text, stored under descriptionTranslationKey in the lang file.
     */
    private final String description;

    UHPItemDefinition(String path, String displayName, ProgressionTier tier, String description) {
        this.path = path;
        this.displayName = displayName;
        this.tier = tier;
        this.description = description;
    }

    public String path() {
        return this.path;
    }

    public String displayName() {
        return this.displayName;
    }

    public ProgressionTier tier() {
        return this.tier;
    }

    public String description() {
        return this.description;
    }

    /**
     * For example, precision_circuit gives item.zaltelor_core.precision_circuit here and
     * tooltip.zaltelor_core.item.precision_circuit from descriptionTranslationKey.
     */
    public String itemTranslationKey() {
        return "item.zaltelor_core." + this.path;
    }

    public String descriptionTranslationKey() {
        // The item segment keeps these keys apart from the tier keys under
        // tooltip.zaltelor_core.tier, so no item path can collide with a tier tooltip.
        return "tooltip.zaltelor_core.item." + this.path;
    }
}
