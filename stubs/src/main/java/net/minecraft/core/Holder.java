// Stand-in for Minecraft 1.20.1's Holder: this project's plain replacement, written from the mod's callers.
package net.minecraft.core;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** is: the holder carries that tag */
    boolean m_203656_(TagKey<T> tag);

    /** Forge's IReverseTag.containsTag: the same question as is(TagKey). */
    default boolean containsTag(TagKey<T> tag) {
        return m_203656_(tag);
    }

    /** A holder of a value with no key, carrying the given tags. */
    static <T> Reference<T> direct(T value, Collection<TagKey<T>> tags) {
        Reference<T> holder = new Reference<>(null);
        holder.bind(value);
        holder.bindTags(tags);
        return holder;
    }

    /** A holder that a key names; its value and tags are bound when known. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        private Set<TagKey<T>> tags = Set.of();

        public Reference(ResourceKey<T> key) {
            this.key = key;
        }

        public void bind(T value) {
            this.value = value;
        }

        public void bindTags(Collection<TagKey<T>> tags) {
            this.tags = Set.copyOf(tags);
        }

        @Override
        public T m_203334_() {
            if (value == null) {
                throw new IllegalStateException("Trying to access unbound value: " + key);
            }
            return value;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tags.contains(tag);
        }
    }
}
