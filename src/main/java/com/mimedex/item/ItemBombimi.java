package com.mimedex.item;

/**
 * Bombimi shell; a driver holding it loads a Billoo's bombs.
 */
public class ItemBombimi extends ItemTooltip {
	public ItemBombimi(String tip, Properties properties) {
		super(tip, null, properties);
	}
}
