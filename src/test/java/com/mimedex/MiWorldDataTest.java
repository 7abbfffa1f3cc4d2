/*
 * Tests that the world's saved Mi data keeps its phase across a save and reload. Each level is
 * built on a shared in-memory map that serves as the disk. A second level made on the same map
 * reads what the first one saved. The second test also checks that the spawner's waves use the
 * reloaded phase.
 */
package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mimedex.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.DimensionDataStorage;

class MiWorldDataTest extends ModTest {
    @Test
    void powerLevelSurvivesSaveAndLoad() {
        Map<String, CompoundTag> disk = new HashMap<>();
        ServerLevel level = new ServerLevel(new DimensionDataStorage(disk));
        MiWorldData data = MiWorldData.get(level);
        assertEquals(1, data.MiPowerLevel);
        data.MiPowerLevel = 3;
        // Marks the data dirty, so save writes the new value into the map.
        data.m_77762_();
        level.save();

        ServerLevel reloaded = new ServerLevel(new DimensionDataStorage(disk));
        assertEquals(3, MiWorldData.get(reloaded).MiPowerLevel);
    }

    /** A flat daytime overworld on that disk, with a player, as the launcher makes one. */
    private static ServerLevel load(Map<String, CompoundTag> disk) {
        ServerLevel lev = new ServerLevel(new DimensionDataStorage(disk));
        lev.setDayTime(1000);
        lev.setGround(64, Blocks.f_50069_.m_49966_());
        WorldJobsTest.playerAt(lev, 0.5, 0.5);
        return lev;
    }

    @Test
    void eachLevelKeepsItsPhaseAndTheSpawnerResumesIt() {
        Map<String, CompoundTag> disk = new HashMap<>();
        ServerLevel first = load(disk);
        first.m_7731_(new BlockPos(300, 64, 0), ModBlocks.TUBIAN_OBELISK_ACTIVE.get().m_49966_(), 3);
        // Three ticks let the active obelisk, 300 blocks from the player, raise this level's phase
        // to 2.
        WorldJobsTest.run(first, 3);
        first.save();
        // level is ModTest's own level on another disk, so its phase stays at the default 1.
        assertEquals(1, MiWorldData.get(level).MiPowerLevel, "another level");

        // Loaded again without the obelisk, the level's waves come at phase 2's power.
        ServerLevel again = load(disk);
        // Rate 20 for the wait only; with puts the old rate back afterwards.
        WorldJobsTest.with(MiCon.MI_SPAWNRATE, 20.0, () -> WorldJobsTest.untilWave(again, 305));
        // Phase 2 came back from the map, and the wave's power is 4, the same as with phase 2
        // forced by config.
        assertEquals(2, MiWorldData.get(again).MiPowerLevel);
        assertEquals(4, WorldJobsTest.power(again));
    }
}
