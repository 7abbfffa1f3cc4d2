// Stand-in for Minecraft 1.20.1's SwordItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
    }
}
