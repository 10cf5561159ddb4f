/*
 * Creates the "zaltelor_core" register for NeoForge condition codecs and adds one entry,
 * "config_enabled", so a recipe condition with that type decodes into a ConfigEnabledCondition.
 */
package com.zaltelor.doardocore.registry;

import com.zaltelor.doardocore.recipe.ConfigEnabledCondition;
import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registers the codec behind the "zaltelor_core:config_enabled" recipe condition.
 */
public final class UHPConditionCodecs {
    /**
     * The entry exists only if this register is attached to the mod event bus before registries
     * are filled.
     */
    public static final DeferredRegister<MapCodec<? extends ICondition>> CONDITION_CODECS =
            DeferredRegister.create(NeoForgeRegistries.Keys.CONDITION_CODECS, "zaltelor_core");

    public static final DeferredHolder<MapCodec<? extends ICondition>, MapCodec<ConfigEnabledCondition>> CONFIG_ENABLED =
            CONDITION_CODECS.register("config_enabled", () -> ConfigEnabledCondition.CODEC);

    private UHPConditionCodecs() {
    }
}
