package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The Engineers' mission once they hold the Objective "Engineering": they stay at their work site
 * ObjectiveTarget, spreading over a 5x5 area around it, like colony Mi idling at their core.
 */
public class MiEngineeringGoal extends Goal {
	private final EntityMi mob;
	private int timeToRecalc;

	public MiEngineeringGoal(EntityMi mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		return this.mob.Objective == "Engineering" && this.mob.ObjectiveTarget != null;
	}

	public void m_8056_() {
		this.timeToRecalc = 0;
	}

	public void m_8041_() {
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		if (--this.timeToRecalc <= 0) {
			this.timeToRecalc = 20;
			RandomSource r = this.mob.m_217043_();
			this.mob.m_21573_().m_26519_(this.mob.ObjectiveTarget.m_123341_() + r.m_188503_(5) - 2, this.mob.ObjectiveTarget.m_123342_(),
					this.mob.ObjectiveTarget.m_123343_() + r.m_188503_(5) - 2, 1.0D);
		}
	}
}
