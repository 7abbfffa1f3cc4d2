/*
 * Block with one boolean flag, SUMMONED, false at first, whose block entity is ticked only on the
 * server through the static tick here. Each tick first runs the block entity's own serverTick.
 * Then only an obelisk with no active obelisk directly above it, the top of its column, may
 * summon.
 */
package com.mimedex.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Active Tubian obelisk, three high once Ancient Mitopium wakes it. The top block of the column
 * calls the army of Hammibal on its first tick and keeps SUMMONED, so one activation calls one
 * army.
 */
public class BlockTubian_Obelisk extends BaseEntityBlock {

	public static final BooleanProperty SUMMONED = BooleanProperty.m_61465_("summoned");

	public BlockTubian_Obelisk(Properties properties) {
		super(properties);
		this.m_49959_(this.m_49966_().m_61124_(SUMMONED, false));
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(SUMMONED);
	}

	private static void tick(Level lev, BlockPos pos, BlockState state, TileEntityTubianObeliskActive tile) {
		TileEntityTubianObeliskActive.serverTick(lev, pos, state, tile);
		// Example: in a column at y 64, 65 and 66, the blocks at 64 and 65 have an obelisk above
		// and skip; 66 passes unless its flag is already true.
		if(!state.m_61143_(SUMMONED) && !lev.m_8055_(pos.m_7494_()).m_60713_(ModBlocks.TUBIAN_OBELISK_ACTIVE.get())){
			// The flag is written before spawning, with update flags 3, so every later tick sees
			// SUMMONED and the army is called once.
			lev.m_7731_(pos, state.m_61124_(SUMMONED, true), 3);
			tile.spawnHammibalArmy();
		}
	}

	@Nullable
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityTubianObeliskActive(pos, state);
	}

	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.TUBIAN_OBELISK_ACTIVE.get(), BlockTubian_Obelisk::tick);
	}
}
