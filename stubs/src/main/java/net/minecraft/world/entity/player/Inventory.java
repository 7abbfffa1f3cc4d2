// Stand-in for Minecraft 1.20.1's Inventory: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

/** A player's slots: 36 main slots (0-8 the hotbar), then 4 armour slots (feet to head), then the off hand. */
public class Inventory {
    public static final int ARMOR = 36;
    public static final int OFFHAND = ARMOR + 4;
    private final ItemStack[] slots = new ItemStack[OFFHAND + 1];
    /** The hotbar slot held in the main hand. */
    public int selected;

    public Inventory() {
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    /** getContainerSize */
    public int m_6643_() {
        return slots.length;
    }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : ItemStack.f_41583_;
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < slots.length) {
            slots[slot] = stack == null ? ItemStack.f_41583_ : stack;
        }
    }
}
