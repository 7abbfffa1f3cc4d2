package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The Mi thrown out by a greatsword fights the struck target; once that target is gone it brings
 * the sword back to its owner, drops it at the owner's feet and vanishes.
 */
public class GreatswordGoal extends Goal {
	private final EntityMi mob;
	private int timeToRecalc;

	public GreatswordGoal(EntityMi mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		return target == null || !target.m_6084_();
	}

	public void m_8056_() {
		this.timeToRecalc = 0;
	}

	public void m_8041_() {
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		if (--this.timeToRecalc > 0) {
			return;
		}
		this.timeToRecalc = 5;
		LivingEntity owner = this.mob.getOwner();
		if (owner != null && this.mob.m_20270_(owner) > 2.0F) {
			this.mob.m_21573_().m_5624_(owner, 1.3D);
			return;
		}
		ItemStack sword = this.mob.m_6844_(EquipmentSlot.MAINHAND);
		if (!sword.m_41619_()) {
			LivingEntity at = owner != null ? owner : this.mob;
			this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(), at.m_20185_(), at.m_20186_(), at.m_20189_(), sword.m_41777_()));
		}
		this.mob.m_21373_();
		this.mob.m_142467_(Entity.RemovalReason.DISCARDED);
	}
}
