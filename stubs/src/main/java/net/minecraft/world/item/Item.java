// Stand-in for Minecraft's Item: a registered item with its tooltip hook.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;

public class Item {
    public Item(Properties properties) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public static class Properties {
    }

    /** What the game hands to tooltips; the stand-in has no world, so it holds nothing. */
    public enum TooltipContext {
        EMPTY
    }
}
