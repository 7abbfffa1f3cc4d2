/*
 * Registers the shared goals of the Tubian ghosts, which the Relicoid reuses, along with the
 * Legacian's own stats.
 */
package com.mimedex.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A Tubian ghost: wanders, and fights the wild Mis that hunt it (EntityMi.predicateTarget).
 */
public class EntityLegacian extends EntityAbstractLegacy {

	public EntityLegacian(EntityType<? extends EntityLegacian> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)30).m_22268_(Attributes.f_22281_, (double)5).m_22268_(Attributes.f_22277_, (double)32).m_22268_(Attributes.f_22279_, (double)0.25F).m_22268_(Attributes.f_22284_, (double)4);
	}

	@Override
	protected void m_8099_() {
		// Replaces the inherited goal setup with the shared ghost goals.
		registerLegacyGoals(this);
	}

	/**
	 * The ghosts' shared goals; the target search takes only untamed Mis.
	 */
	static void registerLegacyGoals(EntityAbstractLegacy mob) {
		// Lower numbers run first: floating keeps it from drowning, then attacking, then strolling
		// at 0.8 speed with a 1 in 120 chance per tick.
		mob.f_21345_.m_25352_(1, new FloatGoal(mob));
		mob.f_21345_.m_25352_(2, new MiAttackGoal(mob, 1.0D, true));
		mob.f_21345_.m_25352_(5, new RandomStrollGoal(mob, 0.8D, 120));
		// Non-Mi entities fail the instanceof test, so players and other mobs are never chosen by
		// this search.
		mob.f_21346_.m_25352_(2, new MiSearchGoal<>(mob, EntityMi.class, 10, true, false, (LivingEntity target) -> target instanceof EntityMi mi && !mi.isTame()));
	}
}
