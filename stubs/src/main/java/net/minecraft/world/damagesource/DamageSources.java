// Stand-in for Minecraft 1.20.1's DamageSources: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

/** Makes the damage sources; those with no entity are one shared instance each, so they compare by identity. */
public class DamageSources {
    /** The one set every entity hands out through Entity.m_269291_. */
    public static final DamageSources SHARED = new DamageSources();
    private final DamageSource source269264 = new DamageSource(DamageTypes.key("m_269264_"), null, null);
    private final DamageSource source269318 = new DamageSource(DamageTypes.key("m_269318_"), null, null);
    private final DamageSource kill = new DamageSource(DamageTypes.key("kill"), null, null);
    private final DamageSource fall = new DamageSource(DamageTypes.key("fall"), null, null);
    private final DamageSource onFire = new DamageSource(DamageTypes.key("on_fire"), null, null);

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.key("player_attack"), player, player);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.key("mob_attack"), mob, mob);
    }

    /** explosion */
    public DamageSource m_269093_(@Nullable Explosion explosion) {
        return new DamageSource(DamageTypes.key("explosion"), null, null);
    }

    /** A hit by one entity on behalf of another. */
    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.key("indirect"), direct, causing);
    }

    /** A source with no entity (the mod's untamed riders wear down a boat with it). */
    public DamageSource m_269264_() {
        return source269264;
    }

    /** A source with no entity (a riding Mi refuses it). */
    public DamageSource m_269318_() {
        return source269318;
    }

    /** What LivingEntity.m_6074_ (kill) hurts with; it passes invulnerability. */
    public DamageSource kill() {
        return kill;
    }

    /** What a landing after a fall hurts with. */
    public DamageSource fall() {
        return fall;
    }

    /** What burning hurts with. */
    public DamageSource onFire() {
        return onFire;
    }
}
