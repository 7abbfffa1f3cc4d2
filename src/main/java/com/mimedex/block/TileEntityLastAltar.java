package com.mimedex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The last altar. The squad spawner reads Tech: 1 raises the world to phase 3, 2 lowers it to
 * phase 2, 0 does nothing.
 */
public class TileEntityLastAltar extends BlockEntity {

	public int Tech = 0;

	public TileEntityLastAltar(BlockPos pos, BlockState state) {
		super(ModTileEntities.LAST_ALTAR.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityLastAltar tile){
		//read by the squad spawner through the ticker list; nothing to do
	}

	public void m_142466_(CompoundTag tag) {
		Tech = tag.m_128451_("Tech");
		super.m_142466_(tag);
	}

	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128405_("Tech", Tech);
	}
}
