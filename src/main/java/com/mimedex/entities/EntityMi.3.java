package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {

	private int shield = 0;
	public int scan = 40;
	public int solo_scan = 60;
	public int BuildCooldown;
	
	private int outofcombat = 0;
	
	public float targetSquish;
    public float squish;
    public float oSquish;
    private boolean wasOnGround;
    
    
    protected int attackCool = 60;
    
    private int peritick = 0;

    private boolean isMountain = false;
    
    public boolean isFood(ItemStack pStack) {
   	 
   	 Item item = pStack.m_41720_();
   	 return item.m_41472_();
   	
    }
    
    public boolean targetMi() {
    	return !Peace;
    }
    
    
    
    /**
     * Client side only reports CONSUME for tame ones. Server side returns SUCCESS only when
     * feeding, and PASS otherwise.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();

        if (this.m_9236_().f_46443_) {
            boolean flag = this.isTame();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            
            if (this.isTame()) {
               if (this.isFood(itemstack) && this.m_21223_() < this.m_21233_()) {
               if (!player.m_7500_()) {
                  itemstack.m_41774_(1);
               }

               // Healing is twice the food's nutrition, e.g. nutrition 4 heals 8. Creative players
               // keep the item.
               float f2 = (float)item.m_41473_().m_38744_();
               this.m_5634_(f2 * 2.0F);
               return InteractionResult.SUCCESS;
               } else if (this.isPatrolLeader() && ((Object)itemstack.m_41720_() instanceof BannerItem) && this.getOwner() == player) {
            	   
            	   // A copy is stored, and the player's banner stack is left unchanged.
            	   this.setCosmeticSlot(EquipmentSlot.HEAD, itemstack.m_41777_());
                   
               }else if (this.m_20202_() != null && !isObject() && player.m_21205_().m_41619_()) {
												//dismount
												 this.m_8127_();
			
               }
               

              
               
            }
            return InteractionResult.PASS;
        }
    }
	
	
	public boolean canSeeThroughWalls() {
        return false;
    }
	
	@Override
    public void m_8119_() {

		if (this.m_21254_()) {
			reduceBlocking();
		}
		
		if (!this.isFlyer() && !isSpecialMover() && this.m_20184_().f_82479_ == 0 && this.m_20184_().f_82481_ == 0) {
			this.f_20883_ = this.f_19859_;
		}
		
		//transform
		if (shield > 0) {
			
			shield--;
			
			// The item is swapped only when the countdown passes exactly 60. A shield started at
			// 100 gives the gem 40 calls later, and one started at 60 or below never gives it.
			if (shield == 60) {
				this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack((ItemLike) ModItems.MITOPIUM_GEM.get()));
			}
			
		
			
		}
		
		//Update Cooldowns
    	 if (!this.m_9236_().m_5776_() && peritick-- < 1) {
    	 
    	   // This block runs once every 21 calls: peritick is reset to 20 and only passes the
    	   // check once it reaches 0. It also runs only when the level check is false. Each
    	   // counter below therefore moves by 20 per pass.
    	   peritick = 20;	
    	 
    	   if (attackCool > 0) attackCool -= 20;
    	   
    	   
    	   if (this.m_5448_() instanceof Player) {
    		   
    		   // The greeting runs once per engagement, since the flag is cleared. It also stops
    		   // navigation and extends solo_scan on every friend in range.
    		   if (this.Greeting && !demandFirst && !Peace) {
    			   this.Greeting = false;
    			   this.m_5496_((SoundEvent) ModSounds.MI_OPENING.get(), 4.0F, 1F / (this.m_217043_().m_188501_() * 0.1F + 0.95F));
    			   scan = 80;
    			   this.f_21344_.m_26573_();
  			   	   this.f_21343_.m_24901_();
  			   	   if (MissionType == "Hunt") this.m_5496_((SoundEvent) ModSounds.MUSIC_HUNT.get(), 4.0F, 1F);
    			   List<EntityMi> list1 = this.findMiFriends();
    			     for (EntityMi entitybase3 : list1) {
    				   
    				   entitybase3.solo_scan += 80;
    				  
    			   		}
    			   
    		   }

    		   // Player and EntityMi targets are dropped here on the throttled pass when the
    		   // hostility checks fail.
    		   if (!CheckPlayerHostility((Player) this.m_5448_())) {
    			   this.m_6710_(null);
    		   }
    	   }
    	   if (this.m_5448_() instanceof EntityMi) {
    		   EntityMi mi = (EntityMi) this.m_5448_();
    		   if (!mi.targetMi() || !CheckPlayerMiHostility(mi) || mi.Weapon == "Train") this.m_6710_(null);
    	   }
    	   
    	   if (this.m_9236_().m_8055_(this.m_20183_()).m_60713_(Blocks.f_50033_) || this.m_9236_().m_8055_(this.m_20183_()).m_60713_(Blocks.f_50083_)) {

    		   this.m_9236_().m_46961_(this.m_20183_(), false);
    	   }

    	   //Turn configured blocks underfoot into mistrum soil
    	   BlockPos pos = this.m_20183_().m_7495_();
    	   BlockState state = this.m_9236_().m_8055_(pos);
    	   String blockName = state.m_60734_().m_7705_();
    	   // The 3x3 scan below is skipped unless the block directly underfoot is in the
    	   // configured list. Each of the nine blocks is checked against the list again before it
    	   // is replaced.
    	   if (((ArrayList) MiCon.BLOCKS_REMOVE.get()).contains(blockName)) {
    		   for(int ix = -1; ix < 2; ix++) {
    			   for (int iz = -1; iz < 2; iz++) {
    				   pos = this.m_20183_().m_7918_(ix, -1, iz);
    				   state = this.m_9236_().m_8055_(pos);
    		    	   blockName = state.m_60734_().m_7705_();
    				   if (((ArrayList) MiCon.BLOCKS_REMOVE.get()).contains(blockName)) {
    					   this.m_9236_().m_7731_(pos, ModBlocks.MISTRUM_SOIL.get().m_49966_(), 3);
    				   }
    			   }
    		   }

    	   }

    	   // Untamed ones wear down a boat they ride by 25 per pass.
    	   if (!this.isTame() && (Object) this.m_20202_() instanceof Boat) {
    		   this.m_20202_().m_6469_(this.m_269291_().m_269264_(), 25.0F);
    	   }
    	   
    	   //Regen
    	   if (isTame()) {
    		   if (this.f_20916_ < 1 && this.m_21223_() < this.m_21233_()) {
    				// Regen builds up only while f_20916_ is below 1 and health is not full;
    				// anything else resets it to 0.
    				outofcombat += 20;
    				// Resetting to 360 instead of 0 makes the first heal come after 20 passes (0
    				// to 400). Later heals then come every 2 passes (360, 380, 400).
    				if (outofcombat > 399) {
    					outofcombat = 360;
    					this.m_5634_(1);
    				}
    			} else outofcombat = 0;
    		   
    	   }
    	   
    	   
       }			
			
		// This sits outside the throttled block, so BuildCooldown counts down by one per call, not
		// per pass.
		if(this.isPatrolling() && MissionType != "Scout" && isBuilder() && !this.m_20159_()) {
			BuilderMi();
		}
		
		// Squish moves half the remaining distance each call. From 0 toward -0.5 it goes -0.25,
		// then -0.375.
		this.squish += (this.targetSquish - this.squish) * 0.5F;
        this.oSquish = this.squish;
        super.m_8119_();
        
        if (this.isSquishing()) { 
        	this.targetSquish = -1.0F;
        	this.reduceSquishing();
        } else if (this.isStretching()) {
        	this.targetSquish = 4.5F;
        	this.reduceStretching();
        } else if (this.m_20096_() && !this.wasOnGround) {
        	this.targetSquish = -0.5F;
        } else if (!this.m_20096_() && this.wasOnGround) {
        	this.targetSquish = 1.0F;
        }
        
        // This is stored after the comparisons so that landing and leaving the ground each set a
        // target only on the call where they change.
        this.wasOnGround = this.m_20096_();
        // The target decays by 0.6 each call, e.g. 1.0, 0.6, 0.36, so the squish settles back
        // toward 0.
        this.decreaseSquish();


    }
	
	boolean hasCheckedWeaponGoal = false;
	
	@Override
	public void m_8107_() {
		
		if (this.hasActiveAttackTarget()) {
			ItemStack itemstack = this.m_21120_(this.m_7655_());
			ItemStack offhandItem = this.m_21120_(InteractionHand.OFF_HAND);
			
			if (!this.hasActiveAttackTarget() || this.getActiveAttackTarget() == null) return;
			
			// This is the unit direction toward the target, used to lay the particles along the
			// line of fire.
			Vec3 vec = new Vec3(this.getActiveAttackTarget().m_20182_().f_82479_ - this.m_20182_().f_82479_, this.getActiveAttackTarget().m_20182_().f_82480_ - this.m_20182_().f_82480_, this.getActiveAttackTarget().m_20182_().f_82481_ - this.m_20182_().f_82481_).m_82541_();
			
			if (itemstack.m_41720_() == (Item)ModItems.INFERMIUM_FLAMETHROWER.get()) {
				for(int i = 0; i < 90; i++) {					
					this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_() + vec.f_82479_ * (0.8 + (i / 12)), this.m_20186_() + vec.f_82480_ + 0.5D , this.m_20189_() + vec.f_82481_ * (0.8 + (i / 6)) ,  vec.f_82479_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04 , vec.f_82480_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04, vec.f_82481_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04);
				}
				// The active target is cleared after drawing, so each attack shows its effect
				// once.
				this.setActiveAttackTarget(0);
			} else if (offhandItem.m_41720_() == (Item)ModItems.MIRIDIUM_PISTOL.get() || itemstack.m_41720_() == (Item)ModItems.MIRIDIUM_RIFLE.get()) {
				for(int i = 0; i < 30; i++) {					
					this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20185_() + vec.f_82479_ * (0.8 + (i / 12)), this.m_20186_() + vec.f_82480_ + 0.5D , this.m_20189_() + vec.f_82481_ * (0.8 + (i / 6)) ,  vec.f_82479_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04 , vec.f_82480_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04, vec.f_82481_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04);
					this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_() + vec.f_82479_ * (0.8 + (i / 12)), this.m_20186_() + vec.f_82480_ + 0.5D , this.m_20189_() + vec.f_82481_ * (0.8 + (i / 6)) ,  vec.f_82479_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04 , vec.f_82480_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04, vec.f_82481_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04);
				}
				this.setActiveAttackTarget(0);
			} else if (itemstack.m_41720_() == (Item)ModItems.ENDIMIUM_ZAPPER.get()) {
				for(int i = 0; i < 90; i++) {					
					this.m_9236_().m_7106_(ParticleTypes.f_175830_, this.m_20185_() + vec.f_82479_ * (0.8 + (i / 12)), this.m_20186_() + vec.f_82480_ + 0.5D , this.m_20189_() + vec.f_82481_ * (0.8 + (i / 6)) ,  vec.f_82479_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04 , vec.f_82480_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04, vec.f_82481_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04);
				}
				this.setActiveAttackTarget(0);
			}
			
		}

		// The flag is true only for the length of the parent call and must be cleared afterwards.
		isCurrentlyIteratingGoals = true;
		super.m_8107_();
		isCurrentlyIteratingGoals = false;

		// The weapon goal is reassessed once per instance, after the first parent call has run.
		if (!hasCheckedWeaponGoal) {
			hasCheckedWeaponGoal = true;
			reassessWeaponGoal();
		}

	}
	
	public void DriveMi() {
		return;
	}
	
	private List<EntityMi> findMiFriends() {
        return findMiFriends(16.0D);
    }
	
	/**
	 * The result can include this entity itself. Untamed ones with no owner match each other.
	 */
	private List<EntityMi> findMiFriends(double disto) {
        return this.m_9236_().m_6443_(EntityMi.class, this.m_20191_().m_82400_(disto), (friend) -> {
           return friend.getOwner() == this.getOwner() && friend.Weapon != "Train";
        });
     }
	 	
	 
	 public boolean m_203441_(FluidState fluidState) {
         if (fluidState.m_205070_(FluidTags.f_13132_) && this.InfermiumArmor) return true;
         return false;
     }
	 private void BuilderMi(){

	     if (this.m_20077_()) this.m_20256_(this.m_20184_().m_82520_( 0.0, 0.05, 0.0 ));

		 BlockPos check = this.m_20183_().m_7495_();
		 BlockPos check2 = this.m_20183_().m_7494_();

		
	
		 if (BuildCooldown > 0) BuildCooldown--;

		 if ( this.m_5448_() == null && MissionType == "Explore"){
			 // A block is placed at its own position when block light there is under 3, the cell
			 // holds no fluid, and the floor is solid and not scaffolding.
			 if (this.m_9236_().m_45517_(LightLayer.BLOCK, this.m_20183_()) < 3 && this.m_9236_().m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_() && isBlockSolid(check) && this.m_9236_().m_8055_(check) != ModBlocks.MI_SCAFFOLDING.get().m_49966_() ) {
				 this.m_9236_().m_7731_( this.m_20183_(), Blocks.f_50081_.m_49966_(), 3);
			 }
			 
		 } else if (canAttack && !isObject()) {
			 boolean canSaveFall = true;
			 // True when all four side neighbours and the two blocks below are air or scaffolding.
			 boolean alone = !isMountain && (this.m_9236_().m_8055_(this.m_20183_().m_122012_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_122012_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_122019_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_122019_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_122024_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_122024_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_122029_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_122029_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_6625_(2)).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_6625_(2)).m_60713_( ModBlocks.MI_SCAFFOLDING.get() ));
						
			 
			 
			 if (this.isTargetThreat()) {

			 	if (!this.m_20159_() && !(this instanceof EntityCommando) && !this.m_20147_() && ( MissionType == "Hunt" || MissionType == "Miners" || MissionType == "Build" || MissionType == "Guardian" || this.m_9236_().m_6042_().f_63856_())) {

			 		double deltaX = Math.abs(this.m_20183_().m_123341_() - this.m_5448_().m_20185_());
					double deltaY = Math.abs(this.m_20183_().m_123342_() - this.m_5448_().m_20186_());
					boolean Ydir = this.m_5448_().m_20186_() - this.m_20183_().m_123342_() > 0;
					double deltaZ = Math.abs(this.m_20183_().m_123343_() - this.m_5448_().m_20189_());
					double trueX = this.m_5448_().m_20185_() - this.m_20183_().m_123341_();
					double trueZ = this.m_5448_().m_20189_() - this.m_20183_().m_123343_();
					double Disxz = Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaZ, 2));

					if (BuildCooldown < 1) {
						Direction Axisdir = Direction.NORTH;


						// The dominant horizontal axis picks the direction, and ties go to the Z
						// axis. For trueX 3 and trueZ -5 the result is NORTH.
						if (deltaX > deltaZ) {
							if (trueX > 0) {
								Axisdir = Direction.EAST;
							} else Axisdir = Direction.WEST;
						} else {
							if (trueZ > 0) {
								Axisdir = Direction.SOUTH;
							} else Axisdir = Direction.NORTH;
						}
						 
						 // The block ahead is dug only when the target is out of sight within 8
						 // blocks and something solid is above the block ahead or above itself.
						 // Mob griefing rules and canBeMined must both allow it.
						 if (!this.m_142582_(this.m_5448_()) && Disxz < 8) {
						 	//High ground mine
							 BlockPos point = this.m_20183_().m_121945_(Axisdir);
							 
							 boolean canmine = false;
							  if (isBlockSolid(point.m_7494_())) {
								  canmine = true;
							  } else if (isBlockSolid(this.m_20183_().m_7494_())) {
								  canmine = true;
							  }
							 
							  if (canmine){
								  if (ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this) && canBeMined(this.m_9236_().m_8055_(point)))
								   this.m_9236_().m_46953_(point, true, this);
							  }
						 }

						double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

						 
						 // Fall saving is turned off while airborne with the target 3 to 5 blocks
						 // below.
						 if (!this.m_20096_() && deltaY > 2 && !Ydir && deltaY < 6) {
							 canSaveFall = false; //not falling down
						 } 
						 
						 // On level ground with open sides, it lays scaffolding one step toward
						 // the target, below foot level. Cooldown is 2, and an Advance tactic of
						 // 15 starts if none is running.
						 if (this.m_20096_() && deltaY < 2 && alone && distance > 1) { //level ground go outside
							 BuildCooldown = 2;
							 this.m_9236_().m_7731_(this.m_20183_().m_121945_(Axisdir).m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);

							if (TacticTimer < 1) {
								Tactic = "Advance";
								TacticPos = this.m_20183_().m_121945_(Axisdir);
								TacticTimer = 15;
							}
						}  //scaffolding
						else if ( this.m_5448_().m_20096_() && this.m_20096_() && ((deltaY > 5 || deltaY > 1 && !this.m_142582_(this.m_5448_()) ) && distance < 6 || (deltaY > 1 && distance < 2) || (deltaY > 1 && alone))) { //Build up

							BlockPos point = this.m_20183_().m_7494_();
							
							// The mining column starts below when the target is not higher,
							// otherwise above the head.
							if (!Ydir) point = this.m_20183_().m_7495_();
	
							else if (BuildCooldown < 1 && (this.m_9236_().m_8055_(check2) == Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_(check2) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()) &&
								(this.m_9236_().m_8055_(check2.m_7494_() ) == Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_(check2.m_7494_() ) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()) && isBlockSolid(this.m_20183_().m_7495_())){
								// A jump needs two free cells above and a solid floor. Scaffolding
								// left in those cells is broken without drops.
								BuildCooldown = 20;
	
								 this.m_20334_(0,0.7,0);//jump
	
								 //mine misbuilds
								if (this.m_9236_().m_8055_(check2) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()) {
									this.m_9236_().m_46961_(check2, false);
								}
								if (this.m_9236_().m_8055_(check2.m_7494_()) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()) {
									this.m_9236_().m_46961_(check2.m_7494_(), false);
								}
	
							}

							// Up to three solid, mineable blocks are cleared upward, only when the
							// target is higher and the config allows.
							if (Ydir && (boolean)MiCon.GRIEFING_AGGRESSION.get()) {
								for(int rr = 0; rr < 3; rr++) {
									if (isBlockSolid(point) && canBeMined(this.m_9236_().m_8055_(point))) this.m_9236_().m_46953_(point, true, this);
									point = point.m_7494_();
								}
							} 
								

						} else if ( ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this) && distance < 8 && this.m_20183_().m_123342_() - this.m_5448_().m_20186_() > 3 && canBeMined(this.m_9236_().m_8055_(this.m_20183_().m_7495_()))  && this.m_9236_().m_8055_(this.m_20183_().m_7495_()) != Blocks.f_50016_.m_49966_() ) {
								//mine below

								this.m_9236_().m_46961_( this.m_20183_().m_7495_(), false);
								SoloBuild();
								BuildCooldown = 10;
									
							} 
					
					} else if (BuildCooldown > 10 && this.m_9236_().m_8055_(check) == Blocks.f_50016_.m_49966_()) {

						SoloBuild();

						this.m_9236_().m_7731_( check, ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
						
					
					}
					
				}
					
			} else if (alone) this.m_9236_().m_46961_(check, false);
			else if (BuildCooldown < 1 && canSaveFall && this.m_9236_().m_8055_( check ) == Blocks.f_50016_.m_49966_() && this.m_9236_().m_8055_( check.m_7495_() ) == Blocks.f_50016_.m_49966_() && this.m_9236_().m_8055_( check.m_6625_(2) ) == Blocks.f_50016_.m_49966_()
					 && (this.m_9236_().m_8055_( check.m_7918_(1,0,0) ) != Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_( check.m_7918_(-1,0,0) ) != Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_( check.m_7918_(0,0,1) ) != Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_( check.m_7918_(0,0,-1) ) != Blocks.f_50016_.m_49966_() )) {
			
				this.m_9236_().m_7731_( check, ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
				BuildCooldown = 7;
			}
			
		 }
		 
		 return;
	 }
	 
	 private void SoloBuild() {
		 
		 // The sound plays only when solo_scan is under 80. Setting 120 mutes it until the value
		 // drops below 80 again.
		 if (solo_scan < 80) this.m_5496_((SoundEvent) ModSounds.MI_CONSTRUCTING.get(), 3.0F, 1F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
		 
		 solo_scan = 120;
		 
	 }
	 
	 /**
	  * MI_CORE, one other block type and one tag are never mined; everything else may be.
	  */
	 protected boolean canBeMined(BlockState bs)
	    {
		 
	        if (bs.m_60713_((Block)ModBlocks.MI_CORE.get()))
	        {
	            return false;
	        }
	        else if (bs.m_60713_(Blocks.f_50752_))
	        {
	            return false;
	        }
	        else if (bs.m_204336_(BlockTags.f_144284_))
	        {
	            return false;
	        }
	        else
	        {
	            return true;
	        }
	    }

	protected void decreaseSquish() {
        this.targetSquish *= 0.6F;
	}
	
	@Override
	public void m_5618_(float p_21306_) {
		
		// When standing still with Objective "Guard", the new rotation is ignored so its facing is
		// kept.
		if (!this.m_20184_().equals(new Vec3(0,0,0)) || Objective != "Guard") {
			this.f_19859_ = p_21306_;
			super.m_5618_(p_21306_);
		}
		
     
   }

	protected boolean isBuilder() {
		return true;
	}

	
    public boolean m_6040_() {
       return true;
    }
	
	@Override
	public boolean m_6779_(LivingEntity target) {
		// Players are never targeted on peaceful, and always when THEY_KNOW is set. Otherwise the
		// target's own check decides.
		if (target instanceof Player) {
			if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL) return false;
			if ((boolean)MiCon.THEY_KNOW.get()) return true;
		}
        return target.m_142066_();
     }

	@Override
    public MobType m_6336_() {
       return MobType.f_21640_;
    }
}
