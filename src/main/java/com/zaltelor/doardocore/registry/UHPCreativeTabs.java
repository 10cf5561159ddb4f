/*
 * Registers one creative tab, "main", placed after the vanilla ingredients tab, whose icon and
 * contents come from UHPItems.
 */
package com.zaltelor.doardocore.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class UHPCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "zaltelor_core");

    /**
     * The builder runs when the registry fires, but the icon and displayItems lambdas run only
     * when the tab is built for display, so the item holders they read are already filled by then.
     * Items appear in UHPItemDefinition declaration order, one per constant, each looked up
     * through UHPItems.get.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.zaltelor_core"))
                    .withTabsBefore(CreativeModeTabs.INGREDIENTS)
                    .icon(() -> UHPItems.ULTIMATE_PROGRESSION_CORE.get().getDefaultInstance())
                    .displayItems((parameters, output) -> UHPItems.definitions().forEach(definition -> output.accept(UHPItems.get(definition).get())))
                    .build());

    private UHPCreativeTabs() {
    }
}
