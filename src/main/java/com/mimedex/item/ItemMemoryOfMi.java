package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Memory of the alliance.
 */
public class ItemMemoryOfMi extends Item {
	public ItemMemoryOfMi(Properties properties) {
		super(properties);
	}
}
