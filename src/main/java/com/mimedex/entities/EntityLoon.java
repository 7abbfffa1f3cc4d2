/*
 * Defines a rideable ground vehicle entity that carries one passenger, mounted by clicking with an
 * empty hand and steered through an ItemBasedSteering built over its own synced data. Movement
 * input goes from m_7023_ into travel with that steering object, and travelWithInput leads back to
 * the superclass's m_7023_. While Tactic reads "LoonieMove", the nested MoveOrder goal paths the
 * entity toward TacticPos, recalculating every 10 ticks and clearing Tactic once it arrives, gains
 * a passenger or m_21523_ holds. In water, each tick adds upward motion before the normal tick
 * runs.
 */
package com.mimedex.entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class EntityLoon extends EntityMi implements IMiRide
{
	/**
	 * Plain flag reached through isJumping and setIsJumping; nothing else in this class reads or
	 * writes it.
	 */
	protected boolean isJumping;
	
	public boolean isJumping(){return this.isJumping;}
	public void setIsJumping(boolean sj){this.isJumping = sj;}

	
	private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_) ;
	private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
	/**
	 * Built from f_19804_ and the two accessors above, so its state sits in the synced entity
	 * data; boost and m_7023_ both use this one instance.
	 */
	private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

	public EntityLoon(EntityType<? extends  EntityLoon> type, Level worldIn)
	{
        super(type, worldIn);
	}
	
	@Override
	protected void m_8099_()
	{
		this.f_21345_.m_25352_(3, new MoveOrder(this));
		this.f_21345_.m_25352_(2, new FloatGoal(this));
	}
	
    @Override
	public double m_6049_()
    {
    	return 0.3;
    }
    
	public boolean m_275843_()
    {
        return false;
    }
    
    @Override
	public boolean isObject()
    {
    	return true;
    }
	
    @Override
	public boolean m_7310_(Entity p)
	{
		// Accepts a passenger only while m_20197_ is empty, which caps the Loon at one rider;
		// m_6071_ checks the same limit.
		return this.m_20197_().size() < 1;
	}
	
    @Override
	public boolean isFlyer()
    {
        return false;
    }
    
    @Override
	public boolean m_142535_(float distance, float damageMultiplier, DamageSource source)
    {
        return false;
    }

	@Override
	protected float m_6431_(Pose pose, EntityDimensions size)
	{
		return 0.35F ;
	}
    
    @Override
	protected PathNavigation m_6037_(Level worldIn)
    {
        return new GroundPathNavigation(this, worldIn);
    }
    
    public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_21552_()
			.m_22268_(Attributes.f_22276_, 20.0D)
			.m_22268_(Attributes.f_22281_, 0.0D)
			.m_22268_(Attributes.f_22283_, 1.0D)
			.m_22268_(Attributes.f_22277_, 45.0D)
			.m_22268_(Attributes.f_22279_, 0.4F)
			.m_22268_(Attributes.f_22278_, 0.2F)
		;
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState blockIn)
    {
        this.m_5496_(ModSounds.LOON_DRIVE.get(), 0.15F, 1.0F);
    }
    
    @Override
	public InteractionResult m_6071_(Player player,InteractionHand hand)
    {
    	// A held item hands the click to super. Only an empty hand can mount.
    	if(!player.m_21205_().m_41619_())
		{
		    return super.m_6071_(player, hand);
		}
		else
		{
			// Mounting needs an empty passenger list and CheckPlayerHostility to return false for
			// this player; otherwise the empty-hand click ends in PASS.
			if(this.m_20197_().size() < 1 && !this.CheckPlayerHostility(player))
			{
				player.m_20329_(this);
			    return InteractionResult.SUCCESS;
			}
		}
		return InteractionResult.PASS;
    }
    
    @Override
	public void m_6667_(DamageSource cause)
    {
        super.m_6667_(cause);
    }

    @Override
	protected SoundEvent m_7515_()
    {
        return null;
    }
    
    @Override
	protected SoundEvent m_7975_(DamageSource type)
    {
        return null;
    }
    
    @Override
	protected SoundEvent m_5592_()
    {
    	return SoundEvents.f_12313_;
    }
    
    /**
     * Goal that claims the MOVE flag and drives the entity's navigation toward the point one block
     * above TacticPos while tamable.Tactic is "LoonieMove".
     */
    public static class MoveOrder extends Goal
    {
        private final EntityMi tamable;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private Path path;
        
        public MoveOrder(EntityMi entity)
        {
            this.tamable = entity;
            // navigation is captured once here, so m_8041_ and m_8037_ act on the object the
            // entity had at construction.
            this.navigation = entity.m_21573_();
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }
        
       @Override
	public boolean m_8036_()
    	{
    		return this.tamable.Tactic ==  "LoonieMove";
    	}
    	
       @Override
	public boolean m_8045_()
    	{
    		return this.tamable.Tactic ==  "LoonieMove";
    	}
        
       @Override
	public void m_8056_() {
    	   // Starting at 0 makes the first m_8037_ call request a path at once instead of waiting
    	   // 10 ticks.
    	   this.timeToRecalcPath = 0;
        }
        
       @Override
	public void m_8041_()
       {
    	   this.navigation.m_26573_();
       }
       
      @SuppressWarnings("deprecation")
	@Override
	public void m_8037_()
	  {
        // Pre-decrement plus the reset to 10 means a path is requested on every tenth call, e.g.
        // calls 1, 11 and 21 after m_8056_.
        if (--this.timeToRecalcPath <= 0)
        {
            this.timeToRecalcPath = 10;

        	// Tactic is cleared when m_21523_ holds, when m_20275_ for the point above TacticPos
        	// is under 1, or when anything rides the Loon; m_8045_ then fails and the goal ends.
        	if(this.tamable.m_21523_() || this.tamable.m_20275_(this.tamable.TacticPos.m_123341_(), this.tamable.TacticPos.m_123342_() + 1D, this.tamable.TacticPos.m_123343_()) < 1 || !this.tamable.m_20197_().isEmpty())
        	{
        		this.tamable.Tactic = "";//未设置则不跟随
        	}
        	
        	path = tamable.m_21573_().m_26524_(this.tamable.TacticPos.m_123341_(), this.tamable.TacticPos.m_123342_() + 1D, this.tamable.TacticPos.m_123343_(),0);
        	
            this.navigation.m_26536_(path, 1.2F);
        }
	  }
	}
    
    
    @Override
	public void m_5618_(float yRotIn)
    {	
    	// Yaw updates are dropped while m_20184_ equals the exact zero vector, so a stationary
    	// Loon keeps its facing; when it moves, f_19859_ takes the same value before super runs.
    	if(!this.m_20184_().equals(new Vec3(0.0D, 0.0D, 0.0D)))
    	{
	        this.f_19859_ = yRotIn;
	        super.m_5618_(yRotIn);
    	}
    }
    
    @Nullable
    @Override
	public LivingEntity m_6688_()
    {
    	// The first passenger is the controller; m_7310_ and m_6071_ admit a passenger only into
    	// an empty list.
    	return this.m_20197_().isEmpty() ? null : (LivingEntity)this.m_20197_().get(0);
    }
    
    @Override
	public void m_7023_(Vec3 travelVector)
    {
    	// Hands the input to travel with this entity and the shared steering; travelWithInput
    	// below leads back to the superclass movement.
    	this.travel(this, this.steering, travelVector);
    }

	@Override
	public float getSteeringSpeed()
	{
		// With the base 0.4 from createAttributes and no modifiers, this gives 0.4 × 0.85 = 0.34.
		return (float) this.m_21133_(Attributes.f_22279_)*0.85F;
	}
    
    @Override
	public void m_8119_()
    {
        if (this.m_20069_())//应用浮力的逻辑
        {
        	// The extra 0.05 upward is added on every call while m_20069_ holds, before super
        	// runs.
        	this.m_20256_(this.m_20184_().m_82520_(0.0D, (double)0.05, 0.0D));
        }
        super.m_8119_();
    }
	
    @Override
	public void travelWithInput(Vec3 travelVector)
	{
		// Must call super.m_7023_: calling this.m_7023_ would re-enter travel instead of reaching
		// the base movement.
		super.m_7023_(travelVector);
	}


	@Override
	public boolean boost()
	{
		// Boost is left to the shared steering, given this entity's m_217043_ random source, and
		// its result is passed straight back.
		return steering.m_217032_(this.m_217043_());
	}

}
