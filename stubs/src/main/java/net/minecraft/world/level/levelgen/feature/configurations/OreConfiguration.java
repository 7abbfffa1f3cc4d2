// Stand-in for Minecraft 1.20.1's OreConfiguration: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

/** Targets tried in order; size is the vein size, 0 to 64. */
public record OreConfiguration(List<TargetBlockState> targetStates, int size) implements FeatureConfiguration {
    public OreConfiguration {
        if (size < 0 || size > 64) {
            throw new IllegalArgumentException("Ore size out of range 0-64: " + size);
        }
        targetStates = List.copyOf(targetStates);
    }

    /** target: the state placed where the test matches */
    public static TargetBlockState m_161021_(RuleTest target, BlockState state) {
        return new TargetBlockState(target, state);
    }

    public record TargetBlockState(RuleTest target, BlockState state) {
    }
}
