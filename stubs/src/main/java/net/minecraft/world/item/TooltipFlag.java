// Stand-in for Minecraft 1.20.1's TooltipFlag: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** Whether tooltips show advanced details. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
