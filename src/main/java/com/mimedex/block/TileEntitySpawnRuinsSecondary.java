/*
 * Lays a smaller ruin patch around the block in a single server tick, then clears its own
 * position. It uses the same floor, pillar, gate and column steps as TileEntitySpawnRuins but
 * places no obelisk. Its writes step around TUBIAN_OBELISK cells. TileEntitySpawnRuins drops
 * SPAWN_RUINS_SECONDARY blocks up to 20 blocks from its own obelisk, so a patch landing near that
 * obelisk leaves it standing.
 */
package com.mimedex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntitySpawnRuinsSecondary extends BlockEntity {

    public TileEntitySpawnRuinsSecondary(BlockPos pos, BlockState state) {
        super(ModTileEntities.SPAWN_RUINS_SECONDARY.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntitySpawnRuinsSecondary blockEntity) {
        // All work runs only while level.m_5776_() is false; otherwise the tick does nothing.
        if(!level.m_5776_()){
            RandomSource random = level.f_46441_;
            BlockPos here = blockEntity.m_58899_();

            for(int rr = 0; rr < 60; rr++) {
                // Offsets run -7..6 and axis picks are skipped. With chance 1, both |ox| and |oz|
                // must be at least 4, as in (-4, 6).
                int ox = random.m_188503_(14)-7;
                int oz = random.m_188503_(14)-7;
                int chance = random.m_188503_(2);
                BlockPos place = here.m_7918_(ox, 0, oz);
                if(ox != 0 && oz != 0){
                    if(chance == 0 ||
                    chance == 1 && Math.abs(ox) > 3 &&
                    Math.abs(oz) > 3){
                        // Ground search: climb while place passes m_60804_, then sink while the
                        // block below fails it, never going below y 19.
                        while(level.m_8055_(place).m_60804_(level, place) && place.m_123342_() >= 20) {
                            place = place.m_7494_();
                        }
                        while(!level.m_8055_(place.m_7495_()).m_60804_(level, place.m_7495_()) && place.m_123342_() >= 20) {
                            place = place.m_7495_();
                        }
                        // The floor cell is left alone if it is FORGOTTEN_PILLAR or
                        // TUBIAN_OBELISK. Otherwise it becomes TUBIAN_SCARSTONE one time in three,
                        // and FORGOTTEN_ROCK the rest of the time.
                        if(!level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.FORGOTTEN_PILLAR.get()) && !level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.TUBIAN_OBELISK.get())) {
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
                                // Obelisk cells are stepped over but still counted. A stack of 3
                                // that starts at an obelisk block therefore writes fewer than 3
                                // pillars.
                                if(!level.m_8055_(place).m_60713_(ModBlocks.TUBIAN_OBELISK.get()))
                                    level.m_7731_(place, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
                                place = place.m_7494_();
                            }
                        }
                    }
                }
            }
            // Places forty FAMILIAR_LEAVES_GATE blocks within -5..4, each set at the found ground
            // spot itself.
            for(int rr = 0; rr < 40; rr++) {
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

            // Builds a pillar column under the spawner, stopping at a block that passes m_60804_
            // or at y 19.
            BlockPos place = here.m_7495_();
            while(!level.m_8055_(place).m_60804_(level, place) && place.m_123342_() >= 20) {
                level.m_7731_(place, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
                place = place.m_7495_();
            }

            // Cleared last, after every search above has read the world with the spawner still in
            // place.
            level.m_7731_(here, Blocks.f_50016_.m_49966_(), 3);
        }
    }
}
