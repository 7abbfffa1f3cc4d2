package com.mimedex.item;

/**
 * Recruit unit. An officer picks the goob and commando ones up and grows its carried seeds into
 * that unit (EntityMi.ScanOfficer).
 */
public class ItemRecruitUnit extends ItemTooltip {
	public ItemRecruitUnit(String tip, Properties properties, int kind) {
		super(tip, null, properties);
	}
}
