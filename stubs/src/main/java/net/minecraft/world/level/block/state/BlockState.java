// Stand-in for Minecraft 1.20.1's BlockState: this project's plain replacement, written from the mod's callers.
// A block with property values; each distinct one is a single instance (the block keeps them), so states
// compare by identity as the mod does.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    /** Made only by Block.stateWith. */
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(Block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) {
        return block.hasTag(tag);
    }

    /** isAir */
    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** isRedstoneConductor: a solid block filling its cell */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return block.hasCollision() && block.canOcclude();
    }

    /** isFaceSturdy: a full solid block holds on every face */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return block.hasCollision() && block.canOcclude();
    }

    /** Forge's getLightEmission */
    public int getLightEmission(BlockGetter level, BlockPos pos) {
        return block.lightEmission(this);
    }

    public FluidState getFluidState() {
        return block.fluidState(this);
    }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        T value = (T) values.get(property);
        return value != null ? value : property.getPossibleValues().get(0);
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> next = new java.util.HashMap<>(values);
        if (value.equals(property.getPossibleValues().get(0))) {
            next.remove(property);
        } else {
            next.put(property, value);
        }
        return block.stateWith(next);
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
