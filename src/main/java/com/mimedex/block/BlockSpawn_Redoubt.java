package com.mimedex.block;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Seed block of a redoubt, placed by world generation. It carries a forgotten core's block entity,
 * and on its first server tick puts a forgotten core in its place, which keeps letters of settling
 * away.
 */
public class BlockSpawn_Redoubt extends BlockForgotten_Core {

	public BlockSpawn_Redoubt(Properties properties) {
		super(properties);
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.FORGOTTEN_CORE.get(), (lev, pos, st, tile) -> lev.m_7731_(pos, ModBlocks.FORGOTTEN_CORE.get().m_49966_(), 3));
	}
}
