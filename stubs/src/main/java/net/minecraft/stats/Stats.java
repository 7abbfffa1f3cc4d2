// Stand-in for Minecraft 1.20.1's Stats: this project's plain replacement, written from the mod's callers.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    /** ITEM_USED */
    public static final StatType<Item> f_12982_ = new StatType<>("item_used");
}
