/*
 * Uses TacticTimer as the limit for a flyer's landing. Start sets it to 100, and each tick lowers
 * it by one and steers toward TacticPos. Touching ground sets it to 0, so the continue check
 * fails. Stop clears Tactic and the timer only while the tactic is still "Descend".
 */
package com.mimedex.entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The flyer's form of the Descend tactic: flies down to TacticPos and ends the tactic on landing
 * or when its 100 ticks run out.
 */
public class MiFlyerDescend extends Goal {
	private final EntityMi mob;

	public MiFlyerDescend(EntityMi flyer) {
		this.mob = flyer;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		return this.mob.Tactic == "Descend" && this.mob.TacticPos != null && this.mob.isFlyer();
	}

	public boolean m_8045_() {
		// Unlike the start check, this one does not ask isFlyer.
		return this.mob.Tactic == "Descend" && this.mob.TacticPos != null && this.mob.TacticTimer > 0;
	}

	public void m_8056_() {
		this.mob.flyTarget = null;
		this.mob.TacticTimer = 100;
	}

	public void m_8041_() {
		this.mob.flyTarget = null;
		if (this.mob.Tactic == "Descend") {
			this.mob.Tactic = "";
			this.mob.TacticTimer = 0;
		}
	}

	public void m_8037_() {
		this.mob.TacticTimer--;
		if (this.mob.m_20096_()) {
			this.mob.TacticTimer = 0;
			// The pitch is the reciprocal of a random 0.9 to 1.1, so about 0.91 to 1.11.
			this.mob.m_5496_(ModSounds.MI_REINFORCE.get(), 3.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.2F + 0.9F));
			return;
		}
		this.mob.FlightNavigate(this.mob.TacticPos, 1.0D, "Descend");
		this.mob.moveFirst = false;
	}
}
