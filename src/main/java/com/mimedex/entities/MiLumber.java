/*
 * Tree cutting for an axe-holding Mi with no target and allowMove set, where mob griefing is
 * allowed. The start check passes on about one call in 20, then scans a 21 by 8 by 21 box for a
 * block in the log tag. Every 5 ticks the tick method checks the block, paths to it, or breaks it
 * once near. Each break moves the target one block up, after a 15 tick pause.
 */
package com.mimedex.entities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * The axe Mi fells trees: with no target it walks to a log within 10 blocks and cuts the trunk from
 * the bottom up.
 */
public class MiLumber extends Goal {
	private final EntityMi mob;
	private BlockPos targetblock;
	private int timeToRecalc;

	public MiLumber(EntityMi mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		// The random draw keeps the costly block scan to about one call in 20.
		if (this.mob.Weapon != "Axe" || this.mob.m_5448_() != null || !this.mob.allowMove || this.mob.m_217043_().m_188503_(20) != 0
				|| !ForgeEventFactory.getMobGriefingEvent(this.mob.m_9236_(), this.mob)) {
			return false;
		}
		this.targetblock = null;
		Level lev = this.mob.m_9236_();
		// The scan stops at the first match in x, z, then y order, so the block found need not be
		// the nearest.
		for (int ix = -10; ix < 11 && this.targetblock == null; ix++)
			for (int iz = -10; iz < 11 && this.targetblock == null; iz++)
				for (int iy = -2; iy < 6 && this.targetblock == null; iy++) {
					BlockPos log = this.mob.m_20183_().m_7918_(ix, iy, iz);
					if (lev.m_8055_(log).m_204336_(BlockTags.f_13106_)) {
						this.targetblock = log;
					}
				}
		return this.targetblock != null;
	}

	public boolean m_8045_() {
		return this.targetblock != null && this.mob.m_5448_() == null;
	}

	public void m_8056_() {
		this.timeToRecalc = 0;
	}

	public void m_8041_() {
		this.targetblock = null;
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		// Predecrement: timeToRecalc starts at 0, so the first tick acts at once.
		if (--this.timeToRecalc > 0) {
			return;
		}
		this.timeToRecalc = 5;
		Level lev = this.mob.m_9236_();
		// This also ends the trunk: after the top log is cut, the block above is no longer tagged,
		// targetblock turns null and the goal stops.
		if (!lev.m_8055_(this.targetblock).m_204336_(BlockTags.f_13106_)) {
			this.targetblock = null;
			return;
		}
		// within 4 blocks horizontally the log is cut and the one above becomes the next target
		if (this.mob.m_20275_(this.targetblock.m_123341_(), this.mob.m_20186_(), this.targetblock.m_123343_()) < 16D) {
			this.mob.m_21573_().m_26573_();
			// The true argument makes the broken block drop its item.
			lev.m_46961_(this.targetblock, true);
			this.timeToRecalc = 15;
			this.targetblock = this.targetblock.m_7494_();
			return;
		}
		this.mob.m_21573_().m_26519_(this.targetblock.m_123341_(), this.targetblock.m_123342_(), this.targetblock.m_123343_(), 1.0D);
	}
}
