/*
 * Counts Count down once per server tick and, at zero, replaces its block with MI_BEACON and
 * copies Tech into the new beacon's block entity; both fields are saved and loaded.
 */
package com.mimedex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A planted or spent Mi beacon at rest. When Count runs out it turns into MI_BEACON, which keeps
 * its Tech.
 */
public class TileEntityBeaconInactive extends BlockEntity {

	public int Tech = 1;
	public int Count = 6000;

	public TileEntityBeaconInactive(BlockPos pos, BlockState state) {
		super(ModTileEntities.BEACON_INACTIVE.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityBeaconInactive tile){
		// Pre-decrement: from 6000 the swap happens on the 6000th tick; a Count of 0, read from a
		// tag without it, swaps on the next tick.
		if(--tile.Count > 0) return;
		// Tech is read first because setBlock discards this block entity.
		int tech = tile.Tech;
		lev.m_7731_(pos, ModBlocks.MI_BEACON.get().m_49966_(), 3);
		TileEntityBeacon beacon = (TileEntityBeacon) lev.m_7702_(pos);
		if(beacon != null){
			beacon.Tech = tech;
			beacon.m_6596_();
		}
	}

	public void m_142466_(CompoundTag tag) {
		Tech = tag.m_128451_("Tech");
		Count = tag.m_128451_("Count");
		super.m_142466_(tag);
	}

	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128405_("Tech", Tech);
		tag.m_128405_("Count", Count);
	}
}
