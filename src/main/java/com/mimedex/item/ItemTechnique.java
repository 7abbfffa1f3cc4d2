/*
 * Teaches a patrol leader a Technique number. A sneaking player uses the item on their own Mi. On
 * the server, the Mi must be a patrol leader, must not be an object, and must not already have
 * this Technique. If so, the number is written, a sound plays and one item is used. Any other case
 * passes.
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
 * Sneak-used on an own officer, teaches it this Technique (1 blitzkrieg, 2 volley, 3 aegis).
 */
public class ItemTechnique extends ItemTooltip {

	int technique;

	public ItemTechnique(String tip, int technique, Properties properties) {
		super(tip, null, properties);
		this.technique = technique;
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		} else {
			if (entity instanceof EntityMi target && playerIn.m_6144_()) {
				// The Technique check is an integer compare, so using the item on an officer that
				// already knows this Technique keeps the item.
				if (target.getOwner() == playerIn && !target.isObject() && target.isPatrolLeader() && target.Technique != this.technique) {
					target.Technique = this.technique;
					target.m_5496_(SoundEvents.f_11677_, 1.0f, 1.0f);
					stack.m_41774_(1);
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}
}
