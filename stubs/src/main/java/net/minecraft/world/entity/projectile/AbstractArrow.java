// Stand-in for Minecraft 1.20.1's AbstractArrow: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** An arrow: hurts the first living entity it hits by its base damage (setting it alight if burning), then is gone. */
public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean burning;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    /** setBaseDamage */
    public void m_36781_(double damage) {
        baseDamage = damage;
    }

    /** setSecondsOnFire: a burning arrow also sets what it hits alight */
    @Override
    public void m_20254_(int seconds) {
        super.m_20254_(seconds);
        burning = seconds > 0;
    }

    @Override
    protected double gravity() {
        return 0.05;
    }

    @Override
    protected void onHitEntity(LivingEntity target) {
        Entity owner = getOwner();
        DamageSource source = owner instanceof Player p ? m_269291_().m_269075_(p)
                : owner instanceof LivingEntity l ? m_269291_().m_269333_(l) : m_269291_().m_269104_(this, owner);
        if (target.m_6469_(source, (float) baseDamage)) {
            if (burning) {
                target.m_20254_(5);
            }
            doPostHurtEffects(target);
        }
        super.onHitEntity(target);
    }

    /** After a hit that hurt: nothing more for a plain arrow. */
    protected void doPostHurtEffects(LivingEntity target) {
    }
}
