package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Mitopium gem; held by a Mi it makes a wizard (Weapon "Gem").
 */
public class ItemMiGem extends Item {
	public ItemMiGem(Properties properties) {
		super(properties);
	}
}
