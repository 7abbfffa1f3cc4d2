/*
 * Gives an owned Mi a new weapon. A sneaking player uses the item on a Mi. On the server, if the
 * player owns that Mi and it is not an object, its Weapon field takes this item's weapon name. The
 * Mi then re-equips, a sound plays and the stack loses one item. Every other case passes.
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
 * Sneak-used on an own Mi, gives it this weapon.
 */
public class ItemRecruitWeapon extends ItemTooltip {

	String weapon;

	public ItemRecruitWeapon(String tip, String weapon, Properties properties) {
		super(tip, null, properties);
		this.weapon = weapon;
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		// On the client the use only passes; the server alone changes the Mi and the stack.
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		} else {
			if (entity instanceof EntityMi target && playerIn.m_6144_()) {
				if (target.getOwner() == playerIn && !target.isObject() && target.Weapon != this.weapon) {
					target.Weapon = this.weapon;
					// equipSelf runs after Weapon is written, so it equips from the new name.
					target.equipSelf();
					target.m_5496_(SoundEvents.f_11677_, 1.0f, 1.0f);
					stack.m_41774_(1);
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}
}
