// Stand-in for Minecraft 1.20.1's ShieldItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) {
        super(properties);
    }
}
