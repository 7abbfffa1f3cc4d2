/*
 * A search in m_8036_ stores the candidate from findVehicles with the smallest m_20280_ result in
 * vehicle, which m_8045_, m_8037_ and m_8041_ all then read, so vehicle stays non-null while the
 * goal runs. While running, m_8037_ acts on one call in ten, either renewing the path or mounting,
 * and m_8041_ clears vehicle and stops the path.
 */
package com.mimedex.entities;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The Tonk-staff Mi crews a vehicle: it walks to the nearest Tonk or Corvette within 16 blocks that
 * shares its owner (or is wild like it) and has a free seat, and boards it.
 */
public class MiTonkmi extends Goal {
	private final EntityMi mob;
	private EntityMi vehicle;
	private int timeToRecalc;

	public MiTonkmi(EntityMi mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		// The search runs only when m_188503_(10) returns 0, so most checks skip the 16-block
		// scan.
		if (this.mob.m_20159_() || !this.mob.isTonking() || this.mob.m_217043_().m_188503_(10) != 0) {
			return false;
		}
		this.vehicle = null;
		double best = 99999D;
		for (EntityMi v : findVehicles()) {
			if (this.mob.m_20280_(v) < best) {
				best = this.mob.m_20280_(v);
				this.vehicle = v;
			}
		}
		return this.vehicle != null;
	}

	public boolean m_8045_() {
		return !this.mob.m_20159_() && this.vehicle.m_6084_() && this.vehicle.m_7310_(this.mob) && this.mob.isTonking();
	}

	public void m_8056_() {
		this.timeToRecalc = 0;
	}

	public void m_8041_() {
		this.vehicle = null;
		this.mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		if (--this.timeToRecalc <= 0) {
			this.timeToRecalc = 10;
			// Closer than 3.0, the Mi stops its path and mounts; farther away, the path toward the
			// vehicle is renewed, at most once per 10 calls.
			if (this.mob.m_20270_(this.vehicle) < 3.0F) {
				this.mob.m_21573_().m_26573_();
				this.mob.m_20329_(this.vehicle);
			} else {
				this.mob.m_21573_().m_5624_(this.vehicle, 1.2D);
			}
		}
	}

	private List<EntityMi> findVehicles() {
		return this.mob.m_9236_().m_6443_(EntityMi.class, this.mob.m_20191_().m_82400_(16D), candidate -> {
			if (!(candidate instanceof EntityTonk) && !(candidate instanceof EntityCorvette)) {
				return false;
			}
			return (Objects.equals(candidate.getOwnerUUID(), this.mob.getOwnerUUID()) || (!candidate.isTame() && !this.mob.isTame())) && candidate.m_7310_(this.mob);
		});
	}
}
