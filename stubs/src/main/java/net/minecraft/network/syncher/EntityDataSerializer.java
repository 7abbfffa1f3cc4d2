// Stand-in for Minecraft 1.20.1's EntityDataSerializer: this project's plain replacement, written from the mod's callers.
package net.minecraft.network.syncher;

/** The kind of value a synced entry holds; nothing is sent anywhere, so it only names the kind. */
public interface EntityDataSerializer<T> {
}
