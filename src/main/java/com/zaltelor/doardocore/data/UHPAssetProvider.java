/*
 * Generates the client resource files for the item set: one English lang JSON and one flat item
 * model per UHPItemDefinition constant. run builds each JsonObject in memory, hands it to
 * DataProvider.saveStable with a target path from one of the two path providers made in the
 * constructor, and joins the resulting futures. The lang file combines fixed keys for the creative
 * tab, tier tooltips and config screen with two keys per item taken from the enum. Adding a
 * constant there therefore adds its name, description and model here with no further edits.
 */
package com.zaltelor.doardocore.data;

import com.zaltelor.doardocore.DoardosCore;
import com.zaltelor.doardocore.item.UHPItemDefinition;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public final class UHPAssetProvider implements DataProvider {

    /**
     * Both providers target the resource pack side, so files land under assets/<namespace>/lang
     * and assets/<namespace>/models/item, with the namespace taken from the ResourceLocation
     * passed to json().
     */
    private final PackOutput.PathProvider langPathProvider;
    private final PackOutput.PathProvider itemModelPathProvider;

    public UHPAssetProvider(PackOutput output) {
        this.langPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "lang");
        this.itemModelPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models/item");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        List<CompletableFuture<?>> futures = new ArrayList<>();

        // A single en_us file holds every translation; no other locales are generated.
        futures.add(DataProvider.saveStable(
                output,
                buildLangFile(),
                this.langPathProvider.json(DoardosCore.id("en_us"))
        ));

        // With the current eighteen constants this adds eighteen model futures, nineteen files in
        // total with the lang file.
        for (UHPItemDefinition definition : UHPItemDefinition.values()) {
            futures.add(DataProvider.saveStable(
                    output,
                    buildItemModel(definition),
                    this.itemModelPathProvider.json(DoardosCore.id(definition.path()))
            ));
        }

        // The combined future completes once every write has finished, and completes exceptionally
        // if any one of them fails.
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Doardos Core assets";
    }

    private JsonObject buildLangFile() {
        JsonObject lang = new JsonObject();
        lang.addProperty("itemGroup.zaltelor_core", "Doardos Core");
        // These four keys repeat the strings held in ProgressionTier by hand; if a tier key
        // changes there it must change here too, or the tooltip shows the raw key.
        lang.addProperty("tooltip.zaltelor_core.tier.early", "Tier: Early");
        lang.addProperty("tooltip.zaltelor_core.tier.mid", "Tier: Mid");
        lang.addProperty("tooltip.zaltelor_core.tier.advanced", "Tier: Advanced");
        lang.addProperty("tooltip.zaltelor_core.tier.endgame", "Tier: Endgame");
        lang.addProperty("zaltelor_core.configuration.title", "Doardos Core Config");
        lang.addProperty("zaltelor_core.configuration.section.unified_hard_progression-server.toml", "Doardos Core Server Config");
        lang.addProperty("zaltelor_core.configuration.section.unified_hard_progression-server.toml.title", "Doardos Core Server Config");
        lang.addProperty("zaltelor_core.configuration.enableCreateRebalance", "Enable Create Rebalance");
        lang.addProperty("zaltelor_core.configuration.enableMekanismRebalance", "Enable Mekanism Rebalance");
        lang.addProperty("zaltelor_core.configuration.enableAE2Rebalance", "Enable AE2 Rebalance");
        lang.addProperty("zaltelor_core.configuration.enableAllthemodiumRebalance", "Enable Allthemodium Rebalance");
        lang.addProperty("zaltelor_core.configuration.enableDraconicRebalance", "Enable Draconic Rebalance");
        lang.addProperty("zaltelor_core.configuration.enableMysticalAgricultureRebalance", "Enable Mystical Agriculture Rebalance");
        lang.addProperty("zaltelor_core.configuration.enableIndustrialForegoingRebalance", "Enable Industrial Foregoing Rebalance");
        lang.addProperty("zaltelor_core.configuration.difficultyMultiplier", "Difficulty Multiplier");
        lang.addProperty("zaltelor_core.configuration.enableDebugLogging", "Enable Debug Logging");

        // REINFORCED_MECHANISM, for example, adds item.zaltelor_core.reinforced_mechanism mapped
        // to Reinforced Mechanism. Because paths are distinct, no item key overwrites another in
        // the JsonObject.
        for (UHPItemDefinition definition : UHPItemDefinition.values()) {
            lang.addProperty(definition.itemTranslationKey(), definition.displayName());
            lang.addProperty(definition.descriptionTranslationKey(), definition.description());
        }

        return lang;
    }

    private JsonObject buildItemModel(UHPItemDefinition definition) {
        JsonObject model = new JsonObject();
        JsonObject textures = new JsonObject();

        // This uses the vanilla flat item parent. layer0 expects a texture at
        // assets/zaltelor_core/textures/item/<path>.png, for example item/precision_circuit.png.
        model.addProperty("parent", "minecraft:item/generated");
        textures.addProperty("layer0", "zaltelor_core:item/" + definition.path());
        model.add("textures", textures);

        return model;
    }

}
