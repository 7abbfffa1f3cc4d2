package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

class ModGameRulesTest {
    @Test
    void bothRulesExistAndDefaultToTrue() {
        // Mod loading registers the rules before any level exists.
        assertEquals("doMiSpawning", ModGameRules.MI_PATROLS.toString());
        assertEquals("doTubianSpawning", ModGameRules.TUBIAN_SPAWNING.toString());
        ServerLevel level = new ServerLevel(new DimensionDataStorage(new HashMap<>()));
        assertTrue(level.m_46469_().m_46207_(ModGameRules.MI_PATROLS));
        assertTrue(level.m_46469_().m_46207_(ModGameRules.TUBIAN_SPAWNING));
    }
}
