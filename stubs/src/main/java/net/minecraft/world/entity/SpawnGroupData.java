// Stand-in for Minecraft 1.20.1's SpawnGroupData: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

/** Data finalizeSpawn hands from one mob of a group to the next. */
public interface SpawnGroupData {
}
