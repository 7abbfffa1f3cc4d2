/*
 * Gives the Relicoid scaled health at spawn and a shield that a landed hit may raise; the server
 * counts the shield down in shieldTime while the synced flag tells every side whether it is up.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The big Tubian ghost. A hit may make it raise a shield for 3 seconds, during which it takes no
 * damage; the shield state is synced so the renderer can draw it.
 */
public class EntityRelicoid extends EntityAbstractLegacy {
	/**
	 * Defined in m_8097_ as false; the server sets it and clients read it through isShielding.
	 */
	private static final EntityDataAccessor<Boolean> DATA_SHIELDING = SynchedEntityData.m_135353_(EntityRelicoid.class, EntityDataSerializers.f_135035_);
	/**
	 * Ticks left on the shield; 60 is 3 seconds at 20 ticks a second. Only the server sets it.
	 */
	private int shieldTime = 0;

	public EntityRelicoid(EntityType<? extends EntityRelicoid> type, Level level) {
		super(type, level);
		this.f_21364_ = 20;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)60).m_22268_(Attributes.f_22281_, (double)7).m_22268_(Attributes.f_22277_, (double)32).m_22268_(Attributes.f_22279_, (double)0.23F).m_22268_(Attributes.f_22278_, (double)0.5F).m_22268_(Attributes.f_22284_, (double)8);
	}

	@Override
	protected void m_8099_() {
		EntityLegacian.registerLegacyGoals(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_SHIELDING, false);
	}

	public boolean isShielding() {
		return this.f_19804_.m_135370_(DATA_SHIELDING);
	}

	/**
	 * RELICOID_HP_BONUS scales the max health once, at spawn, and the Relicoid starts at full health.
	 */
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
		// With 60 base health and a bonus of 1.5, max health becomes 90; the base value is
		// multiplied, so a second call would scale it again.
		this.m_21051_(Attributes.f_22276_).m_22100_(this.m_21051_(Attributes.f_22276_).m_22115_() * MiCon.RELICOID_HP_BONUS.get());
		// Health is set after the new max, so the Relicoid starts full rather than at 60.
		this.m_21153_(this.m_21233_());
		return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	}

	/**
	 * A raised shield refuses every hit. A hit that lands raises it one time in four.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (this.isShielding()) {
			// Refused hits do no damage and cannot raise the shield again or extend it.
			return false;
		}
		boolean hurt = super.m_6469_(source, amount);
		// Rolled only on the server and only when super accepted the hit, one time in four.
		if (hurt && !this.m_9236_().f_46443_ && this.f_19796_.m_188503_(4) == 0) {
			this.shieldTime = 60;
			this.f_19804_.m_135381_(DATA_SHIELDING, true);
		}
		return hurt;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Decrements only while positive and drops the flag on the tick it reaches 0; on clients
		// shieldTime stays 0.
		if (this.shieldTime > 0 && --this.shieldTime == 0) {
			this.f_19804_.m_135381_(DATA_SHIELDING, false);
		}
	}

	@Override
	public boolean m_7327_(Entity target) {
		boolean hit = super.m_7327_(target);
		if (hit) {
			// Played only when the swing hits.
			this.m_5496_(ModSounds.RELICOID_ATTACK.get(), 2.0F, 1.0F);
		}
		return hit;
	}

	@Override
	protected SoundEvent m_7515_() {
		return ModSounds.RELICOID_GREETING.get();
	}

	@Override
	protected SoundEvent m_5592_() {
		return ModSounds.RELICOID_DEATH.get();
	}
}
