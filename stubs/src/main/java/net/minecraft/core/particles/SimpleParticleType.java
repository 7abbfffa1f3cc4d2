// Stand-in for Minecraft 1.20.1's SimpleParticleType: this project's plain replacement, written from the mod's callers.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    private final String name;

    public SimpleParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
