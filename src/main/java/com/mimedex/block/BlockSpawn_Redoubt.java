package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Seed block of a redoubt, placed by world generation.
 */
public class BlockSpawn_Redoubt extends Block {

	public BlockSpawn_Redoubt(Properties properties) {
		super(properties);
	}
}
