// Stand-in for Minecraft 1.20.1's BlockTags: this project's plain replacement, written from the mod's callers.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTags {
    /** LEAVES */
    public static final TagKey<Block> f_13073_ = create("leaves");
    /** LOGS */
    public static final TagKey<Block> f_13106_ = create("logs");
    /** STONE_ORE_REPLACEABLES */
    public static final TagKey<Block> f_144266_ = create("stone_ore_replaceables");
    /** DEEPSLATE_ORE_REPLACEABLES */
    public static final TagKey<Block> f_144267_ = create("deepslate_ore_replaceables");
    /** The one tag whose blocks Mi never mine; its meaning is not told by the mod, so its id is its name. */
    public static final TagKey<Block> f_144284_ = create("f_144284_");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, new ResourceLocation(name));
    }
}
