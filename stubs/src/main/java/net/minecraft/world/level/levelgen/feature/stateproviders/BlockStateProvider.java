// Stand-in for Minecraft 1.20.1's BlockStateProvider: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Provides one state: the block's default state. */
public record BlockStateProvider(BlockState state) {
    /** simple */
    public static BlockStateProvider m_191382_(Block block) {
        return new BlockStateProvider(block.m_49966_());
    }
}
