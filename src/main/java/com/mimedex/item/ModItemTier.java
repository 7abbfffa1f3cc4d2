package com.mimedex.item;

import net.minecraft.world.item.Tier;

/**
 * Tool tiers. A tool's damage is 1 + its own modifier + the tier bonus; MISTRUM's bonus of 4
 * matches its hoe's modifier of -4, for a hoe damage of 1.
 */
public enum ModItemTier implements Tier {
	MIRIDIUM(2000, 4.0F),
	MISTRUM(400, 4.0F),
	METALLIUM(600, 5.0F),
	TUBIAN(1500, 4.0F);

	private final int uses;
	private final float damage;

	ModItemTier(int uses, float damage) {
		this.uses = uses;
		this.damage = damage;
	}

	@Override
	public int m_6609_() {
		return uses;
	}

	@Override
	public float m_6631_() {
		return damage;
	}
}
