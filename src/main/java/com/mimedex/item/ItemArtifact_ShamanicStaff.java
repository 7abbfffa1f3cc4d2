/*
 * A plain artifact that passes its tip key, with null for ItemTooltip's second key.
 */
package com.mimedex.item;

/**
 * Shamanic staff artifact.
 */
public class ItemArtifact_ShamanicStaff extends ItemTooltip {
	public ItemArtifact_ShamanicStaff(String tip, Properties properties) {
		super(tip, null, properties);
	}
}
