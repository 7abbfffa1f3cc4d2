// Stand-in for Minecraft 1.20.1's BootstapContext: this project's plain replacement, written from the mod's callers.
// Contexts made with next() share one set of references, so one bootstrap's lookups find another's entries.
package net.minecraft.data.worldgen;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class BootstapContext<T> {
    private final Map<ResourceKey<?>, Holder.Reference<?>> references;
    private final Map<ResourceKey<T>, T> registered = new LinkedHashMap<>();

    public BootstapContext() {
        this(new HashMap<>());
    }

    private BootstapContext(Map<ResourceKey<?>, Holder.Reference<?>> references) {
        this.references = references;
    }

    /** A context for another registry in the same data run. */
    public <U> BootstapContext<U> next() {
        return new BootstapContext<>(references);
    }

    /** What was registered here, in order. */
    public Map<ResourceKey<T>, T> registered() {
        return Collections.unmodifiableMap(registered);
    }

    /** register */
    public Holder.Reference<T> m_255272_(ResourceKey<T> key, T value) {
        if (registered.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("Duplicate registration " + key);
        }
        Holder.Reference<T> reference = reference(key);
        reference.bind(value);
        return reference;
    }

    /** lookup: the registry's references by key, bound once their entry is registered */
    public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<S>> registryKey) {
        return new HolderGetter<>() {
            @Override
            public Holder.Reference<S> m_255043_(ResourceKey<S> key) {
                return reference(key);
            }

            @Override
            public HolderSet.Named<S> m_254956_(TagKey<S> tag) {
                return new HolderSet.Named<>(tag);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <S> Holder.Reference<S> reference(ResourceKey<S> key) {
        return (Holder.Reference<S>) references.computeIfAbsent(key, k -> new Holder.Reference<>(key));
    }
}
