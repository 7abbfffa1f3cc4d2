// Stand-in for Minecraft 1.20.1's ConfiguredFeature: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
}
