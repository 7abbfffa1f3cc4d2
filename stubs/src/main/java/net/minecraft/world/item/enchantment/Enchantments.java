// Stand-in for Minecraft 1.20.1's Enchantments: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public class Enchantments {
    private static final Predicate<Item> BOW = item -> item instanceof BowItem;
    private static final Predicate<Item> MELEE = item -> item instanceof SwordItem || item instanceof AxeItem;

    /** power: bow damage (EntityPlane reads it) */
    public static final Enchantment f_44988_ = new Enchantment("power", 5, BOW, 0);
    /** flame: burning arrows (EntityPlane reads it) */
    public static final Enchantment f_44990_ = new Enchantment("flame", 1, BOW, 0);
    /** The melee ones that EnchantmentHelper's damage, knockback and fire lookups read. */
    public static final Enchantment SHARPNESS = new Enchantment("sharpness", 5, MELEE, 0.5F);
    public static final Enchantment KNOCKBACK = new Enchantment("knockback", 2, MELEE, 0);
    public static final Enchantment FIRE_ASPECT = new Enchantment("fire_aspect", 2, MELEE, 0);

    /** Every enchantment, as EnchantmentHelper.m_220292_ picks from them. */
    public static final List<Enchantment> ALL = List.of(f_44988_, f_44990_, SHARPNESS, KNOCKBACK, FIRE_ASPECT);
}
