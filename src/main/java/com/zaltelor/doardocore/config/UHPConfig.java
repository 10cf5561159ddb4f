/*
 * Defines the server config spec and keeps a plain static copy of each value for fast reads. The
 * entries are defined in order on one builder and then frozen into SPEC. When the loader loads or
 * reloads the file whose spec is SPEC, reload copies every entry into the static fields through
 * bake and logs the event. Callers read through isEnabled with a key string or through the two
 * typed getters, and see the field defaults until the first load.
 */
package com.zaltelor.doardocore.config;

import com.zaltelor.doardocore.DoardosCore;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class UHPConfig {
    /**
     * DoardosCore passes this name when registering SPEC, so renaming it leaves an existing file
     * under the old name unread.
     */
    public static final String CONFIG_FILE_NAME = "unified_hard_progression-server.toml";

    /**
     * These strings serve both as entry names in the file and as the values callers pass to
     * isEnabled, so a rename has to keep both in step.
     */
    public static final String ENABLE_CREATE_REBALANCE_KEY = "enableCreateRebalance";
    public static final String ENABLE_MEKANISM_REBALANCE_KEY = "enableMekanismRebalance";
    public static final String ENABLE_AE2_REBALANCE_KEY = "enableAE2Rebalance";
    public static final String ENABLE_ALLTHEMODIUM_REBALANCE_KEY = "enableAllthemodiumRebalance";
    public static final String ENABLE_DRACONIC_REBALANCE_KEY = "enableDraconicRebalance";
    public static final String ENABLE_MYSTICAL_AGRICULTURE_REBALANCE_KEY = "enableMysticalAgricultureRebalance";
    public static final String ENABLE_INDUSTRIAL_FOREGOING_REBALANCE_KEY = "enableIndustrialForegoingRebalance";
    public static final String DIFFICULTY_MULTIPLIER_KEY = "difficultyMultiplier";
    public static final String ENABLE_DEBUG_LOGGING_KEY = "enableDebugLogging";

    /**
     * Every value below is defined on this one builder, and static fields initialise top to
     * bottom, so each define must come before SPEC is built or it is left out of the spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLE_CREATE_REBALANCE = BUILDER
            .comment("Enable Create progression and recipe rebalance.")
            .translation("zaltelor_core.configuration." + ENABLE_CREATE_REBALANCE_KEY)
            .define(ENABLE_CREATE_REBALANCE_KEY, true);

    public static final ModConfigSpec.BooleanValue ENABLE_MEKANISM_REBALANCE = BUILDER
            .comment("Enable Mekanism progression and recipe rebalance.")
            .translation("zaltelor_core.configuration." + ENABLE_MEKANISM_REBALANCE_KEY)
            .define(ENABLE_MEKANISM_REBALANCE_KEY, true);

    public static final ModConfigSpec.BooleanValue ENABLE_AE2_REBALANCE = BUILDER
            .comment("Enable Applied Energistics 2 progression and recipe rebalance.")
            .translation("zaltelor_core.configuration." + ENABLE_AE2_REBALANCE_KEY)
            .define(ENABLE_AE2_REBALANCE_KEY, true);

    public static final ModConfigSpec.BooleanValue ENABLE_ALLTHEMODIUM_REBALANCE = BUILDER
            .comment("Enable Allthemodium progression and recipe rebalance.")
            .translation("zaltelor_core.configuration." + ENABLE_ALLTHEMODIUM_REBALANCE_KEY)
            .define(ENABLE_ALLTHEMODIUM_REBALANCE_KEY, true);

    public static final ModConfigSpec.BooleanValue ENABLE_DRACONIC_REBALANCE = BUILDER
            .comment("Enable Draconic Evolution progression and recipe rebalance.")
            .translation("zaltelor_core.configuration." + ENABLE_DRACONIC_REBALANCE_KEY)
            .define(ENABLE_DRACONIC_REBALANCE_KEY, true);

    public static final ModConfigSpec.BooleanValue ENABLE_MYSTICAL_AGRICULTURE_REBALANCE = BUILDER
            .comment("Enable Mystical Agriculture progression hooks.")
            .translation("zaltelor_core.configuration." + ENABLE_MYSTICAL_AGRICULTURE_REBALANCE_KEY)
            .define(ENABLE_MYSTICAL_AGRICULTURE_REBALANCE_KEY, true);

    public static final ModConfigSpec.BooleanValue ENABLE_INDUSTRIAL_FOREGOING_REBALANCE = BUILDER
            .comment("Enable Industrial Foregoing progression hooks.")
            .translation("zaltelor_core.configuration." + ENABLE_INDUSTRIAL_FOREGOING_REBALANCE_KEY)
            .define(ENABLE_INDUSTRIAL_FOREGOING_REBALANCE_KEY, true);

    /**
     * Bounded to 0.1 through 10.0 with 1.0 as the default; a file value outside that range fails
     * the spec's range check.
     */
    public static final ModConfigSpec.DoubleValue DIFFICULTY_MULTIPLIER = BUILDER
            .comment("Global balance multiplier reserved for future scaling hooks.")
            .translation("zaltelor_core.configuration." + DIFFICULTY_MULTIPLIER_KEY)
            .defineInRange(DIFFICULTY_MULTIPLIER_KEY, 1.0D, 0.1D, 10.0D);

    public static final ModConfigSpec.BooleanValue ENABLE_DEBUG_LOGGING = BUILDER
            .comment("Emit verbose Doardos Core progression logs.")
            .translation("zaltelor_core.configuration." + ENABLE_DEBUG_LOGGING_KEY)
            .define(ENABLE_DEBUG_LOGGING_KEY, false);

    /**
     * Built after all nine entries above so that it contains each of them; the event handlers
     * compare against this exact instance.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Cached copies start with the same defaults as the spec entries, so reads before the first
     * load still return those defaults.
     */
    private static boolean enableCreateRebalance = true;
    private static boolean enableMekanismRebalance = true;
    private static boolean enableAE2Rebalance = true;
    private static boolean enableAllthemodiumRebalance = true;
    private static boolean enableDraconicRebalance = true;
    private static boolean enableMysticalAgricultureRebalance = true;
    private static boolean enableIndustrialForegoingRebalance = true;
    private static double difficultyMultiplier = 1.0D;
    private static boolean enableDebugLogging = false;

    private UHPConfig() {
    }

    /**
     * Maps each key constant to its cached flag; a String switch needs the case labels to be
     * compile-time constants. DIFFICULTY_MULTIPLIER_KEY is not a flag, so like any unknown string
     * it reaches unknownKey and reads as false; a null key throws NullPointerException from the
     * switch.
     */
    public static boolean isEnabled(String key) {
        return switch (key) {
            case ENABLE_CREATE_REBALANCE_KEY -> enableCreateRebalance;
            case ENABLE_MEKANISM_REBALANCE_KEY -> enableMekanismRebalance;
            case ENABLE_AE2_REBALANCE_KEY -> enableAE2Rebalance;
            case ENABLE_ALLTHEMODIUM_REBALANCE_KEY -> enableAllthemodiumRebalance;
            case ENABLE_DRACONIC_REBALANCE_KEY -> enableDraconicRebalance;
            case ENABLE_MYSTICAL_AGRICULTURE_REBALANCE_KEY -> enableMysticalAgricultureRebalance;
            case ENABLE_INDUSTRIAL_FOREGOING_REBALANCE_KEY -> enableIndustrialForegoingRebalance;
            case ENABLE_DEBUG_LOGGING_KEY -> enableDebugLogging;
            default -> unknownKey(key);
        };
    }

    public static double difficultyMultiplier() {
        return difficultyMultiplier;
    }

    public static boolean enableDebugLogging() {
        return enableDebugLogging;
    }

    /**
     * Returns early unless debug logging is on, so callers can call it freely; the values printed
     * are the cached fields, not live spec reads.
     */
    public static void logCurrentState(String reason) {
        if (!enableDebugLogging) {
            return;
        }

        DoardosCore.LOGGER.info(
                "[Doardos Core Debug] Config {}: create={}, mekanism={}, ae2={}, allthemodium={}, draconic={}, mystical_agriculture={}, industrial_foregoing={}, difficultyMultiplier={}",
                reason,
                enableCreateRebalance,
                enableMekanismRebalance,
                enableAE2Rebalance,
                enableAllthemodiumRebalance,
                enableDraconicRebalance,
                enableMysticalAgricultureRebalance,
                enableIndustrialForegoingRebalance,
                difficultyMultiplier
        );
    }

    /**
     * Copies every spec value into its field; it is called only from reload, which the load and
     * reload handlers run once the file's values are available.
     */
    private static void bake() {
        enableCreateRebalance = ENABLE_CREATE_REBALANCE.get();
        enableMekanismRebalance = ENABLE_MEKANISM_REBALANCE.get();
        enableAE2Rebalance = ENABLE_AE2_REBALANCE.get();
        enableAllthemodiumRebalance = ENABLE_ALLTHEMODIUM_REBALANCE.get();
        enableDraconicRebalance = ENABLE_DRACONIC_REBALANCE.get();
        enableMysticalAgricultureRebalance = ENABLE_MYSTICAL_AGRICULTURE_REBALANCE.get();
        enableIndustrialForegoingRebalance = ENABLE_INDUSTRIAL_FOREGOING_REBALANCE.get();
        difficultyMultiplier = DIFFICULTY_MULTIPLIER.get();
        enableDebugLogging = ENABLE_DEBUG_LOGGING.get();
    }

    /**
     * Warns on every call, so a condition asking for a bad key logs each time it is tested, and
     * returns false so that gate stays closed.
     */
    private static boolean unknownKey(String key) {
        DoardosCore.LOGGER.warn("Unknown Doardos Core config gate key '{}' requested by a data condition. Defaulting to disabled.", key);
        return false;
    }

    /**
     * bake runs first so the info line and the debug dump both show the new values; e.g. turning
     * debug logging on in the file makes this same reload print the state.
     */
    private static void reload(String reason) {
        bake();
        DoardosCore.LOGGER.info("Doardos Core server config {}: {}", reason, CONFIG_FILE_NAME);
        logCurrentState(reason);
    }

    /**
     * Listens on the mod bus, which is where config load and reload events are posted.
     */
    @EventBusSubscriber(modid = DoardosCore.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
    public static final class Events {
        private Events() {
        }

        @SubscribeEvent
        public static void onConfigLoading(ModConfigEvent.Loading event) {
            // The identity check against SPEC means a load event for any other config of this mod
            // never rebakes these fields.
            if (event.getConfig().getSpec() == SPEC) {
                reload("loaded");
            }
        }

        @SubscribeEvent
        public static void onConfigReloading(ModConfigEvent.Reloading event) {
            // Reloading follows a change to a config that is already loaded; the same SPEC check
            // applies here.
            if (event.getConfig().getSpec() == SPEC) {
                reload("reloaded");
            }
        }
    }
}
