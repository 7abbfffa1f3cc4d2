// Stand-in for Minecraft 1.20.1's AxeItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, properties);
    }
}
