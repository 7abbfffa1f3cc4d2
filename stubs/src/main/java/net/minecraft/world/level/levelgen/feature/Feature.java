// Stand-in for Minecraft 1.20.1's Feature: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/** A kind of feature, told apart by identity; the configuration type is the one it takes. */
public class Feature<FC extends FeatureConfiguration> {
    /** ORE */
    public static final Feature<OreConfiguration> f_65731_ = new Feature<>();
    /** SIMPLE_BLOCK */
    public static final Feature<SimpleBlockConfiguration> f_65741_ = new Feature<>();
    /** TREE */
    public static final Feature<TreeConfiguration> f_65760_ = new Feature<>();
    /** A patch feature (the bloom uses it). */
    public static final Feature<RandomPatchConfiguration> f_65761_ = new Feature<>();
    /** A patch feature (the spawn blocks use it). */
    public static final Feature<RandomPatchConfiguration> f_65763_ = new Feature<>();
}
