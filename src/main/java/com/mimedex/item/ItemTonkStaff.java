package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Tonk staff; held by a Mi it makes a Tonkmi (Weapon "Tonkmi").
 */
public class ItemTonkStaff extends Item {
	public ItemTonkStaff(Properties properties) {
		super(properties);
	}
}
