/*
 * Defines a short-lived homing projectile mob that steers toward its target and deals damage on
 * contact, credited to the shooter if one is set. TorpimiStrike recomputes its velocity every
 * third tick and, once close enough, damages the target and kills the torpimi. Separately, m_8119_
 * counts down a lifetime that is cut short when the fluid check at its position passes. Every
 * death triggers a small explosion, and the torpimi then removes itself.
 */
package com.mimedex.entities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityTorpimi extends EntityMi{
	
	
	 public EntityTorpimi(EntityType<? extends EntityTorpimi> type, Level worldIn) {
	      super(type, worldIn);
	      this.f_21364_ = 0;
	   }
	 
	 
		 /**
		  * A tick budget: from 600 the torpimi dies on the 601st tick, because the test reads the
		  * value before it decrements.
		  */
		 private int lifetime = 600;
		 	   
		 /**
		  * Set from outside; when non-null, the strike damage is credited to this entity instead
		  * of the torpimi.
		  */
		 public EntityMi shooter = null;

		 @Override
		   protected void m_8099_() {

		     this.f_21345_.m_25352_(2, new TorpimiStrike(this));
		     this.f_21346_.m_25352_(1, new MiSearchGoal<LivingEntity>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
		   }
		   
		   
	   @Override
	   public float mi_health_standard() {
		   return 1;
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
		public boolean isFlyer() {
			return true;
		}
	   
	   public void m_8107_() {
		   // One motionless particle per call, placed at a random offset within 0.2 of its width
		   // around its position.
		   this.m_9236_().m_7106_(ParticleTypes.f_123795_,this.m_20208_(0.2D), this.m_20187_(), this.m_20262_(0.2D), 0,0,0);
		   super.m_8107_();
	   }

	   public static AttributeSupplier.Builder createAttributes() {
		      return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)1).m_22268_(Attributes.f_22281_, (double)10).m_22268_(Attributes.f_22283_, 1.0).m_22268_(Attributes.f_22277_, (double)96).m_22268_(Attributes.f_22279_, 0.10000000149011612).m_22268_(Attributes.f_22278_, (double)1);
		   }

	   @Override
	   public void m_8119_() {
		   // A lifetime still above 20 drops to 20 when m_76178_ holds for the fluid state at its
		   // block position, leaving 21 more ticks before death.
		   if (this.lifetime > 20 && this.m_9236_().m_6425_(this.m_20183_()).m_76178_()) {
			  this.lifetime = 20;
		      }
		      
		       if (this.lifetime-- < 1) {
		         this.m_6074_();
		     }
		       super.m_8119_();
	   }
	 
	   @Override
	   protected SoundEvent m_7975_(DamageSource source) {
	      return null;
	   }
	   
	   @Override
	   protected SoundEvent m_5592_() {
	      return SoundEvents.f_11913_;
	   }

	   @Override
	   public void m_6667_(DamageSource cause) {
		   // The explosion has power 0.1, no source entity and interaction NONE.
		   this.m_9236_().m_254849_(null, (double)this.m_20185_(), (double)this.m_20186_(),(double) this.m_20189_(), 0.1f, Level.ExplosionInteraction.NONE);
		   // Removal runs before super.m_6667_, with the reason CHANGED_DIMENSION.
		   this.m_142687_(Entity.RemovalReason.CHANGED_DIMENSION);
	      super.m_6667_(cause);
	   }
	   
	   
	   @Override
	   public void m_5618_(float pHeadYaw) {
		   // Rotation is left unchanged while the torpimi has zero velocity, so a stopped torpimi
		   // keeps its last facing.
		   if (!this.m_20184_().equals(new Vec3(0,0,0))) {
		   this.m_146922_(pHeadYaw);
		   super.m_5618_(pHeadYaw);
		   }

	   }
	   
	   @Override
	   public boolean m_20068_() {
		   return true;
	   }
	   
	   
	   
	   
	   
	   static class TorpimiStrike extends Goal {
		      private final EntityTorpimi mob;
		      private int Reco;

		      public TorpimiStrike(EntityTorpimi torpimi) {
		         this.mob = torpimi;
		      }

		      /**
		       * Both start and continue depend only on having a target, so m_8037_ can rely on
		       * m_5448_ being non-null.
		       */
		      @Override
			public boolean m_8036_() {
		    	  if (this.mob.m_5448_() != null) {
		    		  return true;
		    	  }
		         return false;
		      }
		      @Override
			public boolean m_8045_() {
		    	  if (this.mob.m_5448_() != null) {
		    		  return true;
		    	  }
		         return false;
		      }
		      public void m_8056_() {
		         this.Reco = 0;
		      }

		      public void m_8037_() {
		    	  // A hit counts within 0.2 plus the target bounding box's m_82309_ value.
		    	  if (mob.m_20270_(mob.m_5448_()) < 0.2D + mob.m_5448_().m_20191_().m_82309_()) {
		    		  LivingEntity attack = mob;
		    		  if (this.mob.shooter != null) attack = this.mob.shooter;
		    		  // Base damage is 12. A player takes 0.7 of it, and targets above 45 and
		    		  // above 60 health add 8 each. Only targets at 60 health or less get the
		    		  // foreign doubling: a foreign non-player at 50 health takes (12+8)*2 = 40,
		    		  // and one at 70 takes 28.
		    		  float dmg = 12;
		    		  if (this.mob.m_5448_() instanceof Player) dmg = dmg * 0.7f;
		    		  if (this.mob.m_5448_().m_21223_() > 45) dmg = dmg+8;
		    		  if (this.mob.m_5448_().m_21223_() > 60) dmg = dmg+8;
		    		  else if(mob.isForeign(this.mob.m_5448_())) dmg = dmg * 2;
		    		  this.mob.m_5448_().m_6469_(mob.m_269291_().m_269333_(attack), (float)dmg);
		    		  // The torpimi dies on the same tick it deals damage, so each one hits only
		    		  // once.
		    		  this.mob.m_6074_();
		    	  }
		    	  else {
		    	  // Reco starts at 0, so the first tick steers; after that it counts 2, 1, 0,
		    	  // which gives a new heading every third tick.
		    	  if (this.Reco-- < 1) {
		            	this.Reco = 2;
		            	Vec3 dest = this.mob.m_5448_().m_20182_();
			    		Vec3 pos = this.mob.m_20182_();
			   		   // The direction is normalized and scaled to a speed of 0.3 per tick, so the
			   		   // speed stays the same at any distance.
			   		   Vec3 move = new Vec3((dest.m_7096_() - pos.m_7096_()),(dest.m_7098_() - pos.m_7098_()),(dest.m_7094_() - pos.m_7094_())).m_82541_().m_82542_(0.3D, 0.3D, 0.3D);
			   		   this.mob.m_20256_(move);
			   		   }
			   	 }
		      }

		      public void m_8041_() {}
		   }

}
