/*
 * Runs a hit-and-run cycle through two counters that are reset on start. retreat counts down the
 * pause after a strike, and timeToRecalc spaces path requests 5 ticks apart. The start check needs
 * a live target, the desert sword, canAttack and allowMove.
 */
package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * The desert swordsman's hit and run: it charges its target, strikes once within 2 blocks, then falls
 * back 8 blocks for 30 ticks before the next charge.
 */
public class MiDesert extends Goal {
	private final EntityMi mob;
	private int retreat;
	private int timeToRecalc;

	public MiDesert(EntityMi mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_() && this.mob.Weapon == "SwordDesert" && this.mob.canAttack && this.mob.allowMove;
	}

	public void m_8056_() {
		this.retreat = 0;
		this.timeToRecalc = 0;
	}

	public void m_8041_() {
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		// During the pause the Mi neither looks nor paths, so the retreat path set at the strike
		// runs undisturbed.
		if (this.retreat > 0) {
			this.retreat--;
			return;
		}
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		// 4.0 is 2 blocks squared.
		if (this.mob.m_20280_(target) < 4.0D) {
			this.mob.m_7327_(target);
			this.retreat = 30;
			Vec3 away = this.mob.m_20182_().m_82546_(target.m_20182_());
			away = new Vec3(away.f_82479_, 0D, away.f_82481_);
			// With the Mi straight above the target there is no direction to flee, so it waits out
			// the 30 ticks in place.
			if (away.m_82556_() > 1.0E-7D) {
				away = away.m_82541_().m_82490_(8D).m_82549_(this.mob.m_20182_());
				this.mob.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, 1.2D);
			}
			return;
		}
		// Predecrement: timeToRecalc starts at 0, so the first charge tick drops it to -1 and
		// paths at once.
		if (--this.timeToRecalc <= 0) {
			this.timeToRecalc = 5;
			this.mob.m_21573_().m_5624_(target, 1.2D);
		}
	}
}
