// Stand-in for Minecraft 1.20.1's Biome: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.biome;

public class Biome {
}
