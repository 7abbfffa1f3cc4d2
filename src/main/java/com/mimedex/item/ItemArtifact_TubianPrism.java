/*
 * A behaviour-free artifact; the constructor hands ItemTooltip the tip key and null.
 */
package com.mimedex.item;

/**
 * Tubian prism artifact.
 */
public class ItemArtifact_TubianPrism extends ItemTooltip {
	public ItemArtifact_TubianPrism(String tip, Properties properties) {
		super(tip, null, properties);
	}
}
