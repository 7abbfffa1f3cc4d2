/*
 * Block that creates a TileEntityScaffolding at its position and ticks it through
 * TileEntityScaffolding.serverTick, but only in a server-side level, so any removal happens on the
 * server.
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
 * Scaffolding that Mi build; its block entity removes it once no Mi is near. A single state.
 */
public class BlockMi_Scaffolding extends BaseEntityBlock {

	public BlockMi_Scaffolding(Properties properties) {
		super(properties);
	}

	@Nullable
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityScaffolding(pos, state);
	}

	/**
	 * MODEL is required for the scaffolding to show at all under BaseEntityBlock.
	 */
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Null on the client; m_152132_ hands back serverTick only for the SCAFFOLDING type.
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.SCAFFOLDING.get(), TileEntityScaffolding::serverTick);
	}
}
