// Stand-in for Minecraft 1.20.1's BlockEntity: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    /** level */
    @Nullable
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    private final BlockState blockState;
    private boolean removed;
    private boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return f_58858_;
    }

    /** The state this block entity was made for. */
    public BlockState getBlockState() {
        return blockState;
    }

    public void setLevel(Level level) {
        f_58857_ = level;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved() {
        removed = true;
    }

    /** setChanged: marks its data as to be saved */
    public void m_6596_() {
        changed = true;
    }

    /** load: reads the data saveAdditional wrote */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveAdditional: writes this block entity's own data */
    protected void m_183515_(CompoundTag tag) {
    }

    /** saveWithoutMetadata: a new tag holding saveAdditional's data */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** getUpdateTag: what a client is sent; nothing by default */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    /** getUpdatePacket: none by default */
    @Nullable
    public Packet m_58483_() {
        return null;
    }
}
