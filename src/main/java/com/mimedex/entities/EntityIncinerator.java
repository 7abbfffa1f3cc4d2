/*
 * Sets up the Incinerator Mi's stats and armour health bonuses, makes the flamethrower its default
 * weapon at spawn, and gives it its own ambient sound.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A big flamethrower Mi. It gets no leap and no solo scan (EntityMi.m_8099_); its weapon goal is
 * the flamethrower one, given by equipSelf.
 */
public class EntityIncinerator extends EntityMi {

	public EntityIncinerator(EntityType<? extends EntityMi> type, Level level) {
		super(type, level);
		// Experience dropped on death, well above the Commando's 20.
		this.f_21364_ = 50;
	}

	@Override
	protected double getBonus() {
		return MiCon.ULTRAGOOB_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Knockback resistance 1 means hits never push it back; 80 health and 10 armour come with
		// a low speed of 0.2.
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)80).m_22268_(Attributes.f_22281_, (double)6).m_22268_(Attributes.f_22283_, (double)1).m_22268_(Attributes.f_22288_, (double)1).m_22268_(Attributes.f_22277_, (double)40).m_22268_(Attributes.f_22279_, (double)0.2F).m_22268_(Attributes.f_22278_, (double)1).m_22268_(Attributes.f_22284_, (double)10);
	}

	/**
	 * Matches the 80 max health in createAttributes.
	 */
	@Override
	public float mi_health_standard() {
		return 80;
	}

	@Override
	public float mi_health_armor1_bonus() {
		return 15;
	}

	@Override
	public float mi_health_armor2_bonus() {
		return 30;
	}

	/**
	 * An Incinerator spawned without a weapon takes the flamethrower before equipSelf runs.
	 */
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
		// Weapon is compared by reference, so only an interned empty string counts as no weapon; a
		// weapon already set, as by spawnMiTarget, is kept.
		if (this.Weapon == "") {
			this.Weapon = "Flamethrower";
		}
		// Must follow the weapon choice so the equipping done during spawn sees Flamethrower.
		return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
	}

	@Override
	protected SoundEvent m_7515_() {
		return ModSounds.INCINERATOR_AMBIENT.get();
	}
}
