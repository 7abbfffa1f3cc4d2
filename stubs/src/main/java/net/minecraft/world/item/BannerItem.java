// Stand-in for Minecraft 1.20.1's BannerItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

public class BannerItem extends Item {
    public BannerItem(Item.Properties properties) {
        super(properties);
    }
}
