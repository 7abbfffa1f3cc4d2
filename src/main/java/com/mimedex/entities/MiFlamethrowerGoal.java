/*
 * Each tick the flamethrower Mi faces its target. While the target is over 5 blocks away or out of
 * sight, the Mi paths toward it if allowMove holds. Otherwise it halts and sprays once attackCool
 * is below 1. A spray plays the sound, reports the target's id through setActiveAttackTarget, sets
 * the target on fire and damages it. Stopping the goal clears the flaming flag and the path.
 */
package com.mimedex.entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The flamethrower Mi closes to within 5 blocks of its target and sprays it whenever attackCool has
 * run out: the target burns and takes 3 damage, or 10 if foreign.
 */
public class MiFlamethrowerGoal extends Goal {
	private final EntityMi mob;
	private int timeToRecalc;

	public MiFlamethrowerGoal(EntityMi mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_() && this.mob.canAttack && this.mob.isFlaming();
	}

	public void m_8056_() {
		this.timeToRecalc = 0;
		this.mob.setFlaming(true);
	}

	public void m_8041_() {
		this.mob.setFlaming(false);
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		// 25 is 5 blocks squared.
		if (this.mob.m_20280_(target) > 25D || !this.mob.m_142582_(target)) {
			// Path requests are spaced 5 ticks apart. Without allowMove the Mi just waits.
			if (this.mob.allowMove && --this.timeToRecalc <= 0) {
				this.timeToRecalc = 5;
				this.mob.m_21573_().m_5624_(target, 1.0D);
			}
			return;
		}
		this.mob.m_21573_().m_26573_();
		if (this.mob.attackCool < 1) {
			// Setting attackCool to 20 blocks the next spray until it falls below 1 again.
			this.mob.attackCool = 20;
			// The pitch varies randomly from 0.9 to 1.1.
			this.mob.m_5496_(ModSounds.SFX_FLAMETHROWER.get(), 3.0F, 0.9F + this.mob.m_217043_().m_188501_() * 0.2F);
			this.mob.setActiveAttackTarget(target.m_19879_());
			target.m_20254_(3);
			target.m_6469_(this.mob.m_269291_().m_269333_(this.mob), this.mob.isForeign(target) ? 10.0F : 3.0F);
		}
	}
}
