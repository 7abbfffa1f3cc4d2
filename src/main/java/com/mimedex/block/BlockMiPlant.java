package com.mimedex.block;

import com.mimedex.item.ModItems;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;

/**
 * The Mi plant, a crop grown from miseed.
 */
public class BlockMiPlant extends CropBlock {

	public BlockMiPlant(Properties properties) {
		super(properties);
	}

	protected ItemLike m_6404_() {
		return ModItems.MISEED.get();
	}
}
