// Stand-in for Minecraft 1.20.1's ParticleTypes: this project's plain replacement, written from the mod's callers.
// The vanilla particles the mod names (particles do nothing here).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("f_123744_");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("f_123755_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
    public static final SimpleParticleType f_123795_ = new SimpleParticleType("f_123795_");
    public static final SimpleParticleType f_123815_ = new SimpleParticleType("f_123815_");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("f_175830_");
}
