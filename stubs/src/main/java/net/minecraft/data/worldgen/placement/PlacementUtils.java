// Stand-in for Minecraft 1.20.1's PlacementUtils: this project's plain replacement, written from the mod's callers.
package net.minecraft.data.worldgen.placement;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {
    /** A surface placement (the spawn blocks and the geode use it). */
    public static final PlacementModifier f_195354_ = new PlacementModifier() {
    };
    /** Another surface placement (the trees and the bloom use it). */
    public static final PlacementModifier f_195355_ = new PlacementModifier() {
    };

    /** inlinePlaced: the feature with its configuration, placed with no modifiers */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> m_206495_(F feature, FC config) {
        Holder<ConfiguredFeature<?, ?>> configured = Holder.direct(new ConfiguredFeature<>(feature, config), List.of());
        return Holder.direct(new PlacedFeature(configured, List.of()), List.of());
    }

    /** countExtra: base count, plus extra with the given chance */
    public static PlacementModifier m_195364_(int base, float chance, int extra) {
        return new CountExtra(base, chance, extra);
    }

    public record CountExtra(int base, float chance, int extra) implements PlacementModifier {
    }
}
