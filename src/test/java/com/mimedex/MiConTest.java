package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

class MiConTest {
    private static final Path FILE = Path.of("config", "mimedex-common.toml");

    private static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MiCon.SPEC, "mimedex-common.toml");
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
        Files.deleteIfExists(FILE);
        register();
        Files.writeString(FILE, Files.readString(FILE).replace("\"Mi Spawn Rate\" = 1.0", "\"Mi Spawn Rate\" = 50.0"));
        register();
        assertEquals(1.0, MiCon.MI_SPAWNRATE.get());
    }
}
