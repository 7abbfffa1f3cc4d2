/*
 * Declares one PlacedFeature resource key per world-generation entry and, in bootstrap, binds each
 * key to a configured feature from ModConfiguredFeatures plus its list of placement modifiers.
 * Keys are created once as static fields, and bootstrap reads them when the bootstrap context
 * calls it. Ore, rock and soil entries get their modifier lists from ModOrePlacement. Trees,
 * blooms, geodes and spawn structures spell out their lists inline. Each of the sixteen keys is
 * registered exactly once.
 */
package com.mimedex.gen;

import com.mimedex.block.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;

public class ModPlacedFeatures {
    /**
     * Each key's path must match the name used in bootstrap's register call and in any data that
     * refers to this feature by id.
     */
    public static final ResourceKey<PlacedFeature> MITREAN_TREE_PLACED_KEY = registerKey("mitrean_tree_placed");
    public static final ResourceKey<PlacedFeature> FAMILIAR_TREE_PLACED_KEY = registerKey("familiar_tree_placed");
    public static final ResourceKey<PlacedFeature> FAMILIAR_BLOOM_PLACED_KEY = registerKey("familiar_bloom_placed");

    public static final ResourceKey<PlacedFeature> MISTRUM_ROCK_PLACED_KEY = registerKey("mistrum_rock_placed");
    public static final ResourceKey<PlacedFeature> MISTRUM_SOIL_PLACED_KEY = registerKey("mistrum_soil_placed");
    public static final ResourceKey<PlacedFeature> MISTRUM_ORE_PLACED_KEY = registerKey("mistrum_ore_placed");
    public static final ResourceKey<PlacedFeature> MISTRUM_GEODE_PLACED_KEY = registerKey("mistrum_geode_placed");
    public static final ResourceKey<PlacedFeature> METALLIUM_ORE_PLACED_KEY = registerKey("metallium_ore_placed");
    public static final ResourceKey<PlacedFeature> METALLIUM_ORE_MISTRUM_PLACED_KEY = registerKey("metallium_ore_mistrum_placed");

    public static final ResourceKey<PlacedFeature> FORGOTTEN_ROCK_PLACED_KEY = registerKey("forgotten_rock_placed");
    public static final ResourceKey<PlacedFeature> FORGOTTEN_ORE_PLACED_KEY = registerKey("forgotten_ore_placed");

    public static final ResourceKey<PlacedFeature> INFERMIUM_ORE_PLACED_KEY = registerKey("infermium_ore_placed");

    /**
     * The four spawn structure keys are registered in a different order than they are declared
     * here; each entry is looked up by its key, not by its position.
     */
    public static final ResourceKey<PlacedFeature> SPAWN_RUINS_PLACED_KEY = registerKey("spawn_ruins_placed");
    public static final ResourceKey<PlacedFeature> SPAWN_ALTAR_PLACED_KEY = registerKey("spawn_altar_placed");
    public static final ResourceKey<PlacedFeature> SPAWN_CHURCH_PLACED_KEY = registerKey("spawn_church_placed");
    public static final ResourceKey<PlacedFeature> SPAWN_REDOUBT_PLACED_KEY = registerKey("spawn_redoubt_placed");


