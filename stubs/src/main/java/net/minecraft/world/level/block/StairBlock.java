// Stand-in for Minecraft 1.20.1's StairBlock: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block {
    private final Supplier<BlockState> baseState;

    /** Forge's constructor: the state of the block these stairs are made of, looked up when needed. */
    public StairBlock(Supplier<BlockState> baseState, Properties properties) {
        super(properties);
        this.baseState = baseState;
    }
}
