/*
 * Block that creates a TileEntityMortar, stores the UUID of the entity that places it as the block
 * entity's owner, and ticks that block entity through TileEntityMortar.serverTick on the server
 * only.
 */
package com.mimedex.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Mitopium mortar block; whoever places it owns it, and its block entity fires for that owner's Mi.
 */
public class BlockMi_Mortar extends BaseEntityBlock {

	public BlockMi_Mortar(Properties properties) {
		super(properties);
	}

	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		// The inherited placement step runs before the owner is recorded.
		super.m_6402_(level, pos, state, placer, stack);
		BlockEntity tile = level.m_7702_(pos);
		// The owner is written only when a placer exists and the block entity at pos is a
		// TileEntityMortar; otherwise the field is left as the block entity had it.
		if(placer != null && tile instanceof TileEntityMortar){
			((TileEntityMortar) tile).owner = placer.m_20148_();
			// m_6596_ marks the block entity changed, so the new owner is saved with the chunk.
			tile.m_6596_();
		}
	}

	@Nullable
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityMortar(pos, state);
	}

	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Null on the client; on the server the ticker exists only for the MORTAR type.
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.MORTAR.get(), TileEntityMortar::serverTick);
	}
}
