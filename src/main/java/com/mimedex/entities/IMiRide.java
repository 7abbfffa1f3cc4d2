package com.mimedex.entities;

import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * A Mi that a player can steer. Its m_7023_ hands the movement to travel, and its
 * travelWithInput runs the plain movement.
 */
public interface IMiRide
{
	boolean boost();

	void travelWithInput(Vec3 input);

	float getSteeringSpeed();

	/**
	 * With a player in control, the mob turns to the rider's facing and moves by the rider's
	 * forward input at getSteeringSpeed(). Otherwise it moves by its own input. The steering's
	 * synced boost data is not read: no rider defines it.
	 */
	default void travel(Mob mob, ItemBasedSteering steering, Vec3 input) {
		if (mob.m_6688_() instanceof Player rider) {
			mob.m_146922_(rider.m_146908_());
			mob.f_19859_ = mob.m_146908_();
			mob.m_5618_(mob.m_146908_());
			mob.m_7910_(getSteeringSpeed());
			travelWithInput(new Vec3(0.0D, 0.0D, rider.f_20902_));
		} else {
			travelWithInput(input);
		}
	}
}
