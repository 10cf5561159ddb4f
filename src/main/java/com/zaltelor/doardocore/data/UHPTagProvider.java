/*
 * Generates nine item tag JSON files for the data pack side: four tier tags filled from the enum
 * and five category tags listed by hand. run builds each JsonObject, passes it through save to
 * DataProvider.saveStable and joins the futures, so the provider finishes only when every file is
 * written. tag wraps each value list with replace set to false, and optionalId marks entries that
 * may be absent at load time.
 */
package com.zaltelor.doardocore.data;

import com.zaltelor.doardocore.item.ProgressionTier;
import com.zaltelor.doardocore.item.UHPItemDefinition;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

/**
 * Writes item tags under the unified_hard_progression namespace, while the listed items use
 * zaltelor_core ids. The hand-written zaltelor_core ids must match UHPItemDefinition paths, or the tag
 * fails to load.
 */
public final class UHPTagProvider implements DataProvider {

    /**
     * The data pack target with tags/item means an id such as
     * unified_hard_progression:progression/early is written to
     * data/unified_hard_progression/tags/item/progression/early.json.
     */
    private final PackOutput.PathProvider itemTagPathProvider;

    public UHPTagProvider(PackOutput output) {
        this.itemTagPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/item");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        List<CompletableFuture<?>> futures = new ArrayList<>();
        // These four calls cover every ProgressionTier constant; a new tier would need its own
        // line here, or its items get no tier tag.
        futures.add(save(output, "unified_hard_progression", "progression/early", buildTierTag(ProgressionTier.EARLY)));
        futures.add(save(output, "unified_hard_progression", "progression/mid", buildTierTag(ProgressionTier.MID)));
        futures.add(save(output, "unified_hard_progression", "progression/advanced", buildTierTag(ProgressionTier.ADVANCED)));
        futures.add(save(output, "unified_hard_progression", "progression/endgame", buildTierTag(ProgressionTier.ENDGAME)));
        futures.add(save(output, "unified_hard_progression", "circuits/basic", buildBasicCircuitsTag()));
        futures.add(save(output, "unified_hard_progression", "circuits/advanced", buildAdvancedCircuitsTag()));
        futures.add(save(output, "unified_hard_progression", "machine_frames", buildMachineFramesTag()));
        futures.add(save(output, "unified_hard_progression", "catalysts", buildCatalystsTag()));
        futures.add(save(output, "unified_hard_progression", "endgame_boss_drops", buildEndgameBossDropsTag()));
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Doardos Core item tags";
    }

    private CompletableFuture<?> save(CachedOutput output, String namespace, String path, JsonObject json) {
        return DataProvider.saveStable(
                output,
                json,
                this.itemTagPathProvider.json(ResourceLocation.fromNamespaceAndPath(namespace, path))
        );
    }

    /**
     * Walks the enum in declaration order and keeps the paths whose tier matches. EARLY yields
     * reinforced_mechanism, precision_circuit and infused_steel_gear, MID yields three entries,
     * and ADVANCED and ENDGAME yield six each. A tier with no items would produce an empty values
     * array.
     */
    private JsonObject buildTierTag(ProgressionTier tier) {
        JsonArray values = new JsonArray();

        for (UHPItemDefinition definition : UHPItemDefinition.values()) {
            if (definition.tier() == tier) {
                values.add("zaltelor_core:" + definition.path());
            }
        }

        return tag(values);
    }

    private JsonObject buildBasicCircuitsTag() {
        JsonArray values = new JsonArray();
        values.add("zaltelor_core:precision_circuit");
        // Plain strings are required entries, while the optionalId objects below are skipped when
        // their item is absent, so only the zaltelor_core ids can break this tag.
        values.add("zaltelor_core:basic_tech_core");
        values.add(optionalId("mekanism:basic_control_circuit"));
        values.add(optionalId("ae2:logic_processor"));
        return tag(values);
    }

    private JsonObject buildAdvancedCircuitsTag() {
        JsonArray values = new JsonArray();
        values.add("zaltelor_core:quantum_circuit");
        values.add("zaltelor_core:awakened_tech_core");
        values.add(optionalId("mekanism:advanced_control_circuit"));
        values.add(optionalId("mekanism:elite_control_circuit"));
        values.add(optionalId("mekanism:ultimate_control_circuit"));
        values.add(optionalId("ae2:engineering_processor"));
        values.add(optionalId("advanced_ae:quantum_processor"));
        return tag(values);
    }

    private JsonObject buildMachineFramesTag() {
        JsonArray values = new JsonArray();
        values.add("zaltelor_core:energized_netherite_frame");
        values.add("zaltelor_core:dimensional_machine_frame");
        values.add("zaltelor_core:chaotic_machine_core");
        return tag(values);
    }

    private JsonObject buildCatalystsTag() {
        JsonArray values = new JsonArray();
        values.add("zaltelor_core:allthemodium_catalyst");
        values.add("zaltelor_core:vibranium_catalyst");
        values.add("zaltelor_core:unobtainium_catalyst");
        values.add("zaltelor_core:draconic_singularity");
        return tag(values);
    }

    private JsonObject buildEndgameBossDropsTag() {
        JsonArray values = new JsonArray();
        // These are vanilla ids, so they resolve without any other mod present.
        values.add("minecraft:nether_star");
        values.add("minecraft:dragon_egg");
        values.add("minecraft:dragon_head");
        return tag(values);
    }

    private JsonObject tag(JsonArray values) {
        JsonObject json = new JsonObject();
        // Setting replace to false merges these values with definitions of the same tag from other
        // packs rather than discarding the lower-priority ones.
        json.addProperty("replace", false);
        json.add("values", values);
        return json;
    }

    private JsonObject optionalId(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        // A required value of false tells the tag loader to skip this entry when the id is not
        // registered, instead of failing the whole tag.
        json.addProperty("required", false);
        return json;
    }

}
