package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityEmbassy;
import com.mimedex.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {
	
	public int scan = 40;
	public int scan2 = 600;
	public int solo_scan = 60;

	/**
	 * Carries out the entity's current Tactic string each time the recalculation timer runs out.
	 * Arrival branches usually clear TacticTimer or switch Tactic to a follow-up stage.
	 */
	public static class ExecuteTactic extends Goal {
		private final EntityMi tamable;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		private String executing;
		private double go;
		private boolean peace = false;
		private BlockPos targetblock;
		
		/**
		 * Runs on every call but does work only every timeToRecalcPath calls.
		 */
		@Override
		public void m_8037_() {
		         
	         // Each call counts the timer down, and the body below runs only when it reaches 0.
	         // The default reset of 5 means one run per 5 calls; some branches add to it to pause
	         // longer.
	         if (--this.timeToRecalcPath <= 0) {
	            this.timeToRecalcPath = 5;
	            
	            // A surrendered entity stays in this state. It raises solo_scan and scan2 to 200
	            // and checks only every 10 calls.
	            if(this.tamable.Tactic=="DefiniteSurrender") {
	            	this.tamable.solo_scan=200;
	            	this.tamable.scan2 = 200;
	                this.timeToRecalcPath = 10;
	            	// attacked by a player while surrendered: the surrender is broken
	            	if(this.tamable.m_21188_() instanceof Player) {
	            		for(EntityMi otherai : this.tamable.findOtherMi(this.tamable)) {
	            			if(otherai.Tactic=="DefiniteSurrender") {
	            				otherai.Tactic="";
	            				otherai.Peace=false;
	            				otherai.canAttack=true;
	            				// The penalty is divided by the leniency setting, so a leniency of
	            				// 2 gives -10.
	            				otherai.addHonor(-20/MiCon.MI_DIPLOMACY_LENIENCY.get());
	            			}
	            		}
	            		return;
	            	}
	            	if(this.tamable.Objective=="Point"&&this.tamable.ObjectiveTarget!=null) {
	            		// The entity is removed only when the block at ObjectiveTarget is the
	            		// embassy and the distance value is below 25. Otherwise it keeps pathing
	            		// there at 0.8. The cast on the next branch relies on the embassy check
	            		// having passed.
	            		if(!this.tamable.m_9236_().m_8055_(this.tamable.ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get())||
	            				this.tamable.m_20275_((double)this.tamable.ObjectiveTarget.m_123341_(), (double)this.tamable.ObjectiveTarget.m_123342_(), (double)this.tamable.ObjectiveTarget.m_123343_())>=25) {
	                		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.ObjectiveTarget.m_123341_(), (double)this.tamable.ObjectiveTarget.m_123342_(), (double)this.tamable.ObjectiveTarget.m_123343_(), 0);
	                		this.navigation.m_26536_(this.path, 0.8F);
	            		}
	            		else{
	            			this.tamable.addHonor(40);
	                		TileEntityEmbassy emba=((TileEntityEmbassy)this.tamable.m_9236_().m_7702_(this.tamable.ObjectiveTarget));
	                		emba.stronk++;
	                		this.tamable.m_21373_();
	                		this.tamable.m_142687_(Entity.RemovalReason.DISCARDED);
	            		}
	            	}
	            	else this.navigation.m_26573_();
            		return;
	            }
	            
	            // TacticTimer drops 10 per run, and a run happens once every 5 calls by default.
	            // Exact checks such as ==410 or ==160 are only hit if the timer is set to a value
	            // that counts down onto them in steps of 10.
	            this.tamable.TacticTimer=this.tamable.TacticTimer-10;
	            // Every case below needs TacticPos, even Mount, which otherwise only uses
	            // TacticTarget. With no position set, no tactic runs at all.
	            if(this.tamable.TacticPos==null) return;
	            	
	            double tardis=this.tamable.m_20275_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_());
	            if (!this.tamable.m_21523_()){
	            	BlockPos mine=null;
	            	switch(this.tamable.Tactic){
	            	case "Resources":
	            		// look for a nearby minable block once, then walk to it and break it
	            		if(this.targetblock==null)
	            		for(int ix=-10;ix<11;ix++)
	            		for(int iz=-10;iz<11;iz++)
	            		for(int iy=-2;iy<6;iy++) {
	            			mine=this.tamable.m_20183_().m_7918_(ix, iy, iz);
	            			if(this.tamable.m_9236_().m_8055_(mine).m_204336_(BlockTags.f_13106_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_49996_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_49997_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MISTRUMORE.get())
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_50128_))
	            			{targetblock=mine;ix=11;iz=11;iy=6;}
	            		}
	            		if(this.targetblock!=null) {
	            			mine=targetblock;
		            		// Only x and z of the target are compared, paired with the entity's
		            		// own y, so height makes no difference to the 16 threshold.
		            		if(this.tamable.m_20275_((double)mine.m_123341_(), (double)this.tamable.m_20183_().m_123342_(), (double)mine.m_123343_())<16) {
		            			this.tamable.m_9236_().m_46961_(mine, false);
		            			// Adds 10 to the 5 set above, so the next run comes after 15
		            			// calls.
		            			this.timeToRecalcPath=this.timeToRecalcPath+10;
		            			this.navigation.m_26573_();
		            			// If the block above the one just broken also matches, it becomes
		            			// the next target. A column is therefore cleared from the bottom
		            			// up without a new scan.
		            			targetblock=null;mine=mine.m_7494_();
		            			if(this.tamable.m_9236_().m_8055_(mine).m_204336_(BlockTags.f_13106_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_49996_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_49997_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MISTRUMORE.get())
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_50128_))
		            				targetblock=mine;
		            			break;
		            		}
		            		this.path = this.tamable.m_21573_().m_26524_((double)mine.m_123341_(), (double)mine.m_123342_(), (double)mine.m_123343_(), 0);
		            		this.navigation.m_26536_(this.path, this.go);
	            		}
	            		break;
	            	case "Mines":
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			mine=this.tamable.TacticPos;
	            			while(!this.tamable.isBlockSolid(mine.m_7495_())) mine=mine.m_7495_();
	            			// The mine is placed only on one of these four ground blocks, but the
	            			// timer is cleared either way, so the tactic ends even when nothing is
	            			// placed.
	            			if(this.tamable.m_9236_().m_8055_(mine.m_7495_()).m_60713_(Blocks.f_50493_)
	            					||this.tamable.m_9236_().m_8055_(mine.m_7495_()).m_60713_(Blocks.f_50440_)
	            					||this.tamable.m_9236_().m_8055_(mine.m_7495_()).m_60713_(ModBlocks.MISTRUM_SOIL.get())
	            					||this.tamable.m_9236_().m_8055_(mine.m_7495_()).m_60713_(ModBlocks.MISTRUM_GRASS.get()))
	            			this.tamable.m_9236_().m_7731_(mine, ModBlocks.METALLIUM_MINE.get().m_49966_(),3);
	            			this.tamable.TacticTimer=0;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "Camp":
	            		if(tardis<9.0) {
	            			// While standing inside a solid block, the entity paths to 3 above
	            			// TacticPos to climb out.
	            			if(this.tamable.isBlockSolid(this.tamable.m_20183_())) {
	                    		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_()+3, (double)this.tamable.TacticPos.m_123343_(), 0);
	    	            		this.navigation.m_26536_(this.path, this.go);
	            			}
	            			else this.navigation.m_26573_();
	            			mine=this.tamable.TacticPos;
	            			// no log pillar yet: build it, sometimes with a slab roof on top
	            			if(!this.tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MITREAN_LOG.get())) {
	            			while(!this.tamable.isBlockSolid(mine.m_7495_())) mine=mine.m_7495_();
	            			this.tamable.m_9236_().m_7731_(mine, ModBlocks.MITREAN_LOG.get().m_49966_(),3);
	            			this.tamable.m_9236_().m_7731_(mine.m_7494_(), ModBlocks.MITREAN_LOG.get().m_49966_(),3);
	            			this.tamable.m_9236_().m_7731_(mine.m_6630_(2), ModBlocks.MITREAN_LOG.get().m_49966_(),3);
	            			// Building the pillar delays the next run to 35 calls, or to 115 when
	            			// the roof is also built.
	            			this.timeToRecalcPath=this.timeToRecalcPath+30;
	            			if(this.tamable.f_19796_.m_188503_(3)==0) {
	            			for(int ix=-2;ix<3;ix++)
	            			for(int iz=-2;iz<3;iz++) {
	            				// The 5 by 5 layer at height 3 sits just above the three logs.
	            				// Cells where |ix|+|iz| is 4, the four corners, are left out, so
	            				// at most 21 slabs are placed, and only in open cells.
	            				if(!this.tamable.isBlockSolid(mine.m_7918_(ix, 3, iz))
	            						&&Math.abs(ix)+Math.abs(iz)<4)
	            				this.tamable.m_9236_().m_7731_(mine.m_7918_(ix, 3, iz), ModBlocks.MITREAN_PLANKS_SLAB.get().m_49966_(),3);
	            			}
	            			this.timeToRecalcPath=this.timeToRecalcPath+80;
	            			}
	            			this.tamable.TacticTimer=0;
	            			break;
	            			}
	            			else {
	            				// With the pillar already standing, one plank goes on the ground
	            				// at a random offset from -2 to 2 in x and z. It first rises out
	            				// of any solid block, then drops to the first spot with solid
	            				// ground below.
	            				mine=this.tamable.TacticPos.m_7918_(this.tamable.f_19796_.m_188503_(5)-2,0,this.tamable.f_19796_.m_188503_(5)-2);
	            				while(this.tamable.isBlockSolid(mine)) mine=mine.m_7494_();
			            		while(!this.tamable.isBlockSolid(mine.m_7495_())) mine=mine.m_7495_();
		            			this.tamable.m_9236_().m_7731_(mine, ModBlocks.MITREAN_PLANKS.get().m_49966_(),3);
			            		this.timeToRecalcPath=this.timeToRecalcPath+70;
		            			break;
	            			}
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "ChargeGo":
	            		this.navigation.m_26573_();
	            		break;
	            	case "RegroupGo":
	            		this.navigation.m_26573_();
	            		break;
	            	case "Blitzkrieg":
	            		// A timer of 410 gets one setup run. The next run sees 400, which is below
	            		// 401, so the charge starts there.
	            		if(this.tamable.TacticTimer==410) {
	            			this.tamable.f_21343_.m_24901_();
	            			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_,50,2,false,false));
	            			this.tamable.setBlocking(40);
	            			break;
	            		}
	            		if(this.tamable.TacticTimer<401) {
	            			// Setting 1 makes the charge repeat on every call, and TacticTimer
	            			// then falls 10 per call. The velocity is the unit direction to
	            			// TacticPos times 1.3 and is set again each time.
	            			this.timeToRecalcPath=1;
	            			Vec3 Charge = new Vec3((double)(this.tamable.TacticPos.m_123341_()-this.tamable.m_20185_()),(double)(this.tamable.TacticPos.m_123342_()-this.tamable.m_20186_()),(double)(this.tamable.TacticPos.m_123343_()-this.tamable.m_20189_())).m_82541_().m_82542_(1.3D, 1.3D, 1.3D);
	            			this.tamable.m_20256_(Charge);
	         				if(tardis<4) {
	         					this.tamable.TacticTimer=0;
	         					this.tamable.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + this.tamable.f_19796_.m_188501_() * 0.2F);
	         				}
	            		}
	            		break;
	            	case "Volley":
            			this.tamable.f_21343_.m_24901_();
	            		this.tamable.setBlocking(12);
	            		// It shoots only once TacticTimer has fallen below 60 and a target exists.
	            		if(this.tamable.m_5448_()!=null&&this.tamable.TacticTimer<60) 
	            		this.tamable.m_6504_(this.tamable.m_5448_(), 1.0F);
	            		this.navigation.m_26573_();
	            		break;
	            	case "Aegis":
	            		if(tardis<2.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=0;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, 1.5);
	            		break;
	            		
	            	case "Demand":
	            		this.tamable.scan=40;
	            		Player demandtr = this.tamable.m_9236_().m_45930_(this.tamable, -1);
	            		if(demandtr!=null) this.tamable.TacticPos=demandtr.m_20183_();
	            		if(tardis<9.0) {
	            			mine=this.tamable.TacticPos;
	            			this.navigation.m_26573_();
	            		}
	            		else {
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		}
	            		
	            		if(this.tamable.TacticTimer==160) { 
	            			this.tamable.m_6703_(null);
	            			if(this.tamable.isPatrolLeader()) {
	            				this.tamable.m_5496_(ModSounds.MI_DEMAND.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            				this.tamable.m_21569_().m_24901_();
	            			}
	            		}
	            		// An attack by a player ends the demand only after the timer has passed
	            		// 160, and it frees every other entity still on Demand.
	            		if(this.tamable.m_21188_() instanceof Player&&this.tamable.TacticTimer<160) {
		            		for(EntityMi otherai : this.tamable.findOtherMi(this.tamable)) {
		            			if(otherai.Tactic=="Demand") {
		            				otherai.Tactic="";
		            				otherai.Peace=false;
		            				otherai.canAttack=true;
		            				}
		            			}
		            		}
	            		if(this.tamable.TacticTimer<5) {
	            			this.tamable.f_21343_.m_24901_();
	            			// 14400 is not reached in practice, because DemandLeave resets the
	            			// timer to 20 on every run.
	            			this.tamable.TacticTimer=14400;this.executing="DemandLeave";this.tamable.Tactic="DemandLeave";
	            			if(this.tamable.isPatrolLeader()) {
	            				// Below 400, honor is moved by 50 minus its value, so 120 adds
	            				// -70. At 400 or more it drops by a flat 350.
	            				double hondd=this.tamable.calculateHonor();
	            				if(hondd<400)
	            				this.tamable.addHonor(50-hondd);
	            				else {
	            					this.tamable.addHonor(-350);
	            				}
		            			this.tamable.m_9236_().m_7967_(new ItemEntity(this.tamable.m_9236_(),this.tamable.m_20185_(),this.tamable.m_20186_(),this.tamable.m_20189_(),ModItems.SURRENDER_LETTER.get().m_7968_()));
	            			}
	            		}
	            		break;
	            	case "DemandLeave":
	            		this.tamable.scan=40;
	            		if(this.tamable.m_21188_() instanceof Player) {
		            		for(EntityMi otherai : this.tamable.findOtherMi(this.tamable)) {
		            			if(otherai.Tactic=="DemandLeave") {
		            				otherai.Tactic="";
		            				otherai.Peace=false;
		            				otherai.canAttack=true;
		            			}
		            		}
	            		}
	       			 Player trtplay=this.tamable.m_9236_().m_45930_(this.tamable, -1);
	            		// Pinning the timer at 20 keeps DemandLeave from timing out. It ends only
	            		// when the entity is removed or reset by an attack.
	            		this.tamable.TacticTimer=20;
	            		if(trtplay==null) return;
	            		// walk 15 blocks away from the tactic position; vanish once out of the player's sight
	        			Vec3 vo = new Vec3((double)(this.tamable.TacticPos.m_123341_() - this.tamable.m_20183_().m_123341_()), 0,(double)(this.tamable.TacticPos.m_123343_() - this.tamable.m_20183_().m_123343_())).m_82541_().m_82542_(-15d, -15d, -15d);
	        			Vec3i go = new Vec3i(this.tamable.m_20183_().m_123341_() + (int) vo.f_82479_,this.tamable.m_20183_().m_123342_(), this.tamable.m_20183_().m_123343_() + (int) vo.f_82481_);
	        			BlockPos gos = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go));
	        			this.path=this.tamable.m_21573_().m_7864_(gos,0);
	        			this.tamable.m_21573_().m_26536_(path, (double)1.2F);
	            		if(!this.tamable.m_21574_().m_148306_(trtplay)) {
	            			// A mount of type EntityLoon and every passenger are discarded
	            			// together with the entity.
	            			if(this.tamable.m_20202_() instanceof EntityLoon)
            				this.tamable.m_20202_().m_142467_(Entity.RemovalReason.DISCARDED);
	            			if(this.tamable.m_20197_().size()>0) for(Entity i :this.tamable.m_20197_())
	            				i.m_142467_(Entity.RemovalReason.DISCARDED);
	            			this.tamable.m_21373_();
	            			this.tamable.m_142467_(Entity.RemovalReason.DISCARDED);
	            		}
	            		break;
	            	case "Beacon":
	            		if(tardis<4.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=30;this.executing="BeaconGo";this.tamable.Tactic="BeaconGo";
	            			this.tamable.m_9236_().m_7731_(this.tamable.TacticPos, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "BeaconGo":
	            		this.navigation.m_26573_();
	            		break;
	            	case "Charge":
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=50;this.executing="ChargeGo";this.tamable.Tactic="ChargeGo";
	            			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_,50,4,false,false));
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "Regroup":
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=20;this.executing="RegroupGo";this.tamable.Tactic="RegroupGo";
	            			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_,20,4,false,false));
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "RequestArtillery":
	            		this.navigation.m_26573_();
	            		break;
	            	case "Descend":
	            		if(this.tamable.m_20096_()) {
	            			this.tamable.TacticTimer=0;
	            			this.tamable.m_5496_(ModSounds.MI_REINFORCE.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            		}
	            		break;
	            	case "Evacuate":
	            		if(tardis<50.0) {
	            			// Tactic is cleared on arrival whatever the block is. Standing on a
	            			// MI_CORE switches the entity to building that colony; otherwise scan
	            			// is set to 20.
	            			mine=this.tamable.TacticPos;this.tamable.Tactic="";
	            			if(this.tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MI_CORE.get())) {
	            				this.tamable.MissionType="Build";
	            				this.tamable.Objective="Colony";this.tamable.ObjectiveTarget=mine;break;
	            			}
	            			else this.tamable.scan=20;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "EvacuateCamp":
	            		if(tardis<9.0) {
	            			mine=this.tamable.TacticPos;this.navigation.m_26573_();
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "Surrender":
	            		this.tamable.scan=40;
	            		if(tardis<9.0) {
	            			mine=this.tamable.TacticPos;
	            			this.navigation.m_26573_();
	            		}
	            		else {
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		}
	            		
	            		if(this.tamable.TacticTimer==160) { 
	            			this.tamable.m_6703_(null);
	            			if(this.tamable.isPatrolLeader()) {
	            				this.tamable.m_5496_(ModSounds.MI_SURRENDER.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            				this.tamable.m_21569_().m_24901_();
	            			}
	            		}
	            		// Attacks by a player count only before 160 or after 400. Between 160 and
	            		// 400 the surrender holds.
	            		if(this.tamable.m_21188_() instanceof Player&&(this.tamable.TacticTimer<160||this.tamable.TacticTimer>400)) {
		            		for(EntityMi otherai : this.tamable.findOtherMi(this.tamable)) {
		            			if(otherai.Tactic=="Surrender") {
		            				otherai.Tactic="";
		            				otherai.Peace=false;
		            				otherai.canAttack=true;
		            				}
		            			}
	            			this.tamable.addHonor(-100/MiCon.MI_DIPLOMACY_LENIENCY.get());
		            		}
	            		if(this.tamable.TacticTimer<5) {
	            			this.tamable.f_21343_.m_24901_();
	            			// Once the surrender becomes definite, both timers are set to 14400,
	            			// and only the patrol leader drops the prisoner letter.
	            			this.tamable.TacticTimer=14400;this.tamable.scan=14400;this.executing="DefiniteSurrender";this.tamable.Tactic="DefiniteSurrender";
	            			if(this.tamable.isPatrolLeader())
	                			this.tamable.m_9236_().m_7967_(new ItemEntity(this.tamable.m_9236_(),this.tamable.m_20185_(),this.tamable.m_20186_(),this.tamable.m_20189_(),ModItems.PRISONER_LETTER.get().m_7968_()));
	            		}
	            		break;
	            	case "Mount":
	            		// A missing mount target clears the tactic and ends this run at once.
	            		if(this.tamable.TacticTarget==null) {
	            			this.tamable.m_8127_();
	            			this.tamable.Tactic="";
	            			return;
	            		}
	            		if(this.tamable.m_20270_(this.tamable.TacticTarget)<5&&this.tamable.m_7310_(this.tamable.TacticTarget)) {
	            			this.tamable.m_20329_(this.tamable.TacticTarget);
	            			this.tamable.Tactic="";
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticTarget.m_20185_(), (double)this.tamable.TacticTarget.m_20186_(), (double)this.tamable.TacticTarget.m_20189_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "OfficerRetreat":
	            		if(this.tamable.getOwner()!=null) {
	            			this.tamable.TacticPos=this.tamable.getOwner().m_20183_();
	            			tardis=this.tamable.m_20275_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_());
	            		}
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=0;
	            			this.tamable.scan=0;
	            			if(this.tamable.isPatrolLeader())
	            			this.tamable.m_5496_(ModSounds.OFFICER_RETREAT.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "OfficerGreet":
	            		if(this.tamable.getOwner()!=null) {
	            			this.tamable.TacticPos=this.tamable.getOwner().m_20183_();
	            			tardis=this.tamable.m_20275_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_());
	            		}
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			// Patrol leaders wait 10 in the next stage and the others wait 70, so
	            			// the leader moves on first.
	            			this.tamable.Tactic="OfficerGreet2";this.executing="OfficerGreet2";this.tamable.TacticTimer=70;
	            			if(this.tamable.isPatrolLeader()) this.tamable.TacticTimer=10;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "OfficerDeath":
	            		if(this.tamable.getOwner()!=null) {
	            			this.tamable.TacticPos=this.tamable.getOwner().m_20183_();
	            			tardis=this.tamable.m_20275_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_());
	            		}
	            		// Arrival here uses 64 instead of the usual 9, so the entity stops further
	            		// from the owner.
	            		if(tardis<64.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.Tactic="OfficerDeath2";this.executing="OfficerDeath2";this.tamable.TacticTimer=100;
	            			this.tamable.m_5496_(ModSounds.OFFICER_DEATH.get(), 4.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "OfficerDeath2":
	            		this.navigation.m_26573_();
	            		break;
	            	case "OfficerGreet2":
	            		this.navigation.m_26573_();
	            		break;
	            	case "OfficerGreet3":
	            		this.navigation.m_26573_();
	            		break;
	            	case "OfficerPrepare":
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "Advance":
	            		if(tardis<.5) {
            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=0;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "AbilityStrike":
	            		if(this.tamable.m_20096_()&&this.tamable.TacticTimer<50) {
	            			this.tamable.TacticTimer=0;
	            		}
	            		break;
	            	case "AbilityForce":
	            		// After the reset to 5 this leaves 1, so the next run comes on the very
	            		// next call. The +8 below cancels most of the -10 applied earlier, so
	            		// TacticTimer falls only 2 per run.
	            		this.timeToRecalcPath-=4;
	            		this.tamable.TacticTimer+=8;
	            		this.tamable.m_20256_(new Vec3(0, 0.15F, 0));
	            		break;
	            	case "AbilityImprison":
	            		this.timeToRecalcPath-=4;
	            		this.tamable.TacticTimer+=8;
	            		this.tamable.m_20256_(new Vec3(0, 0.15F, 0));
	            		RandomSource r=this.tamable.m_217043_();
	            		LivingEntity trt=this.tamable.m_5448_();
	            		// grow leaves on a random block beside the target
	            		if(trt!=null) {
	    					BlockPos min;
	    					// Picks one of the three cells along z or along x, the target's own
	    					// column included. Existing leaves are climbed so they stack upward.
	    					if(r.m_188499_())
	    					min=trt.m_20183_().m_7918_(0,0,-1+r.m_188503_(3));
	    					else
	    					min=trt.m_20183_().m_7918_(-1+r.m_188503_(3),0,0);
		            		if(min!=trt.m_20183_()&&min!=trt.m_20183_()&&!this.tamable.isBlockSolid(min)) {
		            			while(this.tamable.m_9236_().m_8055_(min).m_60713_(ModBlocks.MITREAN_LEAVES.get()))
		            				min=min.m_7494_();
		            			this.tamable.m_9236_().m_7731_(min, ModBlocks.MITREAN_LEAVES.get().m_49966_(), 3);
		            		}
	            		}
	            		break;
	            	case "AbilityPound":
	            		this.timeToRecalcPath-=4;
	            		this.tamable.TacticTimer+=8;
	            		RandomSource r2=this.tamable.m_217043_();
	            		LivingEntity trt2=this.tamable.m_5448_();
	            		// step the pound position towards the target and blast a block there
	            		if(trt2!=null) {
	            			BlockPos m2=new BlockPos(trt2.m_20183_().m_123341_()-this.tamable.TacticPos.m_123341_(),trt2.m_20183_().m_123342_()-this.tamable.TacticPos.m_123342_()-1,trt2.m_20183_().m_123343_()-this.tamable.TacticPos.m_123343_());
	            			// Only the sign of each part of m2 counts: TacticPos moves 2 blocks in
	            			// x and z and 1 in y towards the target each run. For example, a
	            			// target 5 blocks east gives x +2, while an offset of exactly 0 gives
	            			// -2.
	            			this.tamable.TacticPos=this.tamable.TacticPos.m_7918_(m2.m_123341_()>0?2:-2, m2.m_123342_()>0?1:-1, m2.m_123343_()>0?2:-2);
	    					BlockPos min2;
	    					if(r2.m_188499_())
	    					min2=this.tamable.TacticPos.m_7918_(0,0,-1+r2.m_188503_(3));
	    					else
	    					min2=this.tamable.TacticPos.m_7918_(-1+r2.m_188503_(3),0,0);
		            		// The blast is 0.6 above the chosen block. The block itself is broken
		            		// only when the entity is not tame and canBeMined allows it.
		            		if(min2!=trt2.m_20183_()&&min2!=this.tamable.TacticPos&&this.tamable.canBeMined(this.tamable.m_9236_().m_8055_(min2))) {
		            			this.tamable.m_9236_().m_255391_(this.tamable, (double)min2.m_123341_(), min2.m_123342_()+.6D, (double)min2.m_123343_(), (float)1, false, Level.ExplosionInteraction.NONE);
		            			if(!this.tamable.isTame())
		            			this.tamable.m_9236_().m_46961_(min2, true);
			           			this.tamable.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + r2.m_188501_() * 0.2F);
		            		}
	            		}
	            		break;
	            	// Any tactic name not listed here walks to TacticPos and ends the tactic by
	            	// clearing the timer once the distance value is below 9.
	            	default:
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=0;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            	}
	            }
	            if(this.tamable.m_5448_()!=null&&this.peace) {
	            	this.tamable.TacticTimer=0;
	            }
	         }
		}
	}
}
