// Stand-in for Minecraft 1.20.1's TickingBlockEntity: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

/** A block entity's server ticker as the level keeps it (Level.f_151512_). */
public interface TickingBlockEntity {
    void tick();

    boolean isRemoved();

    /** getPos */
    BlockPos m_142689_();

    /** getType: the block entity type's registry id, e.g. "mimedex:core" */
    String m_142280_();
}
