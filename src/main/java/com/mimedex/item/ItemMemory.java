/*
 * A plain Item with no behaviour of its own beyond its Properties.
 */
package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Memory.
 */
public class ItemMemory extends Item {
	public ItemMemory(Properties properties) {
		super(properties);
	}
}
