package com.mimedex.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Armour materials. Defence is given per piece in ArmorItem.Type order: helmet, chestplate,
 * leggings, boots. The name is the one the armour layer textures use. Enchantment value, equip
 * sound, repair item, toughness and knockback resistance are those of the game's material
 * nearest in durability: netherite for MIRIDIUM, iron for METALLIUM.
 */
public enum ModArmorTier implements ArmorMaterial {
	MIRIDIUM("mimedex:miridium", 500, new int[] {3, 8, 6, 3}, 15, SoundEvents.f_11679_, Items.f_42418_, 3.0F, 0.1F),
	METALLIUM("mimedex:metallium", 250, new int[] {2, 6, 5, 2}, 9, SoundEvents.f_11677_, Items.f_42416_, 0.0F, 0.0F);

	private final String name;
	private final int durability;
	private final int[] defense;
	private final int enchantability;
	private final SoundEvent sound;
	private final ItemLike repair;
	private final float toughness;
	private final float knockbackResistance;

	ModArmorTier(String name, int durability, int[] defense, int enchantability, SoundEvent sound, ItemLike repair,
			float toughness, float knockbackResistance) {
		this.name = name;
		this.durability = durability;
		this.defense = defense;
		this.enchantability = enchantability;
		this.sound = sound;
		this.repair = repair;
		this.toughness = toughness;
		this.knockbackResistance = knockbackResistance;
	}

	@Override
	public int m_266425_(ArmorItem.Type type) {
		return durability;
	}

	@Override
	public int m_7366_(ArmorItem.Type type) {
		return defense[type.ordinal()];
	}

	@Override
	public int m_6646_() {
		return enchantability;
	}

	@Override
	public SoundEvent m_7344_() {
		return sound;
	}

	@Override
	public Ingredient m_6230_() {
		return Ingredient.m_43929_(repair);
	}

	@Override
	public String m_6082_() {
		return name;
	}

	@Override
	public float m_6651_() {
		return toughness;
	}

	@Override
	public float m_6649_() {
		return knockbackResistance;
	}
}
