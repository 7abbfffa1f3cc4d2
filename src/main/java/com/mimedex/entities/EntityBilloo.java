/*
 * Defines a rideable flying mob that carries up to six passengers, fires arrows, holds a cargo
 * count of bombs and can run a pickup task. Each tick sets moveFirst before the parent tick runs.
 * The Drive goal or DriveMi then clears it, after steering along the controlling rider's look
 * direction. Spawning decides the starting task. It either marks a pickup at the spawn spot, loads
 * 5 to 7 bombs, or spawns up to four armed riders that mount at once. The Pickup goal then drops
 * everyone off once the terrain qualifies. Cargo, task and upgrade state persist through the NBT
 * save and load pair.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.block.ModBlocks;
import com.mimedex.item.ItemBombimi;
import com.mimedex.item.ItemMiridiumController;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * The fields are package-visible or protected so that the nested Drive and Pickup goals can read
 * and change them directly.
 */
public class EntityBilloo extends EntityMi implements IMiRide {
    private static final EntityDataAccessor<Boolean> DATA_ID_BOMBING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
    /**
     * Cargo counters. CargoBombs grows by one per bomb item handed over and is capped at 9 in
     * m_6071_.
     */
    int CargoMis = 0;
    int CargoBombs = 0;
    int GoDeploy = 0;
    /**
     * A non-null value keeps the Pickup goal running; Pickup clears it when it unloads.
     */
    protected BlockPos PickupQuest = null;
    protected boolean TransportQuest = false;

    public EntityBilloo(EntityType<? extends EntityBilloo> type, Level world) {
        super(type, world);
        // Sets the inherited f_21364_ field to 50.
        this.f_21364_ = 50;
        
    }

    /**
     * These two keys exist only to build the ItemBasedSteering below; no other method in this
     * class reads them.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
    
    public boolean boost() {
	    return false;
    }
    
    /**
     * Skips this class's own m_7023_ override and moves with the parent's logic, so steering can
     * drive the body without recursing back into travel().
     */
    public void travelWithInput(Vec3 input) {
	    super.m_7023_(input);
    }

    
    public void m_7023_(Vec3 travelVector) {
	    // Every movement step goes through the shared travel helper together with this entity's
	    // steering state.
	    travel(this, this.steering, travelVector);
    }

    
    public float getSteeringSpeed() {
	    // The speed attribute is 0 in createAttributes, so this gives 0 unless something else
	    // changes that attribute.
	    return (float)this.m_21133_(Attributes.f_22279_) * 0.7F;
    }

