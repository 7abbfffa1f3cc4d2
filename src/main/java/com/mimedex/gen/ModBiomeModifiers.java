/*
 * Declares the mod's biome modifier ids and, in bootstrap, binds each one to a Forge
 * AddFeaturesBiomeModifier that adds a single placed feature from ModPlacedFeatures to a set of
 * biomes at one generation step. Ids are built by registerKey in the BIOME_MODIFIERS registry
 * under the "mimedex" namespace. The biome sets come from the two custom tags declared here,
 * MI_BIOME and TUBIAN_BIOME, or from vanilla BiomeTags constants. bootstrap gets one HolderGetter
 * for placed features and one for biomes from the context and shares them across all sixteen
 * modifiers.
 */
package com.mimedex.gen;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;

public class ModBiomeModifiers {

    /**
     * Each name becomes a modifier id under the "mimedex" namespace, so two constants with the
     * same name would collide in the biome modifier registry.
     */
    public static final ResourceKey<BiomeModifier> ADD_MITREAN_TREE = registerKey("add_mitrean_tree");
    public static final ResourceKey<BiomeModifier> ADD_FAMILIAR_TREE = registerKey("add_familiar_tree");
    public static final ResourceKey<BiomeModifier> ADD_FAMILIAR_BLOOM = registerKey("add_familiar_bloom");

    /**
     * All four mistrum modifiers are bound in bootstrap to MI_BIOME at the UNDERGROUND_ORES step.
     */
    public static final ResourceKey<BiomeModifier> ADD_MISTRUM_ROCK = registerKey("add_mistrum_rock");
    public static final ResourceKey<BiomeModifier> ADD_MISTRUM_SOIL = registerKey("add_mistrum_soil");
    public static final ResourceKey<BiomeModifier> ADD_MISTRUM_ORE = registerKey("add_mistrum_ore");
    public static final ResourceKey<BiomeModifier> ADD_MISTRUM_GEODE = registerKey("add_mistrum_geode");

    /**
     * The two metallium ids let the same ore family target two biome sets with different placed
     * features: a vanilla biome tag for ADD_METALLIUM_ORE and MI_BIOME for
     * ADD_METALLIUM_ORE_MISTRUM.
     */
    public static final ResourceKey<BiomeModifier> ADD_METALLIUM_ORE = registerKey("add_metallium_ore");
    public static final ResourceKey<BiomeModifier> ADD_METALLIUM_ORE_MISTRUM = registerKey("add_metallium_ore_mistrum");
    public static final ResourceKey<BiomeModifier> ADD_FORGOTTEN_ROCK = registerKey("add_forgotten_rock");
    public static final ResourceKey<BiomeModifier> ADD_FORGOTTEN_ORE = registerKey("add_forgotten_ore");
    public static final ResourceKey<BiomeModifier> ADD_INFERMIUM_ORE = registerKey("add_infermium_ore");

    /**
     * Every spawn modifier runs at TOP_LAYER_MODIFICATION; ruins and redoubt use TUBIAN_BIOME,
     * while church and altar use vanilla biome tags.
     */
    public static final ResourceKey<BiomeModifier> ADD_SPAWN_RUINS = registerKey("add_spawn_ruins");
    public static final ResourceKey<BiomeModifier> ADD_SPAWN_ALTAR = registerKey("add_spawn_altar");
    public static final ResourceKey<BiomeModifier> ADD_SPAWN_CHURCH = registerKey("add_spawn_church");
    public static final ResourceKey<BiomeModifier> ADD_SPAWN_REDOUBT = registerKey("add_spawn_redoubt");

    /**
     * Its biome list is not set here; bootstrap only uses it as a filter, so which biomes get the
     * mitrean tree and the mistrum features depends on this tag's entries.
     */
    public static final TagKey<Biome> MI_BIOME = TagKey.m_203882_(Registries.f_256952_,
            new ResourceLocation("mimedex", "mi_biome"));
    /**
     * Filter for the familiar tree and bloom, the forgotten rock and ore, and the ruins and
     * redoubt spawns.
     */
    public static final TagKey<Biome> TUBIAN_BIOME = TagKey.m_203882_(Registries.f_256952_,
            new ResourceLocation("mimedex", "tubian_biome"));

