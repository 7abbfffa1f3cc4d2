/*
 * Defines a stationary turret mob that takes its shell type from the vehicle it rides and fires
 * either a bomb entity or an arrow at its target. m_6504_ hands each shot to performRangedAttack,
 * which picks the projectile through getShellType, launches it and stores the target's id with
 * setActiveAttackTarget. On the next m_8107_ call, attackAnimation reads that id, draws a particle
 * burst aimed at the target and resets it to 0, so each shot gives one burst. A one-time special
 * upgrade adds 15 to mi_health_extra_buffs, marks launched bombs with breakthroughRound, and is
 * saved in NBT under SpecialUpgrade.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class EntityTonkTurret extends EntityMi{
	
	
	protected boolean Cannon = false;
	protected EntityLoon Loon;
	
	protected MiTonkTurretGoal<EntityTonkTurret> TonkTurretGoal = new MiTonkTurretGoal<>(this, 0.5, 50, 35);
	
	 public EntityTonkTurret(EntityType<? extends EntityMi> type, Level worldIn) {
	      super(type, worldIn);
	      this.f_21364_ = 10;
	   }
	@Override
	protected void m_8099_() {
		 this.hurtGoal = new EntityMi.HurtGoal(this).setAlertOthers();
		 this.ownerStrikeGoal = new EntityMi.OwnerStrikeGoal(this);
	     // The goal registered at priority 4 is the instance built here, and it replaces whatever
	     // the field held before.
	     this.TonkTurretGoal = new MiTonkTurretGoal<>(this, 0.5, 50, 35);
	     this.f_21345_.m_25352_(2, new FloatGoal(this));
	     this.f_21345_.m_25352_(1, this.hurtGoal);
	     this.f_21345_.m_25352_(2, this.ownerStrikeGoal);
	     this.f_21345_.m_25352_(4, this.TonkTurretGoal);
	     this.f_21346_.m_25352_(2, new MiSearchGoal<LivingEntity>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
	   }
	
	/**
	 * Set only by giveSpecialUpgrade or by loading NBT; nothing shown here clears it.
	 */
	boolean SpecialUpgrade = false;
	/**
	 * Returns false and changes nothing if the turret is already upgraded, so setMiHealth runs
	 * once per upgrade, and only after the flag is true.
	 */
	public boolean giveSpecialUpgrade() {
		if (SpecialUpgrade) return false;
		SpecialUpgrade = true;
		setMiHealth();
		return true;
	}
	public boolean hasSpecialUpgrade() {
		return SpecialUpgrade;
	}
	
	
	   @Override
		public double m_6049_()
		{
		return 0.40D;
		}
	   @Override
		public float mi_health_extra_buffs() {
			if (SpecialUpgrade) return 15;
			else return 0;
		}
	   
		@Override
		protected double getBonus() {
			return MiCon.TONK_HP_BONUS.get();
		}
			
		@Override

		public float mi_health_standard() {
			return 45;
		}
		@Override
		public float mi_health_armor1_bonus() {
			return 10;
		}
		@Override
		public float mi_health_armor2_bonus() {
			return 30;
		}
		
		   public static AttributeSupplier.Builder createAttributes() {
			      return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)45).m_22268_(Attributes.f_22281_, (double)0).m_22268_(Attributes.f_22277_, (double)60).m_22268_(Attributes.f_22279_, (double)0).m_22268_(Attributes.f_22278_, (double)1).m_22268_(Attributes.f_22284_,(double)10);
			   }
		   	   @Override
		public void m_7380_(CompoundTag nbt)
			{
			   super.m_7380_(nbt);
			   nbt.m_128379_("SpecialUpgrade", SpecialUpgrade);
			}
			
			@Override
			public void m_7378_(CompoundTag nbt)
			{
			   super.m_7378_(nbt);
			   // Reads back the same key that m_7380_ writes.
			   SpecialUpgrade = nbt.m_128471_("SpecialUpgrade");
					
			}
		   
		   	@Override
			public boolean isObject() {
				return true;
			}
		   	/**
		   	 * The shell ID lives on the vehicle (m_20202_), not on the turret, so a turret that
		   	 * isn't riding an EntityTonk or EntityCorvette always reports 0.
		   	 */
		   	public int getShellType() {
		   		int special = 0;
		   		if (this.m_20202_() instanceof EntityTonk tonk) special = tonk.loadedShellID;
		   		else if (this.m_20202_() instanceof EntityCorvette corvette) special = corvette.loadedShellID;
		   		// Non-positive IDs collapse to 0, so a loadedShellID of -3 reads as 0 and
		   		// performRangedAttack then falls back to getDefaultProjectile.
		   		if (special>0) return special;
		   		return 0;
		   	}
		   	/**
		   	 * Writes into the vehicle's loadedShellID; with any other vehicle, or none, the call
		   	 * does nothing.
		   	 */
		   	public void setShellType(int ID) {
		   		if (this.m_20202_() instanceof EntityTonk ) ((EntityTonk)this.m_20202_()).loadedShellID = ID;
		   		else if  (this.m_20202_() instanceof EntityCorvette)((EntityCorvette)this.m_20202_()).loadedShellID = ID;
		   	}
	   @Override
	   public void m_8119_() {
			super.m_8119_();
	   }  
	   
	   
	   @Override
	   protected SoundEvent m_7515_() {
	      return null;
	   }

	   @Override
	   protected SoundEvent m_7975_(DamageSource source) {
	      return SoundEvents.f_12008_;
	   }

	   @Override
	   protected SoundEvent m_5592_() {
	      return SoundEvents.f_12313_;
	   }
	   @Override
	   public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
		   // Both slots are filled before the super call, so the rest of spawn setup sees the
		   // turret already equipped.
		   m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
		   m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50061_));
		   return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	   }
	   
	   
	   /**
	    * Used when getShellType gives 0, so an unloaded turret fires the bomb variant set by
	    * setShell.
	    */
	   public int getDefaultProjectile() {
	   	return 2;
	   }
	   public boolean m_6094_() {
	      return false;
	   }
	   
	   
	   @Override
		protected AbstractArrow getArrow(ItemStack stack, float power) {
			// Only Arrow instances get the effect: 10 ticks at amplifier 0, not ambient, with its
			// particles hidden.
			AbstractArrow abstractarrow = super.getArrow(stack, power);
			if (abstractarrow instanceof Arrow) {
			((Arrow)abstractarrow).m_36870_(new MobEffectInstance(MobEffects.f_19615_,10,0, false, false));
			}
			return abstractarrow;
		}
	    
	   
	@Override
	public void m_6504_(LivingEntity pTarget, float pVelocity) 
	{
	 // A null targetvec makes performRangedAttack aim from the current target (m_5448_) instead of
	 // a given vector.
	 this.performRangedAttack(pTarget, pVelocity, null);
	}
	
	protected void attackAnimation() {;
		
		if(this.hasActiveAttackTarget()) {
			LivingEntity activeTarget = this.getActiveAttackTarget();
			if (activeTarget != null) {
				double dirx = activeTarget.m_20185_() - this.m_20185_();
		    	double diry = activeTarget.m_20186_() - this.m_20186_();
		    	double dirz = activeTarget.m_20189_() - this.m_20189_();
		    	// The direction to the target is normalized and cut to 0.3, so particles start 0.3
		    	// blocks from the turret toward the target and drift that way.
		    	Vec3 vec = (new Vec3(dirx,diry,dirz)).m_82541_().m_82542_(0.3D, 0.3D, 0.3D);

		    	// Each of the 18 passes spawns two particle types at the same point; they differ
		    	// only in their random velocity spread, 0.04 for the first and 0.1 for the second.
		    	for(int i = 0; i < 18; ++i) {
		               this.m_9236_().m_7106_(ParticleTypes.f_123744_,this.m_20185_() + vec.f_82479_,this.m_20186_() + vec.f_82480_,this.m_20189_() + vec.f_82481_, vec.f_82479_+m_217043_().m_188583_() * 0.04D -0.02D, vec.f_82480_+m_217043_().m_188583_() * 0.04D -0.02D, vec.f_82481_+m_217043_().m_188583_() * 0.04D -0.02D);
		               this.m_9236_().m_7106_(ParticleTypes.f_123755_,this.m_20185_() + vec.f_82479_,this.m_20186_() + vec.f_82480_,this.m_20189_() + vec.f_82481_, vec.f_82479_+m_217043_().m_188583_() * 0.1D -0.05D,  vec.f_82480_+m_217043_().m_188583_() * 0.1D -0.05D,  vec.f_82481_+m_217043_().m_188583_() * 0.1D -0.05D);
		    	}
			}
			// Reset even when the id no longer resolves to an entity, so a stale target never
			// produces a second burst.
			this.setActiveAttackTarget(0);
		}
	}
	
	@Override
	public void m_8107_() {
		// Runs before the super call, so the burst for a shot fired in the previous tick is drawn
		// this tick.
		this.attackAnimation();
	
		super.m_8107_();
	}
	
	   public void performRangedAttack(LivingEntity pTarget, float pVelocity, Vec3 targetvec) {
			int Shell = getShellType();
			// With no shell loaded the ID becomes 2. Shell is therefore at least 1 from here on,
			// and only 1 reaches the arrow code below.
			if (Shell == 0) Shell = getDefaultProjectile();
			
			if (Shell > 1) {
				
				// IDs 2 to 5 launch a bomb; 6 and above skip this block and reach the return
				// without firing.
				if (Shell < 6) {
				Level world = this.m_9236_();
				RandomSource random = this.m_217043_();
				EntityBombimi Bomb = ModEntities.BOMBIMI.get().m_20615_(world);
				// If the entity type fails to create a bomb, the shot is abandoned before any
				// sound plays or any state changes.
				if (Bomb == null) return;
				// A tamed turret passes its owner's UUID on to the bomb.
				if (isTame()) Bomb.tame(this.getOwnerUUID());
				m_5496_(SoundEvents.f_11913_, 16.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.6F));
				Vec3 posm = this.m_20182_();
				// The bomb starts 1 block above the turret's position, and the aim below is
				// measured from that same posm.
				Bomb.m_20219_(posm.m_82520_(0,1.0D,0));
				
				switch (Shell) {
					case 2 -> Bomb.setShell();
					case 3 -> Bomb.setBreach();
					case 4 -> Bomb.setFlak();
					case 5 -> Bomb.setLightShell();
				}
				if (this.hasSpecialUpgrade()) Bomb.breakthroughRound = true;
				
				
					
				double distanceOffset = 0;
				if (targetvec == null ) {
					// Adds extra lift that grows with distance: a target 30 blocks away adds
					// 30/600 = 0.05 to the vertical speed.
					distanceOffset = this.m_20270_(pTarget)/600.0f;
				}
				Vec3 move;
				if (targetvec != null) {
				move = targetvec.m_82542_(0.1D, 0.1D, 0.1D);
				} else {
				// When targetvec is null this needs a non-null m_5448_; it aims at that entity
				// even if pTarget is a different one.
				Vec3 targetPos = (this.m_5448_().m_20182_());
				double dix = targetPos.f_82479_ - posm.f_82479_;
				double diy = targetPos.f_82480_ - posm.f_82480_ + 2D;
				double diz = targetPos.f_82481_ - posm.f_82481_;
				// Vertical aim is capped at the squared horizontal distance; at dix=3, diz=4 the
				// cap is 25, so close targets aren't lobbed too steeply.
				if (diy > (dix * dix + diz * diz)) diy = dix * dix + diz * diz;
				 // Each axis is scaled by a random 0.12 to 0.14. A flat target 10 blocks away with
				 // diy=2 gives about (1.3, 0.26+0.017, 0), which the next check then raises.
				 move = new Vec3(dix,diy,diz).m_82542_(0.12D + random.m_188501_() * 0.02D, 0.12D + random.m_188501_() * 0.02D,0.12D + random.m_188501_() * 0.02D)
						.m_82520_(0,distanceOffset,0);
				}
				
				// Any launch speed under 2.1 is reset to a random length of 1.5 to 1.7 in the same
				// direction, so near shots aren't too slow to fly. A targetvec of (20,0,0) scales
				// to length 2 and is reset this way.
				if (move.m_82553_() < 2.1d)	move = move.m_82541_().m_82542_(1.5D + random.m_188501_() * 0.2D, 1.5D + random.m_188501_() * 0.2D,1.5D + random.m_188501_() * 0.2D);
				
				
				
				Bomb.m_20256_(move);
				world.m_7967_(Bomb);
				if (this.m_5448_() != null) this.setActiveAttackTarget(this.m_5448_().m_19879_());
				}
				// Every bomb-shell ID returns here, so the arrow code runs only for shell ID 1.
				return;
			}
		      // The ammo stack comes from whichever hand holds a BowItem, through m_6298_.
		      ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
			         return item instanceof BowItem;
			      })));
			      AbstractArrow abstractarrow = this.getArrow(itemstack, pVelocity);
			      if (this.m_21205_().m_41720_() instanceof BowItem)
			         abstractarrow = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrow);
			      
			      double d0 = pTarget.m_20185_() - this.m_20185_();
			      double d1 = pTarget.m_20227_(0.3333333333333333D) - abstractarrow.m_20186_();
			      double d2 = pTarget.m_20189_() - this.m_20189_();
			      double d3 = this.m_20270_(m_5448_()) / 80.0f;
			       // d1 replaces the first value with the plain Y difference between the two
			       // entities. d3 works out to distance/8 - 0.25, so a target 16 blocks away is
			       // aimed 1.75 higher.
			       d1 = pTarget.m_20186_() - this.m_20186_();
				   d3 = (d3 * 10 - 0.25D);
			      
			      	// The caller's velocity is ignored; every arrow flies at 3.0.
			      	pVelocity = 3.0f;
			      // The spread is 7 minus twice the value of m_19028_ for the level's difficulty,
			      // so it narrows as that value rises.
			      abstractarrow.m_6686_(d0, d1 + d3, d2, pVelocity, (float)(7 - this.m_9236_().m_46791_().m_19028_() * 2));
			      if(Shell != 1 && !isChosen()) {
			    	  if (!(this.m_5448_() instanceof Player)) {
					      if (isForeign(this.m_5448_())) {													
					    	  abstractarrow.m_36781_(10+0.0D);
					      } else abstractarrow.m_36781_(7.0D);
			    	  }	else abstractarrow.m_36781_(4.5D);
				      } else {
				    	  // Foreign targets are tested before the Player check, so a foreign
				    	  // player still takes 14 base damage.
				    	  if (isForeign(this.m_5448_())) {
						    	  abstractarrow.m_36781_(14+0.0D);
						      } else
						    	  if (!(this.m_5448_() instanceof Player)) abstractarrow.m_36781_(10.0D);
						    	  else abstractarrow.m_36781_(6.5D);
				      }
			      this.m_5496_(SoundEvents.f_11913_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
			      // Unlike the bomb path, this has no null check and needs a current target.
			      this.setActiveAttackTarget(this.m_5448_().m_19879_());
			      this.m_9236_().m_7967_(abstractarrow);
	   }
	   
	 }
