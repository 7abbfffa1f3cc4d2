// Stand-in for Minecraft 1.20.1's Heightmap: this project's plain replacement, written from the mod's callers.
// Level.m_5452_ reads a column's height from its blocks.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        /** blocks that stop movement, or hold fluid */
        MOTION_BLOCKING,
        /** the same, leaves aside */
        MOTION_BLOCKING_NO_LEAVES,
        /** blocks that stop movement */
        OCEAN_FLOOR
    }
}
