package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

class MiWorldDataTest {
    @Test
    void powerLevelSurvivesSaveAndLoad() {
        Map<String, CompoundTag> disk = new HashMap<>();
        ServerLevel level = new ServerLevel(new DimensionDataStorage(disk));
        MiWorldData data = MiWorldData.get(level);
        assertEquals(1, data.MiPowerLevel);
        data.MiPowerLevel = 3;
        data.m_77762_();
        level.save();

        ServerLevel reloaded = new ServerLevel(new DimensionDataStorage(disk));
        assertEquals(3, MiWorldData.get(reloaded).MiPowerLevel);
    }
}
