package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Melee: walks to the target and strikes it when in reach. A Mi does this only while canAttack
 * holds (the Tracker keeps it off until "Strike") and walks only while allowMove holds.
 */
public class MiAttackGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextPathRecalculation;
	private int ticksUntilNextAttack;
	private long lastCanUseCheck;

	public MiAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	private boolean mayAttack() {
		return !(this.mob instanceof EntityTrain train) || train.canAttack;
	}

	private boolean mayMove() {
		return !(this.mob instanceof EntityTrain train) || train.allowMove;
	}

	/**
	 * Rechecks at most once per 20 game ticks, like BillooAttackGoal.
	 */
	public boolean m_8036_() {
		long i = this.mob.m_9236_().m_46467_();
		if (i - this.lastCanUseCheck < 20L) {
			return false;
		}
		this.lastCanUseCheck = i;
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_() && this.mayAttack();
	}

	public boolean m_8045_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null || !target.m_6084_() || !this.mayAttack()) {
			return false;
		}
		if (target instanceof Player && (target.m_5833_() || ((Player) target).m_7500_())) {
			return false;
		}
		return this.followingTargetEvenIfNotSeen || this.mob.m_142582_(target);
	}

	public void m_8056_() {
		this.mob.m_21561_(true);
		this.ticksUntilNextPathRecalculation = 0;
		this.ticksUntilNextAttack = 0;
	}

	public void m_8041_() {
		LivingEntity target = this.mob.m_5448_();
		if (!EntitySelector.f_20406_.test(target)) {
			this.mob.m_6710_((LivingEntity) null);
		}
		this.mob.m_21561_(false);
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null) {
			return;
		}
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		double dist = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
		// The path is renewed every 4 to 10 ticks, and only for a Mi allowed to move.
		this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
		if (this.ticksUntilNextPathRecalculation <= 0 && this.mayMove()
				&& (this.followingTargetEvenIfNotSeen || this.mob.m_142582_(target))) {
			this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
			this.mob.m_21573_().m_5624_(target, this.speedModifier);
		}
		this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
		if (dist <= this.getAttackReachSqr(target) && this.ticksUntilNextAttack <= 0) {
			this.ticksUntilNextAttack = 20;
			this.mob.m_7327_(target);
		}
	}

	/**
	 * Twice the mob's width, squared, plus the target's width: two Mis of width 0.6 strike within
	 * about 1.4 blocks.
	 */
	protected double getAttackReachSqr(LivingEntity target) {
		double w = this.mob.m_20191_().f_82291_ - this.mob.m_20191_().f_82288_;
		return w * 2.0D * w * 2.0D + (target.m_20191_().f_82291_ - target.m_20191_().f_82288_);
	}
}
