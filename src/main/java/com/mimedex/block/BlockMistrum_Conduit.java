package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Mistrum conduit: a lit pad that speeds walking and jumping (by its properties).
 */
public class BlockMistrum_Conduit extends Block {

	public BlockMistrum_Conduit(Properties properties) {
		super(properties);
	}
}
