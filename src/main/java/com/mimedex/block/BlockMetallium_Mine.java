/*
 * Block that, when a living entity other than an EntityMi steps on it in a server-side level,
 * removes itself without drops and sets off a 2.5-strength explosion at its center, which breaks
 * blocks only while GRIEFING_DESTRUCTION is on.
 */
package com.mimedex.block;

import com.mimedex.MiCon;
import com.mimedex.entities.EntityMi;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Metallium mine, laid around Mi colonies: it goes off under any living thing but a Mi.
 */
public class BlockMetallium_Mine extends Block {

	public BlockMetallium_Mine(Properties properties) {
		super(properties);
	}

	public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
		if(!level.m_5776_() && entity instanceof LivingEntity && !(entity instanceof EntityMi)){
			// False means no item drops, and the mine is gone before the blast goes off.
			level.m_46961_(pos, false);
			Level.ExplosionInteraction blast = MiCon.GRIEFING_DESTRUCTION.get() ? Level.ExplosionInteraction.BLOCK : Level.ExplosionInteraction.NONE;
			level.m_254849_(null, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 2.5F, blast);
		}
		// The inherited step handling runs for every entity, triggering or not.
		super.m_141947_(level, pos, state, entity);
	}
}
