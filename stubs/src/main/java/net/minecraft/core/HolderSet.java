// Stand-in for Minecraft 1.20.1's HolderSet: this project's plain replacement, written from the mod's callers.
package net.minecraft.core;

import java.util.List;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    /** direct: a set of exactly these holders */
    @SafeVarargs
    static <T> HolderSet<T> m_205809_(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    record Direct<T>(List<Holder<T>> holders) implements HolderSet<T> {
    }

    /** The holders carrying a tag. */
    record Named<T>(TagKey<T> tag) implements HolderSet<T> {
    }
}
