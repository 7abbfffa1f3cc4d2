/*
 * Runs a combat goal for an EntityBilloo. It waits for a live target, steers toward the ground
 * surface above that target every few ticks, and on each tick may fire a ranged shot, launch a
 * bomb projectile or drop its first passenger onto the enemy. m_8036_ limits start checks to one
 * per 20 game ticks and m_8056_ zeroes both counters. m_8037_ runs each tick and passes the
 * squared distance to checkAndPerformAttack, and m_8041_ clears the target if EntitySelector
 * rejects it. The bombing counter and the mob's GoDeploy value together space out the bomb and
 * passenger actions.
 */
package com.mimedex.entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class BillooAttackGoal extends Goal {
   protected final EntityBilloo mob;
   private double pathedTargetX;
   private double pathedTargetY;
   private double pathedTargetZ;
   /**
    * Counts down to the next path refresh; m_8037_ sets it to 4 after each refresh.
    */
   private int ticksUntilNextPathRecalculation;
   /**
    * Counts down between ranged shots, but shots are allowed once it falls below 20, not only at
    * 0.
    */
   private int ticksUntilNextAttack;
   /**
    * Game time of the last full check in m_8036_, used to throttle that check.
    */
   private long lastCanUseCheck;
   /**
    * Zero when idle and set to 1 when a bomb is fired; it is then counted up each tick and reset
    * after passing 20, so another bomb waits at least 20 ticks.
    */
   private int bombing = 0;

   public BillooAttackGoal(EntityBilloo p_i1636_1_, double p_i1636_2_, boolean p_i1636_4_) {
      this.mob = p_i1636_1_;
      this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
   }

   public boolean m_8036_() {
      long i = this.mob.m_9236_().m_46467_();
      // Returns false early unless 20 ticks have passed since the stored time; e.g. a check at 100
      // blocks any retry until 120.
      if (i - this.lastCanUseCheck < 20L) {
         return false;
      } else {
         this.lastCanUseCheck = i;
         // Starting also needs a target from m_5448_, the canAttack flag set and m_6084_ true on
         // the target; the cast throws if the mob is not an EntityTrain.
         LivingEntity livingentity = this.mob.m_5448_();
         if (livingentity == null) {
            return false;
         } else if (!((EntityTrain)this.mob).canAttack)
        	{return false;}
         else if (!livingentity.m_6084_()) {
            return false;
         } else {
           
        	 return true;
            
         }
      }
   }

   /**
    * Keeps running, without the 20-tick throttle, while the target exists, m_6084_ holds and it is
    * not a Player for which m_5833_ or m_7500_ is true; canAttack is not checked again here.
    */
   public boolean m_8045_() {
	   LivingEntity livingentity = this.mob.m_5448_();
       if (livingentity == null) {return false;}
       else if (!livingentity.m_6084_()) {return false;}
          else if (livingentity instanceof Player && (livingentity.m_5833_() || ((Player)livingentity).m_7500_())) {return false;}
             else {
                   return true;
                }
      
   }

   public void m_8056_() {
      this.mob.m_21561_(true);
      // Zeroing both counters makes the first tick pick a path at once and opens the shot window
      // straight away.
      this.ticksUntilNextPathRecalculation = 0;
      this.ticksUntilNextAttack = 0;
   }

   public void m_8041_() {
      LivingEntity livingentity = this.mob.m_5448_();
      // The target is cleared only when EntitySelector.f_20406_ rejects it, so a target that
      // passes survives the goal stopping.
      if (!EntitySelector.f_20406_.test(livingentity)) {
         this.mob.m_6710_((LivingEntity)null);
      }

      this.mob.m_21561_(false);
      this.mob.m_21573_().m_26573_();
   }

   public void m_8037_() {
	   
      LivingEntity livingentity = this.mob.m_5448_();
      if (livingentity != null) {
    	  double d0 = this.mob.m_20275_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_());

          // Advances a running bomb cooldown; from 1 it takes 20 ticks to reach 21 and go back to
          // 0.
          if(this.bombing > 0) {
        	  this.bombing++;
        	  if(this.bombing > 20) {
        		  this.bombing = 0;
        	  }
          }
          
          
      	  // Clamped at 0; after a refresh sets 4, the next refresh happens on the fourth following
      	  // tick.
      	  this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
          if (this.ticksUntilNextPathRecalculation <= 0) {
              this.pathedTargetX = livingentity.m_20185_();
              this.pathedTargetY = livingentity.m_20186_();
              this.pathedTargetZ = livingentity.m_20189_();
              this.ticksUntilNextPathRecalculation = 4;
              // The int casts truncate toward zero, e.g. -3.7 becomes -3, before the heightmap
              // lifts the position to the surface of that column.
              BlockPos go = new BlockPos((int)pathedTargetX,(int)pathedTargetY,(int)pathedTargetZ);
              // fly towards the surface height above the target
              go = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, go);
                
                // Navigation is issued only when m_6688_ returns null; otherwise the goal leaves
                // movement alone but still attacks.
                if(this.mob.m_6688_() == null) 
                 {this.mob.FlightNavigate(go, 1.2, "Engage");}
              
          }

          this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
          this.checkAndPerformAttack(livingentity, d0);
          }
  }

   protected void checkAndPerformAttack(LivingEntity enemy, double distToEnemySqr) {
   
	   //ranged attack
	   
	   double maxattackDist = 16000.0;
	   // A shot can happen on any tick where the counter is below 20, with a 1 in 4 roll each
	   // time; the cooldown restarts only if it had reached 0, so several shots may land in the
	   // last 19 ticks of a window.
	   if(distToEnemySqr <= maxattackDist && this.ticksUntilNextAttack < 20) {
		   if(this.mob.m_217043_().m_188503_(4) == 0) {
		         this.mob.m_6504_(enemy, 1F);
		            if (this.ticksUntilNextAttack <= 0) {	   
	            this.resetAttackCooldown();}
		   }
     }
	   
	   // Horizontal distance on x and z only; e.g. offsets of 3 and 4 give 5, which is within the
	   // mortar range of 6.
	   double hDis = Math.sqrt(Math.abs(this.mob.m_20185_() - enemy.m_20185_()) * ( Math.abs(this.mob.m_20185_() - enemy.m_20185_())) + ( Math.abs(this.mob.m_20189_() - enemy.m_20189_())) * ( Math.abs(this.mob.m_20189_() - enemy.m_20189_()))); // planar distance
	   // Bomb and passenger actions need GoDeploy below 1, no bomb cooldown, a target not reported
	   // as flying, and one of threat, health below 50 or tameness; any call that fails this
	   // lowers GoDeploy by one instead.
	   if(this.mob.GoDeploy < 1 && this.bombing == 0 && this.mob.isTargetFlying(enemy) == false &&(this.mob.isTargetThreat() || this.mob.m_21223_() < 50 || this.mob.isTame())) {
		   
		   
		   	   
		   	      //fire mortar
		   	      if(hDis < 6 && this.mob.CargoBombs > 0 && this.mob.m_217043_().m_188503_(20) == 0) {
		   	    	 this.mob.m_5496_(ModSounds.MUSIC_MORTAR.get(), 2f, 1.0f);
		   	    	 this.mob.CargoBombs--;
		   	    	 this.bombing = 1;
		   	    	 // GoDeploy of 40 blocks both actions for at least 40 following calls, longer
		   	    	 // than the 20-tick bombing reset.
		   	    	 this.mob.GoDeploy = 40;
		   	    	this.mob.setBombing(true);
		   	    	EntityMi cretin = this.mob.spawnMiProjectile((EntityType) ModEntities.BOMBIMI.get(),this.mob.m_9236_(),this.mob.m_20182_(),this.mob);
		   	    	if(this.mob.isTame()) {
		   				// A tamed mob passes its owner on to the projectile.
		   				cretin.tame(mob.getOwnerUUID());
		   			}
		   	    	// The projectile starts at the mob's position and takes the mob's own
		   	    	// velocity.
		   	    	cretin.m_20256_(this.mob.m_20184_());
		   	      
		   	      }
		      
		      // drop the passenger onto the enemy
		      if(hDis < 12 && this.mob.m_20197_().size() > 0 && this.mob.m_6688_() == null && this.mob.isTame() == false ) {
			   	    // Untamed only: the first passenger gets a launch vector of one fifteenth of
			   	    // the horizontal offset plus 0.1 upward; e.g. an enemy 9 blocks east gives 0.6
			   	    // east.
			   	    double xdir = enemy.m_20185_() - this.mob.m_20185_();
			     	double zdir = enemy.m_20189_() - this.mob.m_20189_();
			   	 this.mob.m_5496_(ModSounds.MUSIC_NOTE.get(), 2f, 1.0f);
			        Vec3 vector3d1 = new Vec3(xdir / 15, 0.1D, zdir / 15);
			        // Takes the first passenger to be an EntityMi; any other type makes the cast
			        // throw.
			        EntityMi mi = (EntityMi)this.mob.m_20197_().get(0);
			        mi.Tactic = "Descend";
			        mi.TacticPos = enemy.m_20183_();
			        mi.MissionType = "Hunt";
			   	    mi.m_8127_();
			   	    mi.m_20334_(vector3d1.f_82479_, vector3d1.f_82480_, vector3d1.f_82481_);
			   	    // A shorter wait than after a bomb, so the next drop or bomb can follow after
			   	    // 10 calls.
			   	    this.mob.GoDeploy = 10;
		      }
		   	  
	   }else {
	   this.mob.GoDeploy--;}
   }

  

   protected void resetAttackCooldown() {
      // The cooldown is 50 plus m_188503_(30), minus 10 on HARD; e.g. a roll of 12 gives 62, or 52
      // on HARD.
      this.ticksUntilNextAttack = 50+this.mob.m_217043_().m_188503_(30);
      if (this.mob.m_9236_().m_46791_() == Difficulty.HARD) {
         this.ticksUntilNextAttack -= 10;
      }

   }

   protected boolean isTimeToAttack() {
      return this.ticksUntilNextAttack <= 0;
   }

   protected int getTicksUntilNextAttack() {
      return this.ticksUntilNextAttack;
   }

}
