// Stand-in for Minecraft 1.20.1's MobType: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity;

public class MobType {
    /** The mob type LivingEntity reports by default (and EntityMi's override). */
    public static final MobType f_21640_ = new MobType();
}
