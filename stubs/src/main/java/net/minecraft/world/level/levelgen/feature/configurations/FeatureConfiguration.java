// Stand-in for Minecraft 1.20.1's FeatureConfiguration: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
