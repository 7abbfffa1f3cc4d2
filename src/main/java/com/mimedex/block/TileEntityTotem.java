/*
 * Block entity for the totem with no stored state; its server tick is empty, so it only marks the
 * block's position as holding an entity.
 */
package com.mimedex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityTotem extends BlockEntity {
	public TileEntityTotem(BlockPos pos, BlockState state) {
		super(ModTileEntities.TOTEM.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityTotem tile){
		//nothing
	}
}
