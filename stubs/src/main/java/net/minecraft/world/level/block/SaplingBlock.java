// Stand-in for Minecraft 1.20.1's SaplingBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.AbstractTreeGrower;

/** A plant that grows into the tree its grower names (growing is not part of this stand-in). */
public class SaplingBlock extends Block {
    public SaplingBlock(AbstractTreeGrower treeGrower, Properties properties) {
        super(properties);
    }
}
