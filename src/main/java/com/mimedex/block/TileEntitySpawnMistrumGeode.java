/*
 * Carves a rough hollow around the block in a single server tick, lines it with mistrum, then
 * resets its own position. A 5×5×5 pass sets cells to Blocks.f_50016_. A 9×9×9 pass then gives
 * each such cell at most one MISTRUM_CONDENSED neighbour, checking above first, then below, then
 * the four sides. When a cell has a block below it, it sometimes also gets a MISTRUM_CRYSTAL.
 */
package com.mimedex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntitySpawnMistrumGeode extends BlockEntity {

    public TileEntitySpawnMistrumGeode(BlockPos pos, BlockState state) {
        super(ModTileEntities.GEODE.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntitySpawnMistrumGeode blockEntity) {
        BlockPos place;

        BlockPos here = blockEntity.m_58899_();

        for(int ix = -2; ix < 3; ix++){
        for(int iy = -2; iy < 3; iy++){
        for(int iz = -2; iz < 3; iz++){
            place = here.m_7918_(ix, iy, iz);
                // Cells with |ix|+|iy|+|iz| under 3 are always cleared, for example (1, 1, 0) with
                // a sum of 2. Outer cells such as (2, 1, 0) or the corner (2, 2, 2) are cleared
                // one time in three, which makes the edge ragged.
                if(Math.abs(ix)+Math.abs(iy)+Math.abs(iz) < 3 || level.f_46441_.m_188503_(3) == 0)
                    level.m_7731_(place, Blocks.f_50016_.m_49966_(), 3);
        }
        }
        }

        for(int ix = -4; ix < 5; ix++){
        for(int iy = -4; iy < 5; iy++){
        for(int iz = -4; iz < 5; iz++){
            place = here.m_7918_(ix, iy, iz);
            // Reads the live state, so blocks written earlier in the scan change what later cells
            // see. It also acts on f_50016_ cells that were already there, up to 4 blocks out.
            if(level.m_8055_(place).m_60713_(Blocks.f_50016_)) {
                // Only the first neighbour that is not f_50016_ is converted, in the order above,
                // below, m_122012_, m_122019_, m_122024_, m_122029_. A cell with f_50016_ on all
                // six sides changes nothing.
                if(!level.m_8055_(place.m_7494_()).m_60713_(Blocks.f_50016_)) {
                    level.m_7731_(place.m_7494_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
                }
                else {
                    if(!level.m_8055_(place.m_7495_()).m_60713_(Blocks.f_50016_)) {
                        // When the cell has a block below it, the cell itself becomes
                        // MISTRUM_CRYSTAL half the time through m_188499_. The crystal then sits
                        // on the condensed block written next.
                        if(level.f_46441_.m_188499_()) {
                            level.m_7731_(place, ModBlocks.MISTRUM_CRYSTAL.get().m_49966_(), 3);
                        }
                        level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
                    }
                    else {
                        if(!level.m_8055_(place.m_122012_()).m_60713_(Blocks.f_50016_)) {
                            level.m_7731_(place.m_122012_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
                        }
                        else {
                            if(!level.m_8055_(place.m_122019_()).m_60713_(Blocks.f_50016_)) {
                                level.m_7731_(place.m_122019_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
                            }
                            else {
                                if(!level.m_8055_(place.m_122024_()).m_60713_(Blocks.f_50016_)) {
                                    level.m_7731_(place.m_122024_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
                                }
                                else {
                                    if(!level.m_8055_(place.m_122029_()).m_60713_(Blocks.f_50016_)) {
                                        level.m_7731_(place.m_122029_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        }
        }
        // Resets the spawner's own position after the scan, so whatever the scan wrote there is
        // replaced by f_50016_.
        level.m_7731_(blockEntity.m_58899_(), Blocks.f_50016_.m_49966_(), 3);
    }
}
