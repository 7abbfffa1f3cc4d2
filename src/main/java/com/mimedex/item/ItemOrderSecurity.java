package com.mimedex.item;

/**
 * Security order.
 */
public class ItemOrderSecurity extends ItemTooltip {
	public ItemOrderSecurity(String tip, Properties properties) {
		super(tip, null, properties);
	}
}
