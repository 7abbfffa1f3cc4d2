/*
 * Defines a melee mob that targets players and tamed EntityMi, carries two spy fields saved in
 * NBT, and equips its hands when it spawns. m_8099_ sets goal priorities from hurt reaction (1)
 * through floating (2), tactics (3) and tracking (4) to melee attack (5), plus a target search
 * filtered by predicateTarget.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class EntityTracker extends EntityMi{
	
	/**
	 * SpyData and SpyCompromised are written and read under keys matching their names, so both
	 * survive a save and reload.
	 */
	public int SpyData = 0;
	public boolean SpyCompromised = false;
	   @Override
		public void m_7380_(CompoundTag nbt)
		{
		   super.m_7380_(nbt);
		   nbt.m_128405_("SpyData", SpyData);
		   nbt.m_128379_("SpyCompromised", SpyCompromised);
		}
	   
	   @Override
		public void m_7378_(CompoundTag nbt)
		{
		   super.m_7378_(nbt);
		   SpyData = nbt.m_128451_("SpyData");
		   SpyCompromised = nbt.m_128471_("SpyCompromised");
				
		}
	   
	@Override
	protected boolean m_6129_() 
	{
	return false;
	}
	
	public EntityTracker(EntityType<? extends EntityMi> type, Level worldIn) {
	      super(type, worldIn);
	      this.f_21364_ = 30;
	   }
	
	@Override
	protected double getBonus() {
		return MiCon.COMMANDO_HP_BONUS.get();
	}
		
	   public static AttributeSupplier.Builder createAttributes() {
		      return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)40).m_22268_(Attributes.f_22281_, (double)4).m_22268_(Attributes.f_22283_, (double)1.4F).m_22268_(Attributes.f_22288_, (double)1).m_22268_(Attributes.f_22277_, (double)64).m_22268_(Attributes.f_22279_, (double)0.35F).m_22268_(Attributes.f_22278_, (double)0.4F).m_22268_(Attributes.f_22284_,(double)14);
		   }
	   

	   @Override
	   public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {

			// Both hands are equipped before the super call, so the rest of spawn setup sees them
			// filled.
			m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
			m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
			    
		   return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	   }
	   

	   @Override
	   protected void m_8099_() {
	      // The hurt goal also alerts others and gets priority 1, the lowest number registered
	      // here.
	      this.hurtGoal = new EntityMi.HurtGoal(this).setAlertOthers();
	      this.tacticExecute = new EntityMi.ExecuteTactic(this, 1.0D);
	      this.f_21345_.m_25352_(2, new FloatGoal(this));
	      this.f_21345_.m_25352_(3, this.tacticExecute);
	      this.f_21345_.m_25352_(4, new MiTrackerGoal(this));
		  this.f_21345_.m_25352_(5, new MiAttackGoal(this, 1.0D, true));
	      this.f_21345_.m_25352_(1, this.hurtGoal);
	      this.f_21346_.m_25352_(2, new MiSearchGoal<LivingEntity>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
	   }
	   @Override
		public boolean predicateTarget(@Nullable LivingEntity target) {
			// Tamed EntityMi count as targets, untamed EntityMi do not, and any Player does. Every
			// other entity, and null, fails both instanceof tests and gives false.
			if (target instanceof EntityMi check) return check.isTame();
			else return target instanceof Player;
		}
	   @Override
	   public float mi_health_standard() {
		   return 40;
	   }
	   @Override
	   public float mi_health_armor1_bonus() {
		return 20;
	}
	@Override
	public float mi_health_armor2_bonus() {
		return 30;
	}
	   @Override
		   protected SoundEvent m_7975_(DamageSource source) {
		      return SoundEvents.f_12009_;
		   }
		   
		   @Override
		   protected SoundEvent m_7515_() {
		      return null;
		   }
		
		   
		   @Override
		   protected int m_5639_(float fallDistance, float multiplier) {
		      // Returns 0 whatever the fall distance and multiplier.
		      return 0;
		   }
	
}
