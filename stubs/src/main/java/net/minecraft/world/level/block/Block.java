// Stand-in for Minecraft 1.20.1's Block: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final Set<TagKey<Block>> tags = new HashSet<>();
    /** The id of a vanilla block, which no registry event files. */
    ResourceLocation builtInId;
    @Nullable
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        m_7926_(new StateDefinition.Builder<>(this));
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState != null ? defaultState : stateWith(Map.of());
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        defaultState = state;
    }

    /** createBlockStateDefinition: the block names its state properties */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** stepOn: an entity stands on top of this block */
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    /** setPlacedBy: a living entity has placed this block from a stack */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /** use: a player uses (right-clicks) this block */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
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
