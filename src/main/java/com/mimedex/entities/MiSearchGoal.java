package com.mimedex.entities;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Target search: every so often picks the nearest living entity of the given class within follow
 * range that passes the selector (for Mis, predicateTarget through EntityMi.TargetPredicate). A
 * mob that can see through walls (the mortar turret) needs no line of sight.
 */
public class MiSearchGoal<T extends LivingEntity> extends TargetGoal {
	private final Class<T> targetType;
	private final int randomInterval;
	private final boolean mustReach;
	private final Predicate<LivingEntity> selector;
	private final TargetingConditions conditions;
	@Nullable
	private LivingEntity found;

	public MiSearchGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
		super(mob, mustSee && !seesThroughWalls(mob));
		this.targetType = targetType;
		this.randomInterval = interval;
		this.mustReach = mustReach;
		this.selector = selector;
		this.conditions = seesThroughWalls(mob) || !mustSee ? TargetingConditions.m_148352_().m_148355_() : TargetingConditions.m_148352_();
		this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	private static boolean seesThroughWalls(Mob mob) {
		return mob instanceof EntityMi mi && mi.canSeeThroughWalls();
	}

	/**
	 * Searches on one call in randomInterval on average (10 gives about twice a second).
	 */
	public boolean m_8036_() {
		if (this.randomInterval > 0 && this.f_26135_.m_217043_().m_188503_(this.randomInterval) != 0) {
			return false;
		}
		this.found = this.findNearest();
		return this.found != null;
	}

	@Nullable
	private LivingEntity findNearest() {
		double range = this.m_7623_();
		LivingEntity nearest = null;
		double best = range * range;
		for (T cand : this.f_26135_.m_9236_().m_6443_(this.targetType, this.f_26135_.m_20191_().m_82377_(range, 4.0D, range), e -> true)) {
			double d = this.f_26135_.m_20280_(cand);
			if (d > best || !this.selector.test(cand) || !this.conditions.test(this.f_26135_, cand)) {
				continue;
			}
			if (this.mustReach && this.f_26135_.m_21573_().m_6570_(cand, 0) == null) {
				continue;
			}
			best = d;
			nearest = cand;
		}
		return nearest;
	}

	/**
	 * Keeps the target only while the selector still takes it (a trainee tamed meanwhile lets its
	 * new owner go).
	 */
	public boolean m_8045_() {
		LivingEntity target = this.f_26135_.m_5448_() != null ? this.f_26135_.m_5448_() : this.f_26137_;
		return target != null && this.selector.test(target) && super.m_8045_();
	}

	public void m_8056_() {
		this.f_26135_.m_6710_(this.found);
		this.f_26137_ = this.found;
		super.m_8056_();
	}
}
