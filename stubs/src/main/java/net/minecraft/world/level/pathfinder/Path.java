// Stand-in for Minecraft 1.20.1's Path: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/** A straight way to one block: its target, how near counts as there, and whether it was reached. */
public class Path {
    private final BlockPos target;
    private final int accuracy;
    private boolean done;

    public Path(BlockPos target, int accuracy) {
        this.target = target;
        this.accuracy = accuracy;
    }

    public BlockPos getTarget() {
        return target;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone() {
        done = true;
    }
}
