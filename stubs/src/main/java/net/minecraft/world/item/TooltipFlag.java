// Stand-in for Minecraft's TooltipFlag: the stand-in shows normal tooltips only.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
