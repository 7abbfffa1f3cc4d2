// Stand-in for Minecraft 1.20.1's BiomeTags: this project's plain replacement, written from the mod's callers.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/**
 * Only ten of Minecraft's biome tags are present here; the real class has many more, and any tag
 * left out cannot be named through this stub.
 */
public class BiomeTags {
    /** IS_DEEP_OCEAN */
    public static final TagKey<Biome> f_207602_ = create("is_deep_ocean");
    /** IS_OCEAN */
    public static final TagKey<Biome> f_207603_ = create("is_ocean");
    /** IS_RIVER */
    public static final TagKey<Biome> f_207605_ = create("is_river");
    /** IS_MOUNTAIN */
    public static final TagKey<Biome> f_207606_ = create("is_mountain");
    /** IS_HILL */
    public static final TagKey<Biome> f_207608_ = create("is_hill");
    /** IS_JUNGLE */
    public static final TagKey<Biome> f_207610_ = create("is_jungle");
    /** IS_FOREST */
    public static final TagKey<Biome> f_207611_ = create("is_forest");
    /** IS_NETHER */
    public static final TagKey<Biome> f_207612_ = create("is_nether");
    /** IS_OVERWORLD */
    public static final TagKey<Biome> f_215817_ = create("is_overworld");
    /** IS_END */
    public static final TagKey<Biome> f_215818_ = create("is_end");

    private static TagKey<Biome> create(String name) {
        return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(name));
    }
}
