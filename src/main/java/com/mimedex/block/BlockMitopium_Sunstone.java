package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Mitopium sunstone, a light block.
 */
public class BlockMitopium_Sunstone extends Block {

	public BlockMitopium_Sunstone(Properties properties) {
		super(properties);
	}
}
