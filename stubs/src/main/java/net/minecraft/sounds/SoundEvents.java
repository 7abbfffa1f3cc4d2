// Stand-in for Minecraft 1.20.1's SoundEvents: this project's plain replacement, written from the mod's callers.
// The vanilla sounds the mod names; each id is its field's name (sounds do nothing here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11677_ = make("f_11677_");
    public static final SoundEvent f_11679_ = make("f_11679_");
    public static final SoundEvent f_11767_ = make("f_11767_");
    public static final SoundEvent f_11797_ = make("f_11797_");
    public static final SoundEvent f_11798_ = make("f_11798_");
    public static final SoundEvent f_11852_ = make("f_11852_");
    public static final SoundEvent f_11857_ = make("f_11857_");
    public static final SoundEvent f_11887_ = make("f_11887_");
    public static final SoundEvent f_11892_ = make("f_11892_");
    public static final SoundEvent f_11912_ = make("f_11912_");
    public static final SoundEvent f_11913_ = make("f_11913_");
    public static final SoundEvent f_11928_ = make("f_11928_");
    public static final SoundEvent f_11930_ = make("f_11930_");
    public static final SoundEvent f_11931_ = make("f_11931_");
    public static final SoundEvent f_12008_ = make("f_12008_");
    public static final SoundEvent f_12009_ = make("f_12009_");
    public static final SoundEvent f_12019_ = make("f_12019_");
    public static final SoundEvent f_12037_ = make("f_12037_");
    public static final SoundEvent f_12038_ = make("f_12038_");
    public static final SoundEvent f_12039_ = make("f_12039_");
    public static final SoundEvent f_12040_ = make("f_12040_");
    public static final SoundEvent f_12041_ = make("f_12041_");
    public static final SoundEvent f_12042_ = make("f_12042_");
    public static final SoundEvent f_12059_ = make("f_12059_");
    public static final SoundEvent f_12275_ = make("f_12275_");
    public static final SoundEvent f_12313_ = make("f_12313_");
    public static final SoundEvent f_12346_ = make("f_12346_");
    public static final SoundEvent f_12382_ = make("f_12382_");
    public static final SoundEvent f_12447_ = make("f_12447_");
    public static final SoundEvent f_12496_ = make("f_12496_");
    public static final SoundEvent f_12553_ = make("f_12553_");
    public static final SoundEvent f_12558_ = make("f_12558_");
    public static final SoundEvent f_12601_ = make("f_12601_");

    /**
     * Minecraft's SoundEvents registers each event in the sound event registry, but this make does
     * no registering of its own; it only builds the event from the field name under the minecraft
     * namespace.
     */
    private static SoundEvent make(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
