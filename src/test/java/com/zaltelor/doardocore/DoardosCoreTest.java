/*
 * Checks the mod as the shared boot in TestHost left it: the boot log and registered config, the
 * item and creative tab registries, the client view built from the generated language, the
 * config_enabled condition decoded through its registered codec, and the pack finder. The boot
 * runs once per JVM, so the registry contents seen here are shared with the other test classes.
 */
package com.zaltelor.doardocore;

import static com.zaltelor.doardocore.TestHost.BOOT_LOG;
import static com.zaltelor.doardocore.TestHost.HOST;
import static com.zaltelor.doardocore.TestHost.output;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.MapCodec;
import com.zaltelor.doardocore.config.UHPConfig;
import com.zaltelor.doardocore.item.ProgressionItem;
import com.zaltelor.doardocore.item.UHPItemDefinition;
import com.zaltelor.doardocore.recipe.RecipeConditionHelper;
import com.zaltelor.doardocore.registry.UHPItems;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DoardosCoreTest {
    @Test
    void bootConstructsTheModAndRunsCommonSetup() {
        assertTrue(BOOT_LOG.contains("Registering Doardos Core content and data conditions."));
        assertTrue(BOOT_LOG.contains("Doardos Core loaded. Server recipe gate condition id: zaltelor_core:config_enabled"));
        // List equality means the mod registers exactly this one server config under this file
        // name.
        assertEquals(List.of(new ModConfig(ModConfig.Type.SERVER, UHPConfig.SPEC, "unified_hard_progression-server.toml")), HOST.getMod().getConfigs());
    }

    @Test
    void registrationFillsItemsAndTheCreativeTab() {
        // Registry.of returns the same registry object the mod filled at boot.
        Registry<Item> items = Registry.of(Registries.ITEM);
        List<Item> declared = new ArrayList<>();
        for (UHPItemDefinition definition : UHPItemDefinition.values()) {
            Item item = items.get(DoardosCore.id(definition.path()));
            assertInstanceOf(ProgressionItem.class, item);
            // The UHPItems holder must hand back the very instance that sits in the registry.
            assertSame(item, UHPItems.get(definition).get());
            declared.add(item);
        }
        // The total is pinned at eighteen, so any extra item registration fails here.
        assertEquals(18, items.entries().size());

        CreativeModeTab tab = Registry.of(Registries.CREATIVE_MODE_TAB).get(DoardosCore.id("main"));
        // The tab lists the items in the order of the definitions.
        assertEquals(declared, tab.buildContents());
        assertSame(UHPItems.ULTIMATE_PROGRESSION_CORE.get(), tab.getIconItem().item());
        assertEquals(List.of(CreativeModeTabs.INGREDIENTS), tab.getTabsBefore());
    }

    @Test
    void clientViewShowsTabTitleAndTooltipsThroughTheGeneratedLang() throws Exception {
        String shown = output(HOST::printClientView);
        assertTrue(shown.contains("Creative tab zaltelor_core:main \"Doardos Core\""));
        // The name and tooltip lines come from translation keys resolved through the generated
        // language, so a missing entry would show the raw key instead of this text.
        assertTrue(shown.contains("zaltelor_core:reinforced_mechanism \"Reinforced Mechanism\"\n"
                + "    [GOLD] Tier: Early\n"
                + "    [GRAY] Create foundation gate for early automation.\n"));
    }

    @Test
    void configEnabledConditionDecodedThroughItsRegisteredCodecAnswersTheGate(@TempDir Path gameDir) throws Exception {
        // An empty game folder loads the defaults, under which the Create gate is on and debug
        // logging is off.
        HOST.loadConfigs(gameDir, false);
        MapCodec<? extends ICondition> codec = Registry.of(NeoForgeRegistries.Keys.CONDITION_CODECS).get(DoardosCore.id("config_enabled"));
        // Decoding reads the key field into a ConfigEnabledCondition, whose test ignores the
        // context, so IContext.EMPTY is enough.
        assertTrue(codec.decode(RecipeConditionHelper.configEnabled(UHPConfig.ENABLE_CREATE_REBALANCE_KEY)).test(ICondition.IContext.EMPTY));
        assertFalse(codec.decode(RecipeConditionHelper.configEnabled(UHPConfig.ENABLE_DEBUG_LOGGING_KEY)).test(ICondition.IContext.EMPTY));

        // An unknown key answers false and logs a message, which output captures from the console
        // streams.
        String log = output(() -> assertFalse(codec.decode(RecipeConditionHelper.configEnabled("noSuchGate")).test(ICondition.IContext.EMPTY)));
        assertTrue(log.contains("Unknown Doardos Core config gate key 'noSuchGate'"));
    }

    @Test
    void overridePackIsAddedForServerDataOnly() {
        IEventBus modBus = HOST.getMod().getEventBus();
        // The server data event gets exactly one pack: built-in, always active, placed on top, and
        // named after the zaltelor_core_overrides folder that data generation writes.
        assertEquals(List.of(new Pack(DoardosCore.id("zaltelor_core_overrides"), PackType.SERVER_DATA, Component.literal("Doardos Core Overrides"),
                PackSource.BUILT_IN, true, Pack.Position.TOP)), modBus.post(new AddPackFindersEvent(PackType.SERVER_DATA)).getPacks());
        // Client resource events get no pack.
        assertEquals(List.of(), modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES)).getPacks());
    }
}
