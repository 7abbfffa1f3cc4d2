// Stand-in for Minecraft 1.20.1's RotatedPillarBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(Properties properties) {
        super(properties);
    }
}
