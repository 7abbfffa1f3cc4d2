/*
 * Plain block that adds no behavior beyond what Block itself provides.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Declaration block.
 */
public class BlockDeclarationBlock extends Block {

	public BlockDeclarationBlock(Properties properties) {
		super(properties);
	}
}
