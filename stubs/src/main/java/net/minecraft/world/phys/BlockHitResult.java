// Stand-in for Minecraft 1.20.1's BlockHitResult: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.phys;

/** Where a player's aim hit a block. */
public class BlockHitResult {
}
