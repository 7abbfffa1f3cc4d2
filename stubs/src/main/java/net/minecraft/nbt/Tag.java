// Stand-in for Minecraft 1.20.1's Tag: this project's plain replacement, written from the mod's callers.
package net.minecraft.nbt;

public interface Tag {
}
