/*
 * Tooltip item with one tooltip key and no shift detail text.
 */
package com.mimedex.item;

/**
 * Support transceiver.
 */
public class ItemSupportTransceiver extends ItemTooltip {
	public ItemSupportTransceiver(String tip, Properties properties) {
		super(tip, null, properties);
	}
}
