/*
 * Rotating pillar block that adds nothing to what RotatedPillarBlock gives it.
 */
package com.mimedex.block;

import net.minecraft.world.level.block.RotatedPillarBlock;

/**
 * Mitrean log.
 */
public class BlockCustom_Log extends RotatedPillarBlock {

	public BlockCustom_Log(Properties properties) {
		super(properties);
	}
}
