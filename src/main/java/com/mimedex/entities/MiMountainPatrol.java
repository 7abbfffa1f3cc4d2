/*
 * Drives a patrol for an EntityMi. A leader picks a target 35 to 54 blocks along x or z (a
 * Guardian may instead pick a nearby beacon or core block entity), shares it with EntityPatrollus
 * companions found in a box around it, and walks or flies there. On arrival the leader may place a
 * core or inactive beacon, found or join a colony, or mark a rest spot, then picks a new target. A
 * ground leader whose route is not open advances one block at a time from lastPos, clearing and
 * scaffolding a three-wide passage and walling off fluids. cooldownUntil and the mob's patroltime
 * pace these steps across calls.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityCore;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

import org.slf4j.Logger;

public class MiMountainPatrol<T extends EntityMi> extends Goal {
   private final T mob;
   /**
    * Passed to m_26519_ when a follower paths; leaderSpeedModifier is used instead when the mob is
    * the patrol leader.
    */
   private final double speedModifier;
   private final double leaderSpeedModifier;
   /**
    * Value of the m_46467_ counter before which m_8036_ reports false; the starting 0 never
    * counts, because the check also needs it above 1.
    */
   private long cooldownUntil = 0L;
	/**
	 * Last block the leader advanced to on a stepped ground route. Null means the next step starts
	 * from the mob's own position, and the arrival branch in m_8037_ only runs while it is null.
	 */
	BlockPos lastPos;


   private static final Logger LOGGER = LogUtils.getLogger();

   public MiMountainPatrol(T mob, double speedModifier, double leaderSpeedModifier) {
      this.mob = mob;
      this.speedModifier = speedModifier;
      this.leaderSpeedModifier = leaderSpeedModifier;
      this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
   }

   /**
    * Returns true only for an untamed, patrolling mob with a patrol target, no Objective (null or
    * empty), no running cooldown and a MissionType other than Expedition. Asking has a side
    * effect: a mob without a target gets one from findPatrolTarget, which also sets patrolling.
    */
   public boolean m_8036_() {
      boolean flag = this.mob.m_9236_().m_46467_() < this.cooldownUntil && cooldownUntil>1;
      if(mob.MissionType=="Expedition") {return false;}
      if (!this.mob.hasPatrolTarget()) {
    	  findPatrolTarget();
      }

      	return (mob.Objective==null || mob.Objective=="") && this.mob.isPatrolling() && this.mob.hasPatrolTarget() && !flag && !mob.isTame();
      
   }

   @Override
   public void m_8056_() {
   }

   @Override
   public void m_8041_() {
   }

   /**
    * Works only when the navigator reports m_26571_ or the mob is a flyer. Exactly one of three
    * branches then runs: a lone ground mob pauses, a leader at its target does the arrival work,
    * or the mob travels toward its target or the next step.
    */
   @Override
   public void m_8037_() {
      boolean flag = this.mob.isPatrolLeader();
      PathNavigation pathnavigator = this.mob.m_21573_();
      if (pathnavigator.m_26571_() || this.mob.isFlyer()) {
    	  // Planes take only companions with exactly their MissionType; other mobs also accept
    	  // Scout companions.
    	  List<EntityPatrollus> list = this.findPatrolCompanions();
    	  if(mob instanceof EntityPlane) {
    		  list = this.findPatrolCompanionsSpecific();
    	  }
         // A leader not on an Alone mission claims every found companion as its follower and hands
         // its own target to those that have none.
         if (flag && !list.isEmpty()  && mob.MissionType!="Alone") {
            for(EntityPatrollus patrollerentity : list) {
            	patrollerentity.leader =mob;
               if (patrollerentity.getPatrolTarget() == null) {
                  patrollerentity.setPatrolTarget(this.mob.getPatrolTarget());
               }
            }
         }

         // A patrolling ground mob with no companions resets patroltime to 1200 and sets a 50
         // cooldown; nothing else happens on that call, so it does not move.
         if (this.mob.isPatrolling() && list.isEmpty()  && !mob.isFlyer()) {
        	 mob.patroltime=1200;
             this.cooldownUntil = this.mob.m_9236_().m_46467_() + 50L;
         } else if (flag && (mob.Objective==null || mob.Objective=="") && this.mob.getPatrolTargetDistanceNoY() < 6.0 && lastPos==null) {
        	 //Patrol target reached
        	 lastPos=null;
        	 mob.patroltime=1200;
        	 // Arrival work is skipped for Guardian missions, when the target already holds the
        	 // default state of either beacon block, or when there is no Ammo and no rest due.
        	 if((mob.Ammo>0 || shouldRest()) && mob.m_9236_().m_8055_(mob.getPatrolTarget())!=ModBlocks.MI_BEACON_INACTIVE.get().m_49966_()
        			 && mob.m_9236_().m_8055_(mob.getPatrolTarget())!=ModBlocks.MI_BEACON.get().m_49966_() && mob.MissionType!="Guardian") {
        		 // Colony logic runs for Build missions, or when Ammo is exactly 1 and the
        		 // MI_SPAWN_BUILDERS config value is on; every other case spends Ammo on a beacon
        		 // below.
        		 if(mob.MissionType=="Build" || (mob.Ammo==1 && MiCon.MI_SPAWN_BUILDERS.get())) {
        			 //look for an existing colony center nearby
        			 List<TickingBlockEntity> cols = mob.m_9236_().f_151512_;
        			 // go stays true unless a core block entity flagged Center lies within
        			 // m_20275_ 90000 of the mob; the first such one becomes testpos.
        			 boolean go = true;
        			 BlockPos testpos = null;
        			 for(TickingBlockEntity ent : cols) {
        				 // The cast relies on each mimedex:core ticker having a TileEntityCore at
        				 // its position.
        				 if(ent.m_142280_().equals("mimedex:core") && mob.m_20275_(ent.m_142689_().m_123341_(), ent.m_142689_().m_123342_(), ent.m_142689_().m_123343_())<90000
        						 && ((TileEntityCore) mob.m_9236_().m_7702_(ent.m_142689_())).Center) {
        					 go=false;
        					 testpos = ent.m_142689_();
        					 break;
        				 }
        			 }
        			 // Build missions always take the Colony objective: with no center nearby they
        			 // place a new core of type 2 at the target, otherwise they set bringSupplies
        			 // to 2 for the center found.
        			 if(mob.MissionType=="Build") {
        				 mob.Objective="Colony";
        				 if(go) {
        					 testpos = mob.getPatrolTarget();
        					 // Below y 60, or when f_63856_ of m_6042_ is set, the core position
        					 // is shifted with m_6625_(3) before placing.
        					 if(mob.m_20183_().m_123342_()<60 || mob.m_9236_().m_6042_().f_63856_()) {testpos = testpos.m_6625_(3);}
        					 mob.m_9236_().m_7731_(testpos, ModBlocks.MI_CORE.get().m_49966_(), 3);
        					 // The cast assumes that placing MI_CORE has left a TileEntityCore at
        					 // testpos.
        					 TileEntityCore co = (TileEntityCore) mob.m_9236_().m_7702_(testpos);
        					 co.setCore(2, mob.PowerLevel);
        					 mob.announceColony();
        				 }
        				 else {mob.bringSupplies=2;}
        				 mob.ObjectiveTarget=testpos;
        				 // Companions copy the objective and its target so the whole group heads
        				 // to the same colony.
        				 for(EntityPatrollus patrollerentity : list) {
        					 patrollerentity.Objective=mob.Objective;
        					 patrollerentity.ObjectiveTarget=testpos;
        				 }
        			 }
        			 else if(!go) {
        				 mob.Objective="Colony";
        				 mob.ObjectiveTarget=testpos;
        				 mob.bringSupplies=1;
        				 for(EntityPatrollus patrollerentity : list) {
        					 patrollerentity.Objective=mob.Objective;
        					 patrollerentity.ObjectiveTarget=testpos;
        				 }
        			 }
        			 else if(suitableColony(mob.getPatrolTarget())) {
        				 mob.Objective="Colony";
        				 testpos = mob.getPatrolTarget();
        				 mob.m_9236_().m_7731_(testpos, ModBlocks.MI_CORE.get().m_49966_(), 3);
        				 TileEntityCore co = (TileEntityCore) mob.m_9236_().m_7702_(testpos);
        				 co.setCore(0, mob.PowerLevel);
        				 mob.announceColony();
        				 mob.ObjectiveTarget=testpos;
        				 for(EntityPatrollus patrollerentity : list) {
        					 patrollerentity.Objective=mob.Objective;
        					 patrollerentity.ObjectiveTarget=testpos;
        				 }
        			 }
        		 }
        		 else {
        			 // Other missions spend one Ammo per arrival; the inactive beacon is placed
        			 // only when the target's Y is above 10, but Ammo drops either way.
        			 mob.Ammo--;
        			 if(mob.getPatrolTarget().m_123342_()>10) {
        				 mob.m_9236_().m_7731_(mob.getPatrolTarget(), ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
        			 }
        			 // During a rest, block f_50683_ is put one above the target unless it is
        			 // already there; the non-rest path below swaps it back for f_50016_.
        			 if(shouldRest() && mob.m_9236_().m_8055_(mob.getPatrolTarget().m_7494_())!=Blocks.f_50683_.m_49966_()) {
        				 mob.m_9236_().m_7731_(mob.getPatrolTarget().m_7494_(), Blocks.f_50683_.m_49966_(), 3);
        			 }
        		 }
        	 }
        	 // Without a rest, the leader picks a fresh target and pushes it to companions. During
        	 // a rest it stops navigating and companions take its position as their target, so
        	 // later calls keep landing here until shouldRest turns false.
        	 if(!shouldRest()) {
        		 if(mob.m_9236_().m_8055_(mob.getPatrolTarget().m_7494_())==Blocks.f_50683_.m_49966_()) {
        			 mob.m_9236_().m_7731_(mob.getPatrolTarget().m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        		 }
        		 findPatrolTarget();
        		 for(EntityPatrollus patrollerentity : list) {
        			 patrollerentity.setPatrolTarget(mob.getPatrolTarget());
        		 }
        	 }
        	 else {
        		 mob.m_21573_().m_26573_();
        		 for(EntityPatrollus patrollerentity : list) {
        			 patrollerentity.setPatrolTarget(mob.m_20183_());
        		 }
        	 }
         } else {
             
             // Travel branch: blockpos starts as the target, and for a leader it may become the
             // next step of a stepped route.
             BlockPos blockpos = this.mob.getPatrolTarget();
             // Flyers set a 2 cooldown, lose 2 patroltime, aim at the MOTION_BLOCKING height at
             // the target, raised back to the target's Y if that is higher, and return before any
             // ground movement. Example: target Y 80 over height 64 is raised by 16 to 80.
             if(this.mob.isFlyer()) {
            	 //Flight Patrols
                 this.cooldownUntil = this.mob.m_9236_().m_46467_() + 2L;
	         	mob.patroltime-=2;
            	 blockpos = mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, this.mob.getPatrolTarget());
            	 if(mob instanceof EntityPlane) {
            		 EntityPlane plane = (EntityPlane) mob;
            		 // A plane flies only once both moveFirst and Flying are set; otherwise it
            		 // returns with the cooldown already set.
            		 if(!plane.moveFirst||!plane.Flying) { return;}
            	 }
            	 
                 if(this.mob.getPatrolTarget().m_123342_()>blockpos.m_123342_()) {
                	 blockpos = blockpos.m_6630_(this.mob.getPatrolTarget().m_123342_()-blockpos.m_123342_());
                 }
			      mob.FlightNavigate(blockpos, 1,"Patrol");
			      return;
            	 }
             // A ground target below y 10 is dropped by retargeting the mob to its own position.
             if(this.mob.getPatrolTarget().m_123342_()<10){
            	 mob.setPatrolTarget(mob.m_20183_());
            	 return;
             }

             // A leader steps from lastPos along the axis with the larger gap to the target.
             // Example: lastPos (0,70,0) and target (40,72,10) give ixdiff 40 over izdiff 10, so
             // dir is EAST's m_122435_ angle.
             if(flag) {
            	 if(lastPos==null) {lastPos=mob.m_20183_();}
            	 blockpos = lastPos;
            	 int ixdiff = this.mob.getPatrolTarget().m_123341_()-blockpos.m_123341_();
            	 int iydiff = this.mob.getPatrolTarget().m_123342_()-blockpos.m_123342_();
            	 int izdiff = this.mob.getPatrolTarget().m_123343_()-blockpos.m_123343_();
            	 float dir = 0;
            	 if(Math.abs(ixdiff)>Math.abs(izdiff)) {dir = ixdiff>0 ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_();}
            	 else {
            		 dir = izdiff>0 ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();
            	 }
            	 // check is the MOTION_BLOCKING height 3 blocks ahead; check2 is 2 up and 2 ahead
            	 // and must not be solid for the route to count as open.
            	 BlockPos check = mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING,blockpos.m_5484_(Direction.m_122364_(dir), 3));
            	 BlockPos check2 = blockpos.m_6630_(2).m_5484_(Direction.m_122364_(dir),2);
            	 boolean isthere = ixdiff==0 && izdiff==0;
            	 //Ground Patrols
            	 if(isthere || ((Math.abs(check.m_123342_()-blockpos.m_123342_())<=3 && Math.abs(iydiff)<=2) && !mob.isBlockSolid(check2)) || this.mob.getPatrolTargetDistanceNoY()<=2.0) {
                	 // Route is open (already on the target's x and z, surface ahead within 3 of
                	 // the current Y with the target within 2 in Y and check2 free, or within 2 of
                	 // the target ignoring Y): lastPos clears and the leader paths straight to the
                	 // target.
                	 lastPos=null;
                     blockpos = this.mob.getPatrolTarget();
            	 }
            	 else{
            		 //Build bridge
            		 if(this.mob.m_20275_(blockpos.m_123341_(), blockpos.m_123342_(), blockpos.m_123343_())<100) {
            			// A passage step is only cut while the mob is within m_20275_ 100 of
            			// lastPos, so the cutting never runs far ahead of the mob.
            			int dist = 0;
                		// Moves one block along the dominant axis, as Mth.m_14045_ clamps the
                		// difference to -1..1; dist keeps the remaining gap on that axis.
                		if(Math.abs(ixdiff)>Math.abs(izdiff)) {blockpos= blockpos.m_7918_(Mth.m_14045_(ixdiff,-1,1), 0, 0);dist = Math.abs(ixdiff);}
                     	else {blockpos= blockpos.m_7918_(0, 0, Mth.m_14045_(izdiff,-1,1));dist = Math.abs(izdiff);}
                     	// Also shifts one block up or down when the target is at least one above
                     	// or more than two below, and dist+6 exceeds the Y gap. Example: iydiff 5
                     	// and dist 10 give 16 > 5, so the step rises; iydiff from -2 to 0 keeps Y.
                     	if(Math.abs(iydiff+1)>1 && dist+6>Math.abs(iydiff)) {
                     		if(iydiff>0) {blockpos=blockpos.m_7494_();}
                     		else {blockpos=blockpos.m_7495_();}
                     	}
            			//build up/down ramp
                		BlockPos min = blockpos;
                		Level world= mob.m_9236_();
                		RandomSource random = mob.m_217043_();
            			
             			// Centre column: scaffolding goes under the step if not solid, solid
             			// blocks at heights 0 to 3 are removed where canBeMined allows, height 3
             			// becomes MISTRUM_BRICK under a falling block or fluid at height 4, and a
             			// 1 in 4 roll sets f_50081_ at the step unless scaffolding is below it.
             			if(!mob.isBlockSolid(min.m_7495_())){world.m_7731_(min.m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);}
	          		      	if(mob.isBlockSolid(min)){
	          		      		if(mob.canBeMined(world.m_8055_(min))) {
		          		      		world.m_46961_(min, false);}
                		      	}
		          		      	if(mob.isBlockSolid(min.m_7494_())){if(mob.canBeMined(world.m_8055_(min.m_7494_()))) {
	          		      		world.m_46961_(min.m_7494_(), false); }
		          		      	}
		          		      	if(mob.isBlockSolid(min.m_6630_(2))){if(mob.canBeMined(world.m_8055_(min.m_6630_(2)))) {
		          		      		world.m_46961_(min.m_6630_(2), false); }
		          		      	}
		          		      	if(mob.isBlockSolid(min.m_6630_(3))){if(mob.canBeMined(world.m_8055_(min.m_6630_(3)))) {
		          		      		world.m_46961_(min.m_6630_(3), false); }
		          		      	}
		          		      	if(world.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock||!world.m_6425_(min.m_6630_(4)).m_76178_()) {world.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);}
		          		      	if((random.m_188503_(4)==0) && !world.m_8055_(min.m_7495_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())) {world.m_7731_(min, Blocks.f_50081_.m_49966_(), 3);}
           			
             			// The same clearing runs one block to each side, at dir-90 and dir+90,
             			// giving a three-wide passage; on the sides scaffolding is placed last.
             			min = blockpos.m_121945_(Direction.m_122364_(dir-90));
            			//build one side
	          		      	if(mob.isBlockSolid(min)){if(mob.canBeMined(world.m_8055_(min))) {
	          		      		world.m_46961_(min, false); }
		          		      	}
		          		      	if(mob.isBlockSolid(min.m_7494_())){if(mob.canBeMined(world.m_8055_(min.m_7494_()))) {
	          		      		world.m_46961_(min.m_7494_(), false); }
		          		      	}
		          		      	if(mob.isBlockSolid(min.m_6630_(2))){if(mob.canBeMined(world.m_8055_(min.m_6630_(2)))) {
		          		      		world.m_46961_(min.m_6630_(2), false); }
		          		      	}
		          		      	if(mob.isBlockSolid(min.m_6630_(3))){if(mob.canBeMined(world.m_8055_(min.m_6630_(3)))) {
		          		      		world.m_46961_(min.m_6630_(3), false); }
		          		      	}
		          		      	if(world.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock||!world.m_6425_(min.m_6630_(4)).m_76178_()) {world.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);}
	          		      	if(!mob.isBlockSolid(min.m_7495_())){world.m_7731_(min.m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);}
             			min = blockpos.m_121945_(Direction.m_122364_(dir+90));
            		//build other side
	          		      	if(mob.isBlockSolid(min)){if(mob.canBeMined(world.m_8055_(min))) {
	          		      		world.m_46961_(min, false); }
		          		      	}
		          		      	if(mob.isBlockSolid(min.m_7494_())){if(mob.canBeMined(world.m_8055_(min.m_7494_()))) {
	          		      		world.m_46961_(min.m_7494_(), false); }
		          		      	}
		          		      	if(mob.isBlockSolid(min.m_6630_(2))){if(mob.canBeMined(world.m_8055_(min.m_6630_(2)))) {
		          		      		world.m_46961_(min.m_6630_(2), false); }
		          		      	}
		          		      	if(mob.isBlockSolid(min.m_6630_(3))){if(mob.canBeMined(world.m_8055_(min.m_6630_(3)))) {
		          		      		world.m_46961_(min.m_6630_(3), false); }
		          		      	}
		          		      	if(world.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock||!world.m_6425_(min.m_6630_(4)).m_76178_()) {world.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);}
	          		      		if(!mob.isBlockSolid(min.m_7495_())){world.m_7731_(min.m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);}
	
	          		      	//wall off fluids on both sides
	          		      	min = blockpos.m_5484_(Direction.m_122364_(dir-90),2);
          		      	// Two blocks out on each side, heights 1 to 4 holding any fluid (non-empty
          		      	// m_6425_) are filled with MISTRUM_BRICK.
          		      	if(!world.m_6425_(min.m_7494_()).m_76178_()) {
	          		      		world.m_7731_(min.m_7494_(), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
	          		      	}
          		      	if(!world.m_6425_(min.m_6630_(2)).m_76178_()) {
	          		      		world.m_7731_(min.m_6630_(2), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
	          		      	}
          		      	if(!world.m_6425_(min.m_6630_(3)).m_76178_()) {
	          		      		world.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
	          		      	}
          		      	if(!world.m_6425_(min.m_6630_(4)).m_76178_()) {
	          		      		world.m_7731_(min.m_6630_(4), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
	          		      	}
	          		      	min = blockpos.m_5484_(Direction.m_122364_(dir+90),2);
	          		      	if(!world.m_6425_(min.m_7494_()).m_76178_()) {
		          		      		world.m_7731_(min.m_7494_(), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
		          		      	}
	          		      	if(!world.m_6425_(min.m_6630_(2)).m_76178_()) {
		          		      		world.m_7731_(min.m_6630_(2), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
		          		      	}
	          		      	if(!world.m_6425_(min.m_6630_(3)).m_76178_()) {
		          		      		world.m_7731_(min.m_6630_(3), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
		          		      	}
	          		      	if(!world.m_6425_(min.m_6630_(4)).m_76178_()) {
		          		      		world.m_7731_(min.m_6630_(4), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
		          		      	}
	           		      	// Each cut step adds 10 patroltime and is stored in lastPos, so the
	           		      	// next call continues from this block rather than from the mob.
	           		      	mob.patroltime+=10;
	           		      	lastPos= blockpos;
                         
                 }
            	 }
            	 
                 // Companions are aimed at the leader's current step, or at the target when the
                 // route is open, not always at the final target.
                 for(EntityPatrollus patrollerentity1 : list) {
                   patrollerentity1.setPatrolTarget(blockpos);
                 }
                 
               }

	             //Ground Targets
	             if(!flag && this.mob.m_20275_(blockpos.m_123341_(), blockpos.m_123342_(), blockpos.m_123343_())<36.0) {
	            	 // A follower within m_20275_ 36 of blockpos stops navigating instead of
	            	 // pathing.
	            	 this.mob.m_21573_().m_26573_();
	             } else if (!pathnavigator.m_26519_(blockpos.m_123341_(), blockpos.m_123342_(), blockpos.m_123343_(), flag ? this.leaderSpeedModifier : this.speedModifier)) {
	               // When m_26519_ fails, a leader with patroltime below 1 and no m_5448_ result
	               // moves the group with moveThere; any failure sets a 10 cooldown and takes 10
	               // patroltime, so from 1200 it takes 120 failed calls.
	               if(this.mob.patroltime<1 && flag && mob.m_5448_()==null) {
	            	   moveThere(list);
	               }
	
	               this.cooldownUntil = this.mob.m_9236_().m_46467_() + 10L;
	            	this.mob.patroltime-=10;
	             } else if (flag) {
	            	 // A leader whose path starts sets a 20 cooldown and loses 20 patroltime.
	            	 this.cooldownUntil = this.mob.m_9236_().m_46467_() + 20L;
	            	 this.mob.patroltime-=20;
	             }
         }
      }
   }
   
   /**
    * A rest is due when m_46461_ is false, m_63967_ of m_6042_ is false and the mission is not
    * Airstrike.
    */
   private boolean shouldRest() {
	   return !mob.m_9236_().m_46461_() && !mob.m_9236_().m_6042_().m_63967_() && mob.MissionType!="Airstrike";
   }

   /**
    * Always marks the mob as patrolling. A Guardian picks a random beacon or core block entity
    * within m_20275_ 22500; with none found, or for other missions, up to 15 random tries pick a
    * point along x or z.
    */
   private void findPatrolTarget() {
	   this.mob.setPatrolling(true);
	  if(mob.MissionType=="Guardian") {
		  List<TickingBlockEntity> ents = mob.m_9236_().f_151512_;
		  List<TickingBlockEntity> hobs = new ArrayList<>();
		  for(TickingBlockEntity ent : ents) {
				if(mob.m_20275_(ent.m_142689_().m_123341_(),ent.m_142689_().m_123342_(),ent.m_142689_().m_123343_())<22500) {
					if(ent.m_142280_().equals("mimedex:beacon") || ent.m_142280_().equals("mimedex:core")) {
						hobs.add(ent);
					}
				}
		  }
		  if(!hobs.isEmpty()) {
			  int attempt = mob.m_217043_().m_188503_(hobs.size());
			  TickingBlockEntity tar = hobs.get(attempt);
			  mob.setPatrolTarget(tar.m_142689_());
			  return;
		  }
	  }
      for(int attempts=0;attempts<15;attempts++) {
    	  boolean xfirst = mob.m_217043_().m_188499_();
    	  //select a direction
          int disto = 35+ mob.m_217043_().m_188503_(20);
          if(mob.m_217043_().m_188499_()) {disto*=-1;}
          if(xfirst) {this.mob.setPatrolTarget(mob.m_20183_().m_7918_(disto, 0, 0));}
          else {this.mob.setPatrolTarget(mob.m_20183_().m_7918_(0, 0, disto));}
          // Unless f_63856_ of m_6042_ is set, the point is moved to the MOTION_BLOCKING_NO_LEAVES
          // height.
          if(!mob.m_9236_().m_6042_().f_63856_()) {
        	  this.mob.setPatrolTarget(this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.getPatrolTarget()));
          }

      	Holder<Biome> biome = mob.m_9236_().m_204166_(this.mob.getPatrolTarget());
      	// A try is accepted by forcing attempts to 15 when the biome has neither tag f_207603_ nor
      	// f_207605_ and Y is above 10; if no try passes, the last one stays as the target.
      	if(!biome.m_203656_(BiomeTags.f_207603_)&&!biome.m_203656_(BiomeTags.f_207605_)&&this.mob.getPatrolTarget().m_123342_()>10) {
          	attempts=15;}
      }
   }
   /**
    * Rejects the position if m_45527_ is false or Y is below 10, then samples a 3 by 3 grid at
    * offsets -6, 0 and 6 and requires each MOTION_BLOCKING_NO_LEAVES height to lie within 3 of Y.
    * Example: Y 70 with one sample at 74 fails.
    */
   private boolean suitableColony(BlockPos pos) {
       Level level = mob.m_9236_();
       if(!level.m_45527_(pos)) { return false;}

	   int y = pos.m_123342_();
       if(y<10) {return false;}
	   for(int x=-6;x<=6;x+=6) {
		 for(int z=-6;z<=6;z+=6) {
			 BlockPos test = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,pos.m_7918_(x, 10, z));
			 if(Math.abs(y-test.m_123342_())>3) {return false;}
		 }  
	   }

	   
	   return true;
   }

   /**
    * Takes EntityPatrollus in the mob's m_20191_ box grown by 35, 64 and 35 that can join, are not
    * this mob, not leaders, not tame, do not have the Weapon Train, and share the MissionType or
    * are Scouts.
    */
   private List<EntityPatrollus> findPatrolCompanions() {
      return this.mob.m_9236_().m_6443_(EntityPatrollus.class, this.mob.m_20191_().m_82377_(35.0D, 64.0D, 35.0D), (companion) -> {
         return companion.canJoinPatrol() && !companion.m_7306_(this.mob) && !companion.isPatrolLeader() && !companion.isTame() && companion.Weapon !="Train" && (companion.MissionType==mob.MissionType || companion.MissionType=="Scout");
      });
   }

   /**
    * Same filter as findPatrolCompanions, except that Scouts of another MissionType are left out.
    */
   private List<EntityPatrollus> findPatrolCompanionsSpecific() {
      return this.mob.m_9236_().m_6443_(EntityPatrollus.class, this.mob.m_20191_().m_82377_(35.0D, 64.0D, 35.0D), (companion) -> {
         return companion.canJoinPatrol() && !companion.m_7306_(this.mob) && !companion.isPatrolLeader() && !companion.isTame() && companion.Weapon !="Train" && companion.MissionType==mob.MissionType;
      });
   }
   
	  /**
	   * Calls m_6021_ with the target's coordinates on the leader and on every companion in list,
	   * and always returns true.
	   */
	  private boolean moveThere(List<EntityPatrollus> list) {
	      this.mob.m_6021_(this.mob.getPatrolTarget().m_123341_(), this.mob.getPatrolTarget().m_123342_(), this.mob.getPatrolTarget().m_123343_());
	      for(EntityPatrollus ent:list) {
	    	  ent.m_6021_(this.mob.getPatrolTarget().m_123341_(), this.mob.getPatrolTarget().m_123342_(), this.mob.getPatrolTarget().m_123343_());
	      }
		  return true;
	  }
}
