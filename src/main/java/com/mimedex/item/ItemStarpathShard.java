package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityStarpath;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Links two starpath pads: sneak-use on a pad stores it, sneak-use on a second pad points each
 * pad's tp at the other.
 */
public class ItemStarpathShard extends Item {

	public ItemStarpathShard(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext cc) {
		Level world = cc.m_43725_();
		BlockPos blockpos = cc.m_8083_();
		if (!cc.m_43723_().m_6144_() || !world.m_8055_(blockpos).m_60713_(ModBlocks.TUBIAN_STARPATH.get())) {
			return InteractionResult.PASS;
		}
		if (world.f_46443_) {
			return InteractionResult.SUCCESS;
		}
		CompoundTag tag = cc.m_43722_().m_41784_();
		BlockPos first = new BlockPos(tag.m_128451_("TargetX"), tag.m_128451_("TargetY"), tag.m_128451_("TargetZ"));
		if (tag.m_128471_("Bound") && !first.equals(blockpos)
				&& world.m_7702_(first) instanceof TileEntityStarpath star && world.m_7702_(blockpos) instanceof TileEntityStarpath star2) {
			star.tp = blockpos;
			star2.tp = first;
			star.m_6596_();
			star2.m_6596_();
			tag.m_128379_("Bound", false);
		} else {
			// No stored pad, or it is gone: this pad becomes the first one.
			tag.m_128405_("TargetX", blockpos.m_123341_());
			tag.m_128405_("TargetY", blockpos.m_123342_());
			tag.m_128405_("TargetZ", blockpos.m_123343_());
			tag.m_128379_("Bound", true);
		}
		world.m_6269_(null, cc.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1f, 1f);
		return InteractionResult.SUCCESS;
	}
}
