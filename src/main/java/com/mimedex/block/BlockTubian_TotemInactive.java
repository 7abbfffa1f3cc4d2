package com.mimedex.block;

import com.mimedex.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Dormant Tubian totem, the form it is carried and placed in. A player using it awakens it into
 * TUBIAN_TOTEM, which hides nearby players from Mi squads.
 */
public class BlockTubian_TotemInactive extends Block {

	public BlockTubian_TotemInactive(Properties properties) {
		super(properties);
	}

	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if(level.m_5776_()){
			return InteractionResult.SUCCESS;
		}
		level.m_7731_(pos, ModBlocks.TUBIAN_TOTEM.get().m_49966_(), 3);
		level.m_5594_(null, pos, ModSounds.MUSIC_TOTEM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
		return InteractionResult.CONSUME;
	}
}
