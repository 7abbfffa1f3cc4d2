package com.mimedex.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The plane's twin of BillooRunGoal: an untamed plane in flight and not crashing, told to leave or
 * sent Alone with nothing left to fire, flees to a random far-off spot and is discarded at escape
 * height.
 */
public class MikoRunGoal extends Goal {

	private BlockPos run = null;
	private final EntityPlane mob;
	public MikoRunGoal(EntityPlane aplane) {this.mob = aplane;}

	public boolean m_8036_() {
		if(mob.isTame() || !mob.Flying || mob.Damage) {return false;}
		if(mob.Objective == "Colony") {return false;}
		if(mob.Tactic == "DemandLeave") {return true;}
		if(mob.CargoBombs >= 1 || mob.CargoGuns >= 1) {return false;}
		return mob.MissionType == "Alone";
	}

	public void m_8056_() {
		double xaway = 30+this.mob.m_217043_().m_188503_(20);
		if(this.mob.m_217043_().m_188499_()) {xaway = xaway * -1;}
		double zaway = 30+this.mob.m_217043_().m_188503_(20);
		if(this.mob.m_217043_().m_188499_()) {zaway = zaway * -1;}
		this.run = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_7918_((int)xaway,0,(int)zaway));
		this.mob.flyTarget = null;
	}

	public void m_8037_() {
		this.mob.FlightNavigate(run, 1.4D, "Escape");
		this.mob.moveFirst = false;
	}
}
