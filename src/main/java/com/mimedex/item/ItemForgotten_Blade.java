package com.mimedex.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Forgotten blade; held by a Mi it is the "ForgottenArt" weapon.
 */
public class ItemForgotten_Blade extends SwordItem {
	public ItemForgotten_Blade(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
		super(tier, attackDamage, attackSpeed, properties);
	}
}
