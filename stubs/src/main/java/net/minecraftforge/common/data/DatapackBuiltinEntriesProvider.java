// Stand-in for Forge 1.20.1's DatapackBuiltinEntriesProvider: this project's plain replacement, written from the mod's callers.
package net.minecraftforge.common.data;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

/** Runs the builder's bootstraps and keeps what each registered, by registry. */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final RegistrySetBuilder builder;
    private Map<ResourceKey<? extends Registry<?>>, BootstapContext<?>> generated = Map.of();

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.builder = builder;
    }

    @Override
    public void run() {
        generated = builder.run();
    }

    public Map<ResourceKey<? extends Registry<?>>, BootstapContext<?>> generated() {
        return generated;
    }
}
