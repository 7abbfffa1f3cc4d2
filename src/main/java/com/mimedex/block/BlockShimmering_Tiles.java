/*
 * Plain block that adds no behavior beyond what Block itself provides.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Shimmering tiles.
 */
public class BlockShimmering_Tiles extends Block {

	public BlockShimmering_Tiles(Properties properties) {
		super(properties);
	}
}
