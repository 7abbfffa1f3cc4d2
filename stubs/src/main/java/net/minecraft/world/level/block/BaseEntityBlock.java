// Stand-in for Minecraft 1.20.1's BaseEntityBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }
}
