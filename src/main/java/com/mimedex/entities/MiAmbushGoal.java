package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The other half of MiAttackGoal: while a Mi has a target but may not strike (canAttack off), it
 * shadows the target from a distance instead, so it is close when the attack is allowed again.
 */
public class MiAmbushGoal extends Goal {
	private final EntityMi mob;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	/**
	 * Squared distance the Mi keeps: it walks up to 10 blocks off and holds there.
	 */
	private static final double KEEP_SQR = 100.0D;
	private int ticksUntilNextPathRecalculation;

	public MiAmbushGoal(EntityMi mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_() && !this.mob.canAttack && this.mob.allowMove
				&& (this.followingTargetEvenIfNotSeen || this.mob.m_142582_(target));
	}

	public void m_8056_() {
		this.ticksUntilNextPathRecalculation = 0;
	}

	public void m_8041_() {
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null) {
			return;
		}
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
		if (this.ticksUntilNextPathRecalculation > 0) {
			return;
		}
		this.ticksUntilNextPathRecalculation = 10;
		if (this.mob.m_20280_(target) > KEEP_SQR) {
			this.mob.m_21573_().m_5624_(target, this.speedModifier);
		} else {
			this.mob.m_21573_().m_26573_();
		}
	}
}
