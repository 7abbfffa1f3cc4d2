// Stand-in for Minecraft 1.20.1's SaplingBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;

/** A plant that grows into the tree its grower names when bone meal is used on it (no random ticks, no stages). */
public class SaplingBlock extends Block {
    private final AbstractTreeGrower treeGrower;

    public SaplingBlock(AbstractTreeGrower treeGrower, Properties properties) {
        super(properties);
        this.treeGrower = treeGrower;
    }

    /** Grows the grower's tree in place of this sapling; false when there is none. */
    public boolean growTree(Level level, BlockPos pos) {
        return treeGrower.growTree(level, pos, level.m_213780_());
    }
}
