package com.mimedex.item;

import com.mimedex.entities.EntityMi;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Sneak-used on an own Mi, gives it armour (0 miridium, 1 forgotten, 2 infermium) or makes it
 * Chosen (4).
 */
public class ItemRecruitArmor extends ItemTooltip {

	int kind;

	public ItemRecruitArmor(String tip, int kind, Properties properties) {
		super(tip, null, properties);
		this.kind = kind;
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		} else {
			if (entity instanceof EntityMi target && playerIn.m_6144_()) {
				if (target.getOwner() == playerIn && !target.isObject() && equip(target)) {
					target.m_5496_(SoundEvents.f_11677_, 1.0f, 1.0f);
					stack.m_41774_(1);
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}

	/**
	 * Like an officer's hand-out, armour goes only to a Mi that has none; a Chosen Mi is not made
	 * Chosen again.
	 */
	private boolean equip(EntityMi target) {
		switch (kind) {
		case 0:
			if (target.hasArmor()) return false;
			target.equipMiridium();
			return true;
		case 1:
			if (target.hasArmor()) return false;
			target.equipForgotten();
			return true;
		case 2:
			if (target.hasArmor()) return false;
			target.equipInfermium();
			return true;
		case 4:
			if (target.isChosen()) return false;
			target.becomeChosen();
			return true;
		default:
			return false;
		}
	}
}
