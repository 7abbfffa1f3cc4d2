// Stand-in for Minecraft 1.20.1's RarityFilter: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

/** Passes about one time in chance. */
public record RarityFilter(int chance) implements PlacementModifier {
    /** onAverageOnceEvery */
    public static RarityFilter m_191900_(int chance) {
        return new RarityFilter(chance);
    }
}
