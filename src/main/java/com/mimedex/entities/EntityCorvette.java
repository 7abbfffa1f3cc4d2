/*
 * Defines a ridable, flying EntityMi that moves itself by setting its velocity directly, and fires
 * torpedoes through spawnMiProjectile using reload and ammo counters. Three goals take turns on
 * the MOVE flag: Drive while tame and ridden, SubEngage while there is a target, and SubPatrol
 * otherwise. Each goal picks or keeps a destination in the shared flyTarget field and then calls
 * SubNavigate to steer toward it. SubTarget and SubTargetHead pick those destinations from the gap
 * between two heightmaps. m_8119_ sets moveFirst true at the start of every tick, and whichever
 * goal or DriveMi moves the entity clears it again. CargoMis counts the Mi reinforcements that can
 * be dropped near a target on land, and it is saved to NBT along with SpecialUpgrade.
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

/**
 * Rides with at most two passengers. An untamed instance periodically releases any EntityPlane
 * passengers toward a player.
 */
public class EntityCorvette extends EntityMi implements IMiRide {
	
	/**
	 * Reinforcements left to deploy. Spawning sets it to 1 or 5, SubEngage subtracts one for each
	 * Mi it spawns, and arriving home in Colony mode resets it to 1.
	 */
	int CargoMis = 0;
	int GoDeploy = 0;
	public int loadedShellID = 0;
	public EntityCorvette(EntityType<? extends EntityCorvette> type, Level world) {
		super(type, world);
		this.f_21364_ = 50;
	}
	/**
	 * A one-time upgrade that is saved to NBT. It adds 15 to the extra health, 0.15 to ridden
	 * speed and ×1.3 to SubNavigate speed, and it halves the long torpedo reload.
	 */
	boolean SpecialUpgrade = false;
 public boolean giveSpecialUpgrade()
  {
	 	// A second call returns false and changes nothing. The flag is set before setMiHealth()
	 	// runs, so any health calculation made during that call already sees the upgrade.
	 	if (SpecialUpgrade) return false;
	 	SpecialUpgrade = true;
	 	setMiHealth ();
	 	return true;
  }
public boolean hasSpecialUpgrade()
{
	return SpecialUpgrade;
}
@Override
public float mi_health_extra_buffs()
{
	if (SpecialUpgrade) return 15f;
	return 0f;
}
	@Override
	protected void m_8099_() {
		
        
        // All three movement goals claim Goal.Flag.MOVE, so only one runs at a time and the lower
        // number wins. Drive (2) therefore overrides SubEngage (4) and SubPatrol (6), which have
        // opposite conditions: a target is present, or it is not.
        this.f_21345_.m_25352_(2, new EntityCorvette.Drive(this));
        
        this.f_21345_.m_25352_(4, new EntityCorvette.SubEngage(this));
        this.f_21345_.m_25352_(6, new EntityCorvette.SubPatrol(this));

        this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
		
	}

    /**
     * Synced saddle flag and boost timer, used only to build the ItemBasedSteering below.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID
            = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME
            = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
    private final ItemBasedSteering steering
            = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

    @Override
    public boolean boost()
    {
    	// Boosting is always refused, whatever the steering state.
    	return false;
    }
    @Override
    public void travelWithInput(Vec3 move)
    {
        // Calls the superclass m_7023_ directly, skipping this class's override, which sends
        // movement through travel(this, steering, move).
        super.m_7023_(move);
    }

    @Override
    public void m_7023_(Vec3 move)
    {
        travel (this, steering, move);
    }
    @Override
    public float getSteeringSpeed()
    {
        // The base speed attribute of 0.2 set in createAttributes gives a steering speed of 0.14.
        return (float) this.m_21133_(Attributes.f_22279_) * 0.7f;
    }
@Override
public double m_6049_()
{
	return -0.2D;
}
	@Override
	protected boolean isBuilder()
	{
		return false;
	}
public boolean m_20068_()
{
   return true;
}
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source)
    {
        // Every fall is ignored: false is returned whatever the distance or source.
        return false;
    }
 @Override
   public boolean isObject()
    {
        return true;
    }
 @Override
   public boolean isFlyer()
    {
        return true;
    }
    public boolean m_275843_()
    {
    	return false;
    }
    /**
     * Counts ticks while the entity is untamed and carrying passengers. It paces the plane launch
     * below.
     */
    private int prepLaunch = 0;
    @Override
	public void m_8119_() {
    	
    	// Set before any goal runs this tick. The goals and DriveMi clear it after they move the
    	// entity.
    	moveFirst = true;
    	
   	 // The post-increment compares the old value, so the launch is first tried when prepLaunch
   	 // reaches 801, about 800 ticks after it starts at 0.
   	 if (m_20197_().size() > 0 && !isTame()) {
   		 
   		 if (prepLaunch++ > 800)
   		 {
   			Player target = m_9236_().m_45930_(this, 1500D);
   			// If m_45930_ finds no player, the counter drops to 700, so the next try comes about
   			// 100 ticks later instead of a full cycle.
   			if (target == null) prepLaunch = 700;
   			else
   			{
   			prepLaunch = 0;
   		 // Each EntityPlane passenger is armed with 6 guns and 2 bombs. It is marked flying,
   		 // remembers this entity's block as its base, and is given m_8127_ before it gets a
   		 // FighterSquadron mission. Its patrol target is the player's position raised to the
   		 // MOTION_BLOCKING height. Passengers of other types stay aboard.
   		 for (Entity entity : this.m_20197_()) {
  		      if (entity instanceof EntityPlane) {
  		    	  EntityPlane plane = (EntityPlane) entity;
  		    	  
  		    	  plane.CargoGuns = 6;
  		    	  plane.CargoBombs = 2;
  		    	  plane.Flying = true;
  		    	  plane.rememberBase = this.m_20183_();
  		          plane.m_8127_();
  		    	  
  		    	  // launch it immediately !
  		    	  plane.MissionType = "FighterSquadron";
  		  	    	plane.flyTarget = null;
  		  	    	if (target != null)
  		  	    	plane.setPatrolTarget( m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, target.m_20183_()));
  		      }
  		    	 
  		     }
   			}
   		 }
   		 
   	 }
    	