    /**
     * Each call on the context pairs one key declared above with its modifier, and every one of
     * the sixteen keys is used exactly once, so a new key needs a matching call here.
     */
    public static void bootstrap(BootstapContext<BiomeModifier> context) {
        HolderGetter<PlacedFeature> placedFeatures = context.m_255420_(Registries.f_256988_);
        HolderGetter<Biome> biomes = context.m_255420_(Registries.f_256952_);

        // Each modifier wraps a HolderSet holding a single placed-feature holder, so giving a
        // biome set another feature takes a new key and call, or a larger set here.
        context.m_255272_(ADD_MITREAN_TREE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(MI_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.MITREAN_TREE_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        // Trees and the bloom patch use VEGETAL_DECORATION, while rock, soil, ores and the geode
        // use UNDERGROUND_ORES.
        context.m_255272_(ADD_FAMILIAR_TREE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(TUBIAN_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.FAMILIAR_TREE_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));
        context.m_255272_(ADD_FAMILIAR_BLOOM, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(TUBIAN_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.FAMILIAR_BLOOM_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        context.m_255272_(ADD_MISTRUM_ROCK, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(MI_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.MISTRUM_ROCK_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.m_255272_(ADD_MISTRUM_SOIL, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(MI_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.MISTRUM_SOIL_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.m_255272_(ADD_MISTRUM_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(MI_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.MISTRUM_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.m_255272_(ADD_MISTRUM_GEODE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(MI_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.MISTRUM_GEODE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // A biome that matches both this vanilla tag and MI_BIOME gets both the plain and the
        // mistrum metallium features, because the two modifiers are applied independently.
        context.m_255272_(ADD_METALLIUM_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(BiomeTags.f_215817_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.METALLIUM_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.m_255272_(ADD_METALLIUM_ORE_MISTRUM, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(MI_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.METALLIUM_ORE_MISTRUM_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.m_255272_(ADD_FORGOTTEN_ROCK, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(TUBIAN_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.FORGOTTEN_ROCK_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.m_255272_(ADD_FORGOTTEN_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(TUBIAN_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.FORGOTTEN_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // The matching configured feature in ModConfiguredFeatures replaces only the single block
        // matched by netherrackReplacables, so this ore appears only where that block exists in
        // the tagged biomes.
        context.m_255272_(ADD_INFERMIUM_ORE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(BiomeTags.f_207612_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.INFERMIUM_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // TOP_LAYER_MODIFICATION is the step for the single-block spawn patches, as opposed to the
        // underground ore steps above.
        context.m_255272_(ADD_SPAWN_RUINS, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(TUBIAN_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.SPAWN_RUINS_PLACED_KEY)),
                GenerationStep.Decoration.TOP_LAYER_MODIFICATION));
        // Church and altar use vanilla biome tags instead of the mod's own tags, so they can
        // appear outside MI_BIOME and TUBIAN_BIOME biomes.
        context.m_255272_(ADD_SPAWN_CHURCH, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(BiomeTags.f_207606_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.SPAWN_CHURCH_PLACED_KEY)),
                GenerationStep.Decoration.TOP_LAYER_MODIFICATION));
        context.m_255272_(ADD_SPAWN_ALTAR, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(BiomeTags.f_207611_),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.SPAWN_ALTAR_PLACED_KEY)),
                GenerationStep.Decoration.TOP_LAYER_MODIFICATION));
        context.m_255272_(ADD_SPAWN_REDOUBT, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.m_254956_(TUBIAN_BIOME),
                HolderSet.m_205809_(placedFeatures.m_255043_(ModPlacedFeatures.SPAWN_REDOUBT_PLACED_KEY)),
                GenerationStep.Decoration.TOP_LAYER_MODIFICATION));

    }

    /**
     * Called from the static field initializers above; for example "add_mistrum_ore" becomes the
     * id mimedex:add_mistrum_ore in the biome modifier registry.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS, new ResourceLocation("mimedex", name));
    }
}
