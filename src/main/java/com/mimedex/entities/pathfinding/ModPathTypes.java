/*
 * Registers one custom block path type for mob pathfinding.
 */
package com.mimedex.entities.pathfinding;

import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class ModPathTypes {
    /**
     * A malus of 0.0f adds no extra path cost.
     */
    public static final BlockPathTypes CONDUITS = BlockPathTypes.create("mimedex:conduit_buff", 0.0f);
}
