package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Memory of civilization, left by a Letter of Settling.
 */
public class ItemMemoryOfCivilization extends Item {
	public ItemMemoryOfCivilization(Properties properties) {
		super(properties);
	}
}
