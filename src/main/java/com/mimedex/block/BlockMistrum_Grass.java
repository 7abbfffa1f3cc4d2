package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Mistrum grass: the grassy top of mistrum soil that Mi lay as roads and gardens.
 */
public class BlockMistrum_Grass extends Block {

	public BlockMistrum_Grass(Properties properties) {
		super(properties);
	}
}
