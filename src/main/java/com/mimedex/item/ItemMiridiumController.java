package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Miridium controller; held in a driver's main hand it steers and boosts the Mi vehicles.
 */
public class ItemMiridiumController extends Item {
	public ItemMiridiumController(Properties properties) {
		super(properties);
	}
}
