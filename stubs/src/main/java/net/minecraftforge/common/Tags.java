// Stand-in for Forge 1.20.1's Tags: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    public static class Biomes {
        public static final TagKey<Biome> IS_DESERT = create("is_desert");
        public static final TagKey<Biome> IS_MOUNTAIN = create("is_mountain");
        public static final TagKey<Biome> IS_SNOWY = create("is_snowy");

        private static TagKey<Biome> create(String name) {
            return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("forge", name));
        }
    }
}
