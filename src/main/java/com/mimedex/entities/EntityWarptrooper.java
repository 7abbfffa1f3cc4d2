/*
 * Defines a Mi trooper whose base stats come from createAttributes and whose health bonus is read
 * from MiCon. The three mi_health methods return fixed values for no armour and two armour levels.
 * Spawn setup runs the superclass first, then adds endimium armour.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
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
 * A Mi trooper in endimium armour, so it always has the warpsave escape.
 */
public class EntityWarptrooper extends EntityMi {

	public EntityWarptrooper(EntityType<? extends EntityMi> type, Level level) {
		super(type, level);
		this.f_21364_ = 20;
	}

	@Override
	protected double getBonus() {
		// Read through MiCon on each call rather than stored in a field.
		return MiCon.WARPTROOPER_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the Monster base builder and sets eight attributes. The first value, 30, is
		// the one mi_health_standard repeats, so change both together.
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)30).m_22268_(Attributes.f_22281_, (double)3).m_22268_(Attributes.f_22283_, (double)1.2F).m_22268_(Attributes.f_22288_, (double)1).m_22268_(Attributes.f_22277_, (double)50).m_22268_(Attributes.f_22279_, (double)0.3F).m_22268_(Attributes.f_22278_, (double)0.3F).m_22268_(Attributes.f_22284_, (double)6);
	}

	/**
	 * Matches the 30 max health in createAttributes.
	 */
	@Override
	public float mi_health_standard() {
		return 30;
	}

	@Override
	public float mi_health_armor1_bonus() {
		// The first armour level gets 15, against 25 for the second.
		return 15;
	}

	@Override
	public float mi_health_armor2_bonus() {
		return 25;
	}

	/**
	 * Endimium goes on after the superclass has equipped the weapon and any other armour.
	 */
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
		// The spawn data returned by the superclass is handed back unchanged.
		SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
		this.equipEndimium();
		return data;
	}
}
