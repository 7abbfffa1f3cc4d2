// Stand-in for Minecraft 1.20.1's HolderLookup: this project's plain replacement, written from the mod's callers.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
    /** The registries a data run looks entries up in. */
    interface Provider {
    }
}
