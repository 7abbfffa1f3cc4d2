package com.mimedex.block;

import net.minecraft.world.level.block.RotatedPillarBlock;

/**
 * Pure Mitrean log, the trunk of Mitrean trees.
 */
public class BlockMitrean_Log extends RotatedPillarBlock {

	public BlockMitrean_Log(Properties properties) {
		super(properties);
	}
}
