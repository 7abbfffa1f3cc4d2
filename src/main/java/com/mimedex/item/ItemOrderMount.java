/*
 * Used on a Mi the player owns, it tries to give Tactic "Mount" to every other owned, non-object
 * Mi in ItemOrderMi.findTargets' range. Each one is pointed at the target's position, with the
 * values 600 and 600, and its TacticTarget is set to the target Mi.
 */
package com.mimedex.item;

import com.mimedex.ModSounds;
import com.mimedex.entities.EntityMi;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Used on an own mount or vehicle, orders the user's own Mi nearby to board it (Tactic "Mount").
 */
public class ItemOrderMount extends ItemTooltip {

	public ItemOrderMount(String tip, Properties properties) {
		super(tip, null, properties);
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		}
		if (!(entity instanceof EntityMi target) || target.getOwner() != playerIn) {
			return InteractionResult.PASS;
		}
		boolean success = false;
		for (EntityMi mi : ItemOrderMi.findTargets(playerIn)) {
			// The target is skipped so it is never told to board itself. A Mi whose
			// setFriendlyTactic returns false keeps its current TacticTarget.
			if (mi != target && !mi.isObject() && mi.setFriendlyTactic("Mount", 600, target.m_20183_(), 600)) {
				mi.TacticTarget = target;
				success = true;
			}
		}
		if (success) {
			playerIn.m_9236_().m_6269_(null, playerIn, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
		}
		// Returns SUCCESS once the target is valid, even when no Mi accepted; the item is never
		// used up.
		return InteractionResult.SUCCESS;
	}
}
