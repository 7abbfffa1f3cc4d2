// Stand-in for Minecraft 1.20.1's LeavesBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) {
        super(properties);
    }
}