    	super.m_8119_();
        // Yaw is taken from horizontal velocity as -atan2(x, z) in degrees. Velocity (0, 0, 1)
        // gives 0° and (1, 0, 0) gives -90°.
        if (!m_9236_().m_5776_())
        {
        	Vec3 velocity = this.m_20184_();
            float ang = (-((float) Math.atan2(velocity.f_82479_, velocity.f_82481_)) * (180F / (float) Math.PI));
            
           this.m_146922_(ang);
        }
    }


	@Override
	protected double getBonus() {
		// The health bonus comes from the TONK_HP_BONUS config value, not a constant.
		return MiCon.TONK_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_() 
				.m_22268_(Attributes.f_22276_, 60.0D) 
				.m_22268_(Attributes.f_22284_, 10D) 
				.m_22268_(Attributes.f_22281_, 2.00D) // attack damage

				.m_22268_(Attributes.f_22283_, 1.00D)
				.m_22268_(Attributes.f_22277_, 96.0D)
				.m_22268_(Attributes.f_22279_, 0.20000000298023224D) // speed
				.m_22268_(Attributes.f_22278_, 1.00D); // knockback resist

	}
	@Override
	public float mi_health_standard()
	{
		// Matches the 60 health set in createAttributes. The armor bonuses below add 15 or 40 on
		// top of it.
		return 60f;
	}
	@Override
	public float mi_health_armor1_bonus() {
		return 15;
		}
		@Override
		public float mi_health_armor2_bonus() {
			return 40;
		}

	@Override
	public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);
		// Stored under the key "Mis". m_7378_ reads back the same two keys, so these names must
		// stay in step.
		nbt.m_128405_("Mis", this.CargoMis);
		nbt.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	public void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);
		this.CargoMis = nbt.m_128451_("Mis");
		this.SpecialUpgrade = nbt.m_128471_("SpecialUpgrade");
	}

	@Override
	protected SoundEvent m_7975_(DamageSource pDamageSource) {
		return SoundEvents.f_12008_;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_12059_;
	}

	protected boolean m_6129_() {
		return false;
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
			@Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {

		// Conversion spawns and tame entities skip the loadout roll. m_188503_(4) > 0 holds for 3
		// of its 4 results, and a Weapon of "Turret" forces the turret branch. That branch carries
		// only 1 Mi, while the other carries 5.
		if (reason != MobSpawnType.CONVERSION && !isTame()) {
			if (this.f_19796_.m_188503_(4) > 0 || this.Weapon == "Turret") {
				Weapon = "";
				// The reroll skips configuration 3, so configurations 0, 1, 2 and 4 are each
				// chosen with a 1 in 4 chance.
				int gun = this.f_19796_.m_188503_(5);
				// reroll until the configuration isn't 3
				while (gun == 3)
					gun = this.f_19796_.m_188503_(5);
				this.spawnTurretWithConfiguration(gun, this.m_9236_());
				this.CargoMis = 1;
			} else {
				this.CargoMis = 5;
			}
			// Above power level 3, a plane is also spawned as a passenger. It is the passenger
			// that m_8119_ later launches.
			if (this.PowerLevel > 3) 				this.spawnTurret (ModEntities.PLANE.get(), this.m_9236_(), true);
		}


		// The head slot gets INFERMIUM_PLATING when the dimension type's f_63856_ flag is set, and
		// the vanilla block f_50378_ otherwise. m_21409_ is then given 0 for that slot.
		if (this.m_9236_().m_6042_().f_63856_()) {
			 this.m_8061_(EquipmentSlot.HEAD, new ItemStack ( ModBlocks.INFERMIUM_PLATING.get () ));
		} else {
			this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50378_));

		}
		this.m_21409_(EquipmentSlot.HEAD, 0);
		return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
	}

	@Override
	public void m_5618_(float bodyRot) {
		// Body rotation only changes while velocity is non-zero. When the entity stands still, the
		// last heading is kept instead of being reset.
		if (!this.m_20184_().equals(new Vec3(0.0D, 0.0D, 0.0D))) {
			this.m_146922_(bodyRot);
			super.m_5618_(bodyRot);
			
		}
	}

	@Override
	protected SoundEvent m_7515_() {
		return ModSounds.TONK_DRIVE.get();
	}

	@Override
	public int m_8100_() {
		return 40;
	}

	@Override
	public boolean isSpecialMover() {
		return true;
	}

	/**
	 * Called when a player interacts with a mob. e.g. gets milk from a cow, gets
	 * into the saddle on a pig.
	 */
	@Override
    public InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        // Reads the main-hand stack even when the hand argument is the off hand.
        ItemStack stack = player.m_21205_();

        // Mounting needs an empty main hand. Holding anything hands the interaction to super.
        if (!stack.m_41619_())
        {
            return super.m_6071_(player, hand);
        } else if (this.m_20197_().size () < 2) {
        	 if (!CheckPlayerHostility(player)) {
        		 player.m_20329_(this);
        	 return InteractionResult.SUCCESS;
        	 }
        }
        return InteractionResult.PASS;
    }
	
	@Override
	@Nullable
    public LivingEntity m_6688_()
    {
        
		// The controller is the first passenger, or the second one when the first is an
		// EntityTonkTurret. That passenger must also pass CheckPotentialPlayerHostility, or the
		// result is null. For example, turret plus player gives the player, and turret alone gives
		// null.
		if (this.m_20197_().isEmpty()) return null;

		if (this.m_20197_().get(0) instanceof EntityTonkTurret)
		{

            if (this.m_20197_().size() > 1 && !CheckPotentialPlayerHostility(this.m_20197_().get(1)))
            {
                return (LivingEntity) this.m_20197_().get(1);
            }
            else
            {
                return null;
            }
		 }
		 else
		 {
			 if (!CheckPotentialPlayerHostility(this.m_20197_().get(0)))
			 {
				 return (LivingEntity) this.m_20197_().get(0);
			 }
			 else
			 {
				 return null;
			 }
		 }
    }
	
