package com.mimedex.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Streetlight beacon of tamed Mi colonies. Its block entity keeps no data but must tick, so that
 * colonists find it. Not a BlockMi_Beacon: it never calls reinforcements.
 */
public class BlockFriendly_Beacon extends BaseEntityBlock {

	public BlockFriendly_Beacon(Properties properties) {
		super(properties);
	}

	@Nullable
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return ModTileEntities.FRIENDLY_BEACON.get().m_155264_(pos, state);
	}

	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.FRIENDLY_BEACON.get(), (lev, pos, st, tile) -> {});
	}
}
