/*
 * Tests the mod's two game rules. Both exist under their names and start true on a new level.
 * Turning either one off stops its kind of spawning until it is turned back on.
 */
package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.DimensionDataStorage;

class ModGameRulesTest extends ModTest {
    @Test
    void bothRulesExistAndDefaultToTrue() {
        // Mod loading registers the rules before any level exists.
        assertEquals("doMiSpawning", ModGameRules.MI_PATROLS.toString());
        assertEquals("doTubianSpawning", ModGameRules.TUBIAN_SPAWNING.toString());
        ServerLevel level = new ServerLevel(new DimensionDataStorage(new HashMap<>()));
        assertTrue(level.m_46469_().m_46207_(ModGameRules.MI_PATROLS));
        assertTrue(level.m_46469_().m_46207_(ModGameRules.TUBIAN_SPAWNING));
    }

    /**
     * The rule's live value in ModTest's level, which the tests switch off and on.
     */
    private GameRules.BooleanValue rule(GameRules.Key<GameRules.BooleanValue> key) {
        return level.m_46469_().m_46170_(key);
    }

    @Test
    void doMiSpawningOffStopsTheWaves() {
        WorldJobsTest.with(MiCon.MI_SPAWNRATE, 20.0, () -> {
            rule(ModGameRules.MI_PATROLS).m_46246_(false);
            // At rate 20, 305 ticks would bring the first wave; with the rule off the level stays
            // empty.
            tick(305);
            assertTrue(WorldJobsTest.mi(level).isEmpty());
            rule(ModGameRules.MI_PATROLS).m_46246_(true);
            // Back on, the spawner's retry within 201 ticks brings the wave.
            tick(201);
        });
        assertFalse(WorldJobsTest.mi(level).isEmpty());
    }

    @Test
    void doTubianSpawningOffStopsTheGhosts() {
        // Mi waves are off so only ghost spawning runs; at Tubian rate 10 an attempt comes every
        // 600 ticks.
        WorldJobsTest.with(MiCon.MI_SPAWN, false, () -> WorldJobsTest.with(MiCon.TUBIAN_SPAWNRATE, 10.0, () -> {
            rule(ModGameRules.TUBIAN_SPAWNING).m_46246_(false);
            tick(600);
            assertTrue(WorldJobsTest.ghosts(level).isEmpty());
            rule(ModGameRules.TUBIAN_SPAWNING).m_46246_(true);
            tick(600);
        }));
        // One ghost, for ModTest's single player, from the attempt made after the rule came back
        // on.
        assertEquals(1, WorldJobsTest.ghosts(level).size());
    }
}
