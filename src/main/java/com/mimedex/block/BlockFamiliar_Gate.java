/*
 * Plain block that relies only on Block and its given properties.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Familiar gate.
 */
public class BlockFamiliar_Gate extends Block {

	public BlockFamiliar_Gate(Properties properties) {
		super(properties);
	}
}
