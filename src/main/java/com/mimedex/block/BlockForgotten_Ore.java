package com.mimedex.block;

import net.minecraft.world.level.block.DropExperienceBlock;

/**
 * Forgotten ore, which drops experience when mined.
 */
public class BlockForgotten_Ore extends DropExperienceBlock {

	public BlockForgotten_Ore(Properties properties) {
		super(properties);
	}
}
