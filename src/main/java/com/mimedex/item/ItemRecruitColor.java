/*
 * Sneak-used on an owned non-object Mi whose colour differs from this item's, it sets that colour,
 * plays a sound and uses up one item. In every other case it passes and leaves the stack alone.
 */
package com.mimedex.item;

import com.mimedex.entities.EntityMi;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Sneak-used on an own Mi, gives it this colour (0 light, 1 blue, 2 green, 3 yellow, 4 red, 5
 * black).
 */
public class ItemRecruitColor extends Item {

	/**
	 * The colour code handed to setColor; unlike the ItemTooltip items, the constructor takes it
	 * after the Properties.
	 */
	int color;

	public ItemRecruitColor(Properties properties, int color) {
		super(properties);
		this.color = color;
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		} else {
			if (entity instanceof EntityMi target && playerIn.m_6144_()) {
				// The same colour returns PASS, so reapplying a colour never spends an item.
				if (target.getOwner() == playerIn && !target.isObject() && target.getColor() != this.color) {
					target.setColor(this.color);
					target.m_5496_(SoundEvents.f_11677_, 1.0f, 1.0f);
					stack.m_41774_(1);
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}
}
