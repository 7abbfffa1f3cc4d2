package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Mitopium conduit: a lit pad that speeds walking and jumps high (by its properties).
 */
public class BlockMitopium_Conduit extends Block {

	public BlockMitopium_Conduit(Properties properties) {
		super(properties);
	}
}
