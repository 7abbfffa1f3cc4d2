// Stand-in for Minecraft 1.20.1's RegistrySetBuilder: this project's plain replacement, written from the mod's callers.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

/** The bootstraps of a data run, one per registry, in the order they were added. */
public class RegistrySetBuilder {
    private final Map<ResourceKey<? extends Registry<?>>, RegistryBootstrap<?>> bootstraps = new LinkedHashMap<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        bootstraps.put(key, bootstrap);
        return this;
    }

    /** Runs each bootstrap on its own context; the contexts share references, so later ones find earlier entries. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<ResourceKey<? extends Registry<?>>, BootstapContext<?>> run() {
        Map<ResourceKey<? extends Registry<?>>, BootstapContext<?>> contexts = new LinkedHashMap<>();
        BootstapContext<?> first = new BootstapContext<>();
        for (Map.Entry<ResourceKey<? extends Registry<?>>, RegistryBootstrap<?>> entry : bootstraps.entrySet()) {
            BootstapContext context = contexts.isEmpty() ? first : first.next();
            ((RegistryBootstrap) entry.getValue()).run(context);
            contexts.put(entry.getKey(), context);
        }
        return contexts;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstapContext<T> context);
    }
}
