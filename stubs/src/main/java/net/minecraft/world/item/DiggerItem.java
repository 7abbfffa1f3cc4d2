// Stand-in for Minecraft 1.20.1's DiggerItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** A tiered tool with an attack damage bonus and attack speed. */
public class DiggerItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    public float getAttackSpeed() {
        return attackSpeed;
    }
}
