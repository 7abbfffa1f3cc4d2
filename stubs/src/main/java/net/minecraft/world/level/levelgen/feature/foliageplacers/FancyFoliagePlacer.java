// Stand-in for Minecraft 1.20.1's FancyFoliagePlacer: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class FancyFoliagePlacer extends FoliagePlacer {
    private final int height;

    public FancyFoliagePlacer(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset);
        this.height = height;
    }
}
