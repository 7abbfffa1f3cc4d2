// Stand-in for Minecraft 1.20.1's ModelManager: this project's plain replacement, written from the mod's callers.
package net.minecraft.client.resources.model;

/** The baked block and item models; the stand-in bakes none, so it holds nothing. */
public class ModelManager {
}
