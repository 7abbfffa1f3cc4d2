package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The turrets' gunnery. A turret never walks; it turns to its target and fires within the radius:
 * the Autocannon through shootAutocannon whenever attackCool has run out, the
 * Flamethrower through ShootFlamethrower and the HE and AP guns through m_6504_, both once per
 * attack interval at a target in sight.
 */
public class MiTonkTurretGoal<T extends EntityTonkTurret> extends Goal {
	private final T mob;
	private final int attackInterval;
	private final float attackRadiusSqr;
	private int attackTime = -1;

	/**
	 * speedModifier is accepted for the shape of the other ranged goals; turrets have no speed.
	 */
	public MiTonkTurretGoal(T mob, double speedModifier, int attackInterval, float attackRadius) {
		this.mob = mob;
		this.attackInterval = attackInterval;
		this.attackRadiusSqr = attackRadius * attackRadius;
		this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
	}

	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_() && this.mob.canAttack;
	}

	public void m_8056_() {
		this.mob.m_21561_(true);
	}

	public void m_8041_() {
		this.mob.m_21561_(false);
		this.attackTime = -1;
	}

	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null) {
			return;
		}
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		boolean inRange = this.mob.m_20280_(target) <= this.attackRadiusSqr;
		// shootAutocannon makes its own sight check; the other guns are fired only at a seen target.
		if (this.mob instanceof EntityTurretAutocannon cannon) {
			if (inRange && cannon.attackCool < 1) {
				cannon.shootAutocannon(target);
			}
			return;
		}
		if (--this.attackTime <= 0 && inRange && this.mob.m_142582_(target)) {
			if (this.mob instanceof EntityTurretFlamethrower flamer) {
				flamer.ShootFlamethrower(target);
			} else {
				this.mob.m_6504_(target, 1.0F);
			}
			this.attackTime = this.attackInterval;
		}
	}
}
