// Stand-in for Forge 1.20.1's BiomeModifier: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.common.world;

public interface BiomeModifier {
}
