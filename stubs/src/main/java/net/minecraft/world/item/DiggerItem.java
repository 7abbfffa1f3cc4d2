// Stand-in for Minecraft 1.20.1's DiggerItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** A tiered tool; its damage and speed have no use in the stand-in. */
public class DiggerItem extends TieredItem {
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Item.Properties properties) {
        super(tier, properties);
    }
}
