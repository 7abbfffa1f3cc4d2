/*
 * Makes a Mi flee a living target that comes within 10 blocks, but only while allowMove holds. On
 * start it picks one point 16 blocks straight away from the target on the surface and paths there
 * at speed 1.2. It keeps going while that path is unfinished and the target stays within 16
 * blocks.
 */
package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the mob away from its target: closer than 10 blocks, it backs off to a surface point 16
 * blocks further from the target.
 */
public class MiAvoidGoal extends Goal {
	private final EntityMi mob;

	public MiAvoidGoal(EntityMi mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		// 100 is a squared distance, so the goal starts under 10 blocks.
		return target != null && target.m_6084_() && this.mob.allowMove && this.mob.m_20280_(target) < 100D;
	}

	public boolean m_8045_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_() && !this.mob.m_21573_().m_26571_() && this.mob.m_20280_(target) < 256D;
	}

	public void m_8056_() {
		LivingEntity target = this.mob.m_5448_();
		Vec3 away = this.mob.m_20182_().m_82546_(target.m_20182_());
		// The height is dropped so the flee direction is purely horizontal.
		away = new Vec3(away.f_82479_, 0D, away.f_82481_);
		// With the Mi right above the target there is no horizontal direction, so it falls back to
		// +x.
		if (away.m_82556_() < 1.0E-7D) {
			away = new Vec3(1D, 0D, 0D);
		}
		away = away.m_82541_().m_82490_(16D).m_82549_(this.mob.m_20182_());
		// The heightmap replaces the y with the top motion-blocking, non-leaf surface of that
		// column.
		BlockPos spot = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos((int)away.f_82479_, (int)away.f_82480_, (int)away.f_82481_));
		this.mob.m_21573_().m_26519_(spot.m_123341_(), spot.m_123342_(), spot.m_123343_(), 1.2D);
	}

	public void m_8041_() {
		this.mob.m_21573_().m_26573_();
	}
}
