package com.mimedex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Active Mi beacon: a patrol target and streetlight. Tech is the power level of the Mi that set it
 * up; its reinforcements come with that power.
 */
public class TileEntityBeacon extends BlockEntity {

	public int Tech = 1;

	public TileEntityBeacon(BlockPos pos, BlockState state) {
		super(ModTileEntities.BEACON.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityBeacon tile){
		//found by patrols and colonies through the ticker list; nothing to do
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
