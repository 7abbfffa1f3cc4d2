// Stand-in for Minecraft 1.20.1's BlockPredicate: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.blockpredicates;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockPredicate {
    /** wouldSurvive: the state could stand at that offset */
    static BlockPredicate m_190399_(BlockState state, BlockPos offset) {
        return new WouldSurvive(state, offset);
    }

    record WouldSurvive(BlockState state, BlockPos offset) implements BlockPredicate {
    }
}
