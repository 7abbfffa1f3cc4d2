// Stand-in for Minecraft 1.20.1's SoundSource: this project's plain replacement, written from the mod's callers.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL
}
