package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The flyer's GuardOrder: flies to ObjectiveTarget for Guard, Point and Run, or shuttles between
 * ObjectiveTarget and ObjectiveTarget2 for Patrol.
 */
public class MiFlyerGuardOrder extends Goal {
	private final EntityMi mob;
	private double go;
	private boolean halted;

	public MiFlyerGuardOrder(EntityMi flyer) {
		this.mob = flyer;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		if (!this.mob.isFlyer() || this.mob.ObjectiveTarget == null) {
			return false;
		} else if (this.mob.Objective == "Patrol") {
			return this.mob.ObjectiveTarget2 != null;
		} else {
			return this.mob.Objective == "Guard" || this.mob.Objective == "Point" || this.mob.Objective == "Run";
		}
	}

	public boolean m_8045_() {
		return this.m_8036_() && (this.mob.Objective == "Patrol" || this.mob.ObjectiveTarget == this.mob.CheckObjective);
	}

	public void m_8056_() {
		this.mob.flyTarget = null;
		this.mob.CheckObjective = this.mob.ObjectiveTarget;
		go = 1.0D;
		halted = false;
		if (this.mob.Objective == "Patrol") {
			go = 0.75D;
		}
		if (this.mob.Objective == "Run") {
			go = 1.10D;
			halted = true;
			this.mob.canAttack = false;
		}
	}

	public void m_8041_() {
		this.mob.flyTarget = null;
		// a Run keeps its attack stop after the goal ends, like GuardOrder
		if (halted && this.mob.Objective != "Run") {
			this.mob.canAttack = true;
		}
	}

	public void m_8037_() {
		BlockPos check = this.mob.CheckObjective;
		// on patrol, swap between the two waypoints once within 7 blocks horizontally
		if (this.mob.Objective == "Patrol" && check != null && this.mob.m_20275_(check.m_123341_(), this.mob.m_20186_(), check.m_123343_()) < 49D) {
			this.mob.CheckObjective = check.equals(this.mob.ObjectiveTarget) ? this.mob.ObjectiveTarget2 : this.mob.ObjectiveTarget;
			this.mob.flyTarget = null;
		}
		if (this.mob.CheckObjective != null) {
			this.mob.FlightNavigate(this.mob.CheckObjective, go, this.mob.Objective);
			this.mob.moveFirst = false;
		}
	}
}
