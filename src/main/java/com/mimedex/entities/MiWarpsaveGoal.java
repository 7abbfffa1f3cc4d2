package com.mimedex.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

/**
 * The endimium escape: a wearer brought below a quarter of its health by an attacker warps 8 to 15
 * blocks away from it, at most once per 400 ticks.
 */
public class MiWarpsaveGoal extends Goal {
	private final EntityPatrollus mob;
	private long cooldown = 0L;

	public MiWarpsaveGoal(EntityPatrollus mob) {
		this.mob = mob;
	}

	public boolean m_8036_() {
		return this.mob.m_21188_() != null && this.mob.m_21223_() < this.mob.m_21233_() * 0.25F
				&& this.mob.m_9236_().m_46467_() >= this.cooldown;
	}

	public boolean m_8045_() {
		return false;
	}

	public void m_8056_() {
		Level lev = this.mob.m_9236_();
		RandomSource rr = this.mob.m_217043_();
		LivingEntity from = this.mob.m_21188_();
		this.cooldown = lev.m_46467_() + 400L;
		// away from the attacker on each horizontal axis, then down through air and up out of solid blocks
		int dx = 8 + rr.m_188503_(8);
		int dz = 8 + rr.m_188503_(8);
		if (from.m_20185_() > this.mob.m_20185_()) dx = -dx;
		if (from.m_20189_() > this.mob.m_20189_()) dz = -dz;
		BlockPos tp = this.mob.m_20183_().m_7918_(dx, 3, dz);
		for (int i = 0; i < 16 && lev.m_8055_(tp.m_7495_()).m_60795_(); i++) {tp = tp.m_7495_();}
		for (int i = 0; i < 16 && this.mob.isBlockSolid(tp); i++) {tp = tp.m_7494_();}
		if (this.mob.m_20159_()) {this.mob.m_20202_().m_6021_(tp.m_123341_(), tp.m_123342_(), tp.m_123343_());}
		else {this.mob.m_6021_(tp.m_123341_(), tp.m_123342_(), tp.m_123343_());}
		this.mob.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (rr.m_188501_() * 0.10F + 0.95F));
	}
}
