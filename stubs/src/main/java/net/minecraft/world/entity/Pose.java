// Stand-in for Minecraft 1.20.1's Pose: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
