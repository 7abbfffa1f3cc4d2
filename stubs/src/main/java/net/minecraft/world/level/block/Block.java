// Stand-in for Minecraft 1.20.1's Block: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final Set<TagKey<Block>> tags = new HashSet<>();
    /** The id of a vanilla block, which no registry event files. */
    ResourceLocation builtInId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return stateWith(Map.of());
    }

    /** The one state of this block with these values (defaults left out). */
    public BlockState stateWith(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, v));
    }

    /** asItem: the item this block is placed from, or AIR */
    @Override
    public Item m_5456_() {
        return Item.byBlock(this);
    }

    /** getDescriptionId: block.<namespace>.<path> */
    public String m_7705_() {
        ResourceLocation id = getId();
        return id == null ? "block.unregistered" : "block." + id.toString().replace(':', '.');
    }

    public ResourceLocation getId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id != null ? id : builtInId;
    }

    /** The fluid in a state of this block: none, but in fluid blocks. */
    public FluidState fluidState(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    public boolean hasTag(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    /** Puts this block in a tag (what data packs do in the game). */
    public void addTag(TagKey<Block> tag) {
        tags.add(tag);
    }

    @Override
    public String toString() {
        return "Block{" + getId() + "}";
    }
}
