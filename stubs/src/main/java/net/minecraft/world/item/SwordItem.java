// Stand-in for Minecraft 1.20.1's SwordItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** A sword: its own damage plus its tier's bonus (m_6631_) adds to its holder's; its speed has no use in the stand-in. */
public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage + tier.m_6631_(), properties);
    }
}
