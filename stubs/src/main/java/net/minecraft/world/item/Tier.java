// Stand-in for Minecraft 1.20.1's Tier: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

/** A tool material; the mod's ModItemTier implements it. */
public interface Tier {
    /** getUses: the durability of a tool of this tier */
    int m_6609_();

    /** getSpeed: how fast its tools mine */
    float m_6624_();

    /** getAttackDamageBonus: added to each tool's own damage modifier */
    float m_6631_();

    /** getLevel: which blocks its tools can harvest */
    int m_6604_();

    /** getEnchantmentValue */
    int m_6601_();

    /** getRepairIngredient */
    Ingredient m_6282_();
}
