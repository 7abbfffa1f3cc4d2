// Stand-in for Minecraft 1.20.1's DamageType: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.damagesource;

/** The element type of the damage type registry; a DamageSource names its type by key. */
public final class DamageType {
    private DamageType() {
    }
}
