// Stand-in for Minecraft 1.20.1's BlockItem: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item form of a block; it files itself as that block's item (Item.BY_BLOCK). */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }
}
