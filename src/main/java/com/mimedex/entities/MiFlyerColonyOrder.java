package com.mimedex.entities;

import com.mimedex.block.TileEntityCore;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The flyer's ColonyOrder: while its Objective is "Colony", it circles its core at ObjectiveTarget
 * and heals there. A core that is gone drops the objective.
 */
public class MiFlyerColonyOrder extends Goal {
	private final EntityMi mob;
	private int timeToRecalc;

	public MiFlyerColonyOrder(EntityMi flyer) {
		this.mob = flyer;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		return this.mob.Objective == "Colony" && this.mob.ObjectiveTarget != null && this.mob.isFlyer();
	}

	public void m_8056_() {
		this.mob.flyTarget = null;
		this.timeToRecalc = 0;
	}

	public void m_8041_() {
		this.mob.flyTarget = null;
	}

	public void m_8037_() {
		if (--this.timeToRecalc <= 0) {
			this.timeToRecalc = 20;
			if (!(this.mob.m_9236_().m_7702_(this.mob.ObjectiveTarget) instanceof TileEntityCore)) {
				this.mob.Objective = null;
				return;
			}
			// within 10 blocks horizontally of the core
			if (this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(), this.mob.m_20186_(), this.mob.ObjectiveTarget.m_123343_()) < 100D && this.mob.m_21233_() > this.mob.m_21223_()) {
				this.mob.m_5634_(1);
			}
		}
		this.mob.FlightNavigate(this.mob.ObjectiveTarget, 1.0D, "Colony");
		this.mob.moveFirst = false;
	}
}
