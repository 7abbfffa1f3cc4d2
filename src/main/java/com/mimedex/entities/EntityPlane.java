/*
 * A flying, rideable EntityMi that acts as a combat plane. It carries up to two passengers, runs
 * bomb and strafe attacks from limited cargo, and flies back to a carrier to rearm. The goal
 * classes Crash, Airstrike, Drive, Return and Strafe steer it through FlightNavigate or by setting
 * velocity directly, sharing CargoBombs, CargoGuns, MissionTime, flyTarget, action and Flying.
 * Attacks set the synced bombing flag or an Arrows burst; arrowStorm then records the hit entity
 * through setActiveAttackTarget. m_8107_ reads both the bombing flag and that recorded target to
 * draw particles, then clears each one so every event is drawn once.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.item.ItemMiridiumController;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityPlane extends EntityMi implements IMiRide
{
	/**
	 * Synced flag raised when a bomb is released. m_8107_ draws one burst of particles for it and
	 * then lowers it.
	 */
	private static final EntityDataAccessor<Boolean> DATA_ID_BOMBING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
	/**
	 * Synced flag raised by m_8119_ the first time health falls below 8. While it is true, every
	 * call of m_8107_ emits two particle streams.
	 */
	private static final EntityDataAccessor<Boolean> DATA_ID_DAMAGE = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
	

	/**
	 * Bombs left to drop. It is 2 after m_6518_ and is refilled to 2, or 4 with SpecialUpgrade, on
	 * rearm. Each drop subtracts one, and the value is saved under "Bombs".
	 */
	public int CargoBombs = 0;
	/**
	 * Strafe passes left. It is 6 after spawn or rearm, and each pass subtracts one. Strafe will
	 * not start below 1, and Return.m_8056_ zeroes it.
	 */
	public int CargoGuns = 0;

	int GoDeploy = 0;
	/**
	 * Countdown to the next cruise sound, reset to 115 after each play. Strafe sets it to 80 after
	 * its own sounds, which pushes the next cruise sound back.
	 */
	int Noise = 0;
	/**
	 * Shots left in the current burst, set to 5 to 7 when a pass fires. Strafe.m_8037_ spends one
	 * through arrowStorm each time ArrowCooldown passes 1, which is every third tick: the counter
	 * goes 0, 1, 2, then fires and resets.
	 */
	int Arrows = 0;
	int ArrowCooldown = 0;
	/**
	 * Ticks down once per tick while Flying. Below 1 it makes Return eligible, and rearming resets
	 * it to 7200.
	 */
	int MissionTime = 7200;
	/**
	 * Counts up while tame and m_20159_ holds. Rearming happens above 800 and then sets it to 760,
	 * so repeated refills come every 41 ticks.
	 */
	int RestTime = 600;
	int voiceLine = 0;
	/**
	 * NoiseUp and NoiseDir swing the cruise-sound pitch by 0.1 per play. Starting at 1.0 going
	 * down, it runs 0.9, 1.0, 1.1, 1.0, 0.9 and repeats, turning at the 0.95 and 1.05 bounds.
	 */
	boolean NoiseUp = false;
	float NoiseDir = 1f;
	/**
	 * Latch set once when health first drops below 8, so the explosion and setDamage happen only
	 * once. Crash runs while it is true.
	 */
	boolean Damage = false;
	/**
	 * Latch that limits Escape to a single scout spawn.
	 */
	boolean Escape = false;
	/**
	 * Sets the result of m_20068_ and isFlyer. Most goals here require it.
	 */
	public boolean Flying = true;
	EntityMi homeo = null;
	/**
	 * Position recorded at each rearm. Return flies here when no base is found and drops it within
	 * 50 blocks horizontally (2500 squared).
	 */
	protected BlockPos rememberBase = null;



    public EntityPlane(EntityType<? extends EntityPlane> type, Level worldIn)
    {
        super(type, worldIn);
    }


	/**
	 * The two accessors below, together with the synced data, feed the ItemBasedSteering instance.
	 */
	private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);

	/**
	 * Passed into travel by m_7023_. boost always returns false, so this steering never boosts.
	 */
	private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);


	@Override
	public boolean boost() {
		return false;
	}

    @Override
	public void travelWithInput(Vec3 dir)
    {
        // Calls the superclass m_7023_, not the override below, so movement driven by input does
        // not loop back into the steering path.
        super.m_7023_(dir);
    }

	@Override
	public void m_7023_(Vec3 dir)
	{
		// Every movement request goes through travel with this plane's steering. The direct
		// superclass movement is reached only through travelWithInput.
		this.travel(this, this.steering, dir);
	}

    @Override
	public float getSteeringSpeed() {
		// Scales the attribute set to 0.1 in createAttributes by 0.7, which gives 0.07.
		float blockSpeed = (float)this.m_21133_(Attributes.f_22279_);
		return blockSpeed * 0.7F;
	}


	@Override
    protected void m_8099_()
    {
    	// Crash, MikoRunGoal and FloatGoal take the lowest numbers. The three order-related goals
    	// at 7 share one number, and patrolling comes last.
    	this.f_21345_.m_25352_(1, new Crash(this));
		this.f_21345_.m_25352_(2, new MikoRunGoal(this));
		this.f_21345_.m_25352_(2, new FloatGoal(this));


		this.f_21345_.m_25352_(3, new Drive(this));
		this.f_21345_.m_25352_(4, new MiFlyerDescend(this));
    	this.f_21345_.m_25352_(5, new Return(this));
    	this.f_21345_.m_25352_(6, new Strafe(this));
    	this.f_21345_.m_25352_(7, new MiFlyerFollowOrder(this));
    	this.f_21345_.m_25352_(7, new MiFlyerGuardOrder(this));
    	this.f_21345_.m_25352_(7, new Airstrike(this));
    	this.f_21345_.m_25352_(8, new EntityPatrollus.PatrolGoal<>(this, 1.0D, 0.85D));

		// The one target search is for any LivingEntity that EntityMi.TargetPredicate accepts.
		this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
    }
	
	 @Override
	 protected void m_8097_()
	 {
	        super.m_8097_();
	        // Both synced flags must be registered here with a default of false before the setters
	        // or getters below can read or write them.
	        this.f_19804_.m_135372_(DATA_ID_BOMBING, false);
	        this.f_19804_.m_135372_(DATA_ID_DAMAGE, false);
	 }
	 
	 public void setBombing(boolean tru)
	 {
		 this.f_19804_.m_135381_(DATA_ID_BOMBING, tru);
	 }
	 
	 public boolean isBombing()
	 {
		 return (Boolean)this.f_19804_.m_135370_(DATA_ID_BOMBING);
	 }

	 public void setDamage(boolean tru)
	 {
		 this.f_19804_.m_135381_(DATA_ID_DAMAGE, tru);
	 }
	 
	 public boolean isDamaged()
	 {
		 return (Boolean)this.f_19804_.m_135370_(DATA_ID_DAMAGE);
	 }



    @Override
    protected boolean isBuilder(){
    	return false;
    }

	@Override
	public void m_6667_(DamageSource source) {
		// A strength 2 explosion with ExplosionInteraction.NONE at the plane's position, run
		// before the superclass handling.
		this.m_9236_().m_255391_(null,  this.m_20185_(), this.m_20186_(), this.m_20189_(), 2f, false, Level.ExplosionInteraction.NONE);
		super.m_6667_(source);
	}


    /**
     * Saved with the other cargo fields. Each call to giveSpecialUpgrade after the first
     * returns false and changes nothing.
     */
    boolean SpecialUpgrade = false;
	public boolean giveSpecialUpgrade() {
		if(SpecialUpgrade)
			return false;
		
		SpecialUpgrade = true;
        // Runs after the flag is set, so any health derived from mi_health_extra_buffs sees the
        // +15.
        setMiHealth();
		
		return true;
	}
	
	public boolean hasSpecialUpgrade() {
		return SpecialUpgrade;
	}

	@Override
	public float mi_health_extra_buffs() {
		// Adds 15 to this Mi's health buffs once the special upgrade is owned.
		if(SpecialUpgrade)
			return 15;
		
		return 0f;
	}

	@Override
	public void m_8107_() {
        // Smoke particles while damaged, emitted on every call with no limit.
        if(isDamaged()) {
    		this.m_9236_().m_7106_(ParticleTypes.f_123815_, this.m_20208_(0.5D), this.m_20187_(), this.m_20262_(0.5D),
    				0, 0.1,0);
    		this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20208_(0.5D), this.m_20187_(), this.m_20262_(0.5D),
    				0, 0.1,0);
        }
        
        if(isBombing()) {
        	// Cleared before drawing so one bomb drop gives exactly one burst of 24 particle
        	// pairs, released just below the centre and falling.
        	this.setBombing(false);
            for (int i = 0; i < 24; i++)
            {
                this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20208_(0.1D), this.m_20182_().m_7098_() - .5D, this.m_20262_(0.1D),
                		(this.m_217043_().m_188583_() * 0.1D)-0.05D,-0.08,(this.m_217043_().m_188583_() * 0.1D)-0.05D);
                
                this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20208_(0.1D), this.m_20182_().m_7098_() - .5D, this.m_20262_(0.1D),
                		(this.m_217043_().m_188583_() * 0.3D)-0.15D,-0.14,(this.m_217043_().m_188583_() * 0.3D)-0.15D);
            }
        }
		
        if(hasActiveAttackTarget())
        {
        	// The getter can return null even when hasActiveAttackTarget reports true, so the
        	// visuals are guarded while the clear at the end still runs.
        	LivingEntity tar = this.getActiveAttackTarget();
        	if(tar != null)
        	{
             	// Aims at the target with up to ±0.5 jitter on each axis, so successive shots look
             	// spread.
             	double dirx = (tar.m_20185_() - this.m_20185_()) + this.f_19796_.m_188500_() - 0.5D;
             	double diry = (tar.m_20186_() - this.m_20186_()) + this.f_19796_.m_188500_() - 0.5D;
             	double dirz = (tar.m_20189_() - this.m_20189_()) + this.f_19796_.m_188500_() - 0.5D;
             	// The trail length is the distance plus 1, stepped by 0.15 from an offset of 0.4.
             	// For a target 9 blocks away that is 10 / 0.15, about 67 flame particles.
             	double dist = this.m_20270_(tar)+1;
             	Vec3 vec = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
             	Vec3 vecToTarget = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.15D, 0.15D, 0.15D);
             	
             	Vec3 startFlame = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
             	for(double dis = 0; dis < dist; dis += 0.15f)
             	{
             		this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_() + startFlame.f_82479_ + (this.f_19796_.m_188583_() * 0.02D)-0.01D, this.m_20186_() + startFlame.f_82480_ + (this.f_19796_.m_188583_() * 0.02D)-0.01D,
             				this.m_20189_() + startFlame.f_82481_ + (this.f_19796_.m_188583_() * 0.02D)-0.01D, (this.f_19796_.m_188583_() * 0.02D)-0.01D, (this.f_19796_.m_188583_() * 0.02D)-0.01D, (this.f_19796_.m_188583_() * 0.02D)-0.01D);
             		startFlame = startFlame.m_82549_(vecToTarget);
             	}
             	
             	// Muzzle burst: 12 pairs of particles moving along the unit direction scaled to
             	// 0.4.
             	for (int i = 0; i < 12; i++)
             	{
             		this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_() + vec.f_82479_, this.m_20186_() + vec.f_82480_, 
             				this.m_20189_() + vec.f_82481_, vec.f_82479_+(this.f_19796_.m_188583_() * 0.06D)-0.03D, vec.f_82480_+(this.f_19796_.m_188583_() * 0.06D)-0.03D, vec.f_82481_+(this.f_19796_.m_188583_() * 0.06D)-0.03D);
                 	
                 	this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20185_() + vec.f_82479_, this.m_20186_() + vec.f_82480_, 
                 			this.m_20189_() + vec.f_82481_, vec.f_82479_+(this.f_19796_.m_188583_() * 0.1D)-0.05D, vec.f_82480_+(this.f_19796_.m_188583_() * 0.1D)-0.05D, vec.f_82481_+(this.f_19796_.m_188583_() * 0.1D)-0.05D);
             	}
        	}
        	// Clearing to 0 means each arrowStorm shot is drawn only once.
        	this.setActiveAttackTarget(0);
        }
		super.m_8107_();
	}
	
	/**
	 * stuckPos, stuckTime and stuckCheck detect a plane that stays in the same X/Z block while
	 * Flying.
	 */
	BlockPos stuckPos = null;
	int stuckTime = 0;
	int stuckCheck = 0;
	
	@Override
    public void m_8119_()
    {
		// Reset to true at the start of every tick. Goals that set movement themselves set it
		// false for that tick.
		moveFirst = true;
		
		if(Flying)
		{
	        // Post-decrement: the sound plays when the old value was 0, then the countdown
	        // restarts at 115. That gives one play every 116 ticks.
	        if((Noise--) < 1)
	        {
	            Noise = 115;
	            if(NoiseUp)
	            {
	            	NoiseDir += 0.1;
	            	if(NoiseDir > 1.05)
	            		NoiseUp=false;
	            }
	            else
	            {
	            	NoiseDir -= 0.1;
	            	if(NoiseDir < 0.95)
	            		NoiseUp=true;
	            }
	            this.m_5496_(ModSounds.PLANE_CRUISE.get(), 6.0F, NoiseDir);
	        }	    
	        
	        MissionTime--;
	        
	        stuckCheck++;
            // Samples about once a second: stuckCheck climbs to 21 and then resets.
            if(stuckCheck > 20)
            {
            	stuckCheck = 0;
            	if(stuckPos != null)
            	{
                    // Only X and Z are compared, so climbing or sinking straight up or down still
                    // counts as stuck.
                    if(stuckPos.m_123341_() == this.m_20183_().m_123341_() && stuckPos.m_123343_() == this.m_20183_().m_123343_())
                    {
                    	stuckTime++;
                        // After the fourth straight sample in the same column, about 84 ticks,
                        // flyTarget is dropped. It keeps being dropped on each later sample until
                        // the plane moves.
                        if(stuckTime > 3)
                        {
                        	flyTarget = null;
                        }
                    }
                    else
                    	stuckTime = 0;
            	}
            		
           		stuckPos = this.m_20183_();
            }
		}
        
		// First drop below 8 health: one-time strength 1 explosion with ExplosionInteraction.NONE
		// half a block up, and the synced damage flag is raised.
		if(this.m_21223_() < 8f && !Damage)
		{
			Damage = true;
			this.m_20254_(10);
            Level.ExplosionInteraction explosionMode = Level.ExplosionInteraction.NONE;

            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_()+0.5, this.m_20189_(), 1f, explosionMode);
            setDamage(true);
		}
		else
		if(!this.m_9236_().f_46443_ && this.m_21223_() < 6f && !Escape && this.f_19796_.m_188503_(60) == 0 && !isTame())
			Escape();
		
		if(isTame() && this.m_20159_())
		{
	    	RestTime ++;
			// Rearm: refill cargo and mission time, then store the current position as the
			// fallback base.
			if(RestTime > 800)
			{
				CargoBombs = 2;
				
				if(SpecialUpgrade)
					CargoBombs = 4;
				
				CargoGuns = 6;
				MissionTime = 7200;
				RestTime = 760;
				voiceLine = 4;
				rememberBase = m_20183_();
				
				// If an order, an action or a target is pending, the plane takes off at once and
				// RestTime restarts from 0. The next refill then needs 801 ticks.
				if(Objective != null || action != null || this.m_5448_() != null)
				{
					RestTime = 0;
					this.Flying = true;
					m_8127_();//trigger fly starting
				}
			}
			else
			if(CargoGuns > 0 && RestTime < 760)
			{
				this.RestTime = 760;
			}
		}
    	super.m_8119_();
    }


    protected void Escape()
    {
    	if(isTame())
    		return;

    	// Set before spawning, so a null spawn result still uses up the single escape.
    	Escape = true;

		EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, "", m_9236_(), m_20183_().m_7494_(), false);


		if(mi != null)
		{
			// The scout is launched straight up at 0.6 per tick with a short effect: 120 ticks at
			// amplifier 1. The alert pitch is 1 / (0.9 to 1.1).
			Vec3 launchVelocity = new Vec3(0.0, 0.6, 0.0);
			mi.MissionType = "Scout";
			mi.m_20334_(launchVelocity.f_82479_, launchVelocity.f_82480_, launchVelocity.f_82481_);
	        mi.m_5496_(ModSounds.MI_ALERT.get(), 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
	        mi.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 120, 1));
		}
    }

	@Override
	public double m_6049_()
	{
		return 0.4D;
	}


	@Override
	public boolean isObject(){
		return true;
	}

	public boolean m_20068_()
	{
		// Same value as isFlyer, so leaving Flying false changes both answers together.
		return Flying;
	}

	@Override
	public boolean isFlyer(){
		return Flying;
	}


	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand)
	{
		// Anything held in the main hand sends the interaction to EntityMi's handling. Only an
		// empty hand can board.
		if(!player.m_21205_().m_41619_())
		{
			return super.m_6071_(player, hand);
		}
		else
    	if(this.m_20197_().size() < 2 && !CheckPlayerHostility(player))
    	{   	
            Flying = true;
    		m_8127_();//trigger fly starting
            player.m_20329_(this);
            
            return InteractionResult.SUCCESS;
    	}
		
		return  InteractionResult.PASS;
	}
	
	@Override
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		// Fixed value 0.35 regardless of pose or size.
		return 0.35f;
	}
	
	@Override
	protected double getBonus() {
		return MiCon.MIKO_HP_BONUS.get();
	}
	
    public static AttributeSupplier.Builder createAttributes() 
    {
		// Max health 45 here matches mi_health_standard.
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 45f).m_22268_(Attributes.f_22281_, 0f).m_22268_(Attributes.f_22283_, 1f).m_22268_(Attributes.f_22277_, 96f).m_22268_(Attributes.f_22279_, 0.10000000149011612f).m_22268_(Attributes.f_22278_, 0f);
    }

    @Override
    public float mi_health_standard() {
    	return 45f;
    }
    
    @Override
    public float mi_health_armor1_bonus() {
    	return 0;
    }
    
    @Override
    public float mi_health_armor2_bonus() {
    	return 25f;
    }


    @Override
    public void m_7380_(CompoundTag nbt)
    {

        super.m_7380_(nbt);
        // Only cargo, the upgrade and the remembered base are written here. MissionTime, RestTime
        // and Damage go back to their field values after a reload.
        nbt.m_128405_("Bombs", CargoBombs);
        nbt.m_128405_("Guns", CargoGuns);
        nbt.m_128379_("SpecialUpgrade", SpecialUpgrade);
        
    	if(rememberBase != null)
    		nbt.m_128365_("RememberHome", NbtUtils.m_129224_(rememberBase));
    }

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		
        // Missing keys read as 0 or false, so an older save loads with empty cargo and no upgrade.
        CargoBombs = tag.m_128451_("Bombs");
        CargoGuns = tag.m_128451_("Guns");
        SpecialUpgrade = tag.m_128471_("SpecialUpgrade");
        
        if(tag.m_128441_("RememberHome"))
        	rememberBase = NbtUtils.m_129239_(tag.m_128469_("RememberHome"));
        
	}
	
	@Override
    protected SoundEvent m_7515_()
    {
        // null means no ambient sound and no hurt sound. Only the death sound is set.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource)
    {
        return null;
    }

    @Override
    protected SoundEvent m_5592_()
    {
        return SoundEvents.f_11913_;
    }
    
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Returns false without calling the superclass, so falls are ignored.
        return false;
    }


    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag)
    {
        // Freshly spawned planes get full cargo and miridium plating in the head slot, then the
        // superclass spawn logic runs.
        CargoBombs = 2;
        CargoGuns = 6;
        MiridiumArmor = true;
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack((ItemLike) ModBlocks.MIRIDIUM_PLATING.get()));
        this.m_21409_(EquipmentSlot.HEAD, 0);
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
     }
    

	@Override
	public void m_5618_(float yRot)
	{
		// Rotation requests are ignored while the motion vector is exactly zero, so a hovering
		// plane keeps its heading.
		if(!this.m_20184_().equals(new Vec3(0d, 0d, 0d)))
		{
			m_146922_(yRot);
			super.m_5618_(yRot);
		}
	}
	
	@Override
    public boolean isSpecialMover()
    {
        return true;
    }
    
	@Override
    @Nullable
    public LivingEntity m_6688_()
    {
        if (this.m_20197_().isEmpty())
        {
            return null;
        }
        else
        {
        	// The first passenger controls the plane only if it passes the hostility check.
        	// Otherwise there is no controller and Drive cannot run.
        	if(!CheckPotentialPlayerHostility(this.m_20197_().get(0)))
        		return (LivingEntity)this.m_20197_().get(0);
        	else
        		return null;
        }
    }
	
	
	@Override
    public boolean m_7310_(Entity passenger) {
		// Seat limit of two, the same limit boarding uses in m_6071_.
		return this.m_20197_().size() < 2;
	}
	

	protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
		// Seats are placed along the heading: index 0 at 0.1, index 1 at -0.5. Any other index
		// keeps offset 0.
		if (this.m_20363_(passenger)) {
	         float f = 0.0F;
	         float f1 = 0.0F;
	         // Height uses 0.01 when m_213877_ holds, otherwise m_6048_. The passenger's own
	         // m_6049_ is added in both cases.
	         float f2 = (float)((this.m_213877_() ? (double)0.01F : this.m_6048_()) + passenger.m_6049_());
	         if (this.m_20197_().size() > 0) {
	        	int i = this.m_20197_().indexOf(passenger);
	            switch(i) 
	            {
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


	         // The offset is turned by the plane's yaw converted to radians, minus a quarter turn,
	         // so seats stay fore and aft as it turns.
	         Vec3 vec3 = (new Vec3((double)f, 0d, (double)f1)).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
	         passenger.m_6034_(this.m_20185_() + vec3.f_82479_, this.m_20186_() + (double)f2, this.m_20189_() + vec3.f_82481_);
		}
	}

	
	static class Crash extends Goal
	{
		private final EntityPlane mob;
		public Crash(EntityPlane plane)
		{
			this.mob = plane;
		}
		
	    /**
	     * Starts only while damaged and Flying, but then continues for as long as Damage stays
	     * true.
	     */
	    public boolean m_8036_()
	    {
	    	return this.mob.Damage && this.mob.Flying;
	    }
	    
	    @Override
	    public boolean m_8045_()
	    {
	    	return this.mob.Damage;
	    }
	    
	    @Override
	    public void m_8056_()
	    {
	    	this.mob.flyTarget = null;
	    }
	    
	    @Override
	    public void m_8037_()
	    {
        	// Aims at the top motion-blocking block under the plane, so it dives to the ground at
        	// speed 1.6.
        	BlockPos crash = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, this.mob.m_20183_());
        	this.mob.FlightNavigate(crash, 1.6d, "Crash");
        }
        
	    @Override
	    public void m_8041_()
	    {

	    }
	}
	
	
	static class Airstrike extends Goal
	{
		private final EntityPlane mob;
		public Airstrike(EntityPlane plane)
		{
			this.mob = plane;
		}
		
	    /**
	     * Flies to a player-given point (action) only when there is no target. A target takes over
	     * through Strafe.
	     */
	    public boolean m_8036_()
	    {
	    	return this.mob.action != null && this.mob.Flying && this.mob.m_5448_() == null;
	    }
	    
	    @Override
	    public boolean m_8045_()
	    {
	    	return this.mob.action != null && this.mob.Flying && this.mob.m_5448_() == null;
	    }
	    
	    @Override
	    public void m_8056_()
	    {
	    	this.mob.flyTarget = null;
	    }
	    
	    /**
	     * Keep ticking a continuous task that has already been started
	     */
	    @Override
	    public void m_8037_()
	    {
			if(this.mob.action != null)
			{
				this.mob.FlightNavigate(this.mob.action, 1.6d, "Close");
		        // Horizontal squared distance. Below 25, within 5 blocks, action is cleared and
		        // the next check ends this goal.
		        double d1 = this.mob.action.m_123341_() - this.mob.m_20185_();
		        double d2 = this.mob.action.m_123343_() - this.mob.m_20189_();
		        double dist = ((d1 * d1) + (d2 * d2));
		        
		        if(dist < 25d)
		        	this.mob.action = null;
			}
			this.mob.moveFirst = false;

	    }
	    
	    @Override
	    public void m_8041_()
	    {

	    }
	}
	
	
	/**
	 * Weapon cooldown used only by DriveMi. Drive keeps its own counter.
	 */
	int shotcoold = 0;

	@Override
	public void DriveMi()
	{
		double spd = 0.7d;
    	// Needs a non-null controller from m_6688_, which is called repeatedly without a check.
    	// Speed is 0.7, 1.2 when the controller holds an ItemMiridiumController, plus 0.2 with the
    	// upgrade, so at most 1.4.
    	if(this.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController)
        	spd = 1.2d;
    	
    	if(SpecialUpgrade)
    		spd += 0.2d;


		// Refreshes a hidden 200-tick effect on every living rider each call.
		for(Entity ent : this.m_20197_())
			if(ent instanceof LivingEntity)
				((LivingEntity)ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));

    	Vec3 go = this.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd, spd);
		// Speed is halved when the controller's f_20902_ is not positive, for example 1.2 becomes
		// 0.6.
		if(this.m_6688_().f_20902_ <= 0.0F)
        	go = go.m_82542_(0.5d, 0.5d, 0.5d);
		
		this.m_20256_(go);
		this.m_20184_();
		
        moveFirst = false;
        
        if(this.m_5448_() != null)
        {
        	LivingEntity trt = this.m_5448_();
        	
        	// Fires only at targets that are within 10 blocks and not flying. The cooldown counts
        	// down only on calls where this test fails.
        	if(shotcoold < 1 && disto(trt) < 10d && !isTargetFlying(trt))
        	{
        		
        		boolean flag = this.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController;
        		//Bomb
        		if(this.CargoBombs > 0 && flag)
        		{
        			// With bombs and the controller item but a range of 5 to 10, nothing is fired
        			// and the cooldown does not change, so the plane keeps waiting until it is
        			// inside 5.
        			if(disto(trt) < 5d)
        			{
                    	shotcoold = 40;
                    	setBombing(true);
                    	m_5496_(ModSounds.MUSIC_MORTAR.get(), 3.0F, 1.0F);

                        EntityMi bomb = spawnMiProjectile(ModEntities.BOMBIMI.get(), this.m_9236_(), this.m_20182_(), this);
                    	bomb.m_20256_(this.m_20184_().m_82520_(0d, 0.25D, 0d));

                        bomb.tame(this.getOwnerUUID());
                    	this.CargoBombs--;
                    	m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
        			}
        		}
        		else
            	//Strafe
        		if(this.CargoGuns > 0)
        		{
                	shotcoold = 40;
                	this.ArrowCooldown = 0;
                	// Starts a 5 to 7 shot burst that Strafe.m_8037_ spends.
                	this.Arrows = 5+this.f_19796_.m_188503_(3);
                	this.CargoGuns--;
                	
                	m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);

        		}

        	}
        	else
        		shotcoold--;
        }
	}
	
    static class Drive extends Goal
    {
        private final EntityPlane mob;
        private LivingEntity trt;
        private int shotcoold;
        public Drive(EntityPlane plane)
        {
            this.mob = plane;
        }

        public boolean m_8036_()
        {
            // Requires a tame, flying plane with riders and a non-hostile controller. Continuation
            // repeats the same test.
            return this.mob.isTame() && this.mob.m_20160_() && this.mob.Flying && this.mob.m_6688_() != null;
        }

        @Override
        public boolean m_8045_()
        {
            return m_8036_();
        }

        @Override
        public void m_8056_()
        {
            this.mob.flyTarget = null;
            this.mob.Flying = true;
        }

        
	    /**
	     * Keep ticking a continuous task that has already been started
	     */
	    @Override
	    public void m_8037_()
	    {
	    	double spd = 0.7d;
	    	// Same speed rule as DriveMi: base 0.7, 1.2 with the controller item, plus 0.2 with
	    	// the upgrade.
	    	if(this.mob.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController)
	        	spd = 1.2d;
	    	
	    	if(this.mob.SpecialUpgrade)
	    		spd += 0.2d;

	    	
			for(Entity ent : this.mob.m_20197_())
				if(ent instanceof LivingEntity)
					((LivingEntity)ent).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));

	    	Vec3 go = this.mob.m_6688_().m_20252_(1.0F).m_82541_().m_82542_(spd, spd, spd);
			if(this.mob.m_6688_().f_20902_ <= 0.0F)
	        	go = go.m_82542_(0.5d, 0.5d, 0.5d);
			
			this.mob.m_20256_(go);
			 // Turns the plane to face its velocity. atan2(x, z) in degrees, negated, gives -90
			 // for motion along +x, and the body and previous-yaw fields are copied so rendering
			 // does not lag.
			 Vec3 spin = this.mob.m_20184_();
			 this.mob.m_146922_(-((float)Math.atan2(spin.f_82479_, spin.f_82481_)) * 57.295776F);
	         this.mob.f_20883_ = this.mob.m_146908_();
	         this.mob.f_19859_ = this.mob.m_146908_();
	         this.mob.f_20884_ = this.mob.m_146908_();
	        this.mob.moveFirst = false;
	        
	        if(this.mob.m_5448_() != null)
	        {
	        	trt = this.mob.m_5448_();
	        	
	        	// Unlike DriveMi, flying targets are excluded only from bombing, so this goal can
	        	// still strafe them.
	        	if(this.shotcoold < 1 && this.mob.disto(trt) < 10d)
	        	{
	        		
	        		boolean flag = this.mob.m_6688_().m_21205_().m_41720_() instanceof ItemMiridiumController;
	        		//Bomb
	        		if(this.mob.CargoBombs > 0 && flag && !this.mob.isTargetFlying(trt))
	        		{
	        			if(this.mob.disto(trt) < 5d)
	        			{
	                    	shotcoold = 40;
	                    	this.mob.setBombing(true);
	                    	this.mob.m_5496_(ModSounds.MUSIC_MORTAR.get(), 3.0F, 1.0F);
	                    	
	                    	EntityMi bomb = this.mob.spawnMiProjectile(ModEntities.BOMBIMI.get(), this.mob.m_9236_(), this.mob.m_20182_(), this.mob);
	                    	bomb.m_20256_(this.mob.m_20184_().m_82520_(0d, 0.25D, 0d));

	                        bomb.tame(this.mob.getOwnerUUID());
	                    	this.mob.CargoBombs--;
	                    	this.mob.m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + this.mob.f_19796_.m_188501_() * 0.4F);
	        			}
	        		}
	        		else
	            	//Strafe
	        		if(this.mob.CargoGuns > 0)
	        		{
	                	this.shotcoold = 40;
	                	this.mob.ArrowCooldown = 0;
	                	this.mob.Arrows = 5+this.mob.f_19796_.m_188503_(3);
	                	this.mob.CargoGuns--;
	                	
	                	this.mob.m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + this.mob.f_19796_.m_188501_() * 0.4F);
	        		}

	        	}
	        	else
	        		this.shotcoold--;
	        }
	    }
        
        @Override
        public void m_8041_()
        {
            this.mob.flyTarget = null;
            // Navigating to its own block makes the plane hold position after the rider leaves or
            // control ends.
            this.mob.FlightNavigate(this.mob.m_20183_(), 1.0d, "Close");
        }


    }
	
	static class Return extends Goal
	{
		private final EntityPlane mob;
		private EntityMi home;
		/**
		 * Evaluations left with no target before a tame plane heads home. It resets to 20 when a
		 * target exists and drops by one on every m_8036_ or m_8045_ call.
		 */
		private int noTarget = 20;
		
		public Return(EntityPlane plane)
		{
			this.mob = plane;
		}
		
	    public boolean m_8036_()
	    {
	    	// Untamed planes return on no guns, mission time out, or health under half.
	    	if(!this.mob.isTame())
	    		return (this.mob.CargoGuns < 1||this.mob.MissionTime<1||this.mob.getRelativeHealth() < 0.5f)&& mob.Flying;
	    	
	    	if (this.mob.m_5448_() != null)
	    		noTarget = 20;
	    	else
	    		noTarget--;
	    	
	    	if(mob.Flying && !this.mob.m_20160_())
	    	{
		    	// A tame, riderless plane heads home after about 20 target-free checks, unless it
		    	// is still short of a pending action point. Reaching that point within 5 blocks
		    	// clears the action.
		    	if((this.mob.Objective == null || this.mob.Objective == "Colony") && noTarget < 1)
		    	{
			    	if(this.mob.action == null)
			    		return true;
			    	else
			    	if (this.mob.m_20275_(this.mob.action.m_123341_(), this.mob.m_20183_().m_123342_(), this.mob.action.m_123343_()) < 25D)
					{
						this.mob.action = null;
						return true;
					}
			
		    	}    	
	    		return (this.mob.Flying && !this.mob.m_20160_() &&
						(this.mob.CargoGuns < 1||this.mob.MissionTime<1||this.mob.getRelativeHealth() < 0.5f));
	    	}
	    	else
	    		return false;
	    }
	    
	    @Override
	    public boolean m_8045_()
	    {
	    	return m_8036_();
	    }
	    
	    @Override
	    public void m_8056_()
	    {
	    	this.mob.flyTarget = null;
	    	// Zeroing guns keeps Strafe from restarting and keeps this goal's own condition true
	    	// until the rearm in m_8119_.
	    	this.mob.CargoGuns = 0;
	    	home = null;
	    }
	    
	    @Override
	    public void m_8037_()
	    {
        	List<EntityMi> Bases = findBase();
        	if(Bases.isEmpty())
        	{
        		// With no base in range, the plane first tries the remembered base, then lands if
        		// below 15 health, and otherwise sets the DemandLeave tactic for 1200 and skips
        		// the moveFirst reset.
        		if(this.mob.rememberBase != null)
        		{
        			this.mob.FlightNavigate(this.mob.rememberBase, 1D, "Close");
               		if(this.mob.m_20275_(this.mob.rememberBase.m_123341_(), this.mob.m_20183_().m_123342_(), this.mob.rememberBase.m_123343_()) < 2500D)
               			this.mob.rememberBase = null;
        		}
        		else
        		if(this.mob.m_21223_() < 15f)
        		{
        	    	BlockPos land = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, this.mob.m_20183_());
        	    	this.mob.FlightNavigate(land, 1D, "Land");
        		}
        		else
        		{
        			this.mob.Tactic = "DemandLeave";
        			this.mob.TacticTimer = 1200;
        			return;
        		}
        	}
        	else
        	{
        		boolean Rec = false;
        		// The nearest base is chosen again only when there is no home yet or the current
        		// home refuses this plane as a passenger.
        		if(home == null)
        			Rec = true;
        		else if(!this.home.m_7310_(mob))
        			Rec = true;
        		
        		if(Rec)
        		{
            		double bestDis = 99999d;
                	for(EntityMi bes : Bases)
                	{
                		if(this.mob.m_20270_(bes) < bestDis)
                		{
                			home = bes;
                			bestDis = this.mob.m_20270_(bes);
                		}
                	}
        		}
        		
                if(home==null)
                	return;
                
                EntityMi Base = home;

                this.mob.homeo = Base;

            	BlockPos baseo = Base.m_20183_();
            	
            	//if far reset flag target
            	if(this.mob.flyTarget != null)
            	if(baseo.m_123331_(new Vec3i(this.mob.flyTarget.m_123341_(), this.mob.flyTarget.m_123342_(), this.mob.flyTarget.m_123343_())) > 160d)
            	{
            		this.mob.flyTarget = null;
            		
            	}
            	this.mob.FlightNavigate(baseo, 1D, "Dock");
        	}
        		
	        this.mob.moveFirst = false;
	    }
	    
	    @Override
	    public void m_8041_()
	    {

	    }
	    
	    
	    private List<EntityMi> findBase() {
	        // Searches 2048 blocks out horizontally and 196 vertically for carriers or corvettes
	        // that will take this plane. The owner must match, or both must be untamed.
	        return this.mob.m_9236_().m_6443_(EntityMi.class, this.mob.m_20191_().m_82377_(2048D, 196D, 2048D), candidate ->  {
	           if (!(candidate instanceof EntityCarrymi) && !(candidate instanceof EntityCorvette)) {
	              return false;
	           } else {
	              return (candidate.getOwner() == this.mob.getOwner() || (!candidate.isTame() && !this.mob.isTame())) && candidate.m_7310_(this.mob);
	           }
	        });
	     }
	}
	
	static class Strafe extends Goal
	{
		private final EntityPlane mob;
		private LivingEntity trt = null;
		private boolean strafe;
		private boolean shot;
		private boolean endMission;
		private int Strafing;
		
		public Strafe(EntityPlane plane)
		{
			this.mob = plane;
		}
		
	    public boolean m_8036_()
	    {
	        if(this.mob.m_5448_() == null)
	        	return false;
	        else if(!this.mob.m_5448_().m_6084_())
	        	return false;
	        else
	        	return this.mob.CargoGuns > 0;
	    }
	    
	    @Override
	    public boolean m_8045_()
	    {
	    	// Continuing does not check guns, so a run already in progress can finish, and
	    	// endMission ends the goal.
	    	if(this.mob.m_5448_() == null)
	        	return false;
	        else if(!this.mob.m_5448_().m_6084_())
	        	return false;
	    	else
	    		return !this.endMission;
	    }
	    
	    @Override
	    public void m_8056_()
	    {
	    	this.mob.flyTarget = null;
			strafe = false;
			shot = false;
			endMission = false;
			this.Strafing = 0;
			
			this.doVoiceLine();
	    }
	    
	    private void doVoiceLine()
	    {
	    }
	    
	    @Override
	    public void m_8037_()
	    {
	    	trt = this.mob.m_5448_();
	    	BlockPos dest = trt.m_20183_();
	    	
        	// shot marks an armed run. It becomes true only after CargoGuns was found to be at
        	// least 1, so the decrement below cannot take the count below 0.
        	if(shot && this.mob.disto(trt) < 10d)
        	{
        		boolean flag = false;
        		// Tame planes bomb only on an ordered action. Untamed ones bomb players or targets
        		// with more than 30 health.
        		if(this.mob.isTame())
        			flag = this.mob.action != null;
        		else
        			flag = this.trt instanceof Player || this.trt.m_21223_() > 30f;
        		
        		//Bomb
        		if(this.mob.CargoBombs > 0 && flag && !this.mob.isTargetFlying(trt))
        		{
        			// Between 5 and 10 blocks with bombs available, shot stays true and nothing
        			// fires. The run then goes on into bomb range.
        			if(this.mob.disto(trt) < 5d)
        			{
        				shot = false;
                    	this.mob.setBombing(true);
                    	this.mob.m_5496_(ModSounds.MUSIC_MORTAR.get(), 3.0F, 1.0F);
                    	
                    	EntityMi bomb = this.mob.spawnMiProjectile(ModEntities.BOMBIMI.get(), this.mob.m_9236_(), this.mob.m_20182_(), this.mob);
                    	if(mob.isTame())
                    		bomb.tame(mob.getOwnerUUID());
                    	bomb.m_20256_(this.mob.m_20184_().m_82520_(0d, 0.25D, 0d));

                    	
                    	this.mob.CargoBombs--;
                    	// Using the last bomb cancels the ordered action.
                    	if(this.mob.CargoBombs < 1)
                    		this.mob.action = null;
        			}
        		}
        		else
            	//Strafe
        		{
        			shot = false;
                	this.mob.ArrowCooldown = 0;
                	this.mob.Arrows = 5+this.mob.f_19796_.m_188503_(3);
                	this.mob.CargoGuns--;
        		}
        		
        		
        		// A fired pass plays the strafe sound and delays the cruise sound.
        		if(!shot)
        		{
                	this.mob.m_5496_(ModSounds.PLANE_STRAFE.get(), 6.0F, 0.8F + this.mob.f_19796_.m_188501_() * 0.4F);
                	this.mob.Noise = 80;
        		}

        	}

        	// Post-increment: fires when the old value exceeds 1, so one shot every third tick.
        	if(this.mob.Arrows > 0)
            if (this.mob.ArrowCooldown++ > 1)
            {
            	this.mob.Arrows--;
            	this.mob.ArrowCooldown = 0;
                mob.arrowStorm(this.trt, 1.0F);
            }
            
	    	if(mob.flyTarget != null)
	    	if (this.mob.m_20275_(this.mob.flyTarget.m_123341_(), this.mob.flyTarget.m_123342_(), this.mob.flyTarget.m_123343_()) < 16D || Strafing > 60)
	    	{
	    		Strafing = 0;
	    		this.mob.flyTarget = null;
	    		if(strafe && !shot)
	    		{
	    			strafe=false;
	    			this.mob.FlightNavigate(dest, 2.0d, "PrepareStrafe");    
	    		}
	    		else
	    		//Cancel strafe. It has no ammo
	    		if(this.mob.CargoGuns < 1)
		    		endMission = true;
	        	else
	        	{
	    			strafe = true;
	    			shot = true;
	    			this.mob.FlightNavigate(dest, 2.5d, "Strafe");
	    			this.mob.m_5496_(ModSounds.PLANE_APPROACH.get(), 6.0F, 0.8F + this.mob.f_19796_.m_188501_() * 0.4F);
	                this.mob.Noise = 80;
	    			doVoiceLine();
	        	}
	    		
	    		
	    		// Returns so the new leg starts next tick without counting toward Strafing.
	    		return;
	    	}
	    	
			Strafing++;
			if(strafe)
				this.mob.FlightNavigate(dest, 2.5d, "Strafe");
			else
		    	this.mob.FlightNavigate(dest, 2.0d, "PrepareStrafe");
					
	        this.mob.moveFirst = false;
	    }
	    
	    @Override
	    public void m_8041_()
	    {
	    }
	}

    private double disto(LivingEntity o)
    {
    	// Uses this plane's own Y with the target's block X and Z, so height is ignored. Dx 6 and
    	// dz 8 give 10 even 20 blocks below.
    	return Math.sqrt(this.m_20275_(o.m_20183_().m_123341_(), this.m_20183_().m_123342_(), o.m_20183_().m_123343_()));
    }
    


    public void arrowStorm(LivingEntity trt, float power)
    {
    	if(trt == null)
    		return;

        RandomSource random = this.f_19796_;
        float accuracy = 0.4f;
        double dist = Mth.m_14116_((float)trt.m_20280_(this));
        
        // The sound plays before the line-of-sight check, so blocked shots are heard but deal
        // nothing.
        m_5496_(SoundEvents.f_11892_, 3.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        if(!m_142582_(trt)) return;//Needs line of sight
        // The hit needs a roll above accuracy, so hit chance is 1 minus this value. At 10 blocks,
        // 0.4 - 0.2 = 0.2 gives 80% hits. A distance of 0 makes it negative infinity, which is
        // clamped to 0.1.
        accuracy -= (2.0f/(float)dist);
        if(isTargetFlying(trt))
        	accuracy -= 0.2f;
        
        if(accuracy < 0.1f)
        	accuracy = 0.1f;
        if(accuracy > 0.9f)
        	accuracy = 0.9f;

        
        int pow = EnchantmentHelper.m_44836_(Enchantments.f_44988_, this);
        int fir = EnchantmentHelper.m_44836_(Enchantments.f_44990_, this);
        if(random.m_188501_() > accuracy)
        {
            // Damage at accuracy 0.2 is 8 - 0.6 = 7.4, plus the enchantment level, times 1.8 and
            // 1.3 when those apply, and times 0.7 against players.
            float dmg = 8f - (accuracy*3f);
            dmg += (float)pow;
            
            if(isForeign(this.m_5448_()) || isChosen())
            	dmg *= 1.8f;
        	if(trt.m_21233_() > 35f)
        		dmg *= 1.3f;
            
            if(trt instanceof Player)
            	dmg *= 0.7f;
            
            trt.m_6469_(this.m_269291_().m_269333_(this), dmg);
            
            if(fir > 0)
            	trt.m_20254_(6);
        }

        // Recorded on every shot with line of sight, hit or miss, so m_8107_ draws the tracer each
        // time.
        this.setActiveAttackTarget(trt.m_19879_());
    }

}
