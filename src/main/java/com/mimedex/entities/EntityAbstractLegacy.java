/*
 * Supplies shared defaults for a family of pathfinding mobs: a neutral sound category, fixed
 * sounds, a louder ambient call, damage that stops early when m_6673_ accepts the source, and an
 * experience reward of 5.
 */
package com.mimedex.entities;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

	public abstract class EntityAbstractLegacy extends PathfinderMob
	{
		
		protected EntityAbstractLegacy(EntityType<? extends EntityAbstractLegacy> type, Level worldIn) {
			super(type, worldIn);
			this.f_21364_ = 5; // experience reward
		}

		 
		 public SoundSource m_5720_() {
		      return SoundSource.NEUTRAL;
		   }
		
		 public void m_8107_() {
		      // m_21203_ runs before the parent step on every call.
		      this.m_21203_();
		      super.m_8107_();
		   }
		
		 public void m_8032_() {
			 SoundEvent soundevent = this.m_7515_();
		      if (soundevent != null) {
		         // Plays at volume 3, and only when m_7515_ gives a sound.
		         this.m_5496_(soundevent, 3F, this.m_6100_());
		      }
		   }
		 protected SoundEvent m_5501_() {
		      return SoundEvents.f_12042_;
		   }
		
		  protected SoundEvent m_5509_() {
		      return SoundEvents.f_12041_;
		   }
	
		 public boolean m_6469_(DamageSource source, float amount) {
			 // When m_6673_ is true for the source, the damage is refused and false is returned
			 // without calling the parent.
			 if (this != null && this.m_6673_(source)) {
			         return false;
			      } else {
			         return super.m_6469_(source, amount);
			      }
		 } 
		 
		 protected SoundEvent m_7975_(DamageSource damage) {
		      return SoundEvents.f_12039_;
		   }
		
		protected SoundEvent m_5592_() {
		      return SoundEvents.f_12038_;
		   }
	
		 protected SoundEvent m_5896_(int hmg) {
			
			 // Values above 4, e.g. 5, choose the first sound; 4 or less choose the other.
			 return hmg > 4 ? SoundEvents.f_12037_ : SoundEvents.f_12040_;
		   }
		
		 public boolean m_6149_() {
		      return true;
		   }
		 
		 protected boolean m_6125_() {
		      return true;
		   }
}
