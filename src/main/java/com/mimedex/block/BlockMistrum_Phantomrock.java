package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Mistrum phantomrock: a pad that speeds walking and dampens jumps (by its properties).
 */
public class BlockMistrum_Phantomrock extends Block {

	public BlockMistrum_Phantomrock(Properties properties) {
		super(properties);
	}
}
