package com.mimedex.block;

import net.minecraft.world.level.block.Block;

/**
 * Mitopium controls, the active form of MITOPIUM_CONTROLS_INACTIVE.
 */
public class BlockMitopium_Controls extends Block {

	public BlockMitopium_Controls(Properties properties) {
		super(properties);
	}
}
