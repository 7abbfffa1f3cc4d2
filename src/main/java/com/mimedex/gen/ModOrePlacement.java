/*
 * Builds placement modifier lists for ore-like features in one fixed order: a count or rarity
 * modifier first, then an InSquarePlacement modifier, then the caller's height range, and a
 * BiomeFilter last. The two int-taking helpers differ only in which modifier they build from the
 * int.
 */
package com.mimedex.gen;

import java.util.List;

import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class ModOrePlacement {
    /**
     * List.of gives an immutable list and throws if either argument is null.
     */
    public static List<PlacementModifier> orePlacement(PlacementModifier pPlacementModifier, PlacementModifier pHeightRange) {
        return List.of(pPlacementModifier, InSquarePlacement.m_191715_(), pHeightRange, BiomeFilter.m_191561_());
    }

    public static List<PlacementModifier> commonOrePlacement(int pPlacementModifier, PlacementModifier pHeightRange) {
        return orePlacement(CountPlacement.m_191628_(pPlacementModifier), pHeightRange);
    }

    public static List<PlacementModifier> rarePlacement(int pPlacementModifier, PlacementModifier pHeightRange) {
        return orePlacement(RarityFilter.m_191900_(pPlacementModifier), pHeightRange);
    }
}
