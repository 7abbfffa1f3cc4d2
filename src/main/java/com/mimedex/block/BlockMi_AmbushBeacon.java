package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Ambush beacon of the Mi. Not a BlockMi_Beacon, so a hurt Mi does not set it off.
 */
public class BlockMi_AmbushBeacon extends Block {

	public BlockMi_AmbushBeacon(Properties properties) {
		super(properties);
	}
}
