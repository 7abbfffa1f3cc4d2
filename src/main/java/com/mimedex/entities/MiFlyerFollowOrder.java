/*
 * Steers a flyer whose Objective is "Follow" toward its owner's current block every tick.
 * flyTarget is cleared on start and stop. An owner in spectator mode is not followed.
 */
package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The flyer's FollowOrder: while its Objective is "Follow", it flies after its owner.
 */
public class MiFlyerFollowOrder extends Goal {
	private final EntityMi mob;

	public MiFlyerFollowOrder(EntityMi flyer) {
		this.mob = flyer;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		LivingEntity owner = this.mob.getOwner();
		return owner != null && !owner.m_5833_() && this.mob.Objective == "Follow" && this.mob.isFlyer();
	}

	public void m_8056_() {
		this.mob.flyTarget = null;
	}

	public void m_8041_() {
		this.mob.flyTarget = null;
	}

	public void m_8037_() {
		// The owner's position is read anew each tick, so the goal tracks a moving owner.
		this.mob.FlightNavigate(this.mob.getOwner().m_20183_(), 1.0D, "Follow");
		this.mob.moveFirst = false;
	}
}
