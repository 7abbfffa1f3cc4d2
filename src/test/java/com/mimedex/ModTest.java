package com.mimedex;

import org.junit.jupiter.api.BeforeEach;

import host.Launcher;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Starts the mod as the launcher does, and gives each test a fresh level with one player at (0.5, 65, 0.5). */
public abstract class ModTest {
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    protected void startMod() {
        Launcher.start();
        level = Launcher.level();
        player = new ServerPlayer(level);
        player.m_6034_(0.5, 65, 0.5);
        level.m_7967_(player);
    }

    /** Runs the level for that many server ticks, as the launcher does. */
    protected void tick(int ticks) {
        for (int t = 0; t < ticks; t++) {
            Launcher.tick(level);
        }
    }
}
