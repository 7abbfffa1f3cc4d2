package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Anchor that strong Mi set on top of their beacons.
 */
public class BlockMi_Anchor extends Block {

	public BlockMi_Anchor(Properties properties) {
		super(properties);
	}
}
