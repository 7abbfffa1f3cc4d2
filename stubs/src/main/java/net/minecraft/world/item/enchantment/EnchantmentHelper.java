// Stand-in for Minecraft 1.20.1's EnchantmentHelper: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /**
     * enchantItem: puts enchantments that suit the stack's item on it, levels growing with the
     * enchanting level; one at least, another while a roll under the level passes (the level
     * halving each time). Returns the same stack.
     */
    public static ItemStack m_220292_(RandomSource random, ItemStack stack, int level, boolean treasure) {
        List<Enchantment> choices = new ArrayList<>();
        for (Enchantment e : Enchantments.ALL) {
            if (e.canEnchant(stack.m_41720_()) && stack.getEnchantmentLevel(e) == 0) choices.add(e);
        }
        int power = level;
        while (!choices.isEmpty() && power > 0) {
            Enchantment e = choices.remove(random.m_188503_(choices.size()));
            stack.enchant(e, Math.max(1, Math.min(e.getMaxLevel(), power * e.getMaxLevel() / 30)));
            if (random.m_188503_(50) > power) break;
            power /= 2;
        }
        return stack;
    }

    /** getEnchantmentLevel: the highest level of it on anything the entity wears or holds */
    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int best = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            best = Math.max(best, entity.m_6844_(slot).getEnchantmentLevel(enchantment));
        }
        return best;
    }

    /** getDamageBonus: extra melee damage from the stack's enchantments */
    public static float m_44833_(ItemStack stack, MobType type) {
        float bonus = 0;
        for (Map.Entry<Enchantment, Integer> e : stack.getEnchantments().entrySet()) {
            bonus += e.getKey().getDamageBonus(e.getValue());
        }
        return bonus;
    }

    /** getKnockbackBonus */
    public static int m_44894_(LivingEntity entity) {
        return m_44836_(Enchantments.KNOCKBACK, entity);
    }

    /** getFireAspect */
    public static int m_44914_(LivingEntity entity) {
        return m_44836_(Enchantments.FIRE_ASPECT, entity);
    }
}
