package com.mimedex.block;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;

/**
 * Sapling of the Mitrean and Familiar trees; the grower names the tree.
 */
public class BlockMysticalSapling extends SaplingBlock {

	public BlockMysticalSapling(AbstractTreeGrower grower, Properties properties) {
		super(grower, properties);
	}
}
