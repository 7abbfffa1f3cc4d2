// Stand-in for Minecraft 1.20.1's RenderShape: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

/** How a block is drawn: not at all, or by its model. */
public enum RenderShape {
    INVISIBLE, MODEL
}
