// Stand-in for Minecraft 1.20.1's DiggerItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** A tiered tool: its own damage plus its tier's bonus (m_6631_) adds to its holder's; its speed has no use in the stand-in. */
public class DiggerItem extends TieredItem {
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Item.Properties properties) {
        super(tier, attackDamage + tier.m_6631_(), properties);
    }
}