    boolean SpecialUpgrade = false;
    /**
     * One-time upgrade: the first call sets the flag and recomputes health, so the 25 bonus below
     * applies; any later call returns false and changes nothing.
     */
    public boolean giveSpecialUpgrade() {
    	if (SpecialUpgrade) {
    		return false;
    	}
    	 SpecialUpgrade = true;
    	 setMiHealth();
    	 return true;
    }
    public boolean hasSpecialUpgrade() {
   	 return SpecialUpgrade;
    }
    @Override
    public float mi_health_extra_buffs() {
    	 if (SpecialUpgrade) {
    		 return 25;
    	 }
    	 return 0;
    }

    
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
    @Override
    protected void m_8099_() {
    	// Lower numbers win when goals conflict. Running from danger (1) outranks pickup (2),
    	// which outranks rider driving (3), descent (4), attack (5), the order goals (6) and
    	// patrol (7).
    	this.f_21345_.m_25352_(1, new BillooRunGoal(this));
    	this.f_21345_.m_25352_(3, new Drive(this));
    	this.f_21345_.m_25352_(5, new BillooAttackGoal(this, 1.0D, false));
    	this.f_21345_.m_25352_(2, new Pickup(this));
    	this.f_21345_.m_25352_(7, new EntityPatrollus.PatrolGoal<>(this, 1.0D, 0.85D));
    	this.f_21345_.m_25352_(4, new MiFlyerDescend(this));
    	this.f_21345_.m_25352_(6, new MiFlyerFollowOrder(this));
        this.f_21345_.m_25352_(6, new MiFlyerGuardOrder(this));
        this.f_21345_.m_25352_(6, new MiFlyerColonyOrder(this));
        this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
    }
    @Override
    protected void m_8097_() {
    	super.m_8097_();
    	// The bombing flag starts false. m_8107_ consumes it after one visual burst.
    	this.f_19804_.m_135372_(DATA_ID_BOMBING, false);
    }
    public void setBombing(boolean bombing) {
    	this.f_19804_.m_135381_(DATA_ID_BOMBING, bombing);
    }
    public boolean isBombing() {
    	return this.f_19804_.m_135370_(DATA_ID_BOMBING);
    } 
    public void setPickup(BlockPos pos) {
    	 this.PickupQuest = pos;
    	 this.TransportQuest = true;
    	 this.CargoBombs = 0;
    	 this.CargoMis = 0;
    	 // A transport task turns off attacking and empties both cargo counts.
    	 canAttack = false;
    }
    public void m_6504_(LivingEntity target, float velocity) {
        ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
           return item instanceof BowItem;
        })));
        AbstractArrow abstractarrow = this.getArrow(itemstack, velocity);
        if (this.m_21205_().m_41720_() instanceof BowItem)
           abstractarrow = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrow);
        double d0 = target.m_20185_() - this.m_20185_();
        double d1 = target.m_20227_(0.3333333333333333D) - abstractarrow.m_20186_();
        double d2 = target.m_20189_() - this.m_20189_();
        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        // The aim lift grows with distance. At 40 blocks cg is 0.5, so for a horizontal gap of 40
        // the arrow aims about 20 blocks above the target's lower third, plus 0.1.
        double cg = this.m_20270_(this.m_5448_()) / 80.0F;
        double det = 1.0 + (target.m_20186_() - this.m_20186_()) * 0.05D;
        float spd = 2.4F;
        // When more than one block above the target, the arrow's start point is moved half a block
        // down and by up to 2 blocks either way on x and z, so shots from the air spread out.
        if (this.m_20186_()-1 > this.m_5448_().m_20186_()) {
        	abstractarrow.m_6027_(abstractarrow.m_20185_()-2+f_19796_.m_188501_()*4, abstractarrow.m_20186_()-0.5, abstractarrow.m_20189_()-2+f_19796_.m_188501_()*4);
        	}
        // det scales the lift by height difference. A target 10 blocks higher gives 1.2, and one
        // 10 blocks lower gives 0.8.
        det = 1.0 + (target.m_20186_() - this.m_20186_()) * 0.02D;
        abstractarrow.m_6686_(d0, d1 + d3 * cg * det + 0.1D, d2, spd, 12.0F);
        // Arrow damage starts at 3.5. Being chosen adds 1.5, the special upgrade adds 2 and a
        // foreign target adds 2, so the most is 9.0.
        float f1 = 3.5f;
        if (this.isChosen()) {
           f1+=1.5f;
        }
        if (this.SpecialUpgrade) {
           f1+=2.0f;
        }
        if (this.isForeign(target)) {
      	  f1+=2.0f;
        }
        abstractarrow.m_36781_(f1);
        this.m_5496_(SoundEvents.f_11798_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.m_9236_().m_7967_(abstractarrow);
     }
    public void m_8107_() {
    	// The flag is cleared before the particles are spawned, so each setBombing(true) yields
    	// exactly one burst of 34 pairs of particles. They form a falling column below the body.
    	if (this.isBombing()) {
    		this.setBombing(false);
    		for (int i = 0; i < 34; i++) {
            this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20208_(0.1D), this.m_20182_().m_7098_()-0.2-i*0.05, this.m_20262_(0.1D), this.m_217043_().m_188583_() * 0.1D-0.05, -0.08D, this.m_217043_().m_188583_() * 0.1D-0.05 );
            this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20208_(0.1D), this.m_20182_().m_7098_()-0.5, this.m_20262_(0.1D), this.m_217043_().m_188583_() * 0.3D-0.15, -0.14D, this.m_217043_().m_188583_() * 0.3D-0.15 );
    		}
    	}

    	super.m_8107_();
   }
    public double m_6049_() {return 0.5;}
    public double m_6048_() { return -1.3; }
    public boolean m_20068_() {
   	 return true;
   	}
    
	public boolean isObject() {return true;}
	public boolean isFlyer() {return true;}


	
    public void m_8119_() {
    	// Set before the parent tick; DriveMi and the Drive goal reset it to false after they
    	// apply rider steering.
    	moveFirst = true;
    	super.m_8119_();
    }
    protected double getBonus() {
   	 return MiCon.BILLOO_HP_BONUS.get();
   }
    public static AttributeSupplier.Builder createAttributes() {
        // Movement speed is 0 and follow range is 96.
        return Monster.m_21552_().m_22268_(Attributes.f_22276_, 70.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22277_, 96.0D).m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22278_, 0.5D);
    } 
    @Override
    public float mi_health_standard() {
   	return 70;
    }
    @Override
    public float mi_health_armor1_bonus() {
   	return 25;
    }
    @Override
	   public float mi_health_armor2_bonus() {
	   	return 50;
	}
    
    public void m_7380_(CompoundTag nbt) {
    	super.m_7380_(nbt);
    	nbt.m_128405_("Mis", this.CargoMis);
    	nbt.m_128405_("Bombs", this.CargoBombs);
    	nbt.m_128379_("Transport", this.TransportQuest);
    	nbt.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
    	// Pickup is written only when a task target exists, so a save with no pickup simply lacks
    	// the key.
    	if (this.PickupQuest != null) {
    	nbt.m_128365_("Pickup", NbtUtils.m_129224_(this.PickupQuest));
    	}
    }

    public void m_7378_(CompoundTag nbt) {
       super.m_7378_(nbt);
       this.CargoMis = nbt.m_128451_("Mis");
       this.CargoBombs = nbt.m_128451_("Bombs");
       this.TransportQuest = nbt.m_128471_("Transport");
       this.SpecialUpgrade = nbt.m_128471_("SpecialUpgrade");
       // When the key is missing the field keeps its current value rather than being reset to
       // null.
       if (nbt.m_128441_("Pickup")) {
   	    this.PickupQuest = NbtUtils.m_129239_(nbt.m_128469_("Pickup"));
       }
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
       return false;
    }

    protected SoundEvent m_7515_() {
       return null;
    }

    protected SoundEvent m_7975_(DamageSource source) {
       return null;
    }

	

    protected SoundEvent m_5592_() {
       return SoundEvents.f_11913_;
    }
   public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
      // Only natural, non-conversion spawns of untamed mobs pick a task. There are three outcomes.
      // An "Empty" weapon marker means a pickup at the spawn position. Otherwise a coin flip loads
      // 5 to 7 bombs, or else four armed riders are spawned.
      if (spawnType != MobSpawnType.CONVERSION && !this.isTame()) {
    	  if (Weapon == "Empty") {
    		  this.PickupQuest = this.m_20183_();
    		  this.TransportQuest = true;
    		  Weapon = "";
    	  } else if (f_19796_.m_188499_()) {
    		  this.CargoBombs = 5+this.f_19796_.m_188503_(3);
    	  } else {
    	 EntityMi recruit;
    	 String WeaponName;
    	  if (this.PickupQuest == null) {
    		  int limit = 4;
    		 // Four tries, one new rider each. Each gets Bow with chance 1/2, Sword 1/4 or Spear
    		 // 1/4, is spawned one block up and mounts at once. Above power level 3 it also gets
    		 // Miridium gear.
    		 while (limit > 0) {
	  		  limit--;
    	  WeaponName = "Spear";
	  		  if (this.m_217043_().m_188499_()) {
	  			  WeaponName = "Bow";
	  		  } else if (this.m_217043_().m_188499_()){
	  			  WeaponName = "Sword";
	  		  }
	  		recruit = EntityMi.spawnMiTarget((EntityType<EntityMi>)ModEntities.MI.get(), null, WeaponName, this.m_9236_(), this.m_20183_().m_7494_(), false);
	        recruit.m_20329_(this);
	  		  if (this.PowerLevel > 3) {
	  		  recruit.equipMiridium();
	  		  }
    	  }
	 }
    	  }
      }
      // Drop chance 0 means the glass helmet never drops.
      this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MITREAN_GLASS.get()));
      this.m_21409_(EquipmentSlot.HEAD, 0.0F);
      return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
   }
   
   public void m_5618_(float yaw) {
	   // Yaw changes only while the body is moving; with zero velocity the current facing is kept.
	   if (!this.m_20184_().equals(new Vec3(0, 0, 0))) {
		   this.m_146922_(yaw);
      super.m_5618_(yaw);
	   }
   }
   
   
   
   @Nullable
   public LivingEntity m_6688_() {
      if (this.m_20197_().isEmpty()) {
         return null;
      } else {
    	  // Only the first passenger can control the body, and only if that passenger passes the
    	  // hostility check. Otherwise there is no controller and the Drive goal stays off.
    	  if (!CheckPotentialPlayerHostility(this.m_20197_().get(0))) {
    		  return (LivingEntity) this.m_20197_().get(0);
    	  } else {
    		  return null;
    	  }
      }
   }
   public boolean m_7310_(Entity passenger) {
       // The limit of six matches the six seat cases in m_19956_.
       return this.m_20197_().size() < 6;
    }
   
   public boolean isSpecialMover() {
	   return true;   
   }
   
   public InteractionResult m_6071_(Player player, InteractionHand hand) {

	      // With something in the main hand, a bomb item in the used hand is loaded one at a time:
	      // 8 becomes 9 and uses one item, but at 9 nothing is taken. Then normal interaction
	      // follows. An empty main hand mounts the player if a seat is free and the player is not
	      // hostile.
	      if (!player.m_21205_().m_41619_()) {
	    	  if (player.m_21120_(hand).m_41720_() instanceof ItemBombimi) {
	    	  if (this.CargoBombs<9) {
	    		  this.CargoBombs++;
	    			  player.m_21120_(hand).m_41774_(1);
	    	  }
	    	  }
		      return super.m_6071_(player, hand);
	      } else if(this.m_20197_().size() < 6 && !this.CheckPlayerHostility(player)){
	         player.m_20329_(this);
	         return InteractionResult.SUCCESS;
	      }
	        return InteractionResult.PASS;
	   }
	   
   
   // Each of the six passengers gets its own seat, placed relative to the body's facing.
   protected void m_19956_(Entity entity, Entity.MoveFunction moveFunction) {
	      if (this.m_20363_(entity)) {
	         float f = 0.0F;
	         float f1 = 0.0F;
	         // The seat height is this body's rider offset (-1.3) plus the rider's own offset, or
	         // 0.01 plus that once this entity is removed.
	         float dis = (float)((this.m_213877_() ? (double)0.01F : this.m_6048_()) + entity.m_6049_());
	         if (this.m_20197_().size() > 0) {
	        	 int i = this.m_20197_().indexOf(entity);
	        	 // Seats by boarding order: 0 and 1 at ±1.2 on x, and 2 to 5 at ±0.4 on x with ±1
	        	 // on z. Offsets are local and are rotated below.
	        	 switch (i) {
	        	 case 0:
	        		 f = (float) 1.2;
		        	 f1 = 0;
		        	 break;
	        	 case 1:
	        		 f = (float) -1.2;
		        	 f1 = 0;
		        	 break;
	        	 case 2:
	        		 f = (float) 0.4;
		        	 f1 = 1;
		        	 break;
	        	 case 3:
	        		 f = (float) 0.4;
		        	 f1 = -1;
		        	 break;
	        	 case 4:
	        		 f = (float) -0.4;
		        	 f1 = 1;
		        	 break;
	        	 case 5:
	        		 f = (float) -0.4;
		        	 f1 = -1;
		        	 break;
	        	 }
	         }

	         // Rotates the local offset by the body's yaw less a quarter turn, so seats turn with
	         // the body. At yaw 0, seat 0's (1.2, 0, 0) is rotated by -π/2 before it is added to
	         // the position.
	         Vec3 vec3 = (new Vec3((double)f, 0.0D, (double)f1)).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
	         entity.m_6034_(this.m_20185_() + vec3.f_82479_, this.m_20186_() + (double)dis, this.m_20189_() + vec3.f_82481_);
	      }
	   }
   @Override
   public void DriveMi() {
	   // Speed is 0.4, or 0.7 when the driver holds a Miridium controller, plus 0.15 with the
	   // special upgrade, so 0.85 at most.
	   double spd = 0.4;
	   if (this.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController) {
		   spd = 0.7;
	   }
	   if (this.SpecialUpgrade) {
		   spd += 0.15;
	   }
	   for(Entity ent: this.m_20197_()) {
			   if (ent instanceof LivingEntity) {
			   ((LivingEntity)ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));
			   }
	   }
	   // Movement is set only while the driver's f_20902_ is positive. It then becomes the
	   // driver's look vector, normalized and scaled by the speed.
	   if (this.m_6688_().f_20902_ > 0.0F) {
   		Vec3 go = this.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd, spd);
   		this.m_20256_(go);
   		this.m_20184_();
   	}
	   this.moveFirst = false;
   }
   static class Drive extends Goal {
	      private final EntityBilloo mob;

	      public Drive(EntityBilloo owner) {
	         this.mob = owner;
	      }

	      public boolean m_8036_() {
	    	  // Active only for a tamed body with passengers and a controller that passes the
	    	  // hostility check in m_6688_.
	    	  if (this.mob.isTame() && this.mob.m_20160_() && this.mob.m_6688_() != null) {
	    		  return true;
	    	  } else {
	    		  return false;
	    	  }
	      }
	      public boolean m_8045_() {
		         return this.m_8036_();
	      }
	      
	      public void m_8056_() {
	    	  this.mob.flyTarget = null;
	      }
	      
	      public void m_8037_() {
       		double spd = 0.4;
       		   if (this.mob.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController) {
       			   spd = 0.7;
       		   }
       		   if (this.mob.SpecialUpgrade) {
       			   spd += 0.15;
       		   }
       		   // Every living passenger gets a 200-tick effect again on each tick, so it never
       		   // runs out while driving.
       		   for(Entity ent: this.mob.m_20197_()) {
       				   if (ent instanceof LivingEntity) {
       				   ((LivingEntity)ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));
       				   }
       		   }
		      if (this.mob.m_6688_().f_20902_ > 0.0F) {
		    		  Vec3 go = this.mob.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd, spd);
		    			this.mob.m_20256_(go);
		           Vec3 offset = this.mob.m_20184_();
				      // Turns the body, the head and the previous yaw toward the new horizontal
				      // velocity, taking the angle from its x and z parts, so the model faces the
				      // way it moves.
				      this.mob.m_146922_(-((float)Mth.m_14136_(offset.f_82479_, offset.f_82481_)) * (180F / (float)Math.PI));
				      this.mob.f_20883_ = this.mob.m_146908_();
			   		this.mob.f_19859_ = this.mob.m_146908_();
			   		this.mob.f_20884_ = this.mob.m_146908_();
		       }
		       this.mob.moveFirst = false;
	      }
	      public void m_8041_() {
	          this.mob.flyTarget = null;
	          // On release, a nearby navigation to its own spot is started so the body settles in
	          // place.
	          this.mob.FlightNavigate(this.mob.m_20183_(), 1.0, "Close");
	      }
}

