// Stand-in for Minecraft 1.20.1's SlabBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) {
        super(properties);
    }
}
