/*
 * Sets up the mod at load time. The constructor hands the item, creative tab and condition-codec
 * registers to the mod event bus, registers the server config, and hooks common setup, the
 * built-in pack finder and data generation onto that same bus. In a data run, gatherData adds the
 * asset provider for client output and the tag and recipe providers for server output. When the
 * server starts, a nested listener prints a compat scan, the config state and the override recipe
 * count, but only if the cached debug flag is on.
 */
package com.zaltelor.doardocore;

import com.zaltelor.doardocore.compat.ModCompat;
import com.zaltelor.doardocore.config.UHPConfig;
import com.zaltelor.doardocore.data.UHPAssetProvider;
import com.zaltelor.doardocore.data.UHPBuiltInDataPack;
import com.zaltelor.doardocore.data.UHPRecipeProvider;
import com.zaltelor.doardocore.data.UHPTagProvider;
import com.zaltelor.doardocore.registry.UHPConditionCodecs;
import com.zaltelor.doardocore.registry.UHPCreativeTabs;
import com.zaltelor.doardocore.registry.UHPItems;
import com.mojang.logging.LogUtils;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(DoardosCore.MOD_ID)
public final class DoardosCore {
    /**
     * Namespace for every id built by id(); the config translation keys in UHPConfig begin with
     * this same literal string.
     */
    public static final String MOD_ID = "zaltelor_core";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The loader calls this with this mod's own bus and container; the registers have to be
     * attached here, before that bus fires its registration events, or their entries are never
     * added.
     */
    public DoardosCore(IEventBus modBus, ModContainer modContainer) {
        UHPItems.ITEMS.register(modBus);
        UHPCreativeTabs.CREATIVE_MODE_TABS.register(modBus);
        UHPConditionCodecs.CONDITION_CODECS.register(modBus);
        // SERVER type ties these values to the server config file with this name, which UHPConfig
        // copies into its static fields on its load and reload events.
        modContainer.registerConfig(ModConfig.Type.SERVER, UHPConfig.SPEC, UHPConfig.CONFIG_FILE_NAME);
        modBus.addListener(this::commonSetup);
        modBus.addListener(UHPBuiltInDataPack::onAddPackFinders);
        modBus.addListener(this::gatherData);
        LOGGER.info("Registering Doardos Core content and data conditions.");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the log until after the parallel setup phase, on the main thread; the
        // id printed is zaltelor_core:config_enabled.
        event.enqueueWork(() -> LOGGER.info("Doardos Core loaded. Server recipe gate condition id: {}", id("config_enabled")));
    }

    /**
     * A data run's providers: the assets for client data, the tags and recipes for server data.
     */
    private void gatherData(GatherDataEvent event) {
        PackOutput output = event.getGenerator().getPackOutput();
        event.getGenerator().addProvider(event.includeClient(), new UHPAssetProvider(output));
        event.getGenerator().addProvider(event.includeServer(), new UHPTagProvider(output));
        event.getGenerator().addProvider(event.includeServer(), new UHPRecipeProvider(output));
    }

    /**
     * Builds an id in this mod's namespace, e.g. id("config_enabled") gives
     * zaltelor_core:config_enabled.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * No bus is named, so this class listens on the default bus, which is where the server
     * starting event is posted.
     */
    @EventBusSubscriber(modid = MOD_ID)
    public static final class ServerEvents {
        private ServerEvents() {
        }

        @SubscribeEvent
        public static void onServerStarting(ServerStartingEvent event) {
            // This reads the cached copy that UHPConfig.bake sets, so with debug logging off the
            // whole scan is skipped.
            if (UHPConfig.enableDebugLogging()) {
                LOGGER.info("[Doardos Core Debug] Compat scan: {}", ModCompat.loadedTargetModsSummary());
                UHPConfig.logCurrentState("server starting");
                LOGGER.info("[Doardos Core Debug] Known override recipe ids: {}", UHPRecipeProvider.KNOWN_OVERRIDE_RECIPE_COUNT);
            }
        }
    }
}
