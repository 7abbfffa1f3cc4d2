// Stand-in for Minecraft 1.20.1's InteractionResult: this project's plain replacement, written from the mod's callers.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
