/*
 * Defines a two-seat armored vehicle entity. The first seat may hold an EntityTonkTurret, in which
 * case the driver is the second passenger, and an empty-hand click seats a player. Each tick
 * m_8119_ adds water lift, latches a damaged state with a one-time explosion below 20 health and
 * clears it above 25, and runs a countdown. That countdown launches Mi reinforcements from the
 * CargoMis stock when the tonk is untamed and near its target, and it arms periodic arrow volleys
 * fired through arrowStorm. m_6518_ chooses at spawn between a turret with one stored Mi or four
 * stored Mi and no turret.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class EntityTonk extends EntityMi implements IMiRide
{   
	/**
	 * Synced copy of Damage; m_8107_ reads it through isDamaged to emit particles.
	 */
	private static final EntityDataAccessor<Boolean> DATA_ID_DAMAGE = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);

	/**
	 * Reinforcement Mi still carried: m_6518_ sets 1 with a turret or 4 without, each spawn in
	 * m_8119_ subtracts one, and it is saved as "Mis".
	 */
	int CargoMis = 0;
	/**
	 * Countdown for the deploy block in m_8119_; it resets to 40, and the post-decrement test
	 * makes each cycle 41 calls long.
	 */
	int GoDeploy = 0;
	
	/**
	 * Deploy cycles left before the next volley is armed.
	 */
	int arrowStorm = 0;
	/**
	 * Calls left in the current volley; each call with a target spends one.
	 */
	int arrowFire = 0;
	
	public int loadedShellID = 0;

    /**
     * Server-side latch behind setDamage, so the explosion in m_8119_ runs once per drop below 20
     * health.
     */
    boolean Damage = false;
	
	private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
	/**
	 * Built over f_19804_; m_7023_ passes it to travel, while boost here never uses it.
	 */
	private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
	
	public EntityTonk(EntityType<? extends EntityMi> type, Level worldIn)
	{
		super(type, worldIn);
		this.f_21364_ = 50;
		this.m_274367_(1.1F);

	}
	
	boolean SpecialUpgrade = false;
	
	public boolean giveSpecialUpgrade()
    {
    	// One-shot: a second call returns false and changes nothing. The flag is set before
    	// setMiHealth, so anything it reads through mi_health_extra_buffs already sees 15.
    	if(SpecialUpgrade){ return false; } else 
    	{
    		SpecialUpgrade = true;
    		setMiHealth();
    		return true;
    	}
    }
	
	public boolean hasSpecialUpgrade() {return this.SpecialUpgrade;}
	
	@Override
	public float mi_health_extra_buffs()
	{
		if(this.SpecialUpgrade)
		{
			return 15.0F;
		}
		return 0;
	}
	
	@Override
	protected double getBonus()
    {
    	return MiCon.TONK_HP_BONUS.get();
    }
	
	public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_21552_()
			.m_22268_(Attributes.f_22276_, 60.0D)
			.m_22268_(Attributes.f_22281_, 2.0D)
			.m_22268_(Attributes.f_22282_, 3.0D)
			.m_22268_(Attributes.f_22283_, 0.5D)
			.m_22268_(Attributes.f_22288_, 3D)
			.m_22268_(Attributes.f_22277_, 45.0D)
			.m_22268_(Attributes.f_22279_, 0.25D)
			.m_22268_(Attributes.f_22278_, 0.8F)
			.m_22268_(Attributes.f_22284_, 10.0D);
	}
	
	@Override
	public float mi_health_standard()
	{
		return 60F;
	}
	
	@Override
	public float mi_health_armor1_bonus()
	{
		return 15.0F;
	}
	
	@Override
	public float mi_health_armor2_bonus()
	{
		return 40.0F;
	}
	
	@Override
	protected void m_8097_()
    {
		super.m_8097_();
		// Registers DATA_ID_DAMAGE as false after super's entries, so isDamaged has a value before
		// setDamage is ever called.
		this.f_19804_.m_135372_(DATA_ID_DAMAGE, false);
    }
	
	public void setDamage(boolean isDamage)
	{
		this.f_19804_.m_135381_(DATA_ID_DAMAGE, isDamage);
	}

	public boolean isDamaged()
	{
		return this.f_19804_.m_135370_(DATA_ID_DAMAGE);
	}
	
	@Override
	public boolean isObject()
    {
    	return true;
    }

	@Override
	public double m_6049_()
    {
    	return 0.5;
    }
	
	@Override
	protected SoundEvent m_7515_()
    {
        return null;
    }
	
	@Override
	protected void m_7355_(BlockPos pos, BlockState blockIn)
    {
        this.m_5496_(ModSounds.TONK_DRIVE.get(), 0.3F, 1.0F);
    }
	
    @Override
	public void m_7601_(BlockState state, Vec3 motionMultiplier)
    {   
    	// For Blocks.f_50033_ the super call is skipped, so for that block super never receives
    	// motionMultiplier; every other block passes through.
    	if(!state.m_60713_(Blocks.f_50033_))
		{
    		super.m_7601_(state, motionMultiplier);
        }
    }
    
	public boolean m_275843_() { return false; }
	
	@Override
	protected SoundEvent m_7975_(DamageSource type)
    {
        return SoundEvents.f_12008_;
    }
    
    @Override
	protected SoundEvent m_5592_()
    {
    	return SoundEvents.f_12059_;
    }
    
    @Override
	public void m_7380_(CompoundTag compound)
    {
    	super.m_7380_(compound);
    	compound.m_128405_("Mis", this.CargoMis);
    	compound.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
    	// Damage is saved so that a reloaded tonk already below 20 health keeps its latch and does
    	// not explode again.
    	compound.m_128379_("Damage", this.Damage);
    }
    
    @Override
	public void m_7378_(CompoundTag compound)
    {
    	super.m_7378_(compound);
    	this.CargoMis = compound.m_128451_("Mis");
    	this.SpecialUpgrade = compound.m_128471_("SpecialUpgrade");
    	this.Damage = compound.m_128471_("Damage");
    	// Pushes the loaded latch into the synced value, so particles resume without waiting for
    	// the health check.
    	this.setDamage(this.Damage);
    }
    
    @Override
	public void m_8107_()
    {
    	if(this.isDamaged())
        {
            // One particle per call while the synced flag is set, moving 0.1 upward.
            this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20208_(0.5D), this.m_20187_(), this.m_20262_(0.5D), 0.0D, 0.1D, 0.0D);
        }

    	super.m_8107_();
    }
    
	@Override
	public void m_8119_()
	{
        if (this.m_20069_())//应用浮力的逻辑
        {
        	this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.05, 0.0D));
        }
        
    	// Hysteresis: the latch sets below 20 and clears only above 25, so a health between them
    	// keeps the current state; e.g. at 22 after the explosion the tonk stays damaged and does
    	// not blast again.
    	if(this.m_21223_() < 20F && !Damage)
        {
    		this.Damage = true;
            this.m_20254_(10);
            Level.ExplosionInteraction explosionInteraction = Level.ExplosionInteraction.NONE;
            // Strength-1 explosion 0.5 above m_20186_, with ExplosionInteraction.NONE.
            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 1F, explosionInteraction);
            this.setDamage(true);
        }
        else if(this.m_21223_() > 25F && Damage)
        {
        	this.Damage = false;
        	this.setDamage(false);
        }
    	
    	// Runs only while Peace is false. GoDeploy is tested before it is decremented, so after a
    	// reset to 40 this block runs again on the 41st call.
    	if(this.GoDeploy-- < 1 && !Peace)
    	{
    		this.GoDeploy = 40;
    		
    		// Everything below needs an m_5448_ target. A reinforcement also needs the tonk
    		// untamed, either m_188503_(40) returning 0 or stock left in CargoMis, health under 40
    		// or isTargetThreat, and m_20270_ to the target under 8.
    		if(this.m_5448_() != null)
    		{

    			//生成猹式 (生成用于辅助猹克的猹式)
    			if(!this.isTame() && (this.f_19796_.m_188503_(40) == 0 || this.CargoMis > 0) && (this.m_21223_() < 40F || this.isTargetThreat()) && this.m_20270_(this.m_5448_()) < 8F)
    			{
    				// The spawned Mi gets "Spear" unless the random boolean picks "Bow".
    				String sto = "Spear";
    				if(this.f_19796_.m_188499_()){sto = "Bow";}
    				
    				EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, sto,this.m_9236_(), this.m_20183_().m_7494_(), false);
    				Vec3 motion = new Vec3(0D, 0.5D, 0D);
      	        	if(mi != null)
      	        	{    		
      	    			// A null result skips the launch, sound, gear and CargoMis decrement;
      	    			// otherwise the Mi, placed one block above the tonk, is set moving 0.5
      	    			// upward.
      	    			mi.m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
      	    	     	mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F/(this.m_217043_().m_188501_() * 0.2F + 0.9F));
      	    	     	
      	    	     	// InfermiumArmor takes precedence; equipMiridium applies only without it
      	    	     	// and when PowerLevel exceeds 3.
      	    	     	if(this.InfermiumArmor)
      	    	     	{
      	    	     		mi.equipInfermium();
      	    	     	}
      	    	     	else if(this.PowerLevel > 3)
      	    	     	{
      	    	     		mi.equipMiridium();
      	    	     	}
      	    	     	
      	    	     	// The random path spawns even with no stock, so CargoMis can drop below 0.
      	    	     	this.CargoMis -= 1;
      	        	}
    			}
    			
    			// When the cycle counter runs out, it restarts at 3 + m_188503_(3), or at 2 with
    			// SpecialUpgrade, and a six-call volley is armed with a sound.
    			if(this.arrowStorm-- < 1)
    			{
    				this.arrowStorm = 3 + this.f_19796_.m_188503_(3);
    				if(this.SpecialUpgrade)
    				{
    					this.arrowStorm = 2;
    				}
    				this.arrowFire = 6;
    				this.m_5496_(SoundEvents.f_11797_, 1.5F, 1.4F);
    			}
    		}
    	}
    	
    	if(this.arrowFire > 0 && this.m_5448_() != null)
    	{
    		LivingEntity target = this.m_5448_();
    		// m_21188_, when non-null, takes priority over m_5448_ as the volley target.
    		if(this.m_21188_() != null)
    		{
    			target = this.m_21188_();
			}
    		
    		if(target != null)
    		{
    			this.arrowFire -= 1;
				// A call fires only when the random boolean is true, so one volley yields between
				// zero and six arrows.
				if(this.f_19796_.m_188499_())
				{
					this.arrowStorm(target, 1);
				}
    		}
    	}
		super.m_8119_();
	}
	
	@Override
	public void m_6667_(DamageSource cause)
    {
    	if(!this.m_9236_().f_46443_ && !this.isTame())
        {
			// Only when f_46443_ is false and the tonk is untamed: one Mi with an empty weapon
			// string appears above it, launched 0.6 upward with an alert sound.
			EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, "",this.m_9236_(), this.m_20183_().m_7494_(), false);
				
        	if(mi != null)
        	{
    			Vec3 motion = new Vec3(0D, 0.6D, 0D);
    			mi.m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
    			// Pitch is 1/(r × 0.2 + 0.9) for r from m_188501_; r = 0.5 gives 1/1.0 = 1.0.
    			mi.m_5496_(ModSounds.MI_ALERT.get(), 1.0F, 1.0F/(this.m_217043_().m_188501_() * 0.2F + 0.9F));
        	}
        }
        super.m_6667_(cause);
    }
	
	
	public void arrowStorm(LivingEntity living, float velocity)
    {
        // Returns without firing when living is null or m_6084_ is false.
        if(living == null)
        {
        	return;
        }
        if(!living.m_6084_())
        {
        	return;
        }

        ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, item -> item instanceof BowItem)));
        AbstractArrow entityarrow = getArrow(itemstack, velocity);

        // A BowItem in m_21205_ may replace the arrow through customArrow.
        if (this.m_21205_().m_41720_() instanceof BowItem)
        entityarrow = ((BowItem)this.m_21205_().m_41720_()).customArrow(entityarrow);
        double d0 = living.m_20185_() - this.m_20185_();
        // The vertical offset runs from the arrow's m_20186_ to m_20227_ at one third on the
        // target.
        double d1 = living.m_20227_(0.3333333333333333D) - entityarrow.m_20186_();
        double d2 = living.m_20189_() - this.m_20189_();
        double d3 = (double)Mth.m_14116_((float) (d0 * d0 + d2 * d2));
        double dist = this.m_20270_(living) / 80.0F;
        // The aim is raised by d3 × dist × height. With d3 = 16, m_20270_ = 16 and equal m_20186_
        // on both, dist is 0.2 and height is 1, which lifts the aim 3.2 above d1; height grows by
        // 0.05 per unit the target sits higher.
        double height = 1D + ((living.m_20186_()-this.m_20186_()))*0.05D;
        float spd = 1.4F;
        // The last two arguments are fixed at 1.4 and 16; the velocity parameter reaches only
        // getArrow.
        entityarrow.m_6686_(d0, d1 + d3 * dist * height, d2, spd, 16.0F);
        entityarrow.m_36781_(2.5D);
        // When upgraded, the second m_36781_ call overrides 2.5 with 3.5.
        if(this.SpecialUpgrade)
        {
        	entityarrow.m_36781_(3.5D);
        }

        
        this.m_5496_(SoundEvents.f_11798_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.m_9236_().m_7967_(entityarrow);
    }
	
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag)
	{
    	// CONVERSION spawns and tamed tonks skip this setup and keep CargoMis as it was; the head
    	// item is set in every case.
    	if (reason != MobSpawnType.CONVERSION)
    	{
	    	if(!this.isTame())
	    	{
    			// Three of the four m_188503_(4) outcomes, or a Weapon of "Turret" or "Mortar",
    			// produce a turret. Its type is m_188503_(5), except that Mortar forces 2; Weapon
    			// is then cleared and one Mi is stored. The remaining case stores four Mi and no
    			// turret.
    			if(this.f_19796_.m_188503_(4) > 0 || this.Weapon == "Turret" || this.Weapon == "Mortar")
	        	{
	        		int turretType = this.f_19796_.m_188503_(5);
		    		
		    		if(this.Weapon == "Mortar")
		    		{
		    	    	turretType = 2;	
		    		}
		    		
	    			this.Weapon = "";
	    		    this.spawnTurretWithConfiguration(turretType, this.m_9236_());
	    		    this.CargoMis = 1;
	        	}
	    	    else
	    	    {
	    	    	this.CargoMis = 4;
	    	    }
	    	}
	    }
		
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50075_));
		return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
	}
	
	@Override
	public boolean m_7327_(Entity entityIn)
    {
    	float f = (float)this.m_21133_(Attributes.f_22281_);

        // A player target whose m_21211_ is a ShieldItem gets m_36384_(false) before the hit.
        if(entityIn instanceof Player player1 && player1.m_21211_().m_41720_() instanceof ShieldItem)
        {
            player1.m_36384_(false);
        }

        // Damage equals the f_22281_ attribute; m_19970_ and m_21335_ run only when the hit is
        // accepted.
        boolean flag = entityIn.m_6469_(this.m_269291_().m_269333_(this), f);

        if(flag)
        {
            this.m_19970_(this, entityIn);
            this.m_21335_(entityIn);
        }

       return flag;
    }
	
	
	@Override
	public InteractionResult m_6071_(Player player,InteractionHand hand)
    {
    	if(!player.m_21205_().m_41619_())
		{
		    return super.m_6071_(player, hand);
		}
		else
		{
			// The ternary binds looser than ||, so this reads as (empty or first is
			// EntityTonkTurret) ? size < 2 : false. A player therefore mounts an empty tonk or one
			// whose only passenger is a turret, never beside a non-turret passenger.
			if(this.m_20197_().size() < 1 || this.m_20197_().get(0) instanceof EntityTonkTurret ? this.m_20197_().size() < 2 : false)
			{
				if(!this.CheckPlayerHostility(player))
				{
					player.m_20329_(this);
				    return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
    }

	@Override
	public boolean m_7310_(Entity p)
	{
		// Any entity may be added while fewer than two ride, which allows a turret plus a driver.
		return this.m_20197_().size() < 2;
	}


	@Nullable
	@Override
	public LivingEntity m_6688_()
	{
		if(this.m_20197_().isEmpty()) return null;
		// With a turret in the first seat, the candidate driver is the second passenger. In either
		// case the candidate is rejected when CheckPotentialPlayerHostility returns true, which
		// leaves no controller.
		if (this.m_20197_().get(0) instanceof EntityTonkTurret)
		{
			return (this.m_20197_().size() > 1 && !this.CheckPotentialPlayerHostility(this.m_20197_().get(1)) ? (LivingEntity)this.m_20197_().get(1) : null);
		}
		else
		{
			return (!this.CheckPotentialPlayerHostility(this.m_20197_().get(0)) ? (LivingEntity)this.m_20197_().get(0) : null);
		}
	}


	@Override
	public boolean boost() {
		return false;
	}


	@Override
	public float getSteeringSpeed() {
		// The base 0.25 from createAttributes gives 0.25 × 0.7 = 0.175.
		return (float) this.m_21133_(Attributes.f_22279_)*0.7F;
	}


	@Override
	public void travelWithInput(Vec3 travelVector)
	{
		// Uses super.m_7023_ so the input reaches the base movement instead of re-entering travel.
		super.m_7023_(travelVector);
	}


	@Override
	public void m_7023_(Vec3 travelVector)
	{
		// Movement goes through travel with the shared steering object, as in EntityLoon.
		this.travel(this, this.steering, travelVector);
	}
    
}
