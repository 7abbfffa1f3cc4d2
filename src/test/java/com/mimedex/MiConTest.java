/*
 * Tests the common config the way a server admin meets it. Registering the spec writes
 * mimedex-common.toml with defaults when the file is missing, then reads values from the file. So
 * each test deletes the file, registers, edits the text and registers again. The edits cover a new
 * value, an out-of-range value, and the dimension blacklist that the wave spawner obeys.
 */
package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import host.Launcher;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

class MiConTest {
    private static final Path FILE = Path.of("config", "mimedex-common.toml");

    private static void register() {
        // Registering twice in one test is how a test reloads the edited file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MiCon.SPEC, "mimedex-common.toml");
    }

    /** An admin's edit of the written file. */
    private static void edit(String from, String to) throws Exception {
        // Deleting first makes the next register write a fresh file of defaults for the edit to
        // work on.
        Files.deleteIfExists(FILE);
        register();
        String written = Files.readString(FILE);
        // Fails at once if the text to replace is missing, rather than running a replace that
        // changes nothing.
        assertTrue(written.contains(from), written);
        Files.writeString(FILE, written.replace(from, to));
        register();
    }

    /** Other tests share these values: back to the defaults. */
    @AfterEach
    void defaults() throws Exception {
        // Deleting and registering again puts every value back to its default before the next
        // test.
        Files.deleteIfExists(FILE);
        register();
    }

    @Test
    void writesDefaultsAndReadsWhatAnAdminSets() throws Exception {
        Files.deleteIfExists(FILE);
        register();
        String written = Files.readString(FILE);
        assertTrue(written.contains("[\"MI ALLIANCE configuration\"]"), written);
        assertTrue(written.contains("\"Mi Spawn Rate\" = 1.0"), written);
        assertEquals(1.0, MiCon.MI_SPAWNRATE.get());

        Files.writeString(FILE, written.replace("\"Mi Spawn Rate\" = 1.0", "\"Mi Spawn Rate\" = 2.5")
                .replace("\"Mi Dimension Blacklist:\" = []", "\"Mi Dimension Blacklist:\" = [\"minecraft:the_nether\"]"));
        register();
        assertEquals(2.5, MiCon.MI_SPAWNRATE.get());
        assertEquals(List.of("minecraft:the_nether"), MiCon.MI_DIMENSION_BLACKLIST.get());
    }

    @Test
    void aValueOutsideItsRangeFallsBackToTheDefault() throws Exception {
        // 50.0 lies outside the allowed range, so reading gives the default 1.0, not the edited
        // value.
        edit("\"Mi Spawn Rate\" = 1.0", "\"Mi Spawn Rate\" = 50.0");
        assertEquals(1.0, MiCon.MI_SPAWNRATE.get());
    }

    @Test
    void theSpawnerObeysTheDimensionBlacklistAnAdminWrites() throws Exception {
        Launcher.start();
        edit("\"Mi Dimension Blacklist:\" = []", "\"Mi Dimension Blacklist:\" = [\"minecraft:overworld\"]");
        // Set after the edit, because registering reloaded the file's rate of 1.0.
        MiCon.MI_SPAWNRATE.set(20.0);
        ServerLevel level = Launcher.level();
        WorldJobsTest.playerAt(level, 0.5, 0.5);
        // 305 ticks cover the first attempt at the top rate; with the overworld blacklisted, no Mi
        // appears.
        WorldJobsTest.run(level, 305);
        assertTrue(WorldJobsTest.mi(level).isEmpty());
        // Listed elsewhere only, the overworld gets its waves.
        edit("\"Mi Dimension Blacklist:\" = []", "\"Mi Dimension Blacklist:\" = [\"minecraft:the_nether\"]");
        MiCon.MI_SPAWNRATE.set(20.0);
        // A wave within 201 ticks shows the spawner retrying once only the nether is listed.
        WorldJobsTest.untilWave(level, 201);
    }
}
