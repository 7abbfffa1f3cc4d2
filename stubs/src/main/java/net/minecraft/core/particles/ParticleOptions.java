// Stand-in for Minecraft 1.20.1's ParticleOptions: this project's plain replacement, written from the mod's callers.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
