// Stand-in for Minecraft 1.20.1's TrunkPlacer: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

/** Trunk height is baseHeight + [0..heightRandA] + [0..heightRandB]. */
public abstract class TrunkPlacer {
    protected final int baseHeight;
    protected final int heightRandA;
    protected final int heightRandB;

    protected TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }

    /** The trunk's height before its random parts: the host's plain tree is this tall. */
    public int baseHeight() {
        return baseHeight;
    }
}
