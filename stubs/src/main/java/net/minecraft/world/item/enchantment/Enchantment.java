// Stand-in for Minecraft 1.20.1's Enchantment: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;

/** An enchantment: its name, top level, the items it goes on and its melee damage per level. */
public class Enchantment {
    private final String name;
    private final int maxLevel;
    private final Predicate<Item> canEnchant;
    private final float damagePerLevel;

    public Enchantment(String name, int maxLevel, Predicate<Item> canEnchant, float damagePerLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
        this.canEnchant = canEnchant;
        this.damagePerLevel = damagePerLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchant(Item item) {
        return canEnchant.test(item);
    }

    public float getDamageBonus(int level) {
        return level <= 0 || damagePerLevel == 0 ? 0 : damagePerLevel * level + damagePerLevel;
    }

    @Override
    public String toString() {
        return name;
    }
}
