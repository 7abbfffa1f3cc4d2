// Stand-in for Minecraft 1.20.1's BiomeFilter: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

public final class BiomeFilter implements PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    /** biome */
    public static BiomeFilter m_191561_() {
        return INSTANCE;
    }
}
