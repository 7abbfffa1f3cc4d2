// Stand-in for Minecraft 1.20.1's HolderGetter: this project's plain replacement, written from the mod's callers.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderGetter<T> {
    /** getOrThrow: the reference that the key names */
    Holder.Reference<T> m_255043_(ResourceKey<T> key);

    /** getOrThrow: the set that the tag names */
    HolderSet.Named<T> m_254956_(TagKey<T> tag);
}
