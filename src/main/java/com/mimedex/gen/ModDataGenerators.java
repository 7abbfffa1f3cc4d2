package com.mimedex.gen;

import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Data-generation entry point: a data run writes the entries of the three worldgen bootstraps.
 */
@Mod.EventBusSubscriber(modid = "mimedex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModDataGenerators {
    // Placed features look up configured features, and biome modifiers look up placed features.
    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.f_256911_, ModConfiguredFeatures::bootstrap)
            .add(Registries.f_256988_, ModPlacedFeatures::bootstrap)
            .add(ForgeRegistries.Keys.BIOME_MODIFIERS, ModBiomeModifiers::bootstrap);

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(
                generator.getPackOutput(), event.getLookupProvider(), BUILDER, Set.of("mimedex")));
    }
}
