// Stand-in for Minecraft 1.20.1's TieredItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;
    private final float attackDamage;

    public TieredItem(Tier tier, float attackDamage, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
        this.attackDamage = attackDamage;
    }

    /** getTier */
    public Tier m_43314_() {
        return tier;
    }

    /** The damage it adds to its holder's attack damage while in the main hand. */
    public float getAttackDamage() {
        return attackDamage;
    }
}
