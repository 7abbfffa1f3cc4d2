/*
 * Sneak-used on an owned Mi, it hands the Mi to upgrade, which matches the item's kind string
 * against the vehicle classes of that kind. One item is spent, with a sound, only when the
 * vehicle's giveSpecialUpgrade reports success. Besides sneaking, ownership is the only check made
 * before the class test.
 */
package com.mimedex.item;

import com.mimedex.entities.EntityBilloo;
import com.mimedex.entities.EntityCorvette;
import com.mimedex.entities.EntityDestroyer;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.EntityPlane;
import com.mimedex.entities.EntitySubmirine;
import com.mimedex.entities.EntityTonk;
import com.mimedex.entities.EntityTonkTurret;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Sneak-used on an own vehicle of its kind, gives it its special upgrade.
 */
public class ItemRecruitSpecialUpgrade extends ItemTooltip {

	/**
	 * Matched exactly, case included: only "Tonks", "TonkTurret", "Aviation" and "Naval" do
	 * anything.
	 */
	String kind;

	public ItemRecruitSpecialUpgrade(String tip, String kind, Properties properties) {
		super(tip, null, properties);
		this.kind = kind;
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.m_9236_().f_46443_) {
			return InteractionResult.PASS;
		} else {
			if (entity instanceof EntityMi target && playerIn.m_6144_()) {
				if (target.getOwner() == playerIn && upgrade(target)) {
					target.m_5496_(SoundEvents.f_11677_, 1.0f, 1.0f);
					stack.m_41774_(1);
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}

	/**
	 * giveSpecialUpgrade is declared on each vehicle class, so each kind tests its own classes.
	 * False when the vehicle is not of this kind or already upgraded.
	 */
	private boolean upgrade(EntityMi target) {
		switch (kind) {
		case "Tonks":
			// The && means giveSpecialUpgrade runs only after the class test passes.
			return target instanceof EntityTonk tonk && tonk.giveSpecialUpgrade();
		case "TonkTurret":
			return target instanceof EntityTonkTurret turret && turret.giveSpecialUpgrade();
		case "Aviation":
			// Planes are tested before Billoos, and a plane's answer is returned directly, even
			// when it is false.
			if (target instanceof EntityPlane plane) return plane.giveSpecialUpgrade();
			return target instanceof EntityBilloo billoo && billoo.giveSpecialUpgrade();
		case "Naval":
			// The three naval classes are tried in order, and the first class that matches decides
			// the result.
			if (target instanceof EntitySubmirine sub) return sub.giveSpecialUpgrade();
			if (target instanceof EntityCorvette corvette) return corvette.giveSpecialUpgrade();
			return target instanceof EntityDestroyer destroyer && destroyer.giveSpecialUpgrade();
		default:
			// With an unknown kind the item always passes and is never consumed.
			return false;
		}
	}
}
