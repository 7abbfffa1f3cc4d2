// Stand-in for Minecraft 1.20.1's BoneMealItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }
}