@Override
public boolean m_7310_(Entity entity) {
    	// The same two-passenger cap that m_6071_ checks before mounting a player.
    	return this.m_20197_().size() < 2;
    }
 protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction)
    {
      if (m_20363_(passenger))
      {
        float f = 0.0F; // side
        float f1 = 0.0F; // forward

        // The height offset uses 0.01 instead of m_6048_() when m_213877_() is true, and the
        // passenger's own m_6049_() is then added.
        float f2 = (float)((m_213877_() ? 0.009999999776482582D : m_6048_()) + passenger.m_6049_());
        if (this.m_20197_().size() > 0)
        {
          // Seat 0 sits 0.1 forward and seat 1 sits 0.5 behind. Any other index would get the
          // centre, but the two-passenger cap keeps indices at 0 or 1.
          int i = this.m_20197_().indexOf(passenger);
          switch (i)
          {
            case 0: 
              f1 = 0.1F;
              f = 0.0F;
              break;
            case 1: 
              f1 = -0.5F;
              f = 0.0F;
              break;
            
          }
        }
        // The offset is rotated by the negative yaw in radians (×π/180) minus π/2, so the seats
        // follow the hull's heading.
        Vec3 vec3 = new Vec3(f1, 0.0D, f).m_82524_(-this.m_146908_() * 0.017453292F - 1.5707964F);
        
        passenger.m_6034_(this.m_20185_() + vec3.f_82479_, this.m_20186_() + f2, this.m_20189_() + vec3.f_82481_);
      }
    }
 
 /**
  * Reload countdown for DriveMi only. The Drive goal keeps its own.
  */
 int Reload = 0;

 /**
  * m_6688_() must return non-null here, because it is dereferenced without a check. Speed is 0.3,
  * or 0.5 when the controller holds an ItemMiridiumController, plus 0.15 with the upgrade, for at
  * most 0.65.
  */
 @Override
 public void DriveMi ()
 {
	 // move as directed by player
	 double spd = 0.3;
	if (this.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController) spd = 0.5D;
	if (SpecialUpgrade) spd += 0.15D;
	// Moves when the rider's f_20902_ is positive, or when the fluid check at the entity's own
	// block is empty. The look vector is scaled by (spd, spd×0.05, spd). The vertical part is then
	// forced to -0.05 if the own block is empty, or to +0.05 if the block above is not.
	if (m_6688_().f_20902_ > 0 || m_9236_().m_6425_(this.m_20183_()).m_76178_()) {
		Vec3 go = this.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd * 0.05f, spd);
		if (m_9236_().m_6425_(this.m_20183_()).m_76178_()) go =  new Vec3 (go.f_82479_, -0.05,  go.f_82481_);
		else if (!m_9236_().m_6425_(this.m_20183_().m_7494_()).m_76178_()) go =  new Vec3 (go.f_82479_, 0.05,  go.f_82481_);
		this.m_20256_(go);
		this.m_20184_();
	}
	
	LivingEntity trg = this.m_5448_();
		// Because && short-circuits, Reload only counts down on ticks with a target whose block is
		// not empty. When Ammo is 0, an eligible tick refills it to 2 without firing and then
		// waits 10 ticks. Two shots follow 10 ticks apart, and after the second one Reload is
		// 280–339 ticks, or 140–169 with the upgrade.
		if (trg != null && !m_9236_().m_6425_(trg.m_20183_()).m_76178_() && Reload-- < 1)
		{
			Reload = 10;
			if (this.Ammo > 0)
			{
				Ammo--;
				Reload = 10;
				this.spawnMiProjectile (ModEntities.TORPIMI.get(), this.m_9236_(), this.m_20182_(), this);
				if (Ammo == 0)
				{
					Reload = 280 + this.m_217043_().m_188503_(60);
					if (this.SpecialUpgrade) Reload = Reload / 2;
				}
			}
			else Ammo = 2;
		}
		moveFirst = false;
 }
 
	/**
	 * Player-driven movement for a tame, ridden entity. It uses higher speeds than DriveMi (0.4,
	 * or 0.65 with the controller, plus 0.15 with the upgrade). Its Reload and Ammo counters are
	 * its own and last across activations.
	 */
	static class Drive extends Goal {
        private final EntityCorvette mob;

        private int Reload;
        private int Ammo;

        private LivingEntity trg;
        public Drive(EntityCorvette mobIn) {
            this.mob = mobIn;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
           return  this.mob.isTame() && this.mob.m_20160_() && this.mob.m_6688_() != null;
        }
        
        
        public boolean m_8045_() {
           return this.m_8036_();
        }

        /**
         * Execute a one shot task or start executing a continuous task
         */
        public void m_8056_() {

        	// flyTarget is cleared on start and again on stop, so the autonomous goals choose a
        	// fresh destination instead of resuming an old one.
        	mob.flyTarget = null;
        }

        public void m_8037_() {

		 //movement
		 double spd = 0.4;
		 
		if (this.mob.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController) spd = 0.65D;
		if (mob.SpecialUpgrade) spd += 0.15D;
		if (this.mob.m_6688_().f_20902_ > 0 ||  this.mob.m_9236_().m_6425_(this.mob.m_20183_()).m_76178_()) {
			
			Vec3 go = this.mob.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd * 0.05f, spd);
			if (mob.m_9236_().m_6425_(this.mob.m_20183_()).m_76178_()) go =  new Vec3 (go.f_82479_, -0.05,  go.f_82481_);
			else if (!mob.m_9236_().m_6425_(this.mob.m_20183_().m_7494_()).m_76178_()) go =  new Vec3 (go.f_82479_, 0.05,  go.f_82481_);
			mob.m_20256_(go);
			
        	Vec3 velocity = this.mob.m_20184_();
            float f7 = -((float) Math.atan2(velocity.f_82479_, velocity.f_82481_)) * (180F / (float) Math.PI);

            // Yaw is snapped to the velocity heading and copied into the three other rotation
            // fields, so the model does not turn gradually toward it.
            this.mob.m_146922_(f7);
            this.mob.f_20883_ = this.mob.m_146908_();
            this.mob.f_19859_ = this.mob.m_146908_();
            this.mob.f_20884_ =  this.mob.m_146908_();
        }
		 trg = mob.m_5448_();
		if (trg != null && !mob.m_9236_().m_6425_(trg.m_20183_()).m_76178_() && Reload-- < 1)
		{
			Reload = 10;
			if (this.Ammo > 0)
			{
				Ammo--;
				Reload = 10;
				mob.spawnMiProjectile (ModEntities.TORPIMI.get(), mob.m_9236_(), mob.m_20182_(), mob);
				if (Ammo == 0)
				{
					Reload = 280 + mob.m_217043_().m_188503_(60);
					if (mob.SpecialUpgrade) Reload = Reload / 2;
				}
			}
			else Ammo = 2;
		}
		mob.moveFirst = false;
        }
        
        /**
         * Reset the task's internal state. Called when this task is interrupted by another one
         */
        public void m_8041_() {

        	mob.flyTarget = null;
        }
    }	
	
	 /**
	  * Reason sets the search radius and centre: "Point" uses 20 around td, "Guard" and "Patrol"
	  * use 3, "Follow" uses 7. Any other reason keeps 20 around the current position and ignores
	  * td.
	  */
	 protected void SubNavigate (BlockPos td, double spd, String Reason)
	    {
		 EntityCorvette mi = this;
		   // target this location.
		 
		 RandomSource rr = mi.f_19796_;
		 
		 BlockPos pos = mi.m_20183_();
		 BlockPos trt = pos;
		 BlockPos dest = null;
		    int Surtsj = 20;
		    if (Reason == "Point")
		    {
		    	trt = td;
		    }
		    else if (Reason == "Guard" || Reason == "Patrol")
		    {
		    	Surtsj = 3;
		    	trt = td;
		    }
		    else if (Reason == "Follow")
		    {
		    	Surtsj = 7;
		    	trt = td;
		    }
		    
		    
		    // The current flyTarget is kept until the squared distance to it drops below 16, which
		    // is 4 blocks. That distance is measured at the entity's own Y, so height is ignored.
		    // A destination set by a goal before this call is therefore followed as given.
		    if (mi.flyTarget == null) mi.flyTarget = SubTarget (trt, rr, this.m_9236_(), Surtsj);
		    else
		    {
		    	dest = mi.flyTarget;
		    	
		    	double distanceToTarget = mi.m_20275_(dest.m_123341_(), m_20183_().m_123342_(), dest.m_123343_());
				if (distanceToTarget < 16D)
				{
					mi.flyTarget = SubTarget (trt, rr, this.m_9236_(), Surtsj);
				}
		    }
		    dest = mi.flyTarget;
		    
		    if (dest == null) return;
		    
	        // With spd 0.8 the base speed is 0.184, or 0.2392 with the upgrade. The direction is
	        // normalized and its vertical part scaled by 0.1. Each horizontal axis is then
	        // multiplied by a random factor from 0.9 up to 1.2, and 0.005 is added upward.
	        double Speed = 0.23 * spd;
	        if (mi.SpecialUpgrade) Speed *= 1.3;
	        Vec3 move = new Vec3 (dest.m_123341_() - pos.m_123341_(),
					dest.m_123342_() - pos.m_123342_(),
					dest.m_123343_() - pos.m_123343_())
					.m_82541_()
					.m_82542_(Speed, Speed * 0.1f, Speed)
					.m_82542_(0.90 + (this.f_19796_.m_188501_() * 0.3),1.0,0.90 + (this.f_19796_.m_188501_() * 0.3))
					.m_82520_(0, 0.005, 0);
			
			// The vertical part is overridden here. It is -0.5 when both the own block and the
			// block two below are empty, -0.05 when only the own block is empty, and +0.15 when
			// the block above is not empty.
			if (mi.m_9236_().m_6425_(mi.m_20183_()).m_76178_())
			{
				if (mi.m_9236_().m_6425_(mi.m_20183_().m_6625_(2)).m_76178_()) move = new Vec3 (move.f_82479_, -0.5, move.f_82481_);
				else move = new Vec3 (move.f_82479_, -0.05, move.f_82481_);
			}
			else if (!mi.m_9236_().m_6425_(mi.m_20183_().m_7494_()).m_76178_()) move = new Vec3 (move.f_82479_, 0.15, move.f_82481_);
					
			mi.m_20256_(move);
	    }
	 
	 /**
	  * Tries radii from searchRange down to 2. Each try picks a point on one side of the square at
	  * that radius: one axis is fixed at ±search and the other is random within ±search. The point
	  * is taken at OCEAN_FLOOR height and accepted when the MOTION_BLOCKING height there is more
	  * than 2 blocks above, and it is then moved up to that surface. If no try is accepted, the
	  * last point tried is returned, or origin when searchRange ≤ 1.
	  */
	 protected BlockPos SubTarget (BlockPos origin, RandomSource rr, Level level, int searchRange)
	    {
	    	BlockPos dest = origin;
	    	BlockPos testPos = null;
	    	int diff = 0;
	    	boolean complete = false;
	    	for (int search = searchRange;complete == false && search > 1; search--)
	    	{
	    		boolean ixdir = rr.m_188499_();
	    		boolean positive = rr.m_188499_();
	    		dest = level.m_5452_(Heightmap.Types.OCEAN_FLOOR, origin.m_7918_( ixdir ? positive ? search : -search : 
	    			this.f_19796_.m_188503_(1 + search * 2) - search,0, ixdir ? this.f_19796_.m_188503_(1 + search * 2) - search : positive ? search : -search));
	    		testPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, dest );
	    		diff = (testPos.m_123342_() - dest.m_123342_());
	    		if (diff > 2)
	    		{
	    			dest = dest.m_6630_(diff);
	    			complete = true;
	    			
	    		}
	    	}
	    	
	    	return dest;
	    }

	 /**
	  * Samples points along the unit direction from origin toward trt at distances searchRange,
	  * searchRange-2, and so on down to 0 or 1. A point is accepted when the heightmap gap is
	  * above 3. "Deploy" moves it to the top of the gap; other reasons raise it a random 0 to
	  * diff-1 blocks. With the even ranges passed in this class, a search that fails returns
	  * origin's floor column.
	  */
	 protected BlockPos SubTargetHead (BlockPos origin, RandomSource rr, Level level, int searchRange, BlockPos trt, String reason)
	    {
	    	BlockPos dest = origin;
	    	BlockPos testPos = null;
	    	
	    	Vec3 there = new Vec3 (trt.m_123341_() - origin.m_123341_(),
									trt.m_123342_() - origin.m_123342_(),
									trt.m_123343_() - origin.m_123343_())
									.m_82541_();
	    	
	    	
	    	Vec3 use = null;
	    	int diff = 0;
	    	boolean complete = false;
	    	for (int search = searchRange;complete == false && search > -1; search = search - 2)
	    	{
	    		
	    		use = there.m_82542_(search, search, search);
	    		dest = level.m_5452_(Heightmap.Types.OCEAN_FLOOR, origin.m_7918_( (int) use.f_82479_, (int) use.f_82480_, (int) use.f_82481_));
	    		testPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, dest );
	    		diff = (testPos.m_123342_() - dest.m_123342_());
	    		if (diff > 3)
	    		{
	    			if (reason == "Deploy") dest = dest.m_6630_(diff);
	    			else dest = dest.m_6630_(rr.m_188503_(diff));
	    			complete = true;
	    			
	    		}
	    	}
	    	return dest;
	    
	    }
	 
	 /**
	  * Runs whenever there is no attack target. An untamed entity seeks a player or returns to its
	  * Colony base, and a tame one carries out its owner's Objective.
	  */
	 static class SubPatrol extends Goal {
	        /** The flying creature. */
	        private final EntityCorvette mob;
	       
	        private int Reco;
	        private LivingEntity trg;
	        private String PreviousObjective;
	        
	        private int awayTime = 0;
	        public SubPatrol(EntityCorvette mobIn) {
	            this.mob = mobIn;
	            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	        }

	        /**
	         * Returns whether the EntityAIBase should begin execution.
	         */
	        public boolean m_8036_() {
	        	if (this.mob.m_5448_() == null ) return true;
	        	return false;
	        }
	        public boolean m_8045_() {
	        	if (this.mob.m_5448_() == null ) return true;
	        	return false;
	        }

	        public void m_8056_() {
	        	this.Reco = 0;
	        }

	        public void m_8037_() {

	        	// Reco is reset to 3 and the body runs only when it falls below 1, so the body
	        	// runs on every fourth tick.
	        	if (Reco-- < 1) // re-evaluate only every few ticks
	        	{
	        		Reco = 3;
	        		if (mob.isTame() == false)
	        		{
	        			
	        			// Outside Colony mode, it only heads for the player from m_45930_ when
	        			// m_20270_ to that player is over 100. Otherwise SubNavigate below keeps
	        			// wandering near its own position.
	        			if (this.mob.Objective != "Colony")
		        		{
		        			// procure and kill.
		        			trg = mob.m_9236_().m_45930_(this.mob, -1);
		        			if (trg != null && trg != null && mob.m_20270_(trg) > 100)
		        			{
		        				mob.flyTarget = mob.SubTargetHead (mob.m_20183_(), mob.f_19796_, this.mob.m_9236_(), 40, trg.m_20183_(), "");
		        			}
		        		}
	        			
	        			else
	        			{
	        				if (mob.ObjectiveTarget == null) {
	        					 // give up
	        					mob.Objective = null;
	        					return;
	        				}
	        				else
	        				{
	        					// Counts 3 per evaluation. The entity goes home once the count
	        					// passes 4000, once it is hurt, or once it has no Mi left.
	        					// Arriving within squared distance 100 with no target heals it
	        					// fully and reloads one Mi.
	        					awayTime += 3;
	        					if ( awayTime > 4000 || this.mob.m_21223_() < this.mob.m_21233_() || this.mob.CargoMis < 1)
	        					{
	        						mob.flyTarget = mob.SubTargetHead (mob.m_20183_(), mob.f_19796_, this.mob.m_9236_(), 40, mob.ObjectiveTarget, "");
	        						if (mob.m_5448_() == null && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 100D)
	        						{
	        							// arrived home.
	        							awayTime = 0;
	        							mob.m_21153_(mob.m_21233_());
	        							mob.CargoMis = 1;
	        						}
	        					}
	        					else if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) > 4000)
	        					{
	        						mob.flyTarget = mob.SubTargetHead (mob.m_20183_(), mob.f_19796_, this.mob.m_9236_(), 40, mob.ObjectiveTarget, "");
	        					}
	        				}
	        			}
	        			
	        			
	        			// Passing its own position with "Nav" means SubNavigate steers to whatever
	        			// flyTarget was set above, or to a new point within 20 blocks.
	        			mob.SubNavigate (mob.m_20183_(), 0.8D, "Nav");
	        			
	        			mob.moveFirst = false;
	        		}
	        		else
	        		{
	        			
	        			
	        			// A tame entity does nothing without an Objective, or when both its own
	        			// block and the block two below it are empty.
	        			if (mob.Objective == null  || mob.m_9236_().m_6425_(mob.m_20183_()).m_76178_() && mob.m_9236_().m_6425_(mob.m_20183_().m_6625_(2)).m_76178_()) {  } // do nothing
	    	    		else // following a special objective like follow, guard, point, patrol.
	    	    		{
	    	    			// Objectives are compared by reference. A change clears flyTarget so
	    	    			// navigation does not chase the previous objective's point.
	    	    			if (PreviousObjective != mob.Objective)
	        	    		{
	        	    			PreviousObjective = mob.Objective;
	        	    			mob.flyTarget = null;
	        	    		}
	    	    			if (mob.ObjectiveTarget != null && mob.Objective != "Follow" && mob.m_9236_().m_6425_(mob.ObjectiveTarget.m_7494_()).m_76178_() && this.mob.m_9236_().m_6425_(mob.ObjectiveTarget.m_7495_()).m_76178_()) return; // stop if the target isn't in water.
	    	    			if (mob.ObjectiveTarget2 != null && mob.Objective == "Patrol" && mob.m_9236_().m_6425_(mob.ObjectiveTarget2.m_7494_()).m_76178_() && this.mob.m_9236_().m_6425_(mob.ObjectiveTarget2.m_7495_()).m_76178_()) return;
	    	    			
	    	    			
	    	    			switch (mob.Objective)
	    	    			{
	    	    			
	    	    			case "Follow":
	    	    				if (mob.getOwner() != null && mob.m_20270_(mob.getOwner()) > 5f)
	    	 	    			{
	    	    					
	    	    					// Beyond 10 blocks the destination is dropped, and Reco = 10
	    	    					// delays the next evaluation by 11 ticks instead of 4.
	    	    					if (mob.m_20270_(mob.getOwner()) > 10f) {mob.flyTarget = null; Reco = 10;}
	    	    					 mob.SubNavigate (mob.getOwner().m_20183_(), 1.0D, "Follow");
	    	 	    			}
	    		    			break;
	    	    			case "Point":
	    	    				 mob.SubNavigate (mob.ObjectiveTarget, 0.8D, "Point");
	    	    				break;
	    	    			case "Patrol":
	    	    				// ObjectiveProgress switches between the two patrol points once
	    	    				// the entity is within squared distance 49, which is 7 blocks, of
	    	    				// the current one.
	    	    				if (mob.ObjectiveProgress == 0)
	    	    				{
	    	    					 mob.SubNavigate (mob.ObjectiveTarget, 0.8D, "Patrol");
	    	    					if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 49D) mob.ObjectiveProgress = 1;
	    	    				}
	    	    				else
	    	    				{
	    	    					 mob.SubNavigate (mob.ObjectiveTarget2, 0.8D, "Patrol");
	    	    					if (mob.m_20275_(mob.ObjectiveTarget2.m_123341_(), mob.ObjectiveTarget2.m_123342_(), mob.ObjectiveTarget2.m_123343_()) < 49D) mob.ObjectiveProgress = 0;
	    	    				}
	    	    				break;
	    	    			case "Guard":
	    	    				// Guard only moves once the entity drifts more than 7 blocks from
	    	    				// the guarded point.
	    	    				if (mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) > 49D)
	    	    				{
	    	    					 mob.SubNavigate (mob.ObjectiveTarget,0.8D, "Guard");
	    	    				}
	    	    				break;
	    	    			}  
	    	    			
	    	    			
	    	    		}
	        			mob.moveFirst = false;
	        		}

		        			
	        	}
	        	
	        	
	        	
	        	}	
	        public void m_8041_() {
	        				
	        }
	    }	
	 
	 /**
	  * Runs whenever there is an attack target. It either drops Mi near a target on land or
	  * circles at a range that depends on distance, and it fires torpedoes at a target whose block
	  * is not empty.
	  */
	 static class SubEngage extends Goal {
	        /** The flying creature. */
	        private final EntityCorvette mob;
	       
	        private int Reco;
	        private int Reload;
	        private int Ammo;
	        
	        private LivingEntity trg;
	        public SubEngage(EntityCorvette mobIn) {
	            this.mob = mobIn;
	            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	        }

	        public boolean m_8036_() {
	        	if (this.mob.m_5448_() != null) return true;
	        	return false;
	        }
	        public boolean m_8045_() {
	        	if (this.mob.m_5448_() != null) return true;
	        	return false;
	        }

	        /**
	         * Reco = 0 makes the first evaluation happen at once. Reload = 20 holds the first
	         * torpedo cycle back by 21 eligible ticks.
	         */
	        public void m_8056_() {
	        	this.Reco = 0;
	        	this.Reload = 20;
	        }

	        public void m_8037_() {

	        	trg = mob.m_5448_();
	        	if (Reco-- < 1) // re-evaluate only every few ticks
	        	{
	        		Reco = 3;
	        		// The deploy branch needs a threatening target within 40 blocks, an empty
	        		// block at the target, and Mi still aboard. The destination is found along the
	        		// line from the target back toward this entity, at the top of its column.
	        		if (mob.isTargetThreat () && mob.m_20270_(trg) < 40f && this.mob.m_9236_().m_6425_(trg.m_20183_()).m_76178_() && mob.CargoMis > 0)
	    			{
	    				// target is on land
	 	    			mob.flyTarget = mob.SubTargetHead (trg.m_20183_(), mob.f_19796_, this.mob.m_9236_(), 40, mob.m_20183_(), "Deploy");
	 	    			mob.SubNavigate (mob.m_20183_(), 1.0D, "Deploy");
	 	    			
	 	    			if (mob.m_20270_(trg) < 30f && this.mob.m_9236_().m_6425_(mob.m_20183_().m_6630_(2)).m_76178_())
	 	    			{
	 	    				String sto = "Sword";
	 	    				if (this.mob.PowerLevel > 3) sto = "Pistol";
	 	    				// The Mi carries a "Sword", or a "Pistol" above power level 3. It is
	 	    				// thrown along the normalized direction to the target, scaled by 1.5
	 	    				// horizontally and lifted by 0.7. A target due east on the same level
	 	    				// gives (1.5, 0.7, 0). CargoMis only drops when the spawn succeeds.
	 	    				EntityMi mi = mob.spawnMiTarget (ModEntities.MI.get(), null, sto, this.mob.m_9236_(), mob.m_20183_().m_7494_(), false);
	 	    				 
	 	    				Vec3 relative = new Vec3 ( trg.m_20183_().m_123341_() - mob.m_20183_().m_123341_(),
	 	    						trg.m_20183_().m_123342_() - mob.m_20183_().m_123342_(),
	 	    						trg.m_20183_().m_123343_() - mob.m_20183_().m_123343_())
	 										.m_82541_()
	 										.m_82542_(1.5D, 1D, 1.5D)
	 										.m_82520_(0D,0.7D,0D);
	 	    				if (mi != null) {
	 	    				mi.m_20334_(relative.f_82479_, relative.f_82480_, relative.f_82481_);
	 	    				
	 	    				mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.2F + 0.9F));
	 	    				mi.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, true, true));
	 	    				mob.CargoMis--;
	 	    				if (mob.InfermiumArmor) mi.equipInfermium ();
	 	    				else if (mob.PowerLevel > 3) mi.equipMiridium ();
	 	    				}
	 	    			}
	 	    			
	    			}
	    			else
	    			{
	    		
					// Beyond 35 blocks it closes in at speed 0.8, using a point up to 10 blocks
					// toward the target. Under 20 blocks it backs off to a point up to 30 blocks
					// from the target toward itself. In between it picks a new random point within
					// 10 blocks once the current one is reached.
					double sped = 0.4D;
					if (mob.m_20270_(trg) > 35f)
					{
						sped = 0.8D;
						mob.flyTarget = mob.SubTargetHead (mob.m_20183_(), mob.f_19796_, this.mob.m_9236_(), 10, trg.m_20183_(), "");
					}
					else if (mob.m_20270_(trg) < 20f)
					{
						mob.flyTarget = mob.SubTargetHead (trg.m_20183_(), mob.f_19796_, this.mob.m_9236_(), 30, mob.m_20183_(), "");
					}
					else if (mob.flyTarget != null && mob.m_20275_(mob.flyTarget.m_123341_(), mob.m_20183_().m_123342_(), mob.flyTarget.m_123343_()) < 3D)
					{
						mob.flyTarget = mob.SubTarget (mob.m_20183_(), mob.f_19796_, this.mob.m_9236_(), 10);
					}
					mob.SubNavigate (mob.m_20183_(), sped, "Engage");
					mob.moveFirst = false;
	    			}
	        	
	    		
	        	}	
	        	// Firing is checked every tick, not only on the Reco ticks. It follows the same
	        	// refill-then-two-shots cycle as DriveMi, but the long reload here is 280–329
	        	// ticks.
	        	if ( !this.mob.m_9236_().m_6425_(trg.m_20183_()).m_76178_() && Reload-- < 1)
	         	{
	         		Reload = 10;
	        
    				if (this.Ammo > 0)
    				{
    					Ammo--;
    					Reload = 10;
    					mob.spawnMiProjectile (ModEntities.TORPIMI.get(), this.mob.m_9236_(), mob.m_20182_(), mob);
    					if (Ammo == 0)
    					{
    						Reload = 280 + mob.f_19796_.m_188503_(50);
    						if (mob.SpecialUpgrade) Reload = Reload / 2;
    					}
    				}
    				else Ammo = 2;
	         	}
	        	}	
	        public void m_8041_() {

	        	
	        }
	    }	

}
