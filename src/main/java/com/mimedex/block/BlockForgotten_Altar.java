/*
 * Block that creates a TileEntityForgottenAltar at its position and hands the level a ticker that
 * runs TileEntityForgottenAltar.serverTick on the server only, while drawing its model like an
 * ordinary block.
 */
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
 * Forgotten altar; its block entity holds the waypoints of Mi expeditions.
 */
public class BlockForgotten_Altar extends BaseEntityBlock {

	public BlockForgotten_Altar(Properties properties) {
		super(properties);
	}

	@Nullable
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityForgottenAltar(pos, state);
	}

	/**
	 * MODEL is needed because BaseEntityBlock renders nothing by default.
	 */
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Null on the client side; elsewhere m_152132_ yields the ticker only when the asked type
		// is the registered FORGOTTEN_ALTAR type.
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.FORGOTTEN_ALTAR.get(), TileEntityForgottenAltar::serverTick);
	}
}
