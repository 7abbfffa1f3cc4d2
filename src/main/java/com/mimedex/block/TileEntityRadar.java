/*
 * Counts down on each server tick and, when the count runs out, sends two or three legionnaires
 * from the Mi beacon below toward a random nearby player; Tech and the count are saved with the
 * block.
 */
package com.mimedex.block;

import com.mimedex.MiCon;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Radar set on a Mi beacon, making it a level 2 beacon. While BEACON_RADARS allows it, it now and
 * then sends a small patrol of legionnaires after a player within 64 blocks.
 */
public class TileEntityRadar extends BlockEntity {

	public int Tech = 1;
	public int Count = 6000;

	public TileEntityRadar(BlockPos pos, BlockState state) {
		super(ModTileEntities.RADAR.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityRadar tile){
		if(--tile.Count > 0) return;
		RandomSource random = lev.f_46441_;
		// The next wait, 6000 to 11999 ticks, is set before the config and beacon checks, so a
		// radar that cannot send still waits a full round.
		tile.Count = 6000 + random.m_188503_(6000);
		if(!MiCon.BEACON_RADARS.get() || !lev.m_8055_(pos.m_7495_()).m_60713_(ModBlocks.MI_BEACON.get())) return;
		// The search box is the radar's own block grown 64 blocks each way; spectators and
		// creative players are skipped.
		List<Player> players = lev.m_6443_(Player.class, new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1).m_82400_(64D), (p) -> !p.m_5833_() && !p.m_7500_());
		if(players.isEmpty()) return;
		BlockPos target = players.get(random.m_188503_(players.size())).m_20183_();
		int count = 2 + random.m_188503_(2);
		for(int i = 0; i < count; i++){
			// One chance in three of a bow, else a spear; only the first legionnaire gets true for
			// the last argument.
			String weapon = random.m_188503_(3) == 0 ? "Bow" : "Spear";
			BlockMi_Beacon.spawnLegionnaire((ServerLevel) lev, pos.m_7495_(), weapon, tile.Tech, target, i == 0);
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
