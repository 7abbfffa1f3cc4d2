/*
 * Block that makes a TileEntityCore at its position and runs TileEntityCore.serverTick on it each
 * tick, but only on the server side, while showing its block model.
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
 * Core of a Mi colony; its block entity grows the colony and hands its colonists their jobs.
 */
public class BlockMi_Core extends BaseEntityBlock {

	public BlockMi_Core(Properties properties) {
		super(properties);
	}

	@Nullable
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityCore(pos, state);
	}

	/**
	 * MODEL overrides BaseEntityBlock's default, which would draw nothing.
	 */
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Null when m_5776_ is true; otherwise m_152132_ gives the ticker only for the CORE block
		// entity type.
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.CORE.get(), TileEntityCore::serverTick);
	}
}
