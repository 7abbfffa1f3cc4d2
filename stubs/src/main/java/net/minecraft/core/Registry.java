// Stand-in for Minecraft 1.20.1's Registry: this project's plain replacement, written from the mod's callers.
package net.minecraft.core;

public interface Registry<T> {
}
