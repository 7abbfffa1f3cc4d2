/*
 * Builds a ruin around the block in a single server tick, then overwrites the spawner's own
 * position with MITOPIUM_ALTAR. Sixty random picks within 4 blocks lay MISTRUM_DARKBRICK floor
 * cells and short MISTRUM_DARKPILLAR stacks. Eighty picks on a ring 5 blocks out do the same with
 * MISTRUM_DARKCHISELED. A two-high gap is then cleared at one axis point of the ring, and a
 * chiseled column is filled under the altar. Every ground search runs only while y is at least 20.
 */
package com.mimedex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntitySpawnAbandonedAltar extends BlockEntity {
    public TileEntitySpawnAbandonedAltar(BlockPos pos, BlockState state) {
        super(ModTileEntities.SPAWN_ABANDONED_ALTAR.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntitySpawnAbandonedAltar blockEntity) {
        RandomSource random = level.f_46441_;
        BlockPos here = blockEntity.m_58899_();
        // m_188503_(9) gives 0..8, so ox and oz each run from -4 to 4. Picks on either axis line,
        // where ox or oz is 0, are skipped.
        for(int rr = 0; rr < 60; rr++) {
            int ox = random.m_188503_(9)-4;
            int oz = random.m_188503_(9)-4;
            int chance = random.m_188503_(2);
            BlockPos place = here.m_7918_(ox, 0, oz);
            if(ox != 0 && oz != 0){
                // chance 0 accepts any pick. chance 1 accepts only picks where |ox| and |oz| are
                // both 4, the four corners such as (4, -4), so the corners get extra hits.
                if(chance == 0 ||
                chance == 1 && Math.abs(ox) > 3 &&
                Math.abs(oz) > 3){
                    // Climbs while the block at place passes m_60804_, then descends while the
                    // block below fails it, leaving place just above a passing block. Starting at
                    // y 20, the descent stops at 19, so place never goes below 19.
                    while(level.m_8055_(place).m_60804_(level, place) && place.m_123342_() >= 20) {
                        place = place.m_7494_();
                    }
                    while(!level.m_8055_(place.m_7495_()).m_60804_(level, place.m_7495_()) && place.m_123342_() >= 20) {
                        place = place.m_7495_();
                    }
                    // The cell under place becomes MISTRUM_DARKBRICK unless it is already
                    // MISTRUM_DARKPILLAR, so a column built by an earlier pick keeps its pillar
                    // block.
                    if(!level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.MISTRUM_DARKPILLAR.get())) {
                        if(random.m_188503_(3) == 0) {
                            level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), 3);
                        }
                        else {
                            level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), 3);
                        }
                    }
                    // One accepted pick in three stacks 1 to 4 MISTRUM_DARKPILLAR blocks upward
                    // from place, which is left above the top of the stack.
                    chance = random.m_188503_(3);
                    if(chance == 0) {
                        int go = random.m_188503_(4)+1;
                        for(int rr2 = 0; rr2 < go; rr2++) {
                            level.m_7731_(place, ModBlocks.MISTRUM_DARKPILLAR.get().m_49966_(), 3);
                            place = place.m_7494_();
                        }
                    }
                }
            }
        }
        for(int rr = 0; rr < 80; rr++) {
            int ox;
            int oz;
            if(random.m_188499_()) {
                // One axis is fixed at 5 or -5 (5 - 0*10 or 5 - 1*10) and the other is drawn from
                // -4..4, so picks lie on the sides of an 11-wide square ring. With chance 1, the
                // free axis must be ±4, which puts the pick next to a ring corner, such as (5, 4).
                ox = 5 - random.m_188503_(2) * 10;
                oz = random.m_188503_(9)-4;
            }
            else {
                oz = 5 - random.m_188503_(2) * 10;
                ox = random.m_188503_(9)-4;
            }
            int chance = random.m_188503_(2);
            BlockPos place = here.m_7918_(ox, 0, oz);
            // A free axis of 0 is skipped, which leaves the middle cell of each ring side open.
            if(ox != 0 && oz != 0){
                if(chance == 0 ||
                chance == 1 && Math.abs(ox) > 3 &&
                Math.abs(oz) > 3){
                    while(level.m_8055_(place).m_60804_(level, place) && place.m_123342_() >= 20) {
                        place = place.m_7494_();
                    }
                    while(!level.m_8055_(place.m_7495_()).m_60804_(level, place.m_7495_()) && place.m_123342_() >= 20) {
                        place = place.m_7495_();
                    }
                    if(!level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.MISTRUM_DARKCHISELED.get())) {
                        if(random.m_188503_(3) == 0) {
                            level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), 3);
                        }
                        else {
                            level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), 3);
                        }
                    }
                    chance = random.m_188503_(3);
                    if(chance == 0) {
                        int go = random.m_188503_(4)+1;
                        for(int rr2 = 0; rr2 < go; rr2++) {
                            level.m_7731_(place, ModBlocks.MISTRUM_DARKCHISELED.get().m_49966_(), 3);
                            place = place.m_7494_();
                        }
                    }
                }
            }
        }
        // Chooses one of the four axis points 5 blocks out and sets it and the cell above to
        // Blocks.f_50016_, making a two-high gap in the ring.
        BlockPos no = here;
        if(random.m_188499_()) {
            if(random.m_188499_()) {
                no = here.m_7918_(5, 0, 0);
            }
            else {
                no = here.m_7918_(-5, 0, 0);
            }
        }
        else {
            if(random.m_188499_()) {
                no = here.m_7918_(0, 0, 5);
            }
            else {
                no = here.m_7918_(0, 0, -5);
            }
        }
        level.m_7731_(no, Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(no.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        // Fills downward from under the spawner with MISTRUM_DARKCHISELED until it reaches a block
        // that passes m_60804_ or y drops below 20.
        BlockPos place = here.m_7495_();
        while(!level.m_8055_(place).m_60804_(level, place) && place.m_123342_() >= 20) {
            level.m_7731_(place, ModBlocks.MISTRUM_DARKCHISELED.get().m_49966_(), 3);
            place = place.m_7495_();
        }

        // Overwrites the spawner's own position, so the block that carried this entity is replaced
        // by the altar.
        level.m_7731_(here, ModBlocks.MITOPIUM_ALTAR.get().m_49966_(), 3);

    }
}
