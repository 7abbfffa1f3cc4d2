// Stand-in for Minecraft 1.20.1's IntProvider: this project's plain replacement, written from the mod's callers.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    /** A value drawn from the provider. */
    public abstract int sample(RandomSource random);
}
