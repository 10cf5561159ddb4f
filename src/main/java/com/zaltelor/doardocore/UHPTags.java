/*
 * Holds item tag keys built by two helpers that differ only in namespace. tag() puts a path under
 * PROGRESSION_NAMESPACE, so PROGRESSION_MID is unified_hard_progression:progression/mid, while
 * common() uses the shared c namespace, so INGOTS_STEEL is c:ingots/steel. The keys are static
 * constants, so each one is created once, when Items is first used.
 */
package com.zaltelor.doardocore;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class UHPTags {
    /**
     * This differs from DoardosCore.MOD_ID. Tags here resolve as e.g.
     * unified_hard_progression:progression/early, not zaltelor_core:....
     */
    public static final String PROGRESSION_NAMESPACE = "unified_hard_progression";

    private UHPTags() {
    }

    public static final class Items {
        /**
         * The four tiers share the progression/ prefix, so their tag files sit together in one
         * progression folder of the tag data.
         */
        public static final TagKey<Item> PROGRESSION_EARLY = tag("progression/early");
        public static final TagKey<Item> PROGRESSION_MID = tag("progression/mid");
        public static final TagKey<Item> PROGRESSION_ADVANCED = tag("progression/advanced");
        public static final TagKey<Item> PROGRESSION_ENDGAME = tag("progression/endgame");

        public static final TagKey<Item> CIRCUITS_BASIC = tag("circuits/basic");
        public static final TagKey<Item> CIRCUITS_ADVANCED = tag("circuits/advanced");

        public static final TagKey<Item> MACHINE_FRAMES = tag("machine_frames");
        public static final TagKey<Item> CATALYSTS = tag("catalysts");
        public static final TagKey<Item> ENDGAME_BOSS_DROPS = tag("endgame_boss_drops");

        /**
         * From here on the keys use common() instead of tag(), so the namespace switches from the
         * progression one to c.
         */
        public static final TagKey<Item> INGOTS_STEEL = common("ingots/steel");
        public static final TagKey<Item> INGOTS_COPPER = common("ingots/copper");
        public static final TagKey<Item> INGOTS_NETHERITE = common("ingots/netherite");
        public static final TagKey<Item> GEMS_DIAMOND = common("gems/diamond");
        public static final TagKey<Item> DUSTS_REDSTONE = common("dusts/redstone");
        public static final TagKey<Item> STORAGE_BLOCKS_DIAMOND = common("storage_blocks/diamond");
        public static final TagKey<Item> STORAGE_BLOCKS_REDSTONE = common("storage_blocks/redstone");
        public static final TagKey<Item> INGOTS_BRASS = common("ingots/brass");

        private Items() {
        }

        /**
         * Each key targets the item registry, so these tags only ever match items, never blocks or
         * fluids.
         */
        private static TagKey<Item> tag(String path) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(PROGRESSION_NAMESPACE, path));
        }

        /**
         * The c namespace is the convention for tags shared between mods; a key here only matches
         * what some data pack puts into that tag.
         */
        private static TagKey<Item> common(String path) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", path));
        }
    }
}
