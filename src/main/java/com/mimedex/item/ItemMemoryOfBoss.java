package com.mimedex.item;

/**
 * Memory of one of the alliance's bosses (1 Rommi, 2 the Red Bami, 3 Mimitz, 4 Bruchmiller).
 */
public class ItemMemoryOfBoss extends ItemTooltip {
	public ItemMemoryOfBoss(String tip, String ti2, int boss, Properties properties) {
		super(tip, ti2, properties);
	}
}
