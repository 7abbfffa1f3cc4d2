package com.mimedex.block;

import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Active Mi beacon. A hurt Mi nearby sets it off: it sends reinforcements to the summoner and
 * rests as its inactive block, which keeps the beacon's Tech.
 */
public class BlockMi_Beacon extends BaseEntityBlock {

	private final Block inactive;

	public BlockMi_Beacon(Block inactive, Properties properties) {
		super(properties);
		this.inactive = inactive;
	}

	/**
	 * Two Mi plus one for every two levels of Tech, and one more by chance, come up at the beacon
	 * and hunt toward the summoner's position.
	 */
	public void spawnInfestation(Level level, BlockPos beacon, BlockPos summoner) {
		if(!(level instanceof ServerLevel)) return;
		ServerLevel server = (ServerLevel) level;
		int tech = 1;
		BlockEntity tile = level.m_7702_(beacon);
		if(tile instanceof TileEntityBeacon) tech = ((TileEntityBeacon) tile).Tech;
		RandomSource random = level.f_46441_;
		int count = 2 + tech / 2 + random.m_188503_(2);
		for(int i = 0; i < count; i++){
			String weapon = random.m_188503_(3) == 0 ? "Bow" : (random.m_188499_() ? "Spear" : "Sword");
			spawnLegionnaire(server, beacon, weapon, tech, summoner, false);
		}
		level.m_7731_(beacon, inactive.m_49966_(), 3);
		BlockEntity rest = level.m_7702_(beacon);
		if(rest instanceof TileEntityBeaconInactive) ((TileEntityBeaconInactive) rest).Tech = tech;
	}

	/**
	 * One Mi with this weapon and power, placed on the first open block above a spot within 3 of
	 * origin, hunting toward target.
	 */
	static void spawnLegionnaire(ServerLevel level, BlockPos origin, String weapon, int power, BlockPos target, boolean leader) {
		EntityMi mi = ModEntities.MI.get().m_20615_(level);
		RandomSource random = level.f_46441_;
		BlockPos spo = origin.m_7918_(random.m_188503_(7) - 3, 0, random.m_188503_(7) - 3);
		while(level.m_8055_(spo).m_60804_(level, spo)){
			spo = spo.m_7494_();
		}
		mi.m_7678_(spo.m_123341_() + 0.5D, spo.m_123342_(), spo.m_123343_() + 0.5D, 0, 0);
		mi.setPatrolLeader(leader);
		mi.Weapon = weapon;
		mi.MissionType = "Hunt";
		mi.PowerLevel = power;
		mi.setPatrolTarget(target);
		mi.m_6518_(level, level.m_6436_(spo), MobSpawnType.PATROL, null, null);
		level.m_7967_(mi);
	}

	@Nullable
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityBeacon(pos, state);
	}

	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.BEACON.get(), TileEntityBeacon::serverTick);
	}
}
