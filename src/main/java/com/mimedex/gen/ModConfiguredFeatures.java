/*
 * Defines the mod's configured features: two trees, a flower patch, ore and rock veins, and
 * single-block spawn patches. Each key is built by registerKey in the configured feature registry
 * under the "mimedex" namespace. bootstrap first builds the RuleTests that decide which existing
 * blocks a vein may replace. It then pairs each key with a feature and its configuration through
 * register, which wraps them in a ConfiguredFeature and hands that to the context.
 */
package com.mimedex.gen;

import com.mimedex.block.ModBlocks;

import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.ThreeLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.DarkOakFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.DarkOakTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.FancyTrunkPlacer;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class ModConfiguredFeatures {

    /**
     * Configured-feature ids; each is used once in bootstrap, and the placed features in
     * ModPlacedFeatures build on these definitions.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> FAMILIAR_KEY = registerKey("familiar");
    public static final ResourceKey<ConfiguredFeature<?, ?>> MITREAN_KEY = registerKey("mitrean");
    public static final ResourceKey<ConfiguredFeature<?, ?>> FAMILIAR_BLOOM_KEY = registerKey("familiar_bloom");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_MISTRUM_ROCK_KEY = registerKey("overworld_mistrum_rock");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_MISTRUM_SOIL_KEY = registerKey("overworld_mistrum_soil");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_FORGOTTEN_ROCK_KEY = registerKey("overworld_forgotten_rock");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_MISTRUM_GEODE_KEY = registerKey("overworld_mistrum_geode");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_MISTRUM_ORES_KEY = registerKey("overworld_mistrum_ores");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_FORGOTTEN_ORES_KEY = registerKey("overworld_forgotten_ores");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_METALLIUM_ORES_KEY = registerKey("overworld_metallium_ores");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_METALLIUM_ORES_MISTRUM_KEY = registerKey("overworld_metallium_ores_mistrum");
    /**
     * The only ore whose target uses netherrackReplacables instead of the stone and deepslate tag
     * tests.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> NETHER_INFERMIUM_ORES_KEY = registerKey("nether_infermium_ores");

    /**
     * These four keys get one-block patches at the end of bootstrap, each placing a single block
     * from ModBlocks.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> SPAWN_RUINS_KEY = registerKey("spawn_ruins");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SPAWN_ALTAR_KEY = registerKey("spawn_altar");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SPAWN_CHURCH_KEY = registerKey("spawn_church");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SPAWN_REDOUBT_KEY = registerKey("spawn_redoubt");


    /**
     * Public so other generators can build keys. All ids share the "mimedex" namespace within
     * the configured feature registry, so names must be unique.
     */
    public static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("mimedex", name));
    }

    /**
     * The bound F extends Feature<FC> makes the compiler reject a feature paired with a
     * configuration of the wrong type, so each entry in bootstrap is type-checked against its
     * feature.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(BootstapContext<ConfiguredFeature<?, ?>> context,
                                                                                         ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC configuration) {
        context.m_255272_(key, new ConfiguredFeature<>(feature, configuration));
    }

    public static void bootstrap(BootstapContext<ConfiguredFeature<?, ?>> context) {
        // A TagMatchTest matches any block in the tag, while a BlockMatchTest matches one block
        // only. Every overworld vein lists stoneReplaceable first and, where it has two targets,
        // deepslateReplaceables second.
        RuleTest stoneReplaceable = new TagMatchTest(BlockTags.f_144266_);
        RuleTest deepslateReplaceables = new TagMatchTest(BlockTags.f_144267_);
        RuleTest netherrackReplacables = new BlockMatchTest(Blocks.f_50134_);
        RuleTest endReplaceables = new BlockMatchTest(Blocks.f_50259_);

        // The familiar tree uses dark-oak style trunk and foliage. Trunk height is the base plus
        // up to each random addend, so 6, 2 and 1 give trunks of 6 to 9 blocks. The foliage placer
        // uses radius 0 and offset 0.
        register(context, FAMILIAR_KEY, Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191382_(ModBlocks.FAMILIAR_LOG.get()),
                new DarkOakTrunkPlacer(6, 2, 1),
                BlockStateProvider.m_191382_(ModBlocks.FAMILIAR_LEAVES.get()),
                new DarkOakFoliagePlacer(ConstantInt.m_146483_(0), ConstantInt.m_146483_(0)),
                new ThreeLayersFeatureSize(1, 1, 0, 1, 2, OptionalInt.empty())
        ).m_68244_().m_68251_());

        // The mitrean tree uses the fancy trunk: base 7 with addends 13 and 1 gives trunks of 7 to
        // 21 blocks. Foliage uses radius 2, offset 4 and height 4, and the feature size caps
        // clipped height at 6, whereas the familiar tree leaves that empty.
        register(context, MITREAN_KEY, Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.m_191382_(ModBlocks.MITREAN_LOG_PURE.get()),
                new FancyTrunkPlacer(7, 13, 1),
                BlockStateProvider.m_191382_(ModBlocks.MITREAN_LEAVES.get()),
                new FancyFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(4), 4),
                new TwoLayersFeatureSize(2, 2, 2, OptionalInt.of(6))
        ).m_68244_().m_68251_());

        // Makes 8 placement tries, each offset up to 6 blocks horizontally and up to 2 vertically
        // from the origin. Each try runs a nested placed feature that sets the FAMILIAR_BLOOM
        // block state, so one patch places between 0 and 8 blooms.
        register(context, FAMILIAR_BLOOM_KEY, Feature.f_65761_, new RandomPatchConfiguration(8, 6, 2,
                PlacementUtils.m_206495_(Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191382_(ModBlocks.FAMILIAR_BLOOM.get())))));


        // Each TargetBlockState pairs a rule test with the state to place, and the vein uses the
        // first target whose test matches. The second argument is the vein size; the
        // OreConfiguration codec limits it to 0 to 64, and here it ranges from 4 (geode) to 30
        // (mistrum rock).
        List<OreConfiguration.TargetBlockState> overworldMistrumRock = List.of(OreConfiguration.m_161021_(stoneReplaceable,
                ModBlocks.MISTRUM_ROCK.get().m_49966_()));
        register(context, OVERWORLD_MISTRUM_ROCK_KEY, Feature.f_65731_, new OreConfiguration(overworldMistrumRock, 30));

        List<OreConfiguration.TargetBlockState> overworldMistrumSoil = List.of(OreConfiguration.m_161021_(stoneReplaceable,
                ModBlocks.MISTRUM_SOIL.get().m_49966_()));
        register(context, OVERWORLD_MISTRUM_SOIL_KEY, Feature.f_65731_, new OreConfiguration(overworldMistrumSoil, 15));

        // Stone becomes MISTRUMORE and deepslate becomes MISTRUMORE_DEEPSLATE, so one vein can
        // span both layers with the matching variant in each.
        List<OreConfiguration.TargetBlockState> overworldMistrumOres = List.of(
                OreConfiguration.m_161021_(stoneReplaceable,
                        ModBlocks.MISTRUMORE.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables,
                        ModBlocks.MISTRUMORE_DEEPSLATE.get().m_49966_()));
        register(context, OVERWORLD_MISTRUM_ORES_KEY, Feature.f_65731_, new OreConfiguration(overworldMistrumOres, 9));

        // Both targets place the same SPAWN_MISTRUM_GEODE state, so stone and deepslate give the
        // same block, in veins of size 4.
        List<OreConfiguration.TargetBlockState> overworldMistrumGeode = List.of(
                OreConfiguration.m_161021_(stoneReplaceable,
                        ModBlocks.SPAWN_MISTRUM_GEODE.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables,
                        ModBlocks.SPAWN_MISTRUM_GEODE.get().m_49966_()));
        register(context, OVERWORLD_MISTRUM_GEODE_KEY, Feature.f_65731_, new OreConfiguration(overworldMistrumGeode, 4));

        List<OreConfiguration.TargetBlockState> overworldMetalliumOres = List.of(
                OreConfiguration.m_161021_(stoneReplaceable,
                        ModBlocks.METALLIUMORE.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables,
                        ModBlocks.METALLIUMORE_DEEPSLATE.get().m_49966_()));
        register(context, OVERWORLD_METALLIUM_ORES_KEY, Feature.f_65731_, new OreConfiguration(overworldMetalliumOres, 18));


        // Stone gets the mistrum-specific METALLIUMORE_MISTRUM, but deepslate reuses
        // METALLIUMORE_DEEPSLATE from the plain metallium vein above. Size 16 is slightly below
        // that vein's 18.
        List<OreConfiguration.TargetBlockState> overworldMetalliumOresMistrum = List.of(
                OreConfiguration.m_161021_(stoneReplaceable,
                        ModBlocks.METALLIUMORE_MISTRUM.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables,
                        ModBlocks.METALLIUMORE_DEEPSLATE.get().m_49966_()));
        register(context, OVERWORLD_METALLIUM_ORES_MISTRUM_KEY, Feature.f_65731_, new OreConfiguration(overworldMetalliumOresMistrum, 16));

        // Like the geode, both targets place FORGOTTEN_ROCK, so the rock replaces stone and
        // deepslate alike.
        List<OreConfiguration.TargetBlockState> overworldForgottenRock = List.of(
                OreConfiguration.m_161021_(stoneReplaceable,
                        ModBlocks.FORGOTTEN_ROCK.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables,
                        ModBlocks.FORGOTTEN_ROCK.get().m_49966_()));
        register(context, OVERWORLD_FORGOTTEN_ROCK_KEY, Feature.f_65731_, new OreConfiguration(overworldForgottenRock, 20));

        List<OreConfiguration.TargetBlockState> overworldForgottenOres = List.of(
                OreConfiguration.m_161021_(stoneReplaceable,
                        ModBlocks.FORGOTTENORE.get().m_49966_()),
                OreConfiguration.m_161021_(deepslateReplaceables,
                        ModBlocks.FORGOTTENORE_DEEPSLATE.get().m_49966_()));
        register(context, OVERWORLD_FORGOTTEN_ORES_KEY, Feature.f_65731_, new OreConfiguration(overworldForgottenOres, 9));

        // This list has one target, so blocks matched by neither stone nor deepslate tests are
        // candidates here, and the vein size is 6.
        List<OreConfiguration.TargetBlockState> netherInfermiumOres = List.of(
                OreConfiguration.m_161021_(netherrackReplacables,
                        ModBlocks.INFERMIUM_ORE.get().m_49966_()));
        register(context, NETHER_INFERMIUM_ORES_KEY, Feature.f_65731_, new OreConfiguration(netherInfermiumOres, 6));

        // Tries 1 with spreads 1 and 1 gives a single attempt offset by -1 to 1 on each axis, so
        // each patch places at most one SPAWN_RUINS block. The church, altar and redoubt patches
        // below use the same pattern.
        register(context, SPAWN_RUINS_KEY, Feature.f_65763_, new RandomPatchConfiguration(1, 1, 1,
                PlacementUtils.m_206495_(Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191382_(ModBlocks.SPAWN_RUINS.get())))));

        // SPAWN_CHURCH_KEY places the LAST_ALTAR block, and SPAWN_ALTAR_KEY below places
        // SPAWN_ABANDONED_ALTAR.
        register(context, SPAWN_CHURCH_KEY, Feature.f_65763_, new RandomPatchConfiguration(1, 1, 1,
                PlacementUtils.m_206495_(Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191382_(ModBlocks.LAST_ALTAR.get())))));
        register(context, SPAWN_ALTAR_KEY, Feature.f_65763_, new RandomPatchConfiguration(1, 1, 1,
                PlacementUtils.m_206495_(Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191382_(ModBlocks.SPAWN_ABANDONED_ALTAR.get())))));
        register(context, SPAWN_REDOUBT_KEY, Feature.f_65763_, new RandomPatchConfiguration(1, 1, 1,
                PlacementUtils.m_206495_(Feature.f_65741_,
                        new SimpleBlockConfiguration(BlockStateProvider.m_191382_(ModBlocks.SPAWN_REDOUBT.get())))));


    }

}
