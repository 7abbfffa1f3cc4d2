package com.mimedex.item;

/**
 * Prisoner letter, dropped by a leader whose squad surrenders.
 */
public class ItemPrisonerLetter extends ItemTooltip {
	public ItemPrisonerLetter(String tip, String ti2, Properties properties) {
		super(tip, ti2, properties);
	}
}