    /**
     * All keys share the "mimedex" namespace and the name becomes the resource path, so it must
     * follow ResourceLocation's path rules or construction throws.
     */
    private static ResourceKey<PlacedFeature> registerKey(String name) {
        // The resulting key pairs the registry Registries.f_256988_ with the "mimedex" location.
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("mimedex", name));
    }

    /**
     * List.copyOf stores an immutable snapshot of the modifiers, so later changes to the caller's
     * list cannot reach the registered feature, and a null element throws.
     */
    private static void register(BootstapContext<PlacedFeature> context,
                                 ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> configuration,
                                 List<PlacementModifier> modifiers) {
        context.m_255272_(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }

    /**
     * Each entry resolves its configured feature by key through the holder getter, wraps it with
     * its modifiers, and registers it under the matching PlacedFeature key.
     */
    public static void bootstrap(BootstapContext<PlacedFeature> context) {
        // Holders are fetched from the configured feature registry through the context, so placed
        // features refer to configured features by key rather than by direct instance.
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.m_255420_(Registries.f_256911_);
        // Modifiers run in list order, each one taking the positions from the step before. After
        // the count step and InSquarePlacement, a SurfaceWaterDepthFilter with 0 removes positions
        // under water. The PlacementUtils.f_195355_ step follows, then a BlockPredicateFilter that
        // checks FAMILIAR_SAPLING's default state at BlockPos.f_121853_, and BiomeFilter runs
        // last.
        register(context, MITREAN_TREE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.MITREAN_KEY),
                List.of(PlacementUtils.m_195364_(0, 0.01f, 1),
                        InSquarePlacement.m_191715_(), SurfaceWaterDepthFilter.m_191950_(0),
                        PlacementUtils.f_195355_, BlockPredicateFilter.m_191576_(BlockPredicate.m_190399_(ModBlocks.FAMILIAR_SAPLING.get().m_49966_(), BlockPos.f_121853_)), BiomeFilter.m_191561_()));
        // Same modifiers as the tree entry above, built as a separate list, so a change to one
        // entry does not carry over to the other.
        register(context, FAMILIAR_TREE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.FAMILIAR_KEY),
                List.of(PlacementUtils.m_195364_(0, 0.01f, 1),
                        InSquarePlacement.m_191715_(), SurfaceWaterDepthFilter.m_191950_(0),
                        PlacementUtils.f_195355_, BlockPredicateFilter.m_191576_(BlockPredicate.m_190399_(ModBlocks.FAMILIAR_SAPLING.get().m_49966_(), BlockPos.f_121853_)), BiomeFilter.m_191561_()));
        // RarityFilter with 16 makes a bloom attempt in about one chunk in sixteen, with no
        // sapling or water filter.
        register(context, FAMILIAR_BLOOM_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.FAMILIAR_BLOOM_KEY),
                List.of(RarityFilter.m_191900_(16),
                        InSquarePlacement.m_191715_(), PlacementUtils.f_195355_, BiomeFilter.m_191561_()));
        // Rock, soil and ore entries share the anchors built from -40 and 160, so they can
        // generate over the same band. For example, MISTRUM_ROCK gets 12 count attempts per pass
        // and MISTRUM_SOIL gets 7.
        register(context, MISTRUM_ROCK_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_MISTRUM_ROCK_KEY),
                ModOrePlacement.commonOrePlacement(12,
                        HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160))));
        register(context, MISTRUM_SOIL_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_MISTRUM_SOIL_KEY),
                ModOrePlacement.commonOrePlacement(7,
                        HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160))));
        register(context, MISTRUM_ORE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_MISTRUM_ORES_KEY),
                ModOrePlacement.commonOrePlacement(12,
                        HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160))));
        // The geode uses RarityFilter with 3 and PlacementUtils.f_195354_ in place of the
        // f_195355_ step used by the surface entries, and has no HeightRangePlacement.
        register(context, MISTRUM_GEODE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_MISTRUM_GEODE_KEY),
                List.of(RarityFilter.m_191900_(3),
                        InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
        // The two metallium entries have the lowest counts here (3 and 2), and their bands end
        // below the mistrum bands: at 50 and 105 instead of 160.
        register(context, METALLIUM_ORE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_METALLIUM_ORES_KEY),
                ModOrePlacement.commonOrePlacement(3,
                        HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(50))));
        register(context, METALLIUM_ORE_MISTRUM_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_METALLIUM_ORES_MISTRUM_KEY),
                ModOrePlacement.commonOrePlacement(2,
                        HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-30), VerticalAnchor.m_158930_(105))));
        register(context, FORGOTTEN_ROCK_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_FORGOTTEN_ROCK_KEY),
                ModOrePlacement.commonOrePlacement(10,
                        HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160))));
        register(context, FORGOTTEN_ORE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.OVERWORLD_FORGOTTEN_ORES_KEY),
                ModOrePlacement.commonOrePlacement(8,
                        HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(120))));
        // The nether ore builds its anchors with VerticalAnchor.m_158922_ instead of the m_158930_
        // used by every other entry.
        register(context, INFERMIUM_ORE_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.NETHER_INFERMIUM_ORES_KEY),
                ModOrePlacement.commonOrePlacement(5,
                        HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(60))));
        // The spawn structures are gated only by rarity, where a larger number means rarer:
        // redoubt 530 is rarest, then ruins 420, church 350 and altar 230.
        register(context, SPAWN_RUINS_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.SPAWN_RUINS_KEY),
                List.of(RarityFilter.m_191900_(420),
                        InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
        register(context, SPAWN_CHURCH_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.SPAWN_CHURCH_KEY),
                List.of(RarityFilter.m_191900_(350),
                        InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
        register(context, SPAWN_ALTAR_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.SPAWN_ALTAR_KEY),
                List.of(RarityFilter.m_191900_(230),
                        InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
        register(context, SPAWN_REDOUBT_PLACED_KEY, configuredFeatures.m_255043_(ModConfiguredFeatures.SPAWN_REDOUBT_KEY),
                List.of(RarityFilter.m_191900_(530),
                        InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
    }
}
