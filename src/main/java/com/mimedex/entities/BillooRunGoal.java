/*
 * Makes an untamed EntityBilloo flee. m_8036_ decides from its quest, objective, tactic, cargo and
 * health whether to run, m_8056_ picks a surface spot 30 or more blocks away on each horizontal
 * axis, and m_8037_ steers toward it every tick at speed 1.4.
 */
package com.mimedex.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;

public class BillooRunGoal extends Goal{
	
	//flee to a random far-off spot
	
	private BlockPos run = null;
	private final EntityBilloo mob;
	public BillooRunGoal(EntityBilloo abilloo) {this.mob = abilloo;}
	
	public boolean m_8036_() {
		
		if(mob.isTame()) {
			return false;
		}
		
		if(mob.TransportQuest) {
			if(mob.PickupQuest == null) {
				return true;
			}
			return false;
		}
		
		if(mob.Objective == "Colony") {return false;}

		if(mob.Tactic == "DemandLeave") {return true;}
		
		// Carrying passengers or bombs keeps it in place; otherwise it runs when alone or below 25
		// from m_21223_.
		if(!mob.m_20197_().isEmpty() || mob.CargoBombs >= 1) {return false;}
    
			if(mob.MissionType == "Alone" || mob.m_21223_() < 25) {
				return true;
			}
		
    
		
		return false;
	  
    }
	
	 public void m_8056_() {
		
		 // Each axis offset is 30 plus m_188503_(20), negated on a true m_188499_ roll; e.g. a
		 // roll of 7 with true gives -37.
		 double xaway = 30+this.mob.m_217043_().m_188503_(20);
   		 if(this.mob.m_217043_().m_188499_()) {xaway = xaway * -1;}
   		 double zaway = 30+this.mob.m_217043_().m_188503_(20);
   		  if(this.mob.m_217043_().m_188499_()) {zaway = zaway * -1;}
   		 this.run = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_7918_((int)xaway,0,(int)zaway));
		 
	 }
	
		public void m_8037_() {
		 	 
			this.mob.FlightNavigate(run, 1.4D, "Escape");		
			}	
}
