// Stand-in for Minecraft 1.20.1's SimpleBlockConfiguration: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public record SimpleBlockConfiguration(BlockStateProvider toPlace) implements FeatureConfiguration {
}
