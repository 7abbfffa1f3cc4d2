package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Tubian scarstone: floor of the ruins, and what tamed Mi lay instead of mines and barbs.
 */
public class BlockTubian_Scarstone extends Block {

	public BlockTubian_Scarstone(Properties properties) {
		super(properties);
	}
}
