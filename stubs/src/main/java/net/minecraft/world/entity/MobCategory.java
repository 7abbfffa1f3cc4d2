// Stand-in for Minecraft 1.20.1's MobCategory: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

/** The spawn category an EntityType.Builder files a type under. */
public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC
}
