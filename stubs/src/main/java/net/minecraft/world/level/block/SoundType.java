// Stand-in for Minecraft 1.20.1's SoundType: this project's plain replacement, written from the mod's callers.
// The mod only hands these to block properties; sounds play nothing here, so they carry nothing.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_154677_ = new SoundType();
    public static final SoundType f_56718_ = new SoundType();
    public static final SoundType f_56730_ = new SoundType();
    public static final SoundType f_56736_ = new SoundType();
    public static final SoundType f_56739_ = new SoundType();
    public static final SoundType f_56740_ = new SoundType();
    public static final SoundType f_56744_ = new SoundType();
    public static final SoundType f_56746_ = new SoundType();
}
