/*
 * Sneak-used on an owned non-object Mi that is not yet a patrol leader, it makes the Mi one, plays
 * a sound and spends one item. Otherwise it passes and the stack is untouched.
 */
package com.mimedex.item;

import com.mimedex.entities.EntityMi;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Sneak-used on an own Mi, makes it an officer.
 */
public class ItemRecruitOfficer extends ItemTooltip {

	public ItemRecruitOfficer(String tip, Properties properties) {
		super(tip, null, properties);
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		} else {
			if (entity instanceof EntityMi target && playerIn.m_6144_()) {
				// The isPatrolLeader check stops an existing officer from consuming a second item.
				if (target.getOwner() == playerIn && !target.isObject() && !target.isPatrolLeader()) {
					target.setPatrolLeader(true);
					target.m_5496_(SoundEvents.f_11677_, 1.0f, 1.0f);
					stack.m_41774_(1);
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}
}
