package com.mimedex.item;

import net.minecraft.world.item.Item;

/**
 * Tubian ward; carried, it keeps Mi waves away and wears down with each spawner pass (MiSquadSpawner).
 */
public class ItemTubianWard extends Item {
	public ItemTubianWard(Properties properties) {
		super(properties);
	}
}
