// Stand-in for Minecraft 1.20.1's PotionUtils: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    /** setPotion: writes the potion's name to the stack's "Potion" tag and returns the stack */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", potion.getName());
        return stack;
    }
}
