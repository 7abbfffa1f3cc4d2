/*
 * Plain block with no behaviour beyond the properties it is given.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Pure Tubian totem.
 */
public class BlockTubian_TotemPure extends Block {

	public BlockTubian_TotemPure(Properties properties) {
		super(properties);
	}
}
