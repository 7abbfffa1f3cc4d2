/*
 * Explosive entity whose kind is picked by one of the set methods below, each raising one flag and
 * setting a fuse. m_8119_ counts the fuse down on every call and calls m_6074_ when it runs out,
 * when the bomb sits in fluid, or when a shell or flak round finds a victim in its last few ticks.
 * m_6667_ builds the blast for the first set flag, in the order grenade, heavy shell, shell, light
 * shell, flak, breach, then a default. It hits the victims chosen by findBlastVictims or
 * findFlakVictims with extra damage and discards the entity. Both finders skip the owner and any
 * mi that shares the owner.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.Level.ExplosionInteraction;
import net.minecraft.world.phys.Vec3;

public class EntityBombimi extends EntityMi {

	/**
	 * Fuse counter; the default of 100 applies only when no set method runs.
	 */
	private int lifetime = 100;
	public boolean isGrenade = false;
	public boolean isHeavyShell = false;
	public boolean isShell = false;
	public boolean isBreach = false;
	public boolean isFlak = false;
	public boolean isLightShell = false;
	/**
	 * Read only by the heavy shell and shell branches, where it drives both the fire flag and
	 * block interaction of the explosion.
	 */
	public boolean shouldDevastate = false;
	/**
	 * Raises explosion power: heavy shell 2 to 7, shell and light shell 1.5 to 5.
	 */
	public boolean breakthroughRound = false;

	public EntityBombimi(EntityType<? extends EntityBombimi> entity, Level level) {
		super(entity, level);
		this.f_21364_ = 0;
	}

	@Override
	protected void m_8099_() {

	}

	@Override
	public float mi_health_standard() {
		return 4;
	}

	@Override
	public float mi_health_armor1_bonus() {
		return 0;
	}

	@Override
	public float mi_health_armor2_bonus() {
		return 0;
	}

	@Override
	public boolean isObject() {
		return true;
	}

	@Override
	public boolean targetMi() {
		return false;
	}
	
	public void setGrenade() {
		this.isGrenade = true;
		this.lifetime = 35 + this.f_19796_.m_188503_(10);
	}
	public void setLightShell() {
		this.isLightShell = true;
		this.lifetime = 12 + this.f_19796_.m_188503_(2);
	}
	/**
	 * Marks the same isShell flag as setShell, so it detonates like a shell; only its fuse of 95
	 * plus m_188503_(10) is longer.
	 */
	public void setMortar() {
		this.isShell = true;
		this.lifetime = 95 + this.f_19796_.m_188503_(10);
	}
	public void setMortarHeavy() {
		this.isHeavyShell = true;
		this.lifetime = 95 + this.f_19796_.m_188503_(10);
	}
	
	public void setShell() {
		this.isShell = true;
		this.lifetime = 12 + this.f_19796_.m_188503_(2);
	}
	
	public void setBreach() {
		this.isBreach = true;
		this.lifetime = 30 + this.f_19796_.m_188503_(10);
	}
	
	public void setFlak() {
		this.isFlak = true;
		this.lifetime = 15;
	}
	
	@Override
	protected float m_6431_(Pose pPose, EntityDimensions pSize) {
		return 0.15F;
	}
	
	@Override
	protected PathNavigation m_6037_(Level worldIn) {
		return new GroundPathNavigation(this, worldIn);
	}

	@Override
	public void m_8107_() {
	    this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20208_(0.2D), this.m_20187_(), this.m_20262_(0.2D), 0,
	                   0, 0);
		super.m_8107_();
	}
	
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 4.0D)
				.m_22268_(Attributes.f_22281_, 10D)
				.m_22268_(Attributes.f_22283_, 1.0D)
				.m_22268_(Attributes.f_22277_, 96.0D)//Tracking
				.m_22268_(Attributes.f_22279_, 0.0D)
				.m_22268_(Attributes.f_22278_, 1D);
	}
		
	@Override
	public void m_8119_() {
	
		// Grenades are exempt; for any other bomb the zeroed fuse makes the countdown below fire
		// within this same call.
		if(!this.isGrenade && !this.m_9236_().m_6425_(this.m_20183_().m_7494_()).m_76178_() ) this.lifetime = 0; //Destroy if in water somehow
	
		// Post-decrement compares the old value, so a fuse of N lasts N+1 calls: at 1 the check
		// fails and it drops to 0, and at 0 it passes.
		if(this.lifetime-- < 1) this.m_6074_();
		// The lifetime < 6 test sees the already decremented value, so proximity detonation only
		// arms near the end; a setShell fuse of 12 allows it from the eighth call on.
		if((this.isShell || this.isLightShell) && !this.findBlastVictims(1.5d).isEmpty() && lifetime < 6) this.m_6074_();
		if(this.isFlak && !this.findFlakVictims(7d).isEmpty() && lifetime < 6) this.m_6074_();
	
		super.m_8119_();
		
	}
	
    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11913_;
    }
    
	@Override
    public void m_6667_(DamageSource source) {
		
		boolean boom = MiCon.GRIEFING_FIRE.get();
		// Config defaults; the heavy shell and shell branches overwrite blast from
		// shouldDevastate, so these values reach only the breach and default branches.
		ExplosionInteraction blast = MiCon.GRIEFING_DESTRUCTION.get() ? ExplosionInteraction.MOB : ExplosionInteraction.NONE;
		
		BlockPos pos = this.m_20183_();
		if(this.isGrenade) 	this.m_9236_().m_254849_(this, this.m_20185_(), pos.m_123342_(), this.m_20189_(), 2.5f, ExplosionInteraction.NONE);
		else if(this.isHeavyShell) {
			blast = this.shouldDevastate ? ExplosionInteraction.MOB : ExplosionInteraction.NONE;
			Explosion explosion = this.m_9236_().m_255391_(this, this.m_20185_(), pos.m_123342_(), this.m_20189_(),
					this.breakthroughRound ? 7F : 2f, this.shouldDevastate, blast);
			// Damage per victim: 14, or 35 for a foreign one, and 0 for the owner.
			for(LivingEntity ent : this.findBlastVictims(4.5d)) {
				float dmg = 14;
				if(this.isForeign(ent)) {
					dmg = 35;
				}
				if(ent == this.getOwner()) {
					dmg *= 0;
				}
				ent.m_6469_(m_269291_().m_269093_(explosion), dmg);
			}
		}
		else if(this.isShell) {
			blast = this.shouldDevastate ? ExplosionInteraction.MOB : ExplosionInteraction.NONE;
			Explosion explosion = this.m_9236_().m_255391_(this, this.m_20185_(), pos.m_123342_() + 1, this.m_20189_(),
					this.breakthroughRound ? 5f : 1.5f, this.shouldDevastate, blast);
				for(LivingEntity ent : this.findBlastVictims(4d)) {
					float dmg = 10;
					if(this.isForeign(ent)) {
						dmg = 25;
					}
					// Halved after the foreign check, so a foreign flying target takes 12.5.
					if(this.isTargetFlying(ent)) dmg *= 0.5f;
					if(ent == this.getOwner()) {
						dmg *= 0;//Don't do self-damage
					}
					ent.m_6469_(m_269291_().m_269093_(explosion), dmg);
				}
		}
		else if(this.isLightShell) {
			Explosion explosion = this.m_9236_().m_254849_(this, this.m_20185_(), pos.m_123342_() + 1, this.m_20189_(),
					this.breakthroughRound ? 5f : 1.5f, ExplosionInteraction.NONE);
				for(LivingEntity ent : this.findBlastVictims(3d)) {
					float dmg = 9;
					if(this.isForeign(ent)) {
						dmg = 20;
					}
					if(ent == this.getOwner()) {
						dmg *= 0;//Don't do self-damage
					}
					ent.m_6469_(m_269291_().m_269093_(explosion), dmg);
				}
		}
		else if(this.isFlak) {
			Explosion explosion = this.m_9236_().m_254849_(this, this.m_20185_(), pos.m_123342_(), this.m_20189_(),
					2f, ExplosionInteraction.NONE);
				for(LivingEntity ent : this.findFlakVictims(10d)) {
					float dmg = 14;
					if(this.isForeign(ent)) {
						dmg = 35;
					}
					if(ent == this.getOwner()) {
						dmg *= 0;//Don't do self-damage
					}
					ent.m_6469_(m_269291_().m_269093_(explosion), dmg);
					// Each flak victim also gets a 20-tick effect at amplifier 3, the owner
					// included, since only its damage is zeroed.
					ent.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 3, false, false));
				}
		}
		else if(this.isBreach) this.m_9236_().m_255391_(this, this.m_20185_(), pos.m_123342_(), this.m_20189_(), 2.5f, boom, blast);
		else {
			this.m_9236_().m_255391_(this, this.m_20185_(), pos.m_123342_() + 1, this.m_20189_(), 1.0f, boom, ExplosionInteraction.NONE);
			this.m_9236_().m_254849_(this, this.m_20185_(), pos.m_123342_() + 1, this.m_20189_(), 2.5f, ExplosionInteraction.NONE);
		}
		// Discarded before the inherited handler runs.
		this.m_142687_(RemovalReason.DISCARDED);
		super.m_6667_(source);
	}
	
    /**
     * The search box is the bounding box grown by rad on every side, so it is a cube, not a
     * sphere. A mi is excluded when its owner equals this bomb's owner, so an unowned bomb also
     * skips unowned mis.
     */
    private List<LivingEntity> findBlastVictims(double rad){
    	return this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(rad), ent -> {
    		if(ent instanceof EntityMi mi ){
    			if(mi.getOwner() != this.getOwner()) return true;
    			else return false;
    		}
    		else {
    			if(ent != this.getOwner()) return true;
    		} 	
    		return false;
    	});
    }
    
    private List<LivingEntity> findFlakVictims(double rad){
    	return this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(rad), ent -> {
    		// Any entity whose m_20096_() is true is rejected first; the owner rules then match
    		// findBlastVictims.
    		if(ent.m_20096_()) return false;
    		else if(ent instanceof EntityMi mi ){
    			if(mi.getOwner() != this.getOwner()) return true;
    			else return false;
    		}
    		else {
    			if(ent != this.getOwner()) return true;
    		} 	
    		return false;
    	});
    }
	
	public boolean m_7337_(Entity entity) {
		return false;
	}
	
	@Override
	public void m_5618_(float turnAmount) {
		// A zero velocity vector skips both the own turn and the inherited one.
		if(!this.m_20184_().equals(new Vec3(0,0,0))) {
			//Only turn while moving
			this.m_146922_(turnAmount);
			super.m_5618_(turnAmount);
		}
	}
	
}
