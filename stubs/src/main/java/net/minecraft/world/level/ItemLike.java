// Stand-in for Minecraft 1.20.1's ItemLike: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
