/*
 * Runs a rideable submarine Mi unit that holds up to two passengers, moves through water on its
 * own, fires TORPIMI projectiles at its target and launches Mi it carries as cargo. Movement goes
 * through SubNavigate, which sets velocity toward the shared flyTarget waypoint, picking a fresh
 * one with SubTarget when none is set or the current one is reached; SubTargetHead lets goals aim
 * that waypoint toward a distant point first. The moveFirst flag is set at the start of m_8119_
 * and cleared by whichever goal moves the hull, and SubNavigate, SubTarget and SubTargetHead do
 * nothing once it is cleared, so later navigation requests in the same tick are ignored. Drive
 * handles a tamed, ridden hull, SubEngage runs while a target is set and SubPatrol runs otherwise,
 * each with its own cooldown counters. CargoMis and SpecialUpgrade are saved with the entity and
 * decide how many Mi can still be deployed and how long the torpedo reload pause is.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.item.ItemMiridiumController;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntitySubmirine extends EntityMi implements IMiRide {
	/**
	 * Mi still carried for deployment: set to 3 on a non-conversion spawn of an untamed hull and
	 * on a colony refill, decremented per Mi launched, and saved under "Mis"; SubEngage stops
	 * deploying once it reaches 0.
	 */
	int CargoMis = 0;
	int GoDeploy =0;

    public EntitySubmirine(EntityType<? extends EntitySubmirine> entityType, Level level) {
        super(entityType, level);

        this.f_21364_ = 50;
    }
    
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);

    /**
     * Built from the two synced accessors above and handed to travel in m_7023_.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

	@Override
	public boolean boost() {
		return false;
	}

	/**
	 * Calls the superclass m_7023_ rather than this class's override, which would pass the vector
	 * to travel together with steering.
	 */
	@Override
	public void travelWithInput(Vec3 input) {

		super.m_7023_(input);
	}

	@Override
	public void m_7023_(Vec3 travelVector) {
		travel(this, steering, travelVector);
	}

	/**
	 * With the f_22279_ value of 0.2 from createAttributes this gives 0.14, unless that attribute
	 * is modified.
	 */
	@Override
	public float getSteeringSpeed() {
		return (float) this.m_21133_(Attributes.f_22279_) * 0.7f;
	}

	/**
	 * Goals are registered at priorities 2, 4 and 6; all three claim the MOVE flag, so they
	 * compete for movement.
	 */
	@Override
	protected void m_8099_() {
       
        this.f_21345_.m_25352_(2, new Drive(this));
        this.f_21345_.m_25352_(4, new SubEngage(this));
        this.f_21345_.m_25352_(6, new SubPatrol(this));

        this.f_21346_.m_25352_(2, new MiSearchGoal<LivingEntity>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
	}

	@Override
	public double m_6049_() {
		return 0.4D;
	}

	@Override
	protected boolean isBuilder() {
		return false;
	}

	@Override
	public boolean m_20068_() {
		return true;
	}

	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	@Override
	public boolean isObject() {
		return true;
	}

	@Override
	public boolean isFlyer() {
		return true;
	}

	public boolean m_275843_() {

		return false;
	}

	/**
	 * moveFirst must be set before super runs, because the goals ticked inside it check and clear
	 * the flag.
	 */
	@Override
	public void m_8119_() {
		moveFirst = true;
		super.m_8119_();
	}

	boolean SpecialUpgrade=false;

	/**
	 * Returns false and changes nothing if the upgrade is already present; the flag is set before
	 * setMiHealth so mi_health_extra_buffs already reports 15 when that call runs.
	 */
	public boolean giveSpecialUpgrade() {
		if (this.SpecialUpgrade) return false;
		this.SpecialUpgrade = true;
		this.setMiHealth();
		return true;
	}

	public boolean hasSpecialUpgrade() {
		return this.SpecialUpgrade;
	}
	@Override
	public float mi_health_extra_buffs() {
		var i=0.0f;
		if (SpecialUpgrade) i+=15.0f;

		return i;
	}

	@Override
	protected double getBonus() {
		return MiCon.SUBMIRINE_HP_BONUS.get();
	}
    /**
     * The f_22276_ value of 40 matches mi_health_standard.
     */
    public static  AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
        		.m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22284_, 12.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22283_, 1.0D)
                .m_22268_(Attributes.f_22277_, 96.0D)
                .m_22268_(Attributes.f_22279_, (double)0.2F)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    public float mi_health_standard() {

    	return 40.0f;
    }
    public float mi_health_armor1_bonus() {

    	return 15.0f;
    }
    
    public float mi_health_armor2_bonus() {

    	return 30.0f;
    }	

	/**
	 * The keys written here must match the ones m_7378_ reads.
	 */
	@Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("Mis", this.CargoMis);
        nbt.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.CargoMis = nbt.m_128451_("Mis");
        this.SpecialUpgrade = nbt.m_128471_("SpecialUpgrade");
        
    }

	@Override
	protected SoundEvent m_7975_(DamageSource source) {

		return SoundEvents.f_12008_;
	}

	@Override
	protected SoundEvent m_5592_() {

		return SoundEvents.f_12059_;
	}
    
    protected boolean m_6129_() {
    	return false;
     }
    
	/**
	 * Untamed hulls spawned by any type other than CONVERSION start with 3 cargo Mi; the head slot
	 * gets INFERMIUM_PLATING when m_6042_().f_63856_() holds and Blocks.f_50378_ otherwise, with a
	 * drop chance of 0.
	 */
	@Nullable
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
		if (spawnType != MobSpawnType.CONVERSION && !this.isTame()) {
			this.CargoMis = 3;

		}

        if (this.m_9236_().m_6042_().f_63856_()) {
        			this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.INFERMIUM_PLATING.get())); 
        }
        else {
        	this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50378_)); 
        }
		this.m_21409_(EquipmentSlot.HEAD, 0.0F);

		
		return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	}

    /**
     * Head and body yaw change only while velocity is non-zero, so a stopped hull keeps its last
     * heading.
     */
    @Override
    public void m_5618_(float yHeadRot) {
    	
    	if (!m_20184_().equals(new Vec3(0,0,0))) {
    		this.m_146922_(yHeadRot);  	
        	super.m_5618_(yHeadRot);
    	}

    }

	protected SoundEvent m_7515_() {
		return ModSounds.TONK_DRIVE.get();
	}

	@Override
	public int m_8100_() {

		return 40;
	}
	public boolean isSpecialMover() {
		return true;
	}		

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
    	// With an item in the main hand the super result is returned. Mounting happens only with
    	// an empty main hand.
    	if (!player.m_21205_().m_41619_())  {
    		return super.m_6071_(player, hand);

    	}
        else if (m_20197_().size() < 2 && !this.CheckPlayerHostility(player)) {
            // Boarding requires fewer than two passengers, the same limit m_7310_ enforces, and a
            // player for whom CheckPlayerHostility is false.
            player.m_20329_(this);
			return InteractionResult.SUCCESS;

        } 
		return InteractionResult.PASS;

    }

	/**
	 * Only the first passenger can control the hull, and only while CheckPotentialPlayerHostility
	 * is false for it.
	 */
	@Nullable
	@Override
	public LivingEntity m_6688_() {
		if (this.m_20197_().isEmpty() ) return null;
		if(this.CheckPotentialPlayerHostility(this.m_20197_().get(0)) ) return null;
		return (LivingEntity) this.m_20197_().get(0);
	}



	@Override
	public boolean m_7310_(Entity passenger) {
		if (this.m_20197_().size() < 2 ) return true;
		return false;
	}
	/**
	 * Seat 0 sits 0.1 forward and seat 1 sits 0.5 back along the hull's axis; the height f2 is
	 * 0.01 when m_213877_ holds, otherwise m_6048_() plus the passenger's m_6049_().
	 */
	@Override
	protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
		if (this.m_20363_(passenger)) {
			float f = 0.0F;
			float f1 = 0.0F;
			float f2 = (float)((this.m_213877_() ? (double)0.01F : this.m_6048_()) + passenger.m_6049_());

			if ((this.m_20197_().size() > 0)) {
				int i = this.m_20197_().indexOf(passenger);

	
				switch(i) {
					case 0: 
						 
						f = 0.1F;
						f1 = 0.0F;
						break;
					case 1:	

						f = -0.5F;
						f1 = 0.0F;
						break;
				}
			}

			// Rotating by the negative yaw minus a quarter turn keeps the seat offsets fixed
			// relative to the hull's facing.
			Vec3 vec3 = (new Vec3(f, 0.0D, f1)).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
			passenger.m_6034_(this.m_20185_() + vec3.f_82479_, this.m_20186_() + (double)f2, this.m_20189_() + vec3.f_82481_);

		} 
	}
	

	/**
	 * Torpedo cooldown used only by DriveMi; Drive and SubEngage keep their own counters.
	 */
	int Reload = 0;

	/**
	 * Speed is 0.35, or 0.6 when the controlling passenger holds an ItemMiridiumController; every
	 * living passenger gets a 20-tick f_19608_ effect, renewed on each call.
	 */
	@Override
	public void DriveMi() {
		double SpeedMod = 0.35;
		if (this.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController) SpeedMod=0.6;
	
		for (var p : this.m_20197_()) {
			if (p instanceof LivingEntity) ((LivingEntity) p).m_7292_(new MobEffectInstance(MobEffects.f_19608_, 20, 0, false, false));
		}
		
    	// The hull moves when the rider's f_20902_ is positive or when the fluid one block above
    	// is empty; in the second case y is forced to -0.2, so a hull with no water above it sinks
    	// while keeping its horizontal heading.
    	if (this.m_6688_().f_20902_ > 0.0F || this.m_9236_().m_6425_(m_20183_().m_7494_()).m_76178_()) {
            Vec3 go=this.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(SpeedMod,SpeedMod,SpeedMod);
         
            if (this.m_9236_().m_6425_(this.m_20183_().m_7494_()).m_76178_()) go=new Vec3(go.f_82479_,-0.2d,go.f_82481_);
            this.m_20256_(go);

        	this.m_20184_();
        }
		LivingEntity trg=this.m_5448_();
		// Because of the post-decrement, Reload 10 allows the next attempt 11 calls later; an
		// empty magazine uses one attempt to refill Ammo to 3 plus m_188503_(3), and after the
		// last shot the pause is 100 plus m_188503_(50), for example 120, halved to 60 with
		// SpecialUpgrade.
		if (trg != null && (Reload--<1)) {
			Reload=10;
   			if (Ammo>0) {
   				Ammo--;
   				Reload=10;
   				this.spawnMiProjectile(ModEntities.TORPIMI.get(), this.m_9236_(), this.m_20182_(), this);
   				if (Ammo==0) {
   					Reload = 100 + this.m_217043_().m_188503_(50);  
   					if (SpecialUpgrade) Reload/=2;
   				}
			}
   			else Ammo=3+this.m_217043_().m_188503_(3);
		}

			
		moveFirst =false;

	}
	/**
	 * Steers a tamed hull whose controlling passenger is present; it repeats DriveMi's logic with
	 * its own Reload and Ammo and also turns the hull to face its velocity.
	 */
	static class Drive extends Goal {
		private final EntitySubmirine mob;
		private int Reload;
		private int Ammo ;
		private LivingEntity trg;
		public Drive(EntitySubmirine entity) {
			this.mob = entity;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		@Override
		public boolean m_8036_() {
			return mob.isTame() && mob.m_20160_() && mob.m_6688_() != null;
		}
		
		@Override
		public boolean m_8045_() {
			return this.m_8036_();
		}
		@Override
		public void m_8056_() {


			mob.flyTarget = null;
		}
		
        @Override	
		public void m_8037_() {
			double SpeedMod = 0.35;
			if (mob.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController) SpeedMod=0.6;
			for (var p : mob.m_20197_()) {
				if (p instanceof LivingEntity) ((LivingEntity) p).m_7292_(new MobEffectInstance(MobEffects.f_19608_, 20, 0, false, false));
			}

        	if (mob.m_6688_().f_20902_ > 0.0F || mob.m_9236_().m_6425_(mob.m_20183_().m_7494_()).m_76178_()) {

                Vec3 go=mob.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(SpeedMod,SpeedMod,SpeedMod);
               
                if (mob.m_9236_().m_6425_(mob.m_20183_().m_7494_()).m_76178_())  go=new Vec3(go.f_82479_,-0.2d,go.f_82481_);
                
                mob.m_20256_(go);
                Vec3 Vec3 = mob.m_20184_();
                // Yaw is the negated atan2 of velocity x over z, in degrees, copied to the three
                // rotation fields so they all agree.
                mob.m_146922_((-((float)Math.atan2(Vec3.f_82479_, Vec3.f_82481_)) * (180F / (float)Math.PI)));
                mob.f_20883_ = mob.m_146908_();
                mob.f_19859_ = mob.m_146908_();
                mob.f_20884_ = mob.m_146908_();
 			
			}
			trg=mob.m_5448_();
			if (trg != null && (Reload--<1)) {
				Reload=10;
	   			if (Ammo>0) {
	   				Ammo--;
	   				Reload=10;
	   				mob.spawnMiProjectile(ModEntities.TORPIMI.get(), mob.m_9236_(), mob.m_20182_(), mob);
	   				if (Ammo==0) {
	   					Reload = 100 + mob.m_217043_().m_188503_(50);  
	   					if (mob.SpecialUpgrade) Reload/=2;
	   				}
				}
	   			else Ammo=3+mob.m_217043_().m_188503_(3);
			}

				
			mob.moveFirst =false;
		
		}

		/**
		 * Clearing flyTarget and zeroing velocity keeps the hull from drifting toward an old
		 * waypoint after the rider leaves.
		 */
		@Override
		public void m_8041_() {
			mob.flyTarget = null;
			mob.m_20334_(0.0, 0.0, 0.0);
		}

	}
	/**
	 * Reason picks the radius for new waypoints: 3 for Guard and Patrol, 7 for Follow and 20
	 * otherwise; Point, Guard, Patrol and Follow search around target, while any other reason
	 * searches around the hull's own position.
	 */
	protected void SubNavigate(BlockPos target,double spd,String Reason) {
		if (!moveFirst) return ;
		EntitySubmirine mi = this;
		RandomSource random =mi.f_19796_;
		BlockPos pos =mi.m_20183_();
		BlockPos trt=pos;
		BlockPos dest=null;
		int Surtsj=20;
		
		if (Reason=="Point") {
			trt=target;
		}
		else if (Reason=="Guard" || Reason=="Patrol") {
			Surtsj=3;
			trt=target;
		}
		else if (Reason=="Follow") {
			Surtsj=7;
			trt=target;
		}
		
		if (mi.flyTarget == null) {
			mi.flyTarget =  SubTarget(trt,random,this.m_9236_(),Surtsj);
		}
		else {
			dest = mi.flyTarget;
			
			// A waypoint is kept until m_20275_ to it falls below 9, and only then is a new one
			// picked.
			if (mi.m_20275_(dest.m_123341_(),dest.m_123342_(),dest.m_123343_()) < 9)	mi.flyTarget =  SubTarget(trt,random,this.m_9236_(),Surtsj);
		}
		
		dest = mi.flyTarget;
		
		double Speed = 0.25*spd;
		// The step is 0.25 times spd along the unit direction, each axis scaled by 0.8 plus 0.4
		// times m_188501_(), plus 0.005 upward; with spd 0.8 the base step is 0.2.
		Vec3 move =   new Vec3(dest.m_123341_()-pos.m_123341_(),dest.m_123342_()-pos.m_123342_(),dest.m_123343_()-pos.m_123343_()).m_82541_().m_82542_(Speed,Speed,Speed).m_82542_(0.8d+f_19796_.m_188501_()*0.4d,0.8d+f_19796_.m_188501_()*0.4d,0.8d+f_19796_.m_188501_()*0.4d).m_82520_(0.0D, 0.005D, 0.0D);
		mi.m_20256_(move);
		Vec3 Vec32 = this.m_20184_();
		this.m_146922_((-((float)Math.atan2(Vec32.f_82479_, Vec32.f_82481_)) * (180F / (float)Math.PI)));
		this.f_20883_ = this.m_146908_();
		this.f_19859_ = this.m_146908_();
		this.f_20884_ = this.m_146908_();

	 
		
	}
	/**
	 * Tries random columns around old, shrinking the radius by one per try from range down to 2,
	 * and accepts the first column whose gap between MOTION_BLOCKING and OCEAN_FLOOR exceeds 3
	 * blocks, lifting the point by m_188503_(diff) above the floor.
	 */
	protected BlockPos SubTarget(BlockPos old, RandomSource rr,Level level,int range) {
		if (!moveFirst) return null;

		BlockPos dest=old;
		BlockPos testpo=null;
		int diff=0;
		boolean complete=false;
		for(int search=range ; !complete && search>1; search--) {
			dest =level.m_5452_( Heightmap.Types.OCEAN_FLOOR, old.m_7918_(f_19796_.m_188503_(1+(search*2))-search, 0, f_19796_.m_188503_(1+(search*2))-search));
			testpo =level.m_5452_( Heightmap.Types.MOTION_BLOCKING, dest);	
			// If no column qualifies, the last floor point tried is returned, or old itself when
			// range is 1 or less.
			diff = testpo.m_123342_()-dest.m_123342_();
			if (diff>3) {
				dest =dest.m_6630_(rr.m_188503_(diff));
				complete=true;
			}
		}
		return dest;
	}
	/**
	 * Walks back along the unit direction from old toward trt, testing points at distance range,
	 * range-2 and so on down to 0 or 1; range 40 gives up to 21 tries, nearest last.
	 */
	protected BlockPos SubTargetHead(BlockPos old, RandomSource rr,Level level,int range, BlockPos trt, String reason) {
		if (!moveFirst) return null;
		BlockPos dest=old;
		BlockPos testpo=null;
		
		// Determine direction vector
	    Vec3 there = new Vec3(trt.m_123341_()-old.m_123341_(),trt.m_123342_()-old.m_123342_(),trt.m_123343_()-old.m_123343_()).m_82541_();
	    Vec3 use=null;
		int diff=0;
		boolean complete=false;
		for(int search=range ; !complete && search>-1; search= search-2) {
			use = there.m_82542_(search,search,search);
			dest =level.m_5452_( Heightmap.Types.OCEAN_FLOOR, old.m_7918_((int) use.f_82479_,(int) use.f_82480_, (int) use.f_82481_ ));
			testpo =level.m_5452_( Heightmap.Types.MOTION_BLOCKING, dest);	
			diff = testpo.m_123342_()-dest.m_123342_();
			if (diff>3) {
				// Deploy lifts the point to the full height of the gap, while other reasons pick a
				// random height inside it.
				if (reason=="Deploy") dest =dest.m_6630_(diff);
				else dest =dest.m_6630_(rr.m_188503_(diff));
				complete=true;
			}
		}
		return dest;
	}	
	/**
	 * Moves the hull while it has no target, with separate scripts for wild and tamed hulls.
	 */
	static class SubPatrol extends Goal {
		private final EntitySubmirine mob;
		private int Reco;
		private LivingEntity trg;
		private String PreviousObjective;
		private int awayTime=0;
		
		public SubPatrol(EntitySubmirine entity) {
			this.mob = entity;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		@Override
		public boolean m_8036_() {
			if (mob.m_5448_()==null) return true;
			return false;

		}
		
		@Override
		public boolean m_8045_() {
			if (mob.m_5448_()==null) return true;
			return false;
		}
		@Override
		public void m_8056_() {

			Reco=0;
		}
		
        @Override	
		public void m_8037_() {
        	// Reco 5 lets the script run once every 6 ticks; it starts at 0 so the first tick
        	// runs.
        	if (Reco-->0) return;
			Reco=5;
			
			
			//Behavior script for wild Mi
			if (!mob.isTame()) {
				if (mob.Objective!="Colony") {
					
					// A wild hull heads toward the entity returned by m_45930_ only when m_20270_
					// to it exceeds 100.
					trg =  mob.m_9236_().m_45930_(mob, -1);
					if (trg!=null  && mob.m_20270_(trg)>100) mob.flyTarget =mob.SubTargetHead(mob.m_20183_(),mob.f_19796_, mob.m_9236_(),40,trg.m_20183_(), "");
				}
				else {
					
					
					if (mob.ObjectiveTarget==null) {
	        			mob.Objective=null;
	        			return;
	        		}
					// awayTime grows by 5 per run, and runs are 6 ticks apart, so the 4000 limit
					// is reached after 800 runs, about 4800 ticks.
					awayTime+=5;
					// The hull heads home when away too long, when m_21223_ is below m_21233_, or
					// when cargo is below 3; arriving within a m_20275_ of 100 resets awayTime,
					// restores m_21233_ and refills cargo to 3.
					if (awayTime > 4000 || mob.m_21223_()<mob.m_21233_() || mob.CargoMis < 3)  {
	        			mob.flyTarget =mob.SubTargetHead(mob.m_20183_(),mob.f_19796_, mob.m_9236_(),40,mob.ObjectiveTarget,"");
	        			if (mob.m_5448_() == null && mob.m_20275_(mob.ObjectiveTarget.m_123341_(),mob.ObjectiveTarget.m_123342_(),mob.ObjectiveTarget.m_123343_()) <100) {
	    					awayTime=0;
	    					mob.m_21153_(mob.m_21233_());
	    					mob.CargoMis=3;
	        			}
	
					}
					else if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(),mob.ObjectiveTarget.m_123342_(),mob.ObjectiveTarget.m_123343_()) >4000) {
						mob.flyTarget =mob.SubTargetHead(mob.m_20183_(),mob.f_19796_, mob.m_9236_(),40,mob.ObjectiveTarget,"");
					}

				}
				// SubNavigate keeps any waypoint set above, or picks one within 20 blocks of the
				// hull.
				mob.SubNavigate(mob.m_20183_(),0.8,"Nav");
			    mob.moveFirst =false;
			    return;
			}
			
			//Behavior script for tamed mi
			if (mob.Objective!=null &&
					(!mob.m_9236_().m_6425_(mob.m_20183_()).m_76178_() || !mob.m_9236_().m_6425_(mob.m_20183_().m_6625_(2)).m_76178_())) {
				//fluid check: only works while in or just above water;
				
				if (PreviousObjective!=mob.Objective) {
					// changed order
					PreviousObjective=mob.Objective;
					mob.flyTarget =null;
				}
				// Stop when the objective target is out of water
				if (mob.ObjectiveTarget!=null && mob.Objective!="Follow" && mob.m_9236_().m_6425_(mob.ObjectiveTarget.m_7494_()).m_76178_() 
						 && mob.m_9236_().m_6425_(mob.ObjectiveTarget.m_7495_()).m_76178_() ) return;
				// Patrol also stops when its second point has empty fluid both above and below it.
				if (mob.ObjectiveTarget2!=null && mob.Objective=="Patrol" && mob.m_9236_().m_6425_(mob.ObjectiveTarget2.m_7494_()).m_76178_() 
						 && mob.m_9236_().m_6425_(mob.ObjectiveTarget2.m_7495_()).m_76178_() ) return;
		
		        switch(mob.Objective){
	    		    case "Follow":
	    		    	
	    				// Beyond 10 the old waypoint is dropped and the script pauses 10 extra
	    				// ticks, so the next waypoint is picked within 7 blocks of the owner.
	    				if (mob.getOwner() != null && mob.m_20270_(mob.getOwner())>5) {
	
	    					if (mob.m_20270_(mob.getOwner())>10) {
	    						mob.flyTarget = null;
	    						Reco=10;
	    					}
	
	    					mob.SubNavigate(mob.getOwner().m_20183_(),1,"Follow");							
	    				}
	    				break;
	    		    case "Point":
	    		    	mob.SubNavigate(mob.ObjectiveTarget,0.8,"Point"); 
	    		    	break;
	    		    	
	    		    case "Patrol":
	    		    	// ObjectiveProgress toggles between 0 and 1 whenever the current point is
	    		    	// within a m_20275_ of 49, so the hull shuttles between the two targets.
	    		    	if (mob.ObjectiveProgress==0) {
	    		    		mob.SubNavigate(mob.ObjectiveTarget,0.8,"Patrol"); 
	    						if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(),mob.ObjectiveTarget.m_123342_(),mob.ObjectiveTarget.m_123343_()) < 49) {
	    							mob.ObjectiveProgress=1;
	
	    						}
	    				}
	    				else {
	    					mob.SubNavigate(mob.ObjectiveTarget2,0.8,"Patrol"); 
	
	    						if (mob.m_20275_(mob.ObjectiveTarget2.m_123341_(),mob.ObjectiveTarget2.m_123342_(),mob.ObjectiveTarget2.m_123343_()) < 49) {
	    							mob.ObjectiveProgress=0;
	
	    						}
	    				}
	    		    	break;
	    		    case "Guard":
	    		    	// Guard moves only once m_20275_ to the guarded point exceeds 49, leaving
	    		    	// the hull still inside that distance.
	    		    	if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(),mob.ObjectiveTarget.m_123342_(),mob.ObjectiveTarget.m_123343_()) > 49) mob.SubNavigate(mob.ObjectiveTarget,0.8,"Guard");
	    		    	break;
	
				}

			}
			mob.moveFirst =false;
			return;
		}
		
		@Override
		public void m_8041_() {
			
		}

	}
	/**
	 * Runs while a target exists: every 6 ticks it either chases or deploys Mi, and on its own
	 * cooldown it fires torpedoes.
	 */
	static class SubEngage extends Goal {
		private final EntitySubmirine mob;
		private int Reco;
		private int Reload;
		private int Ammo ;
		private LivingEntity trg;
		public SubEngage(EntitySubmirine entity) {
			this.mob = entity;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		@Override
		public boolean m_8036_() {
			if (mob.m_5448_()!=null) return true;
			return false;

		}
		
		@Override
		public boolean m_8045_() {
			if (mob.m_5448_()!=null) return true;
			return false;
		}
		/**
		 * Reload 20 delays the first torpedo attempt by 21 ticks after engagement starts.
		 */
		@Override
		public void m_8056_() {

			Reco=0;
			Reload=20;
		}
		
        @Override	
		public void m_8037_() {

			trg=mob.m_5448_();

	
			if (Reco-- < 1) {
				Reco=5;
    			// The hull chases instead of deploying when the target is weak and the hull is
    			// healthy (not a Player or EntityMi, target m_21233_ at most 35, own m_21223_ at
    			// least 35), or when it is 30 or more away, has empty fluid at its position, or no
    			// cargo remains.
    			if ((!(trg instanceof Player) && !(mob.m_21223_() < 35) && !(trg instanceof EntityMi) && !(trg.m_21233_() >35)) || mob.m_20270_(trg)>=30 
    					|| !mob.m_9236_().m_6425_(trg.m_20183_()).m_76178_() || mob .CargoMis <=0) {
        			if (mob.m_20270_(trg)>10) mob.flyTarget = mob.SubTargetHead(mob.m_20183_(),mob.f_19796_, mob.m_9236_(),20,trg.m_20183_(),"");

            		mob.SubNavigate(mob.m_20183_(),1,"Engage");
            	    mob.moveFirst =false;
    			}
    			else {
	    			//Deploy routine begins
	    			mob.flyTarget = mob.SubTargetHead(mob.m_20183_(),mob.f_19796_, mob.m_9236_(),20,trg.m_20183_(),"Deploy");
		    		mob.SubNavigate(mob.m_20183_(),1,"Deploy");
		    		// A Mi is launched only within 15 of the target and when the fluid two blocks
		    		// above the hull is empty, which the Deploy waypoint at the top of the water
		    		// column makes possible.
		    		if (mob.m_20270_(trg)< 15 && mob.m_9236_().m_6425_(mob.m_20183_().m_6630_(2)).m_76178_()) {
		    			String sto = "Spear";
		    			
		    			EntityMi mi=mob.spawnMiTarget(ModEntities.MI.get(),null,sto, mob.m_9236_(),mob.m_20183_().m_7494_(),false);
		    			// For a target 10 blocks due east at the same height the unit vector
		    			// (1,0,0) becomes (1.2,0.7,0) after the 1.2 horizontal scale and 0.7 lift.
		    			Vec3 toTarget = new Vec3(trg.m_20183_().m_123341_()-mob.m_20183_().m_123341_(),trg.m_20183_().m_123342_()-mob.m_20183_().m_123342_(),trg.m_20183_().m_123343_()-mob.m_20183_().m_123343_()).m_82541_().m_82542_(1.2d,1.0d,1.2d).m_82520_(0.0D, 0.7D, 0.0D);
		    			
		         		if (mi != null) {
		    				mi.m_20334_(toTarget.f_82479_,toTarget.f_82480_,toTarget.f_82481_);
			    			mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.2F + 0.9F));
			    			mob.CargoMis--;
			    			if (mob.InfermiumArmor) mi.equipInfermium();
			    			else if (mob.PowerLevel > 3) mi.equipMiridium();
		         		}
		    		}
    			}

			}
   			// Same torpedo cadence as DriveMi: attempts 11 ticks apart, a refill attempt when
   			// empty, then a 100 to 149 tick pause, halved with SpecialUpgrade.
   			if (Reload-- >= 1) {
				return;
			}
   			Reload=10;
   			if (Ammo>0) {
   				Ammo--;
   				Reload=10;
   				mob.spawnMiProjectile(ModEntities.TORPIMI.get(), mob.m_9236_(), mob.m_20182_(), mob);
   				if (Ammo==0) {
   					Reload = 100 + mob.f_19796_.m_188503_(50);  
   					if (mob.SpecialUpgrade) Reload/=2;
   				}
			}
   			else Ammo=3+mob.f_19796_.m_188503_(3);



		}
		
		@Override
		public void m_8041_() {
			
		}

	}
}
