package com.mimedex.item;

/**
 * Bridge order.
 */
public class ItemOrderBridge extends ItemTooltip {
	public ItemOrderBridge(String tip, Properties properties) {
		super(tip, null, properties);
	}
}
