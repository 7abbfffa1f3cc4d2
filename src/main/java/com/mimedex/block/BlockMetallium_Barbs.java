package com.mimedex.block;

import com.mimedex.entities.EntityMi;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Metallium barbs, laid around Mi colonies: they cut and slow any living thing but a Mi that
 * walks on them.
 */
public class BlockMetallium_Barbs extends Block {

	public BlockMetallium_Barbs(Properties properties) {
		super(properties);
	}

	public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
		if(!level.m_5776_() && entity instanceof LivingEntity && !(entity instanceof EntityMi)){
			((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
			entity.m_6469_(entity.m_269291_().m_269264_(), 1.0F);
		}
		super.m_141947_(level, pos, state, entity);
	}
}
