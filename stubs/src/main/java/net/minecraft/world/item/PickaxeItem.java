// Stand-in for Minecraft 1.20.1's PickaxeItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, properties);
    }
}
