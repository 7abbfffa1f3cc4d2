package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Mistrum crystal, grown on the floors of mistrum geodes.
 */
public class BlockMistrum_Crystal extends Block {

	public BlockMistrum_Crystal(Properties properties) {
		super(properties);
	}
}
