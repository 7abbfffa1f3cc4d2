/*
 * Plain block; its behaviour comes only from the properties passed in.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Tubian waygate.
 */
public class BlockTubian_Waygate extends Block {

	public BlockTubian_Waygate(Properties properties) {
		super(properties);
	}
}
