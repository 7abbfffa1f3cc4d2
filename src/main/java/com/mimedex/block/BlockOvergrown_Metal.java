/*
 * Plain block that adds nothing to Block beyond its given properties.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Overgrown metal.
 */
public class BlockOvergrown_Metal extends Block {

	public BlockOvergrown_Metal(Properties properties) {
		super(properties);
	}
}
