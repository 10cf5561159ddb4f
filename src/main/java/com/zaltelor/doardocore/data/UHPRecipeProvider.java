/*
 * Generates recipe JSON during data generation and writes it to two places. New recipes for
 * zaltelor_core items go into the main data pack. Replacement recipes, stored under other mods'
 * own namespaces and paths, go into a separate pack folder beside data/ that gets its own
 * pack.mcmeta. run first fills two insertion-ordered maps and a manifest list by calling one
 * progression method and five override groups, then hands every object to DataProvider.saveStable
 * and returns a single combined future. Each builder helper assembles the JSON, attaches
 * conditions through RecipeConditionHelper and puts the result under its recipe id, so a later put
 * with the same id replaces the earlier one.
 */
package com.zaltelor.doardocore.data;

import com.zaltelor.doardocore.DoardosCore;
import com.zaltelor.doardocore.recipe.RecipeConditionHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.SharedConstants;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/**
 * Only the constructor sets fields. run builds fresh maps and a fresh list on every call, so the
 * three path values are the only state shared between the constructor and run.
 */
public final class UHPRecipeProvider implements DataProvider {
    /**
     * Equals the number of override recipes the five override groups add: 5 Create, 7 Mekanism, 5
     * AE2, 3 Allthemodium and 4 Draconic, which makes 24. Progression recipes are not counted, so
     * adding or removing an override changes this total.
     */
    public static final int KNOWN_OVERRIDE_RECIPE_COUNT = 24;
    /**
     * Name of the override pack's folder directly under the output root. The constructor resolves
     * builtInPackRoot from it, and overrideRecipePath builds every override file path below it.
     */
    public static final String BUILTIN_OVERRIDE_PACK_FOLDER = "zaltelor_core_overrides";

    /**
     * Maps a recipe id to <output root>/data/<namespace>/recipe/<path>.json in the main pack. It
     * serves the progression recipes and is also used once, with a probe id, to find the output
     * root.
     */
    private final PackOutput.PathProvider recipePathProvider;
    /**
     * Same data/<namespace> layout as recipePathProvider but under a recipes_disabled folder; only
     * the manifest is written through it.
     */
    private final PackOutput.PathProvider manifestPathProvider;
    /**
     * Normalized path of the override pack folder. The pack.mcmeta write and every override recipe
     * path resolve against it.
     */
    private final Path builtInPackRoot;

    /**
     * Both path providers come from the same PackOutput. The output root is recovered from a probe
     * path, and the probe file itself is never written.
     */
    public UHPRecipeProvider(PackOutput output) {
        // DATA_PACK puts paths under data/, so json(id) on this provider gives
        // data/<namespace>/recipe/<path>.json below the output root.
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        // The four getParent calls that follow rely on the probe id having a single path segment.
        // Each call removes one level: the file, recipe, the namespace and data. With a probe path
        // such as a/b, the climb would stop one level below the root.
        this.manifestPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipes_disabled");
        // Climb from data/<namespace>/recipe/<file>.json back up to the output root
        Path outputRoot = recipePathProvider.json(DoardosCore.id("_pack_root_probe"))
                .getParent()
                .getParent()
                .getParent()
                .getParent();
        // The override pack sits at the output root beside data/, not inside it: for example
        // <root>/zaltelor_core_overrides. Override recipes go here instead of into the main pack, so
        // they form a pack of their own with its own pack.mcmeta.
        this.builtInPackRoot = outputRoot.resolve(BUILTIN_OVERRIDE_PACK_FOLDER).normalize();
    }

    /**
     * Every recipe is built in memory before any write starts. If a builder throws, for example on
     * a bad resource location, the run fails before saving anything.
     */
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        // LinkedHashMap keeps recipes in the order they were added. A second put under the same id
        // replaces the value but keeps the original position.
        Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
        // Overrides are kept apart from progression recipes because they are written under a
        // different root, through overrideRecipePath instead of recipePathProvider.
        Map<ResourceLocation, JsonObject> overrideRecipes = new LinkedHashMap<>();
        // A plain list, so nothing prevents two entries from naming the same id. It is filled in
        // step with overrideRecipes, because each override call is followed by one manifest add.
        List<JsonObject> overrideManifest = new ArrayList<>();
        // The progression method only fills the first map and adds no manifest entries.
        addProgressionRecipes(recipes);
        // The override groups run in this order, which also fixes the order of the manifest's
        // overrides array: Create, Mekanism, AE2, Allthemodium, then Draconic.
        addCreateOverrides(overrideRecipes, overrideManifest);
        addMekanismOverrides(overrideRecipes, overrideManifest);
        addAE2Overrides(overrideRecipes, overrideManifest);
        addAllthemodiumOverrides(overrideRecipes, overrideManifest);
        // This is the last override group. Its recipes consume items from every earlier group, but
        // because all groups only add to the maps, the order of these calls does not change which
        // recipes exist.
        addDraconicOverrides(overrideRecipes, overrideManifest);

