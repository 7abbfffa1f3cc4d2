/*
 * Plain block that adds no behavior beyond what Block itself provides.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Mitopium condenser.
 */
public class BlockMitopium_Condenser extends Block {

	public BlockMitopium_Condenser(Properties properties) {
		super(properties);
	}
}
