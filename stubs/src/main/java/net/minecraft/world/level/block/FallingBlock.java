// Stand-in for Minecraft 1.20.1's FallingBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

public class FallingBlock extends Block {
    public FallingBlock(Properties properties) {
        super(properties);
    }
}
