/*
 * Registers one ProgressionItem per listed UHPItemDefinition in "zaltelor_core" and keeps an
 * enum-keyed map from definition to holder, so other code can find an item by definition instead
 * of by field. Each public field calls register during class initialization, which adds the item
 * to ITEMS and fills the map in field order. definitions and get together let callers walk every
 * definition and resolve its holder, as the creative tab does.
 */
package com.zaltelor.doardocore.registry;

import com.zaltelor.doardocore.item.ProgressionItem;
import com.zaltelor.doardocore.item.UHPItemDefinition;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class UHPItems {
    /**
     * Like the other registers, this needs to be attached to the mod event bus before the holders
     * below receive items.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("zaltelor_core");
    /**
     * Declared above the item fields because static initializers run top to bottom; placed below
     * them, register would call put on a null map and class initialization would fail.
     */
    private static final EnumMap<UHPItemDefinition, DeferredItem<ProgressionItem>> ITEMS_BY_DEFINITION = new EnumMap<>(UHPItemDefinition.class);

    /**
     * Each holder has a value only after item registration has run, so call get() on it no earlier
     * than that.
     */
    public static final DeferredItem<ProgressionItem> REINFORCED_MECHANISM = register(UHPItemDefinition.REINFORCED_MECHANISM);
    public static final DeferredItem<ProgressionItem> PRECISION_CIRCUIT = register(UHPItemDefinition.PRECISION_CIRCUIT);
    public static final DeferredItem<ProgressionItem> INFUSED_STEEL_GEAR = register(UHPItemDefinition.INFUSED_STEEL_GEAR);
    public static final DeferredItem<ProgressionItem> BASIC_TECH_CORE = register(UHPItemDefinition.BASIC_TECH_CORE);
    public static final DeferredItem<ProgressionItem> ARCANE_ALLOY = register(UHPItemDefinition.ARCANE_ALLOY);
    public static final DeferredItem<ProgressionItem> RESONANT_PLATE = register(UHPItemDefinition.RESONANT_PLATE);
    public static final DeferredItem<ProgressionItem> QUANTUM_CIRCUIT = register(UHPItemDefinition.QUANTUM_CIRCUIT);
    public static final DeferredItem<ProgressionItem> ENERGIZED_NETHERITE_FRAME = register(UHPItemDefinition.ENERGIZED_NETHERITE_FRAME);
    public static final DeferredItem<ProgressionItem> ALLTHEMODIUM_CATALYST = register(UHPItemDefinition.ALLTHEMODIUM_CATALYST);
    public static final DeferredItem<ProgressionItem> DIMENSIONAL_MACHINE_FRAME = register(UHPItemDefinition.DIMENSIONAL_MACHINE_FRAME);
    public static final DeferredItem<ProgressionItem> FUSION_CONTROL_MATRIX = register(UHPItemDefinition.FUSION_CONTROL_MATRIX);
    public static final DeferredItem<ProgressionItem> AWAKENED_TECH_CORE = register(UHPItemDefinition.AWAKENED_TECH_CORE);
    public static final DeferredItem<ProgressionItem> VIBRANIUM_CATALYST = register(UHPItemDefinition.VIBRANIUM_CATALYST);
    public static final DeferredItem<ProgressionItem> UNOBTAINIUM_CATALYST = register(UHPItemDefinition.UNOBTAINIUM_CATALYST);
    public static final DeferredItem<ProgressionItem> DRACONIC_SINGULARITY = register(UHPItemDefinition.DRACONIC_SINGULARITY);
    public static final DeferredItem<ProgressionItem> CHAOTIC_MACHINE_CORE = register(UHPItemDefinition.CHAOTIC_MACHINE_CORE);
    public static final DeferredItem<ProgressionItem> CREATIVE_ESSENCE_FRAGMENT = register(UHPItemDefinition.CREATIVE_ESSENCE_FRAGMENT);
    public static final DeferredItem<ProgressionItem> ULTIMATE_PROGRESSION_CORE = register(UHPItemDefinition.ULTIMATE_PROGRESSION_CORE);

    private UHPItems() {
    }

    /**
     * The supplier runs only when the registry fires, so ProgressionItem is not built here. Each
     * definition path must be unique within "zaltelor_core", because the register rejects duplicate
     * names.
     */
    private static DeferredItem<ProgressionItem> register(UHPItemDefinition definition) {
        DeferredItem<ProgressionItem> item = ITEMS.register(definition.path(),
                () -> new ProgressionItem(definition, new Item.Properties()));
        // The map is keyed by enum constant, so a later put for the same definition would replace
        // the earlier holder.
        ITEMS_BY_DEFINITION.put(definition, item);
        return item;
    }

    public static DeferredItem<ProgressionItem> get(UHPItemDefinition definition) {
        // Returns null for any definition that never went through register, for example an enum
        // constant without a matching field above.
        return ITEMS_BY_DEFINITION.get(definition);
    }

    public static List<UHPItemDefinition> definitions() {
        // Builds a new fixed-size list from values() on each call, in declaration order; it lists
        // every constant whether registered or not, and add or remove throw
        // UnsupportedOperationException.
        return Arrays.asList(UHPItemDefinition.values());
    }
}
