/*
 * Plain item with no behaviour beyond the base Item class.
 */
package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Fragment of resistance.
 */
public class ItemResistance extends Item {
	public ItemResistance(Properties properties) {
		super(properties);
	}
}
