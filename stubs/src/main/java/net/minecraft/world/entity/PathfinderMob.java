// Stand-in for Minecraft 1.20.1's PathfinderMob: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that walks to places (its goals use the navigation it has as a Mob). */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
