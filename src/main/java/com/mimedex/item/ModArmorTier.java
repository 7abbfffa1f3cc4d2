package com.mimedex.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * Armour materials. Defence is given per piece in ArmorItem.Type order: helmet, chestplate,
 * leggings, boots.
 */
public enum ModArmorTier implements ArmorMaterial {
	MIRIDIUM(500, new int[] {3, 8, 6, 3}),
	METALLIUM(250, new int[] {2, 6, 5, 2});

	private final int durability;
	private final int[] defense;

	ModArmorTier(int durability, int[] defense) {
		this.durability = durability;
		this.defense = defense;
	}

	@Override
	public int m_266425_(ArmorItem.Type type) {
		return durability;
	}

	@Override
	public int m_7366_(ArmorItem.Type type) {
		return defense[type.ordinal()];
	}
}
