// Stand-in for Minecraft 1.20.1's CropBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** A plant that grows through ages and is planted from its seed item. */
public class CropBlock extends Block {
    public CropBlock(Properties properties) {
        super(properties);
    }

    /** getBaseSeedId: the item this crop is planted from */
    protected ItemLike m_6404_() {
        return Item.AIR;
    }
}
