// Stand-in for Minecraft 1.20.1's LightLayer: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
