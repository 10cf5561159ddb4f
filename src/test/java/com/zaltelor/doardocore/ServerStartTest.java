/*
 * Drives server starts, config loads and recipe loads through the shared host, each test in its
 * own temporary game folder. The mod list set by loadModList stays on the host for every later
 * recipe load, so each test sets its own first. UHPConfig keeps whatever the last config load
 * produced, and the recipes loaded follow that state and the current mod list.
 */
package com.zaltelor.doardocore;

import static com.zaltelor.doardocore.TestHost.HOST;
import static com.zaltelor.doardocore.TestHost.output;
import static com.zaltelor.doardocore.TestHost.writeConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.zaltelor.doardocore.config.UHPConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerStartTest {
    /**
     * These recipes load even with no mods present.
     */
    private static final Set<String> UNGATED = Set.of("zaltelor_core:progression/arcane_alloy", "zaltelor_core:progression/resonant_plate");

    @Test
    void configFileIsCorrectedOnDiskBakedAndReloaded(@TempDir Path gameDir) throws Exception {
        // The file holds a string where a boolean belongs, a number the loader brings back to
        // 10.0, and lacks keys such as enableAE2Rebalance.
        Path file = writeConfig(gameDir, "enableCreateRebalance = false\nenableMekanismRebalance = \"yes\"\ndifficultyMultiplier = 42.0\nenableDebugLogging = false\n");
        assertTrue(output(() -> HOST.loadConfigs(gameDir, false)).contains("Doardos Core server config loaded: unified_hard_progression-server.toml"));
        // The valid false is kept, while "yes" falls back to true.
        assertFalse(UHPConfig.isEnabled(UHPConfig.ENABLE_CREATE_REBALANCE_KEY));
        assertTrue(UHPConfig.isEnabled(UHPConfig.ENABLE_MEKANISM_REBALANCE_KEY));
        assertEquals(10.0, UHPConfig.difficultyMultiplier());
        assertFalse(UHPConfig.enableDebugLogging());
        String corrected = Files.readString(file);
        // Corrections are written back into the file, including defaults for the keys it lacked.
        assertTrue(corrected.contains("enableMekanismRebalance = true") && corrected.contains("difficultyMultiplier = 10.0") && corrected.contains("enableAE2Rebalance = true"), corrected);

        Files.writeString(file, corrected.replace("enableCreateRebalance = false", "enableCreateRebalance = true").replace("enableDebugLogging = false", "enableDebugLogging = true"));
        // The second argument marks a reload rather than the first load. The reload line appears
        // only because debug logging is now on.
        String log = output(() -> HOST.loadConfigs(gameDir, true));
        assertTrue(UHPConfig.isEnabled(UHPConfig.ENABLE_CREATE_REBALANCE_KEY));
        assertTrue(UHPConfig.enableDebugLogging());
        assertTrue(log.contains("[Doardos Core Debug] Config reloaded: create=true"), log);
    }

    @Test
    void recipesLoadOnlyWhereTheirModsArePresentAndTheirGatesOn(@TempDir Path gameDir) throws Exception {
        HOST.loadModList(List.of());
        HOST.startServer(gameDir);
        assertEquals(UNGATED, loadedRecipes());

        // Create alone adds two progression recipes and five under Create's own ids. It picks the
        // plain precision circuit because ae2 is absent. No new start is needed, since the next
        // recipe load reads the new mod list.
        HOST.loadModList(List.of("create"));
        assertEquals(Set.of("zaltelor_core:progression/arcane_alloy", "zaltelor_core:progression/resonant_plate",
                "zaltelor_core:progression/reinforced_mechanism", "zaltelor_core:progression/precision_circuit",
                "create:crafting/kinetics/mechanical_press", "create:crafting/kinetics/mechanical_mixer", "create:crafting/kinetics/encased_fan",
                "create:mechanical_crafting/crushing_wheel", "create:sequenced_assembly/precision_mechanism"), loadedRecipes());

        Path file = gameDir.resolve("serverconfig").resolve(UHPConfig.CONFIG_FILE_NAME);
        // Relies on the start above having written enableCreateRebalance = true into the new file.
        // Flipping it and reloading drops every Create-gated recipe again.
        Files.writeString(file, Files.readString(file).replace("enableCreateRebalance = true", "enableCreateRebalance = false"));
        HOST.loadConfigs(gameDir, true);
        assertEquals(UNGATED, loadedRecipes());
    }

    @Test
    void noLoadedRecipeWaitsOnAnIngredientWhoseRecipesAreGatedOff(@TempDir Path gameDir) throws Exception {
        HOST.loadModList(List.of("create", "mekanism", "allthemodium"));
        HOST.startServer(gameDir);
        Set<String> loaded = loadedRecipes();
        assertTrue(loaded.contains("allthemodium:smithing/allthemodium_pickaxe_smithing"), loaded::toString);
        // The allthemodium smithing recipe loads, but the vibranium and unobtainium ones stay out
        // for this mod set.
        assertFalse(loaded.contains("allthemodium:smithing/vibranium_pickaxe_smithing") || loaded.contains("allthemodium:smithing/unobtainium_pickaxe_smithing"), loaded::toString);

        HOST.loadModList(List.of("create", "mekanism", "ae2", "allthemodium", "draconicevolution", "mysticalagradditions"));
        // With only the Mystical Agriculture gate written as off, the fallback recipe for the
        // creative essence fragment must load.
        writeConfig(gameDir, "enableMysticalAgricultureRebalance = false\n");
        HOST.loadConfigs(gameDir, true);
        assertTrue(loadedRecipes().contains("zaltelor_core:progression/creative_essence_fragment_fallback"));
    }

    private static Set<String> loadedRecipes() throws Exception {
        // Ids are kept as strings so they compare with the literal sets above.
        return HOST.loadRecipes().keySet().stream().map(Object::toString).collect(Collectors.toSet());
    }

    @Test
    void serverStartReportsOnlyWithDebugLoggingOn(@TempDir Path debugOn, @TempDir Path debugOff) throws Exception {
        HOST.loadModList(List.of("create", "ae2"));
        writeConfig(debugOn, "enableDebugLogging = true\n");
        String log = output(() -> HOST.startServer(debugOn));
        // The scan names eleven mod ids in a fixed order, true only for those in the mod list.
        assertTrue(log.contains("[Doardos Core Debug] Compat scan: create=true, mekanism=false, ae2=true, allthemodium=false, draconicevolution=false, "
                + "industrialforegoing=false, mysticalagriculture=false, apotheosis=false, ars_nouveau=false, fluxnetworks=false, enderio=false"), log);
        assertTrue(log.contains("[Doardos Core Debug] Config server starting: create=true"), log);
        assertTrue(log.contains("[Doardos Core Debug] Known override recipe ids: 24"), log);

        // debugOff has no config file, so the defaults apply and no debug line is printed.
        assertFalse(output(() -> HOST.startServer(debugOff)).contains("[Doardos Core Debug]"));
    }
}
