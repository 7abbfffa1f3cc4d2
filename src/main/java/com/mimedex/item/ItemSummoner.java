package com.mimedex.item;

/**
 * Summoner. Held in the off hand, MiSquadSpawner sends the Summon wave at power Str with unit
 * table Size, using one item per wave.
 */
public class ItemSummoner extends ItemTooltip {

	public int Str;
	public String Summon;
	public int Size;

	public ItemSummoner(String tip, String summon, int str, int size, Properties properties) {
		super(tip, null, properties);
		Summon = summon;
		Str = str;
		Size = size;
	}
}
