// Stand-in for Minecraft 1.20.1's AbstractTreeGrower: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.grower;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraftforge.registries.ForgeRegistry;

/** What a sapling grows into. */
public abstract class AbstractTreeGrower {
    /** getConfiguredFeature: the tree's configured feature; the flag tells flowers nearby */
    @Nullable
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean flowers);

    /**
     * growTree: the tree the key names, as loaded at start, grown plainly from pos: the trunk block for the
     * trunk placer's base height, the foliage block in the air around its top; false when no tree has that key
     */
    public boolean growTree(Level level, BlockPos pos, RandomSource random) {
        ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
        ConfiguredFeature<?, ?> feature = key == null ? null : ForgeRegistry.of(Registries.f_256911_).getValue(key.m_135782_());
        if (feature == null || !(feature.config() instanceof TreeConfiguration tree)) {
            return false;
        }
        int height = tree.trunkPlacer().baseHeight();
        for (int y = 0; y < height; y++) {
            level.m_7731_(pos.m_6630_(y), tree.trunkProvider().state(), 3);
        }
        BlockPos top = pos.m_6630_(height - 1);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos at = top.m_7918_(dx, dy, dz);
                    if (level.m_8055_(at).m_60795_()) {
                        level.m_7731_(at, tree.foliageProvider().state(), 3);
                    }
                }
            }
        }
        return true;
    }
}
