/*
 * A bare Item subclass; the constructor just forwards the Properties.
 */
package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Metallium wrench.
 */
public class ItemMetalliumWrench extends Item {
	public ItemMetalliumWrench(Properties properties) {
		super(properties);
	}
}
