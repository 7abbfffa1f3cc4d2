/*
 * Raises a ruin around the block in a single server tick, then removes the spawner. Sixty random
 * picks scatter TUBIAN_SCARSTONE or FORGOTTEN_ROCK floor cells and short FORGOTTEN_PILLAR stacks.
 * Forty more picks place FAMILIAR_LEAVES_GATE blocks, and a pillar column is filled downward.
 * Twelve SPAWN_RUINS_SECONDARY blocks are then dropped up to 20 blocks out. Last, a three-high
 * TUBIAN_OBELISK is set on a 3×3 TUBIAN_WARDROCK pad at ground level.
 */
package com.mimedex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntitySpawnRuins extends BlockEntity {
    public TileEntitySpawnRuins(BlockPos pos, BlockState state) {
        super(ModTileEntities.SPAWN_RUINS.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntitySpawnRuins blockEntity) {
        RandomSource random = level.f_46441_;
        BlockPos here = blockEntity.m_58899_();
        // org keeps the starting position, because here is moved down later and the final cleanup
        // must test the original spot.
        BlockPos org = here;

        for(int rr = 0; rr < 60; rr++) {
            // m_188503_(14)-7 gives -7..6, so the area reaches one block further on the negative
            // side. Picks where ox or oz is 0 are skipped.
            int ox = random.m_188503_(14)-7;
            int oz = random.m_188503_(14)-7;
            int chance = random.m_188503_(2);
            BlockPos place = here.m_7918_(ox, 0, oz);
            if(ox != 0 && oz != 0){
                // chance 1 requires |ox| and |oz| to both be 4 or more. For example, (5, -6)
                // passes but (2, 5) does not, so the outer band gets extra hits.
                if(chance == 0 ||
                chance == 1 && Math.abs(ox) > 3 &&
                Math.abs(oz) > 3){
                    // Finds ground by climbing while place passes m_60804_, then sinking while the
                    // block below fails it. Neither loop moves place below y 19.
                    while(level.m_8055_(place).m_60804_(level, place) && place.m_123342_() >= 20) {
                        place = place.m_7494_();
                    }
                    while(!level.m_8055_(place.m_7495_()).m_60804_(level, place.m_7495_()) && place.m_123342_() >= 20) {
                        place = place.m_7495_();
                    }
                    // Floor replacement skips an existing FORGOTTEN_PILLAR, so stacks from earlier
                    // picks keep their base. Any other floor cell becomes TUBIAN_SCARSTONE one
                    // time in three, and FORGOTTEN_ROCK otherwise.
                    if(!level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.FORGOTTEN_PILLAR.get())) {
                        if(random.m_188503_(3) == 0) {
                            level.m_7731_(place.m_7495_(), ModBlocks.TUBIAN_SCARSTONE.get().m_49966_(), 3);
                        }
                        else {
                            level.m_7731_(place.m_7495_(), ModBlocks.FORGOTTEN_ROCK.get().m_49966_(), 3);
                        }
                    }
                    chance = random.m_188503_(3);
                    if(chance == 0) {
                        int go = random.m_188503_(4)+1;
                        for(int rr2 = 0; rr2 < go; rr2++) {
                            level.m_7731_(place, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
                            place = place.m_7494_();
                        }
                    }
                }
            }
        }
        for(int rr = 0; rr < 40; rr++) {
            // Gate picks use -5..4 with no axis skip and no chance filter, and the block goes at
            // place itself rather than below it.
            int ox = random.m_188503_(10)-5;
            int oz = random.m_188503_(10)-5;
            BlockPos place = here.m_7918_(ox, 0, oz);
            while(level.m_8055_(place).m_60804_(level, place) && place.m_123342_() >= 20) {
                place = place.m_7494_();
            }
            while(!level.m_8055_(place.m_7495_()).m_60804_(level, place.m_7495_()) && place.m_123342_() >= 20) {
                place = place.m_7495_();
            }
            level.m_7731_(place, ModBlocks.FAMILIAR_LEAVES_GATE.get().m_49966_(), 3);
        }

        // Fills the gap under the spawner with FORGOTTEN_PILLAR, down to the first block that
        // passes m_60804_ or to y 19.
        BlockPos place = here.m_7495_();
        while(!level.m_8055_(place).m_60804_(level, place) && place.m_123342_() >= 20) {
            level.m_7731_(place, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
            place = place.m_7495_();
        }

        // Secondary spawners land within -20..19 on each axis. Here the climb has no y bound; only
        // the descent does.
        for(int rr = 0; rr < 12; rr++) {
            int ox = random.m_188503_(40)-20;
            int oz = random.m_188503_(40)-20;
            place = here.m_7918_(ox, 0, oz);
            while(level.m_8055_(place).m_60804_(level, place)) {
                place = place.m_7494_();
            }
            while(!level.m_8055_(place.m_7495_()).m_60804_(level, place.m_7495_()) && place.m_123342_() >= 20) {
                place = place.m_7495_();
            }
            level.m_7731_(place, ModBlocks.SPAWN_RUINS_SECONDARY.get().m_49966_(), 3);
        }

        // here sinks until the block below passes m_60804_, with no y bound, so the pad and
        // obelisk sit on that ground.
        while(!level.m_8055_(here.m_7495_()).m_60804_(level, here.m_7495_())) {
            here = here.m_7495_();
        }
        // Nine writes cover the 3×3 layer one below here, from (-1, -1, -1) to (1, -1, 1),
        // directly under the obelisk.
        level.m_7731_(here.m_7918_(1, -1, 1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_7918_(0, -1, 1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_7918_(-1, -1, 1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_7918_(1, -1, 0), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_7918_(0, -1, 0), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_7918_(-1, -1, 0), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_7918_(1, -1, -1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_7918_(0, -1, -1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_7918_(-1, -1, -1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
        level.m_7731_(here.m_6630_(2), ModBlocks.TUBIAN_OBELISK.get().m_49966_(), 3);
        level.m_7731_(here.m_7494_(), ModBlocks.TUBIAN_OBELISK.get().m_49966_(), 3);
        level.m_7731_(here, ModBlocks.TUBIAN_OBELISK.get().m_49966_(), 3);

        // If here never moved, org now holds TUBIAN_OBELISK and is kept. A spot is cleared to
        // Blocks.f_50016_ only if it still holds SPAWN_RUINS.
        if(level.m_8055_(org).m_60713_(ModBlocks.SPAWN_RUINS.get()))
            level.m_7731_(org, Blocks.f_50016_.m_49966_(), 3);


    }
}
