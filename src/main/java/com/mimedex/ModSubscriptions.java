package com.mimedex;

import java.util.Map;
import java.util.WeakHashMap;

import com.mimedex.entities.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Game-bus handlers, registered as an instance: drives one MiSquadSpawner per server level, and
 * spawns Tubian ghosts (Legacians and Relicoids) near players while doTubianSpawning is on.
 */
public class ModSubscriptions {
    /** Ticks between Tubian ghost attempts at spawn rate 1.0; the rate divides it. */
    private static final int TUBIAN_INTERVAL = 6000;

    private final Map<ServerLevel, MiSquadSpawner> spawners = new WeakHashMap<>();
    private final Map<ServerLevel, Integer> tubianTicks = new WeakHashMap<>();

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel lev)) return;
        // time() has to run between tick() calls, or mi() and check() repeat every step.
        MiSquadSpawner spawner = spawners.computeIfAbsent(lev, l -> new MiSquadSpawner());
        spawner.tick(lev);
        spawner.time();
        tubianSpawn(lev);
    }

    private void tubianSpawn(ServerLevel lev) {
        int left = tubianTicks.computeIfAbsent(lev, l -> tubianInterval()) - 1;
        tubianTicks.put(lev, left > 0 ? left : tubianInterval());
        if (left > 0 || !lev.m_46469_().m_46207_(ModGameRules.TUBIAN_SPAWNING)) return;
        RandomSource r = lev.m_213780_();
        for (ServerPlayer player : lev.m_6907_()) {
            EntityType<? extends Mob> type = r.m_188499_() ? ModEntities.LEGACIAN.get() : ModEntities.RELICOID.get();
            Mob ghost = type.m_20615_(lev);
            // On the surface, 24 to 47 blocks from the player.
            int rad = 24 + r.m_188503_(24);
            double ang = r.m_188500_() * Math.PI * 2;
            BlockPos pos = player.m_20183_();
            pos = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(pos.m_123341_() + (int)(Math.cos(ang) * rad),
                    pos.m_123342_(), pos.m_123343_() + (int)(Math.sin(ang) * rad)));
            ghost.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            ghost.m_6518_(lev, lev.m_6436_(pos), MobSpawnType.NATURAL, null, null);
            lev.m_7967_(ghost);
        }
    }

    private static int tubianInterval() {
        return Mth.m_14165_(TUBIAN_INTERVAL / MiCon.TUBIAN_SPAWNRATE.get());
    }
}
