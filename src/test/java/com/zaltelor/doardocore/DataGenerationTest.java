/*
 * Runs one data generation into a shared temporary folder before any test, then reads the written
 * files back to check the language file, item models, item tags, the override pack with its
 * manifest, and the conditions on progression recipes. Tests only read that folder, so their order
 * does not matter. The fixed file counts make sure nothing extra was written beside the files each
 * test names.
 */
package com.zaltelor.doardocore;

import static com.zaltelor.doardocore.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltelor.doardocore.config.UHPConfig;
import com.zaltelor.doardocore.data.UHPRecipeProvider;
import com.zaltelor.doardocore.item.ProgressionTier;
import com.zaltelor.doardocore.item.UHPItemDefinition;
import com.zaltelor.doardocore.recipe.RecipeConditionHelper;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    @TempDir
    static Path out;

    @BeforeAll
    static void dataRun() {
        HOST.generateData(out);
    }

    private static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    private static long filesUnder(String folder) throws IOException {
        // Files.walk descends into every subfolder and holds directory handles open, hence the
        // try-with-resources. Only regular files are counted, so folders add nothing, and a folder
        // that was never written makes walk throw.
        try (Stream<Path> files = Files.walk(out.resolve(folder))) {
            return files.filter(Files::isRegularFile).count();
        }
    }

    @Test
    void langHoldsEveryShownKeyAndEachItemHasAModel() throws IOException {
        JsonObject lang = json("assets/zaltelor_core/lang/en_us.json");
        assertEquals("Doardos Core", lang.get("itemGroup.zaltelor_core").getAsString());
        for (ProgressionTier tier : ProgressionTier.values()) {
            assertTrue(lang.has(tier.translationKey()), tier.translationKey());
        }
        for (String key : List.of(UHPConfig.ENABLE_CREATE_REBALANCE_KEY, UHPConfig.ENABLE_MEKANISM_REBALANCE_KEY, UHPConfig.ENABLE_AE2_REBALANCE_KEY,
                UHPConfig.ENABLE_ALLTHEMODIUM_REBALANCE_KEY, UHPConfig.ENABLE_DRACONIC_REBALANCE_KEY, UHPConfig.ENABLE_MYSTICAL_AGRICULTURE_REBALANCE_KEY,
                UHPConfig.ENABLE_INDUSTRIAL_FOREGOING_REBALANCE_KEY, UHPConfig.DIFFICULTY_MULTIPLIER_KEY, UHPConfig.ENABLE_DEBUG_LOGGING_KEY)) {
            assertTrue(lang.has("zaltelor_core.configuration." + key), key);
        }
        for (UHPItemDefinition definition : UHPItemDefinition.values()) {
            assertEquals(definition.displayName(), lang.get(definition.itemTranslationKey()).getAsString());
            assertEquals(definition.description(), lang.get(definition.descriptionTranslationKey()).getAsString());
            JsonObject model = json("assets/zaltelor_core/models/item/" + definition.path() + ".json");
            // The model's single texture layer must name the item's own texture, e.g. path
            // reinforced_mechanism gives zaltelor_core:item/reinforced_mechanism.
            assertEquals("zaltelor_core:item/" + definition.path(), model.getAsJsonObject("textures").get("layer0").getAsString());
            // Textures are not generated, so this looks in the compiled resources, relative to the
            // working folder, for the PNG the model points at.
            assertTrue(Files.exists(Path.of("target/classes/assets/zaltelor_core/textures/item/" + definition.path() + ".png")));
        }
        assertEquals(18, filesUnder("assets/zaltelor_core/models/item"));
    }

    @Test
    void itemTagsSitAtTheirKeysPaths() throws IOException {
        List<TagKey<Item>> tags = List.of(UHPTags.Items.PROGRESSION_EARLY, UHPTags.Items.PROGRESSION_MID, UHPTags.Items.PROGRESSION_ADVANCED,
                UHPTags.Items.PROGRESSION_ENDGAME, UHPTags.Items.CIRCUITS_BASIC, UHPTags.Items.CIRCUITS_ADVANCED, UHPTags.Items.MACHINE_FRAMES,
                UHPTags.Items.CATALYSTS, UHPTags.Items.ENDGAME_BOSS_DROPS);
        for (TagKey<Item> tag : tags) {
            assertTrue(Files.exists(out.resolve("data/" + tag.location().getNamespace() + "/tags/item/" + tag.location().getPath() + ".json")), tag.toString());
        }
        assertEquals(9, filesUnder("data/unified_hard_progression/tags/item"));
        for (ProgressionTier tier : ProgressionTier.values()) {
            JsonArray expected = new JsonArray();
            // JsonArray equality is order-sensitive, so each tier tag must list its items as
            // zaltelor_core:<path> in the enum's declaration order.
            Stream.of(UHPItemDefinition.values()).filter(definition -> definition.tier() == tier).forEach(definition -> expected.add("zaltelor_core:" + definition.path()));
            assertEquals(expected, json("data/unified_hard_progression/tags/item/progression/" + tier.name().toLowerCase(Locale.ROOT) + ".json").get("values"));
        }
        JsonObject optional = new JsonObject();
        optional.addProperty("id", "mekanism:basic_control_circuit");
        optional.addProperty("required", false);
        // The entry with required set to false lets the tag load without Mekanism. JsonObject
        // equality ignores member order, so the generated entry's key order does not matter.
        assertTrue(json("data/unified_hard_progression/tags/item/circuits/basic.json").getAsJsonArray("values").contains(optional));
    }

    @Test
    void overridePackHoldsEachManifestRecipeAtItsIdsPath() throws IOException {
        assertEquals(48, json("zaltelor_core_overrides/pack.mcmeta").getAsJsonObject("pack").get("pack_format").getAsInt());
        List<String> manifest = new ArrayList<>();
        for (JsonElement entry : json("data/zaltelor_core/recipes_disabled/first_batch_overrides.json").getAsJsonArray("overrides")) {
            String id = entry.getAsJsonObject().get("recipe").getAsString();
            manifest.add(id);
            // An id ns:a/b maps to zaltelor_core_overrides/data/ns/recipe/a/b.json. replace acts
            // on every colon, but a valid id holds only one.
            assertTrue(Files.exists(out.resolve("zaltelor_core_overrides/data/" + id.replace(":", "/recipe/") + ".json")), id);
        }
        // Set.copyOf drops repeats, so this counts distinct ids, not manifest entries.
        assertEquals(UHPRecipeProvider.KNOWN_OVERRIDE_RECIPE_COUNT, Set.copyOf(manifest).size());
        // With the existence check above, an equal file count means the pack holds no recipe file
        // outside the manifest. pack.mcmeta sits beside data and is not counted.
        assertEquals(UHPRecipeProvider.KNOWN_OVERRIDE_RECIPE_COUNT, filesUnder("zaltelor_core_overrides/data"));
    }

    @Test
    void progressionRecipesCarryTheirConditions() throws IOException {
        JsonObject create = RecipeConditionHelper.modLoaded("create");
        JsonObject ae2 = RecipeConditionHelper.modLoaded("ae2");
        JsonObject createGate = RecipeConditionHelper.configEnabled("enableCreateRebalance");
        JsonObject wire = RecipeConditionHelper.itemExists("createaddition:copper_wire");
        // Conditions are rebuilt with the same helper and compared as whole arrays, so their order
        // matters. With create loaded and its gate on, exactly one circuit variant passes: no ae2
        // picks this one, ae2 with the wire picks the second, and ae2 without the wire picks the
        // third.
        assertEquals(RecipeConditionHelper.conditionArray(create, createGate, RecipeConditionHelper.not(ae2)), conditions("precision_circuit"));
        assertEquals(RecipeConditionHelper.conditionArray(create, ae2, createGate, wire), conditions("precision_circuit_ae2_wire"));
        assertEquals(RecipeConditionHelper.conditionArray(create, ae2, createGate, RecipeConditionHelper.not(wire)), conditions("precision_circuit_ae2_copper"));
        JsonArray fallback = conditions("allthemodium_catalyst_fallback");
        // Only the last fallback condition is pinned. It passes unless ae2 is loaded and its
        // rebalance gate is on.
        assertEquals(RecipeConditionHelper.not(RecipeConditionHelper.and(ae2, RecipeConditionHelper.configEnabled("enableAE2Rebalance"))), fallback.get(fallback.size() - 1));
        // getAsJsonArray returns null for a missing member, so this asserts the recipe has no
        // conditions at all.
        assertEquals(null, conditions("arcane_alloy"));
        assertEquals(23, filesUnder("data/zaltelor_core/recipe/progression"));
    }

    private static JsonArray conditions(String recipe) throws IOException {
        return json("data/zaltelor_core/recipe/progression/" + recipe + ".json").getAsJsonArray("neoforge:conditions");
    }
}
