package com.mimedex.item;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Tool tiers. A tool's damage is 1 + its own modifier + the tier bonus; MISTRUM's bonus of 4
 * matches its hoe's modifier of -4, for a hoe damage of 1. Speed, level, enchantment value and
 * repair item are those of the game's tier nearest in uses: netherite for MIRIDIUM, iron for
 * MISTRUM and METALLIUM, diamond for TUBIAN.
 */
public enum ModItemTier implements Tier {
	MIRIDIUM(2000, 9.0F, 4.0F, 4, 15, Items.f_42418_),
	MISTRUM(400, 6.0F, 4.0F, 2, 14, Items.f_42416_),
	METALLIUM(600, 6.0F, 5.0F, 2, 14, Items.f_42416_),
	TUBIAN(1500, 8.0F, 4.0F, 3, 10, Items.f_42415_);

	private final int uses;
	private final float speed;
	private final float damage;
	private final int level;
	private final int enchantability;
	private final ItemLike repair;

	ModItemTier(int uses, float speed, float damage, int level, int enchantability, ItemLike repair) {
		this.uses = uses;
		this.speed = speed;
		this.damage = damage;
		this.level = level;
		this.enchantability = enchantability;
		this.repair = repair;
	}

	@Override
	public int m_6609_() {
		return uses;
	}

	@Override
	public float m_6624_() {
		return speed;
	}

	@Override
	public float m_6631_() {
		return damage;
	}

	@Override
	public int m_6604_() {
		return level;
	}

	@Override
	public int m_6601_() {
		return enchantability;
	}

	@Override
	public Ingredient m_6282_() {
		return Ingredient.m_43929_(repair);
	}
}
