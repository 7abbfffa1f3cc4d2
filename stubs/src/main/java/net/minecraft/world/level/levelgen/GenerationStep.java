// Stand-in for Minecraft 1.20.1's GenerationStep: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    /** The decoration steps the mod names, in the order they run. */
    public enum Decoration {
        UNDERGROUND_ORES,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION
    }
}