        // One future per file: every recipe in both maps, plus pack.mcmeta and the manifest. For
        // the current lists that is 24 overrides plus two.
        List<CompletableFuture<?>> futures = new ArrayList<>();
        for (Map.Entry<ResourceLocation, JsonObject> entry : recipes.entrySet()) {
            // For example, the progression id progression/reinforced_mechanism becomes
            // data/<namespace>/recipe/progression/reinforced_mechanism.json under the output root.
            futures.add(DataProvider.saveStable(output, entry.getValue(), recipePathProvider.json(entry.getKey())));
        }
        for (Map.Entry<ResourceLocation, JsonObject> entry : overrideRecipes.entrySet()) {
            // Goes through overrideRecipePath rather than recipePathProvider, so none of these
            // files land in the main pack's data folder.
            futures.add(DataProvider.saveStable(output, entry.getValue(), overrideRecipePath(entry.getKey())));
        }
        // A pack folder needs pack.mcmeta at its root to be read as a pack. It is written on every
        // run, however many overrides were added.
        futures.add(DataProvider.saveStable(output, buildBuiltInPackMetadata(), builtInPackRoot.resolve("pack.mcmeta")));
        // This is written to data/zaltelor_core/recipes_disabled/first_batch_overrides.json in the
        // main pack.
        futures.add(DataProvider.saveStable(output, buildOverrideManifest(overrideManifest), manifestPathProvider.json(DoardosCore.id("first_batch_overrides"))));
        // allOf completes only after every write has finished. If any single write fails, the
        // returned future completes exceptionally.
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        // Fixed label that identifies this provider to the data generator.
        return "Doardos Core recipes";
    }

    /**
     * These are the zaltelor_core intermediates, written into the main pack. Each recipe's
     * conditions name every mod whose items it uses, directly or through another zaltelor_core item.
     * For example, quantum_circuit needs ae2 and mekanism because dimensional_machine_frame and
     * basic_tech_core do.
     */
    private void addProgressionRecipes(Map<ResourceLocation, JsonObject> recipes) {
        // The base intermediate: most later zaltelor_core items and several Create overrides
        // consume it, which is why its Create pair of conditions recurs in nearly every list
        // below. Pattern letters are not checked against the key map here.
        addShaped(recipes, DoardosCore.id("progression/reinforced_mechanism"), "zaltelor_core:reinforced_mechanism", 1, "misc",
                List.of("IAI", "RCR", "IGI"),
                Map.of(
                        'I', item("create:iron_sheet"),
                        'A', item("create:andesite_alloy"),
                        'R', tag("c:dusts/redstone"),
                        'C', tag("c:ingots/copper"),
                        'G', item("create:cogwheel")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"));
        // First of three precision_circuit recipes. Given create and its rebalance, the cases
        // split like this: no ae2 loads this one; ae2 with createaddition:copper_wire loads the
        // _ae2_wire variant; ae2 without that item loads the _ae2_copper variant. Exactly one
        // loads for any mod set.
        addShaped(recipes, DoardosCore.id("progression/precision_circuit"), "zaltelor_core:precision_circuit", 1, "misc",
                List.of("RGR", "CAC", "RGR"),
                Map.of(
                        'R', tag("c:dusts/redstone"),
                        'G', item("minecraft:gold_ingot"),
                        'C', tag("c:ingots/copper"),
                        'A', item("minecraft:amethyst_shard")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.not(RecipeConditionHelper.modLoaded("ae2")));
        // Pairs with the next recipe through itemExists and its negation on the same item id. For
        // example, with ae2 loaded and the wire absent, this recipe fails its last condition and
        // the copper variant passes.
        addShaped(recipes, DoardosCore.id("progression/precision_circuit_ae2_wire"), "zaltelor_core:precision_circuit", 1, "misc",
                List.of("RGR", "WQW", "RPR"),
                Map.of(
                        'R', tag("c:dusts/redstone"),
                        'G', item("minecraft:gold_ingot"),
                        'W', item("createaddition:copper_wire"),
                        'Q', item("ae2:certus_quartz_crystal"),
                        'P', item("ae2:logic_processor")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.itemExists("createaddition:copper_wire"));
        // Same grid as the wire variant, with the copper ingot tag in place of the wire in the
        // middle row. The bottom row still takes an ae2 logic processor, so ae2 stays required.
        addShaped(recipes, DoardosCore.id("progression/precision_circuit_ae2_copper"), "zaltelor_core:precision_circuit", 1, "misc",
                List.of("RGR", "CQC", "RPR"),
                Map.of(
                        'R', tag("c:dusts/redstone"),
                        'G', item("minecraft:gold_ingot"),
                        'C', tag("c:ingots/copper"),
                        'Q', item("ae2:certus_quartz_crystal"),
                        'P', item("ae2:logic_processor")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.not(RecipeConditionHelper.itemExists("createaddition:copper_wire")));
        // Needs reinforced_mechanism, so it repeats Create's pair of conditions and adds
        // Mekanism's pair.
        addShaped(recipes, DoardosCore.id("progression/infused_steel_gear"), "zaltelor_core:infused_steel_gear", 1, "misc",
                List.of(" S ", "SRS", " S "),
                Map.of(
                        'S', tag("c:ingots/steel"),
                        'R', item("zaltelor_core:reinforced_mechanism")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"));
        // Takes mekanism:basic_control_circuit, whose recipe the Mekanism override group replaces
        // with one built from precision_circuit. While the override pack is active, this item
        // therefore sits after that circuit.
        addShaped(recipes, DoardosCore.id("progression/basic_tech_core"), "zaltelor_core:basic_tech_core", 1, "misc",
                List.of(" S ", "CRC", " B "),
                Map.of(
                        'S', tag("c:ingots/steel"),
                        'C', item("mekanism:basic_control_circuit"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'B', tag("c:storage_blocks/redstone")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"));
        // One of two progression recipes with an empty conditions argument. Its inputs are all
        // minecraft items.
        addShaped(recipes, DoardosCore.id("progression/arcane_alloy"), "zaltelor_core:arcane_alloy", 1, "misc",
                List.of(" G ", "ABA", " E "),
                Map.of(
                        'G', item("minecraft:gold_ingot"),
                        'A', item("minecraft:amethyst_shard"),
                        'B', item("minecraft:blaze_powder"),
                        'E', item("minecraft:ender_pearl")
                ));
        // The other condition-free recipe: iron, the redstone dust tag and quartz only.
        addShaped(recipes, DoardosCore.id("progression/resonant_plate"), "zaltelor_core:resonant_plate", 1, "misc",
                List.of("IRI", "RQR", "IRI"),
                Map.of(
                        'I', item("minecraft:iron_ingot"),
                        'R', tag("c:dusts/redstone"),
                        'Q', item("minecraft:quartz")
                ));
        // Needs ae2 for quartz_glass, and Mekanism through infused_steel_gear and basic_tech_core.
        // That makes it the first progression item gated on all three of Create, Mekanism and AE2.
        addShaped(recipes, DoardosCore.id("progression/dimensional_machine_frame"), "zaltelor_core:dimensional_machine_frame", 1, "misc",
                List.of("QGQ", "RCR", "QSQ"),
                Map.of(
                        'Q', item("ae2:quartz_glass"),
                        'G', item("zaltelor_core:infused_steel_gear"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'C', item("zaltelor_core:basic_tech_core"),
                        'S', tag("c:ingots/steel")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"));
        // Uses precision_circuit, which one of its three variants makes craftable in any ae2
        // setup, plus dimensional_machine_frame. Its six conditions are therefore exactly the
        // frame's six.
        addShaped(recipes, DoardosCore.id("progression/quantum_circuit"), "zaltelor_core:quantum_circuit", 1, "misc",
                List.of("PEP", "QDQ", "PCP"),
                Map.of(
                        'P', item("ae2:engineering_processor"),
                        'E', item("zaltelor_core:precision_circuit"),
                        'Q', item("ae2:fluix_crystal"),
                        'D', item("zaltelor_core:dimensional_machine_frame"),
                        'C', item("mekanism:advanced_control_circuit")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"));
        // Same four conditions as infused_steel_gear, listed in a different order.
        addShaped(recipes, DoardosCore.id("progression/energized_netherite_frame"), "zaltelor_core:energized_netherite_frame", 1, "misc",
                List.of("NSN", "SCS", "NSN"),
                Map.of(
                        'N', tag("c:ingots/netherite"),
                        'S', tag("c:ingots/steel"),
                        'C', item("zaltelor_core:basic_tech_core")
                ),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"));
        // Main allthemodium_catalyst recipe, with an ae2 engineering processor. It needs ae2
        // loaded and enableAE2Rebalance on.
        addShapeless(recipes, DoardosCore.id("progression/allthemodium_catalyst"), "zaltelor_core:allthemodium_catalyst", 1, "misc",
                List.of(
                        tag("c:ingots/netherite"),
                        item("zaltelor_core:basic_tech_core"),
                        item("ae2:engineering_processor"),
                        item("mekanism:advanced_control_circuit"),
                        tag("c:storage_blocks/diamond")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"));
        // Fallback for the same item: a second diamond-block tag replaces the engineering
        // processor, and its last condition negates the main recipe's ae2 pair. With ae2 loaded
        // but enableAE2Rebalance off, the main recipe fails and this one loads. With both on, only
        // the main one loads.
        addShapeless(recipes, DoardosCore.id("progression/allthemodium_catalyst_fallback"), "zaltelor_core:allthemodium_catalyst", 1, "misc",
                List.of(
                        tag("c:ingots/netherite"),
                        item("zaltelor_core:basic_tech_core"),
                        item("mekanism:advanced_control_circuit"),
                        tag("c:storage_blocks/diamond"),
                        tag("c:storage_blocks/diamond")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.not(RecipeConditionHelper.and(
                        RecipeConditionHelper.modLoaded("ae2"),
                        RecipeConditionHelper.configEnabled("enableAE2Rebalance")
                )));
        // Draws on allthemodium_catalyst and dimensional_machine_frame, so it repeats the Create,
        // Mekanism, AE2 and Allthemodium conditions and adds Draconic Evolution's pair. The
        // draconium_core it takes is itself replaced in addDraconicOverrides.
        addShapeless(recipes, DoardosCore.id("progression/fusion_control_matrix"), "zaltelor_core:fusion_control_matrix", 1, "misc",
                List.of(
                        item("draconicevolution:draconium_core"),
                        item("mekanism:elite_control_circuit"),
                        item("ae2:engineering_processor"),
                        item("zaltelor_core:dimensional_machine_frame"),
                        item("zaltelor_core:allthemodium_catalyst"),
                        item("minecraft:nether_star")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance"));
        // Takes four quantum_circuit in the corners, two fusion_control_matrix, one catalyst, one
        // energized_netherite_frame and one end crystal. The union of those inputs' conditions is
        // the full five-mod set listed here.
        addShaped(recipes, DoardosCore.id("progression/awakened_tech_core"), "zaltelor_core:awakened_tech_core", 1, "misc",
                List.of("QCQ", "FMF", "QEQ"),
                Map.of(
                        'Q', item("zaltelor_core:quantum_circuit"),
                        'C', item("zaltelor_core:allthemodium_catalyst"),
                        'F', item("zaltelor_core:fusion_control_matrix"),
                        'M', item("zaltelor_core:energized_netherite_frame"),
                        'E', item("minecraft:end_crystal")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance"));
        // Has only one recipe and needs ae2 for its calculation processor, unlike the
        // allthemodium_catalyst it consumes.
        addShapeless(recipes, DoardosCore.id("progression/vibranium_catalyst"), "zaltelor_core:vibranium_catalyst", 1, "misc",
                List.of(
                        item("zaltelor_core:allthemodium_catalyst"),
                        item("allthemodium:vibranium_ingot"),
                        item("mekanism:elite_control_circuit"),
                        item("ae2:calculation_processor"),
                        tag("c:storage_blocks/diamond")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"));
        // Builds on vibranium_catalyst and keeps that recipe's eight conditions unchanged. The
        // mekanism and ae2 items it adds are already covered by them.
        addShapeless(recipes, DoardosCore.id("progression/unobtainium_catalyst"), "zaltelor_core:unobtainium_catalyst", 1, "misc",
                List.of(
                        item("zaltelor_core:vibranium_catalyst"),
                        item("allthemodium:unobtainium_ingot"),
                        item("mekanism:ultimate_control_circuit"),
                        item("ae2:engineering_processor"),
                        item("minecraft:nether_star")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"));
        // Two recipes produce draconic_singularity under different ids, differing only in
        // dragon_egg versus dragon_head. Their conditions are identical, so whenever one loads
        // both do, and either item works.
        addShapeless(recipes, DoardosCore.id("progression/draconic_singularity"), "zaltelor_core:draconic_singularity", 1, "misc",
                List.of(
                        item("zaltelor_core:allthemodium_catalyst"),
                        item("zaltelor_core:vibranium_catalyst"),
                        item("zaltelor_core:unobtainium_catalyst"),
                        item("draconicevolution:draconium_core"),
                        item("minecraft:nether_star"),
                        item("minecraft:dragon_egg")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance"));
        // Must keep an id distinct from the dragon_egg recipe, because an identical id would
        // replace that recipe in the map.
        addShapeless(recipes, DoardosCore.id("progression/draconic_singularity_head"), "zaltelor_core:draconic_singularity", 1, "misc",
                List.of(
                        item("zaltelor_core:allthemodium_catalyst"),
                        item("zaltelor_core:vibranium_catalyst"),
                        item("zaltelor_core:unobtainium_catalyst"),
                        item("draconicevolution:draconium_core"),
                        item("minecraft:nether_star"),
                        item("minecraft:dragon_head")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance"));
        // Consumes draconicevolution:awakened_core. Its replacement recipe in the Draconic group
        // itself needs awakened_tech_core and draconic_singularity, so this core sits at the end
        // of both chains.
        addShapeless(recipes, DoardosCore.id("progression/chaotic_machine_core"), "zaltelor_core:chaotic_machine_core", 1, "misc",
                List.of(
                        item("draconicevolution:awakened_core"),
                        item("zaltelor_core:draconic_singularity"),
                        item("zaltelor_core:awakened_tech_core"),
                        item("zaltelor_core:unobtainium_catalyst"),
                        item("minecraft:dragon_breath")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance"));
        // Main creative_essence_fragment recipe, and the only progression recipe that requires
        // mysticalagradditions, for its insanium essence.
        addShapeless(recipes, DoardosCore.id("progression/creative_essence_fragment"), "zaltelor_core:creative_essence_fragment", 1, "misc",
                List.of(
                        item("mysticalagradditions:insanium_essence"),
                        item("zaltelor_core:awakened_tech_core"),
                        item("minecraft:dragon_breath"),
                        item("minecraft:nether_star")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.modLoaded("mysticalagradditions"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance"),
                RecipeConditionHelper.configEnabled("enableMysticalAgricultureRebalance"));
        // The last condition is the exact negation of the mysticalagradditions pair required by the
        // recipe above. At most one creative essence fragment variant loads, and this fallback
        // covers packs where mysticalagradditions is missing or its rebalance is off.
        addShapeless(recipes, DoardosCore.id("progression/creative_essence_fragment_fallback"), "zaltelor_core:creative_essence_fragment", 1, "misc",
                List.of(
                        item("zaltelor_core:awakened_tech_core"),
                        item("minecraft:dragon_breath"),
                        item("minecraft:end_crystal"),
                        item("minecraft:nether_star")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance"),
                RecipeConditionHelper.not(RecipeConditionHelper.and(
                        RecipeConditionHelper.modLoaded("mysticalagradditions"),
                        RecipeConditionHelper.configEnabled("enableMysticalAgricultureRebalance")
                )));
        // Takes creative_essence_fragment, which always has one loadable variant when the other
        // five mods are present, so no mysticalagradditions condition is needed here. The last
        // input is a tag, so any item in unified_hard_progression:endgame_boss_drops fills that
        // slot.
        addShapeless(recipes, DoardosCore.id("progression/ultimate_progression_core"), "zaltelor_core:ultimate_progression_core", 1, "misc",
                List.of(
                        item("zaltelor_core:draconic_singularity"),
                        item("zaltelor_core:chaotic_machine_core"),
                        item("zaltelor_core:fusion_control_matrix"),
                        item("zaltelor_core:unobtainium_catalyst"),
                        item("zaltelor_core:creative_essence_fragment"),
                        item("minecraft:nether_star"),
                        tag("unified_hard_progression:endgame_boss_drops")
                ),
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance"));
    }

    /**
     * Gates Create's early machines behind reinforced_mechanism and precision_circuit. rl places
     * each recipe under Create's own namespace and path, and each recipe is followed by a matching
     * manifest entry.
     */
    private void addCreateOverrides(Map<ResourceLocation, JsonObject> recipes, List<JsonObject> manifest) {
        // Every recipe in this group shares the same condition list. Each override group repeats
        // the conditions of every mod its ingredients come from, including mods needed by the
        // zaltelor_core intermediates it uses.
        JsonObject[] conditions = new JsonObject[] {
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance")
        };
        // The conditions array is passed as the varargs argument, so all five recipes in this
        // group receive the same condition objects.
        addShaped(recipes, rl("create", "crafting/kinetics/mechanical_press"), "create:mechanical_press", 1, "redstone",
                List.of("IAI", "RCR", "IPI"),
                Map.of(
                        'I', item("create:iron_sheet"),
                        'A', item("create:andesite_alloy"),
                        'R', tag("c:dusts/redstone"),
                        'C', tag("c:ingots/copper"),
                        'P', item("zaltelor_core:reinforced_mechanism")
                ), conditions);
        // This id string has to be kept in step by hand with the rl("create", ...) id above;
        // nothing compares the two.
        manifest.add(overrideEntry("create:crafting/kinetics/mechanical_press", "Create foundation gate"));

        // The mixer needs precision_circuit. Because that item has a variant for every ae2 setup,
        // this override does not need an ae2 condition.
        addShaped(recipes, rl("create", "crafting/kinetics/mechanical_mixer"), "create:mechanical_mixer", 1, "redstone",
                List.of(" B ", "PSP", "RCR"),
                Map.of(
                        'B', item("create:brass_sheet"),
                        'P', item("zaltelor_core:precision_circuit"),
                        'S', item("create:shaft"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'C', item("create:cogwheel")
                ), conditions);
        manifest.add(overrideEntry("create:crafting/kinetics/mechanical_mixer", "Brass-era mixing gate"));

        // Pattern rows are three characters long, and spaces are empty grid slots, as in the top
        // row here.
        addShaped(recipes, rl("create", "crafting/kinetics/encased_fan"), "create:encased_fan", 1, "redstone",
                List.of(" A ", "PRP", "ICI"),
                Map.of(
                        'A', item("create:andesite_alloy"),
                        'P', item("create:propeller"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'I', item("create:iron_sheet"),
                        'C', tag("c:ingots/copper")
                ), conditions);
        manifest.add(overrideEntry("create:crafting/kinetics/encased_fan", "Early processing gate"));

        // Mechanical crafting allows a grid larger than three by three. This 5x5 pattern yields
        // two crushing wheels, the only override with a count above 1.
        addMechanicalCrafting(recipes, rl("create", "mechanical_crafting/crushing_wheel"), "create:crushing_wheel", 2, "misc",
                List.of(
                        " AAA ",
                        "AASAA",
                        "ASRSA",
                        "AASAA",
                        " AAA "
                ),
                Map.of(
                        'A', item("create:andesite_alloy"),
                        'S', tag("c:stones"),
                        'R', item("zaltelor_core:reinforced_mechanism")
                ), conditions);
        // The note is free text that is only written to the manifest; nothing in this provider
        // reads it back.
        manifest.add(overrideEntry("create:mechanical_crafting/crushing_wheel", "Bulk ore processing gate"));

        // Written as a vanilla shaped crafting recipe under Create's sequenced_assembly path, so
        // the recipe at that id becomes a crafting-table recipe. In the bottom row "C C", the
        // middle slot is empty.
        addShaped(recipes, rl("create", "sequenced_assembly/precision_mechanism"), "create:precision_mechanism", 1, "misc",
                List.of("BQB", "RPR", "C C"),
                Map.of(
                        'B', item("create:brass_sheet"),
                        'Q', item("zaltelor_core:precision_circuit"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'P', item("create:cogwheel"),
                        'C', tag("c:ingots/copper")
                ), conditions);
        manifest.add(overrideEntry("create:sequenced_assembly/precision_mechanism", "Early-to-mid automation bridge"));
    }

    /**
     * Gates the first Mekanism machines and its basic control circuit behind Create parts and
     * zaltelor_core intermediates. No ae2 condition appears, because every input here is craftable
     * without ae2.
     */
    private void addMekanismOverrides(Map<ResourceLocation, JsonObject> recipes, List<JsonObject> manifest) {
        // create is required here as well, because these recipes use create:precision_mechanism
        // and zaltelor_core items that are gated on Create.
        JsonObject[] conditions = new JsonObject[] {
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance")
        };
        // Uses create:precision_mechanism, whose own recipe is the Create override above, so the
        // metallurgic infuser comes after that gate.
        addShaped(recipes, rl("mekanism", "metallurgic_infuser"), "mekanism:metallurgic_infuser", 1, "redstone",
                List.of("PSP", "RFR", "GBG"),
                Map.of(
                        'P', item("create:precision_mechanism"),
                        'S', tag("c:ingots/steel"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'F', item("minecraft:furnace"),
                        'G', item("zaltelor_core:infused_steel_gear"),
                        'B', tag("c:storage_blocks/redstone")
                ), conditions);
        manifest.add(overrideEntry("mekanism:metallurgic_infuser", "Create-unlocked Mekanism entry point"));

        // The recipe id control_circuit/basic differs from the result id basic_control_circuit.
        // The recipe id only decides where the file is written and which existing recipe it stands
        // beside.
        addShaped(recipes, rl("mekanism", "control_circuit/basic"), "mekanism:basic_control_circuit", 1, "misc",
                List.of(" R ", "OPO", " I "),
                Map.of(
                        'R', tag("c:dusts/redstone"),
                        'O', item("mekanism:osmium_ingot"),
                        'P', item("zaltelor_core:precision_circuit"),
                        'I', item("minecraft:iron_ingot")
                ), conditions);
        manifest.add(overrideEntry("mekanism:control_circuit/basic", "Circuit tier bridge"));

        // Needs basic_control_circuit and basic_tech_core, and basic_tech_core itself needs
        // basic_control_circuit. The circuit override above is therefore the first step of this
        // chain.
        addShaped(recipes, rl("mekanism", "steel_casing"), "mekanism:steel_casing", 1, "misc",
                List.of("SGS", "GCG", "SBS"),
                Map.of(
                        'S', tag("c:ingots/steel"),
                        'G', item("minecraft:glass"),
                        'C', item("mekanism:basic_control_circuit"),
                        'B', item("zaltelor_core:basic_tech_core")
                ), conditions);
        manifest.add(overrideEntry("mekanism:steel_casing", "Machine frame gate"));

        // The three machines that follow share the ICI top row and steel_casing on both sides of
        // the middle row. They differ only in the middle centre and the bottom row.
        addShaped(recipes, rl("mekanism", "enrichment_chamber"), "mekanism:enrichment_chamber", 1, "redstone",
                List.of("ICI", "SBS", "RGR"),
                Map.of(
                        'I', item("minecraft:iron_ingot"),
                        'C', item("mekanism:basic_control_circuit"),
                        'S', item("mekanism:steel_casing"),
                        'B', item("zaltelor_core:basic_tech_core"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'G', item("zaltelor_core:infused_steel_gear")
                ), conditions);
        manifest.add(overrideEntry("mekanism:enrichment_chamber", "Ore doubling gate"));

        // Same as the enrichment chamber, except the bottom centre takes
        // create:precision_mechanism instead of infused_steel_gear.
        addShaped(recipes, rl("mekanism", "crusher"), "mekanism:crusher", 1, "redstone",
                List.of("ICI", "SBS", "RPR"),
                Map.of(
                        'I', item("minecraft:iron_ingot"),
                        'C', item("mekanism:basic_control_circuit"),
                        'S', item("mekanism:steel_casing"),
                        'B', item("zaltelor_core:basic_tech_core"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'P', item("create:precision_mechanism")
                ), conditions);
        manifest.add(overrideEntry("mekanism:crusher", "Material processing gate"));

        // Here a furnace takes the centre slot, and basic_tech_core moves to the bottom centre.
        addShaped(recipes, rl("mekanism", "energized_smelter"), "mekanism:energized_smelter", 1, "redstone",
                List.of("ICI", "SFS", "RBR"),
                Map.of(
                        'I', item("minecraft:iron_ingot"),
                        'C', item("mekanism:basic_control_circuit"),
                        'S', item("mekanism:steel_casing"),
                        'F', item("minecraft:furnace"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'B', item("zaltelor_core:basic_tech_core")
                ), conditions);
        manifest.add(overrideEntry("mekanism:energized_smelter", "First powered smelting gate"));

        // The R slots take redstone blocks from a storage_blocks tag, not dust. The cube this
        // makes is an input to the Draconic energy_core override.
        addShaped(recipes, rl("mekanism", "energy_cube/basic"), "mekanism:basic_energy_cube", 1, "redstone",
                List.of("RCR", "SBS", "RGR"),
                Map.of(
                        'R', tag("c:storage_blocks/redstone"),
                        'C', item("mekanism:basic_control_circuit"),
                        'S', item("mekanism:steel_casing"),
                        'B', item("zaltelor_core:basic_tech_core"),
                        'G', item("zaltelor_core:infused_steel_gear")
                ), conditions);
        manifest.add(overrideEntry("mekanism:energy_cube/basic", "Early energy storage gate"));
    }

    /**
     * Gates AE2's charger, inscriber, controller, drive and first crafting storage. Mekanism is
     * required because basic_tech_core, quantum_circuit and dimensional_machine_frame are all
     * gated on it.
     */
    private void addAE2Overrides(Map<ResourceLocation, JsonObject> recipes, List<JsonObject> manifest) {
        JsonObject[] conditions = new JsonObject[] {
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance")
        };
        // The recipe id path crystal_processing_charger differs from the result ae2:charger, and
        // the file is written under the id, not the result.
        addShaped(recipes, rl("ae2", "network/blocks/crystal_processing_charger"), "ae2:charger", 1, "redstone",
                List.of("IFI", "QPQ", "IBI"),
                Map.of(
                        'I', item("minecraft:iron_ingot"),
                        'F', item("ae2:fluix_crystal"),
                        'Q', item("ae2:certus_quartz_crystal"),
                        'P', item("zaltelor_core:precision_circuit"),
                        'B', item("zaltelor_core:basic_tech_core")
                ), conditions);
        manifest.add(overrideEntry("ae2:network/blocks/crystal_processing_charger", "Delayed AE2 power entry"));

        // Four quartz glass fill the corners, and basic_tech_core sits in the centre.
        addShaped(recipes, rl("ae2", "network/blocks/inscribers"), "ae2:inscriber", 1, "redstone",
                List.of("QIQ", "RBR", "QFQ"),
                Map.of(
                        'Q', item("ae2:quartz_glass"),
                        'I', item("minecraft:iron_ingot"),
                        'R', item("zaltelor_core:reinforced_mechanism"),
                        'B', item("zaltelor_core:basic_tech_core"),
                        'F', item("ae2:fluix_crystal")
                ), conditions);
        manifest.add(overrideEntry("ae2:network/blocks/inscribers", "Delayed processor automation"));

        // The controller and the drive each take two quantum_circuit and two
        // dimensional_machine_frame. The crafting storage below takes one quantum_circuit and two
        // frames.
        addShaped(recipes, rl("ae2", "network/blocks/controller"), "ae2:controller", 1, "redstone",
                List.of("EQE", "DFD", "EQE"),
                Map.of(
                        'E', item("ae2:engineering_processor"),
                        'Q', item("zaltelor_core:quantum_circuit"),
                        'D', item("zaltelor_core:dimensional_machine_frame"),
                        'F', item("ae2:fluix_crystal")
                ), conditions);
        manifest.add(overrideEntry("ae2:network/blocks/controller", "Network controller gate"));

        addShaped(recipes, rl("ae2", "network/blocks/storage_drive"), "ae2:drive", 1, "redstone",
                List.of("CQC", "DFD", "CQC"),
                Map.of(
                        'C', item("ae2:calculation_processor"),
                        'Q', item("zaltelor_core:quantum_circuit"),
                        'D', item("zaltelor_core:dimensional_machine_frame"),
                        'F', item("ae2:fluix_crystal")
                ), conditions);
        manifest.add(overrideEntry("ae2:network/blocks/storage_drive", "Storage drive gate"));

        // The result id starts with a digit, which a resource path allows.
        addShaped(recipes, rl("ae2", "network/crafting/1k_cpu_crafting_storage"), "ae2:1k_crafting_storage", 1, "misc",
                List.of("PQP", "DCD", "PBP"),
                Map.of(
                        'P', item("ae2:calculation_processor"),
                        'Q', item("zaltelor_core:quantum_circuit"),
                        'D', item("zaltelor_core:dimensional_machine_frame"),
                        'C', item("ae2:crafting_unit"),
                        'B', item("zaltelor_core:basic_tech_core")
                ), conditions);
        manifest.add(overrideEntry("ae2:network/crafting/1k_cpu_crafting_storage", "Crafting CPU gate"));
    }

    private void addAllthemodiumOverrides(Map<ResourceLocation, JsonObject> recipes, List<JsonObject> manifest) {
        // The template slot takes the zaltelor_core catalyst. Each pickaxe is the base of the next
        // tier, so the three recipes form a chain: netherite, then allthemodium, then vibranium,
        // then unobtainium.
        JsonObject[] conditions = new JsonObject[] {
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance")
        };
        // The vibranium and unobtainium catalysts have no fallback without ae2, so the two later
        // links also need ae2 and its rebalance.
        JsonObject[] ae2Conditions = new JsonObject[] {
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance")
        };
        // Arguments go template, base, addition: the catalyst goes in the template slot, the
        // previous-tier pickaxe is the base, and the ingot is the addition.
        addSmithingTransform(recipes, rl("allthemodium", "smithing/allthemodium_pickaxe_smithing"),
                "allthemodium:allthemodium_pickaxe",
                item("zaltelor_core:allthemodium_catalyst"),
                item("minecraft:netherite_pickaxe"),
                item("allthemodium:allthemodium_ingot"),
                conditions);
        manifest.add(overrideEntry("allthemodium:smithing/allthemodium_pickaxe_smithing", "ATM entry tool gate"));

        // Uses ae2Conditions because vibranium_catalyst needs ae2. Without ae2 or its rebalance,
        // only the first link of the chain is replaced.
        addSmithingTransform(recipes, rl("allthemodium", "smithing/vibranium_pickaxe_smithing"),
                "allthemodium:vibranium_pickaxe",
                item("zaltelor_core:vibranium_catalyst"),
                item("allthemodium:allthemodium_pickaxe"),
                item("allthemodium:vibranium_ingot"),
                ae2Conditions);
        manifest.add(overrideEntry("allthemodium:smithing/vibranium_pickaxe_smithing", "Second ATM metal gate"));

        // The base is the vibranium pickaxe made by the previous link, which shares this same
        // condition array, so the two always load together.
        addSmithingTransform(recipes, rl("allthemodium", "smithing/unobtainium_pickaxe_smithing"),
                "allthemodium:unobtainium_pickaxe",
                item("zaltelor_core:unobtainium_catalyst"),
                item("allthemodium:vibranium_pickaxe"),
                item("allthemodium:unobtainium_ingot"),
                ae2Conditions);
        manifest.add(overrideEntry("allthemodium:smithing/unobtainium_pickaxe_smithing", "Final ATM metal gate"));
    }

    /**
     * Replaces Draconic Evolution's core components and energy core with recipes built from the
     * top zaltelor_core items. All four share the full five-mod condition set.
     */
    private void addDraconicOverrides(Map<ResourceLocation, JsonObject> recipes, List<JsonObject> manifest) {
        JsonObject[] conditions = new JsonObject[] {
                RecipeConditionHelper.modLoaded("create"),
                RecipeConditionHelper.modLoaded("draconicevolution"),
                RecipeConditionHelper.modLoaded("allthemodium"),
                RecipeConditionHelper.modLoaded("mekanism"),
                RecipeConditionHelper.modLoaded("ae2"),
                RecipeConditionHelper.configEnabled("enableCreateRebalance"),
                RecipeConditionHelper.configEnabled("enableMekanismRebalance"),
                RecipeConditionHelper.configEnabled("enableAE2Rebalance"),
                RecipeConditionHelper.configEnabled("enableAllthemodiumRebalance"),
                RecipeConditionHelper.configEnabled("enableDraconicRebalance")
        };
        // Takes four allthemodium_catalyst in the corners, three diamond blocks, a nether star and
        // a quantum_circuit.
        addShaped(recipes, rl("draconicevolution", "components/draconium_core"), "draconicevolution:draconium_core", 1, "misc",
                List.of("ADA", "DND", "AQA"),
                Map.of(
                        'A', item("zaltelor_core:allthemodium_catalyst"),
                        'D', tag("c:storage_blocks/diamond"),
                        'N', item("minecraft:nether_star"),
                        'Q', item("zaltelor_core:quantum_circuit")
                ), conditions);
        manifest.add(overrideEntry("draconicevolution:components/draconium_core", "Draconic entry gate for 1.21.1 draconium core"));

        // Needs draconium_core, whose recipe is the override just above, so the wyvern core comes
        // after it.
        addShaped(recipes, rl("draconicevolution", "components/wyvern_core"), "draconicevolution:wyvern_core", 1, "misc",
                List.of("UAU", "CDC", "UEU"),
                Map.of(
                        'U', item("zaltelor_core:unobtainium_catalyst"),
                        'A', item("zaltelor_core:allthemodium_catalyst"),
                        'C', item("ae2:engineering_processor"),
                        'D', item("draconicevolution:draconium_core"),
                        'E', item("zaltelor_core:basic_tech_core")
                ), conditions);
        manifest.add(overrideEntry("draconicevolution:components/wyvern_core", "Post-ATM DE core gate"));

        // Takes wyvern_core, draconic_singularity and awakened_tech_core. The chaotic_machine_core
        // progression recipe in turn consumes the awakened core this makes.
        addShaped(recipes, rl("draconicevolution", "components/awakened_core"), "draconicevolution:awakened_core", 1, "misc",
                List.of("DSD", "WAW", "DTD"),
                Map.of(
                        'D', item("zaltelor_core:draconic_singularity"),
                        'S', item("draconicevolution:wyvern_core"),
                        'W', item("zaltelor_core:awakened_tech_core"),
                        'A', item("allthemodium:unobtainium_ingot"),
                        'T', item("zaltelor_core:fusion_control_matrix")
                ), conditions);
        manifest.add(overrideEntry("draconicevolution:components/awakened_core", "Awakened core gate"));

        // Uses mekanism:basic_energy_cube, whose recipe is replaced in the Mekanism group, so this
        // override also depends on that recipe's inputs.
        addShaped(recipes, rl("draconicevolution", "machines/energy_core"), "draconicevolution:energy_core", 1, "misc",
                List.of("FQF", "DED", "FBF"),
                Map.of(
                        'F', item("zaltelor_core:fusion_control_matrix"),
                        'Q', item("zaltelor_core:quantum_circuit"),
                        'D', item("draconicevolution:draconium_core"),
                        'E', item("mekanism:basic_energy_cube"),
                        'B', item("zaltelor_core:awakened_tech_core")
                ), conditions);
        manifest.add(overrideEntry("draconicevolution:machines/energy_core", "Shared endgame storage gate"));
    }

    /**
     * Copies each entry into a JsonArray in list order. An empty list still yields an overrides
     * key holding an empty array.
     */
    private JsonObject buildOverrideManifest(List<JsonObject> entries) {
        JsonObject root = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject entry : entries) {
            array.add(entry);
        }
        root.addProperty("comment", "Recipe ids emitted by Doardos Core for the first compatibility override batch.");
        root.add("overrides", array);
        return root;
    }

    /**
     * Builds the object for pack.mcmeta, with pack_format and description nested under a pack key.
     */
    private JsonObject buildBuiltInPackMetadata() {
        JsonObject root = new JsonObject();
        JsonObject pack = new JsonObject();
        // The format number comes from the running game's server data pack version, so it follows
        // whatever game version the generator runs against, with no fixed number in this code.
        pack.addProperty("pack_format", SharedConstants.getCurrentVersion().getPackVersion(PackType.SERVER_DATA));
        pack.addProperty("description", "Doardos Core recipe overrides");
        root.add("pack", pack);
        return root;
    }

    /**
     * This builds <pack root>/data/<namespace>/recipe/<path>.json, the layout recipePathProvider
     * uses for the main pack, so the file keeps the recipe id it was registered under. For
     * example, create:crafting/kinetics/mechanical_press lands at
     * zaltelor_core_overrides/data/create/recipe/crafting/kinetics/mechanical_press.json.
     */
    private Path overrideRecipePath(ResourceLocation recipeId) {
        // Each resolve adds one level. The last step appends .json to the whole path, so a path
        // such as crafting/kinetics/mechanical_press keeps its subfolders.
        return builtInPackRoot.resolve("data")
                .resolve(recipeId.getNamespace())
                .resolve("recipe")
                .resolve(recipeId.getPath() + ".json");
    }

    /**
     * One manifest object with recipe and note keys. The id is a plain string and is not checked
     * against the recipe maps.
     */
    private JsonObject overrideEntry(String recipeId, String note) {
        JsonObject object = new JsonObject();
        object.addProperty("recipe", recipeId);
        object.addProperty("note", note);
        return object;
    }

    /**
     * Shared by progression and override recipes; the caller decides which map is filled by the
     * map it passes.
     */
    private void addShaped(Map<ResourceLocation, JsonObject> recipes,
                           ResourceLocation recipeId,
                           String resultId,
                           int count,
                           String category,
                           List<String> pattern,
                           Map<Character, JsonElement> key,
                           JsonObject... conditions) {
        JsonObject recipe = new JsonObject();
        JsonArray patternArray = new JsonArray();
        JsonObject keyObject = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shaped");
        recipe.addProperty("category", category);
        // Rows are copied as given. Neither the row length nor the presence of each letter in key
        // is checked.
        for (String line : pattern) {
            patternArray.add(line);
        }
        // Every caller builds key with Map.of, which rejects duplicate letters when it is built
        // and has no defined iteration order, so each letter maps to exactly one ingredient.
        for (Map.Entry<Character, JsonElement> entry : key.entrySet()) {
            keyObject.add(String.valueOf(entry.getKey()), entry.getValue());
        }
        recipe.add("pattern", patternArray);
        recipe.add("key", keyObject);
        // result writes id and count keys, so the output stack is described by those two fields.
        recipe.add("result", result(resultId, count));
        // Conditions are attached after the recipe body is complete. For arcane_alloy and
        // resonant_plate, the conditions array is empty.
        RecipeConditionHelper.addConditions(recipe, conditions);
        // put replaces any earlier recipe with the same id without warning.
        recipes.put(recipeId, recipe);
    }

    /**
     * The list order is kept in the JSON array, although shapeless matching does not depend on
     * position. A repeated element, such as the fallback catalyst's two diamond-block tags,
     * requires two matching items.
     */
    private void addShapeless(Map<ResourceLocation, JsonObject> recipes,
                              ResourceLocation recipeId,
                              String resultId,
                              int count,
                              String category,
                              List<JsonElement> ingredients,
                              JsonObject... conditions) {
        JsonObject recipe = new JsonObject();
        JsonArray ingredientArray = new JsonArray();
        recipe.addProperty("type", "minecraft:crafting_shapeless");
        recipe.addProperty("category", category);
        for (JsonElement ingredient : ingredients) {
            ingredientArray.add(ingredient);
        }
        recipe.add("ingredients", ingredientArray);
        recipe.add("result", result(resultId, count));
        RecipeConditionHelper.addConditions(recipe, conditions);
        recipes.put(recipeId, recipe);
    }

    /**
     * Same structure as addShaped, but it writes the create:mechanical_crafting type and two extra
     * flags.
     */
    private void addMechanicalCrafting(Map<ResourceLocation, JsonObject> recipes,
                                       ResourceLocation recipeId,
                                       String resultId,
                                       int count,
                                       String category,
                                       List<String> pattern,
                                       Map<Character, JsonElement> key,
                                       JsonObject... conditions) {
        JsonObject recipe = new JsonObject();
        JsonArray patternArray = new JsonArray();
        JsonObject keyObject = new JsonObject();
        recipe.addProperty("type", "create:mechanical_crafting");
        // With accept_mirrored false, only the pattern as written matches, not its mirror image.
        recipe.addProperty("accept_mirrored", false);
        recipe.addProperty("category", category);
        // show_notification is written as false for every recipe this method builds, since neither
        // flag is a parameter.
        recipe.addProperty("show_notification", false);
        for (String line : pattern) {
            patternArray.add(line);
        }
        for (Map.Entry<Character, JsonElement> entry : key.entrySet()) {
            keyObject.add(String.valueOf(entry.getKey()), entry.getValue());
        }
        recipe.add("pattern", patternArray);
        recipe.add("key", keyObject);
        recipe.add("result", result(resultId, count));
        RecipeConditionHelper.addConditions(recipe, conditions);
        recipes.put(recipeId, recipe);
    }

    /**
     * Smithing transforms take no category or count argument; the result is always a single item.
     */
    private void addSmithingTransform(Map<ResourceLocation, JsonObject> recipes,
                                      ResourceLocation recipeId,
                                      String resultId,
                                      JsonElement template,
                                      JsonElement base,
                                      JsonElement addition,
                                      JsonObject... conditions) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:smithing_transform");
        // Each of the three slots takes one ingredient object; every caller passes item() for all
        // three.
        recipe.add("template", template);
        recipe.add("base", base);
        recipe.add("addition", addition);
        recipe.add("result", result(resultId, 1));
        RecipeConditionHelper.addConditions(recipe, conditions);
        recipes.put(recipeId, recipe);
    }

    /**
     * Ingredient that matches exactly one item id.
     */
    private JsonObject item(String itemId) {
        JsonObject ingredient = new JsonObject();
        ingredient.addProperty("item", itemId);
        return ingredient;
    }

    /**
     * The tag id is written without a leading #, for example c:ingots/copper.
     */
    private JsonObject tag(String tagId) {
        JsonObject ingredient = new JsonObject();
        ingredient.addProperty("tag", tagId);
        return ingredient;
    }

    /**
     * Stack object for a recipe result, written with id and count keys; count is stored as given.
     */
    private JsonObject result(String itemId, int count) {
        JsonObject result = new JsonObject();
        result.addProperty("id", itemId);
        result.addProperty("count", count);
        return result;
    }

    /**
     * fromNamespaceAndPath throws if either part contains characters a resource location does not
     * allow. Because run builds every recipe before writing, a typo in an override id fails the
     * run before any file is written.
     */
    private ResourceLocation rl(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }
}
