// Stand-in for Minecraft 1.20.1's AbstractTreeGrower: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.grower;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** What a sapling grows into. */
public abstract class AbstractTreeGrower {
    /** getConfiguredFeature: the tree's configured feature; the flag tells flowers nearby */
    @Nullable
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers);
}
