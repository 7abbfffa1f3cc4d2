/*
 * Sword item whose tier, attack damage and attack speed all come from the caller unchanged.
 */
package com.mimedex.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Tubian warstaff.
 */
public class ItemTubian_Warstaff extends SwordItem {
	public ItemTubian_Warstaff(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
		super(tier, attackDamage, attackSpeed, properties);
	}
}
