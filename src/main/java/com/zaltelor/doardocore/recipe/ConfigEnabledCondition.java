package com.zaltelor.doardocore.recipe;

import com.zaltelor.doardocore.config.UHPConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.conditions.ICondition;

/**
 * The "zaltelor_core:config_enabled" condition that RecipeConditionHelper.configEnabled writes. It
 * holds while the server config gate named by key is on.
 */
public record ConfigEnabledCondition(String key) implements ICondition {
    public static final MapCodec<ConfigEnabledCondition> CODEC =
            Codec.STRING.fieldOf("key").xmap(ConfigEnabledCondition::new, ConfigEnabledCondition::key);

    @Override
    public boolean test(IContext context) {
        return UHPConfig.isEnabled(this.key);
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
