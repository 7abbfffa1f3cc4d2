package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

/**
 * Bow attack: closes in until the target is seen within the radius, then shoots it through
 * m_6504_ once per attack interval (set from the difficulty by reassessWeaponGoal). Like
 * MortimiGoal it needs canAttack, and it walks only while allowMove holds.
 */
public class MiRangedGoal<T extends Mob & RangedAttackMob> extends Goal {
	private final T mob;
	private final double speedModifier;
	private int attackIntervalMin;
	private final float attackRadiusSqr;
	private int attackTime = -1;
	private int seeTime;

	public MiRangedGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.attackIntervalMin = attackIntervalMin;
		this.attackRadiusSqr = attackRadius * attackRadius;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	public void setMinAttackInterval(int attackCooldown) {
		this.attackIntervalMin = attackCooldown;
	}

	private boolean isHoldingBow() {
		return this.mob.m_21093_(is -> is.m_41720_() instanceof BowItem);
	}

	public boolean m_8036_() {
		if (this.mob instanceof EntityTrain train && !train.canAttack) {
			return false;
		}
		return this.mob.m_5448_() != null && this.isHoldingBow();
	}

	public boolean m_8045_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_() && this.m_8036_();
	}

	public void m_8056_() {
		this.mob.m_21561_(true);
	}

	public void m_8041_() {
		this.mob.m_21561_(false);
		this.seeTime = 0;
		this.attackTime = -1;
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null) {
			return;
		}
		double dist = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
		boolean canSee = this.mob.m_21574_().m_148306_(target);
		this.seeTime = canSee ? this.seeTime + 1 : 0;

		// Stands still once the target has been seen in range for 20 ticks; otherwise walks in.
		if (dist <= this.attackRadiusSqr && this.seeTime >= 20) {
			this.mob.m_21573_().m_26573_();
		} else if (!(this.mob instanceof EntityTrain train) || train.allowMove) {
			this.mob.m_21573_().m_5624_(target, this.speedModifier);
		}
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

		if (--this.attackTime <= 0 && canSee && dist <= this.attackRadiusSqr) {
			this.mob.m_6504_(target, 1.0F);
			this.attackTime = this.attackIntervalMin;
		}
	}
}
