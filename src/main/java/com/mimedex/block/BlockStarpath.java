/*
 * Pad block carrying one boolean state flag, false by default. On the server, a player stepping on
 * a pad whose flag is true makes the pad's TileEntityStarpath run Activate. The block also creates
 * that block entity and gives the server, never the client, a ticker running
 * TileEntityStarpath.serverTick.
 */
package com.mimedex.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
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
 * Tubian starpath pad. TRIGGERED is set by its block entity while the pad is paired and framed;
 * a player stepping on a triggered pad sends what stands on it to the partner pad.
 */
public class BlockStarpath extends BaseEntityBlock {

	public static final BooleanProperty TRIGGERED = BooleanProperty.m_61465_("triggered");

	public BlockStarpath(Properties properties) {
		super(properties);
		this.m_49959_(this.m_49966_().m_61124_(TRIGGERED, false));
	}

	/**
	 * Registers TRIGGERED in the state definition; reading or setting a property that is not
	 * registered here throws.
	 */
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(TRIGGERED);
	}

	public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
		// Runs only server-side, and only for a player on a triggered pad; other entities stepping
		// on it start nothing.
		if(!level.m_5776_() && entity instanceof Player && state.m_61143_(TRIGGERED)){
			BlockEntity tile = level.m_7702_(pos);
			// Does nothing if the position holds no starpath block entity.
			if(tile instanceof TileEntityStarpath){
				((TileEntityStarpath) tile).Activate();
			}
		}
		super.m_141947_(level, pos, state, entity);
	}

	@Nullable
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityStarpath(pos, state);
	}

	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// The helper returns a ticker only when the requested type is STARPATH, so any other type
		// gets null.
		return level.m_5776_() ? null : m_152132_(type, ModTileEntities.STARPATH.get(), TileEntityStarpath::serverTick);
	}
}
