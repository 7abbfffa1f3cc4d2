// Stand-in for Minecraft 1.20.1's BlockPredicateFilter: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public record BlockPredicateFilter(BlockPredicate predicate) implements PlacementModifier {
    /** forPredicate */
    public static BlockPredicateFilter m_191576_(BlockPredicate predicate) {
        return new BlockPredicateFilter(predicate);
    }
}