static class Pickup extends Goal {
    private final EntityBilloo mob;
    /**
     * Counts polls while a pickup is pending; the goal starts on the 40th poll and each tick
     * resets the count to 0.
     */
    int testo = 0;
    public Pickup(EntityBilloo owner) {
       this.mob = owner;
    }

    public boolean m_8036_() {
   	 if (this.mob.PickupQuest == null) {
   		 return  false;
   	 } else {
   		 this.testo++;
   		 if (this.testo > 39) {
   		 return true;
   		 } else {
   			 return false;
   		 }
   	 }
    }
    public boolean m_8045_() {
       return this.mob.PickupQuest != null;
    }
    
    public void m_8056_() {
  	  this.mob.flyTarget = null;
    }
    
    // Unloads all passengers once the ground below and five blocks out on every side is high enough.
    public void m_8037_() {
   	 this.testo = 0;
   	 
   	// The ground under the body must be above height 10, and each point five blocks out in the
   	// four directions must be at least 10. Any failing check returns and waits for a later tick.
   	if (this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_()).m_123342_() > 10) {
   	if (this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_122013_(5)).m_123342_() < 10) {
   		return;
   	}
	if (this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_122020_(5)).m_123342_() < 10) {
		return;
	}
	if (this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_122025_(5)).m_123342_() < 10) {
		return;
	}
	if (this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.mob.m_20183_().m_122030_(5)).m_123342_() < 10) {
		return;
	}

	     // Clearing the task first makes m_8045_ false, so the goal ends after this unload.
	     this.mob.PickupQuest = null;
	     
	     for(Entity ent: this.mob.m_20197_()) {
	    	 if (ent instanceof LivingEntity) {
		    	 ((LivingEntity)ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));
	    	 }
	    	 // Each passenger gets the 200-tick effect and is then made to dismount.
	    	 ent.m_8127_();
	     }

  	   }
    }
    public void m_8041_() {
    }
}
}
