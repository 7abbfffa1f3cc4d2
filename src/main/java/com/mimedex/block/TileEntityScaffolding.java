/*
 * Counts down server ticks on this block and, when the count runs out, removes the block unless an
 * EntityMi is inside a box around it. Before removing it, serverTick looks at the four side
 * neighbours. When at least one of them holds FluidTags.f_13132_ fluid and each is either such
 * fluid or MI_SCAFFOLDING, the position is refilled with Blocks.f_49991_ rather than left empty.
 * getDestroyRangeAABB supplies the search box, and the packet methods send the block entity's data
 * to the client.
 */
package com.mimedex.block;

import com.mimedex.entities.EntityMi;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class TileEntityScaffolding extends BlockEntity {

    /**
     * Ticks left until the next check. serverTick lowers it on each call and resets it to 60, so
     * the first check comes after 100 calls and each later one after 60 more.
     */
    public int Count = 100;

    public TileEntityScaffolding(BlockPos pos, BlockState state) {
        super(ModTileEntities.SCAFFOLDING.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntityScaffolding blockEntity) {
        blockEntity.Count--;
        // The count is reset before the search, so a block that survives waits another 60 calls
        // instead of being checked on every tick.
        if(blockEntity.Count <= 0) {
            blockEntity.Count = 60;
            List<LivingEntity> list = level.m_6443_(LivingEntity.class, blockEntity.getDestroyRangeAABB(), (entity) -> {
                return entity instanceof EntityMi;
            });
            // An empty list means no EntityMi is in range. A non-empty list leaves the block
            // untouched until the next check.
            if(list.isEmpty()) {
                // First gate: at least one of the neighbours m_122012_, m_122019_, m_122029_ and
                // m_122024_ must hold the f_13132_ fluid tag. If none does, the block is simply
                // destroyed below.
                if(level.m_6425_(pos.m_122012_()).m_205070_(FluidTags.f_13132_) ||
                level.m_6425_(pos.m_122019_()).m_205070_(FluidTags.f_13132_) ||
                level.m_6425_(pos.m_122029_()).m_205070_(FluidTags.f_13132_) ||
                level.m_6425_(pos.m_122024_()).m_205070_(FluidTags.f_13132_)){
                    // Second gate: every side must be that fluid or another MI_SCAFFOLDING. A
                    // scaffold enclosed this way is destroyed and replaced with Blocks.f_49991_,
                    // and the return skips the plain destroy.
                    if((level.m_6425_(pos.m_122012_()).m_205070_(FluidTags.f_13132_) || level.m_8055_(pos.m_122012_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())) &&
                    (level.m_6425_(pos.m_122019_()).m_205070_(FluidTags.f_13132_) || level.m_8055_(pos.m_122019_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())) &&
                    (level.m_6425_(pos.m_122029_()).m_205070_(FluidTags.f_13132_) || level.m_8055_(pos.m_122029_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())) &&
                    (level.m_6425_(pos.m_122024_()).m_205070_(FluidTags.f_13132_) || level.m_8055_(pos.m_122024_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()))){
                        level.m_46961_(pos, false);
                        level.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
                        return;
                    }
                }
                level.m_46961_(pos, false);
            }
        }
    }

    /**
     * Starts from the unit box at the block's coordinates and passes it to m_82400_ with 4. For a
     * block at (10, 64, 10), the unit box spans 10..11 on x and z.
     */
    private AABB getDestroyRangeAABB() {
        int i = this.f_58858_.m_123341_();
        int j = this.f_58858_.m_123342_();
        int k = this.f_58858_.m_123343_();
        int minRange = 4;
        return (new AABB(i, j, k, (i + 1), (j + 1), (k + 1))).m_82400_(minRange);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_(){
        return m_187482_();
    }

    /**
     * Delegates to getUpdatePacket, so both entry points build the same packet from this block
     * entity with m_195640_.
     */
    public Packet m_58483_(){
        return getUpdatePacket();
    }
}
