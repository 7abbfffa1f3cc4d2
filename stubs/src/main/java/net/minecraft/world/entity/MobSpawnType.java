// Stand-in for Minecraft 1.20.1's MobSpawnType: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

/** Why a mob is being spawned (finalizeSpawn's reason). */
public enum MobSpawnType {
    NATURAL, STRUCTURE, MOB_SUMMONED, CONVERSION, PATROL, SPAWN_EGG, COMMAND
}
