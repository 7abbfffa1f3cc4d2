// Stand-in for Minecraft 1.20.1's PlacementModifier: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.level.levelgen.placement;

/** One step of a placed feature's modifier chain; the modifiers are data. */
public interface PlacementModifier {
}
