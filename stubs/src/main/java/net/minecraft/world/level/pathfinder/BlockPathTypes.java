// Stand-in for Minecraft 1.20.1's BlockPathTypes: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.pathfinder;

/**
 * A kind of path node with its cost malus. A class rather than an enum, so that Forge's create can add
 * kinds at run time (no stand-in pathfinder reads them).
 */
public final class BlockPathTypes {
    private final String name;
    private final float malus;

    private BlockPathTypes(String name, float malus) {
        this.name = name;
        this.malus = malus;
    }

    /** Forge's extension point: a new kind with the given malus. */
    public static BlockPathTypes create(String name, float malus) {
        return new BlockPathTypes(name, malus);
    }

    @Override
    public String toString() {
        return name + "(" + malus + ")";
    }
}
