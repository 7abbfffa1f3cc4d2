/*
 * Plain block that adds no behavior beyond what Block itself provides.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Familiar planter.
 */
public class BlockFamiliar_Planter extends Block {

	public BlockFamiliar_Planter(Properties properties) {
		super(properties);
	}
}
