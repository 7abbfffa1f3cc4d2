/*
 * Adds no behaviour; passing null as the second key leaves ItemTooltip only the tip key.
 */
package com.mimedex.item;

/**
 * Broken standard artifact.
 */
public class ItemArtifact_BrokenStandard extends ItemTooltip {
	public ItemArtifact_BrokenStandard(String tip, Properties properties) {
		super(tip, null, properties);
	}
}
