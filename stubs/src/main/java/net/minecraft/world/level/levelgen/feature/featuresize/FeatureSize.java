// Stand-in for Minecraft 1.20.1's FeatureSize: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

public abstract class FeatureSize {
    protected final OptionalInt minClippedHeight;

    protected FeatureSize(OptionalInt minClippedHeight) {
        this.minClippedHeight = minClippedHeight;
    }
}
