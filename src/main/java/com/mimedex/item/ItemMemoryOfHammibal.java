/*
 * Adds nothing to Item; only the given Properties shape it.
 */
package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Memory of Hammibal.
 */
public class ItemMemoryOfHammibal extends Item {
	public ItemMemoryOfHammibal(Properties properties) {
		super(properties);
	}
}
