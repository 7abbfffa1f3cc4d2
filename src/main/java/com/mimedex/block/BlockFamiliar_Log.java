package com.mimedex.block;

import net.minecraft.world.level.block.RotatedPillarBlock;

/**
 * Familiar log (and its stripped form), the trunk of Familiar trees.
 */
public class BlockFamiliar_Log extends RotatedPillarBlock {

	public BlockFamiliar_Log(Properties properties) {
		super(properties);
	}
}
