// Stand-in for Minecraft 1.20.1's Tier: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** A tool material; the mod's ModItemTier implements it. */
public interface Tier {
    /** getUses: the durability of a tool of this tier */
    int m_6609_();

    /** getAttackDamageBonus: added to each tool's own damage modifier */
    float m_6631_();
}
