// Stand-in for Minecraft 1.20.1's DataProvider: this project's plain replacement, written from the mod's callers.
package net.minecraft.data;

/** One producer of generated data. */
public interface DataProvider {
    void run();
}
