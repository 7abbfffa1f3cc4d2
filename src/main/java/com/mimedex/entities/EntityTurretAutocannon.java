/*
 * Autocannon turret. shootAutocannon resets attackCool and plays a sound; when m_142582_(trt)
 * holds, it rolls a hit against a threshold built from sped, distance and target type, damages trt
 * on success, and stores trt's id with setActiveAttackTarget. attackAnimation reads that stored
 * target, draws a particle trail toward it and a muzzle burst, then clears the id with
 * setActiveAttackTarget(0), so the two methods share state only through the active attack target.
 */
package com.mimedex.entities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityTurretAutocannon extends EntityTonkTurret
{
    public EntityTurretAutocannon(EntityType<? extends EntityMi> type, Level level) {
        super(type, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 45)
                .m_22268_(Attributes.f_22281_, 0)
                .m_22268_(Attributes.f_22277_, 60)
                .m_22268_(Attributes.f_22279_, 0)
                .m_22268_(Attributes.f_22278_,1)
                .m_22268_(Attributes.f_22284_, 10);
    }

    @Override
    protected void attackAnimation()
    {
        if (hasActiveAttackTarget()) {
            LivingEntity tar = getActiveAttackTarget();
            if (tar != null) {
                // Each axis is the target-minus-turret offset plus a random jitter shifted down by
                // 0.5, so the trail aims slightly off the target's exact position.
                double dirx = tar.m_20185_() - m_20185_() + f_19796_.m_188500_() - 0.5;
                double diry = tar.m_20186_() - m_20186_() + f_19796_.m_188500_() - 0.5;
                double dirz = tar.m_20189_() - m_20189_() + f_19796_.m_188500_() - 0.5;
                double dist = this.m_20270_(tar) + 1.0F;
                Vec3 vec = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
                Vec3 vecToTarget = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.15D, 0.15D, 0.15D);
                Vec3 startFlame = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
                // vecToTarget has vec's direction scaled by 0.15, the same as the loop step, so
                // each pass moves the spawn point one step along the line; with dist 5.0 the
                // counter runs 0, 0.15, … 4.95, about 34 particles.
                for (double dis = 0; dis < dist; dis += 0.15F) {
                    m_9236_().m_7106_(ParticleTypes.f_123762_, m_20185_() + startFlame.f_82479_ + f_19796_.m_188583_() * 0.02 - 0.01, m_20186_() + 0.4 + startFlame.f_82480_ + f_19796_.m_188583_() * 0.02 - 0.01, m_20189_() + startFlame.f_82481_ + f_19796_.m_188583_() * 0.02 - 0.01, f_19796_.m_188583_() * 0.02 - 0.01,f_19796_.m_188583_() * 0.02 - 0.01, f_19796_.m_188583_() * 0.02 - 0.01);
                    startFlame = startFlame.m_82549_(vecToTarget);
                }
                for (int i = 0; i < 12; i++) {
                    m_9236_().m_7106_(ParticleTypes.f_123744_, m_20185_() + vec.f_82479_, m_20186_() + vec.f_82480_, m_20189_() + vec.f_82481_, vec.f_82479_ + f_19796_.m_188583_() * 0.06 - 0.03, vec.f_82480_ + f_19796_.m_188583_() * 0.06 - 0.03, vec.f_82481_ + f_19796_.m_188583_() * 0.06 - 0.03);
                    m_9236_().m_7106_(ParticleTypes.f_123755_, m_20185_() + vec.f_82479_, m_20186_() + vec.f_82480_, m_20189_() + vec.f_82481_, vec.f_82479_ + f_19796_.m_188583_() * 0.1 - 0.05, vec.f_82480_ + f_19796_.m_188583_() * 0.1 - 0.05, vec.f_82481_ + f_19796_.m_188583_() * 0.1 - 0.05);
                }
            }
            this.setActiveAttackTarget(0);
        }
    }

    public void shootAutocannon(LivingEntity trt)
    {
        RandomSource r = f_19796_;
        // The cooldown is reset before the m_142582_ check, so a shot at a target that fails it
        // still sets attackCool but deals nothing.
        attackCool = 15 + r.m_188503_(5);
        // accuracy is the value the final random draw must exceed to hit, so larger values mean
        // fewer hits; it starts from the sum of absolute components of trt's m_20184_().
        float sped = (float) (Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_));
        float accuracy = sped;
        double dist = Mth.m_14116_((float) trt.m_20280_(this));
        m_5496_(SoundEvents.f_11892_, 4.5F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        if (!m_142582_(trt))
        {
            return;
        }
        accuracy += 0.2F;
        accuracy -= 1.0F / this.m_20270_(trt);
        if (dist < 2.0)
        {
            accuracy += 0.3F;
        }
        // Example: a non-player trt with sped 0 at m_20270_ 5 gives 0 + 0.2 - 0.2 = 0, raised to
        // 0.15 here, and later dmg 8 - 0.45 = 7.55 before the remaining adjustments.
        if (accuracy < 0.15F) accuracy = 0.15F;
        if (accuracy > 0.3F) accuracy += 0.3F;
        // A flying target replaces everything computed so far with 0.2; the distance term applies
        // only to non-flying targets.
        if (this.isTargetFlying(trt))
        {
            accuracy = 0.2F;
        }
        else if (dist > 25)
        {
            accuracy += 0.2F;
        }
        if (trt.m_5842_())
        {
            accuracy = 0.8F;
        }
        if (trt instanceof Player)
        {
            accuracy += 0.3F;
        }
        // Capping at 0.8 bounds dmg below at 8 - 2.4 = 5.6 before the later adjustments.
        if (accuracy > 0.8F) accuracy = 0.8F;
        if (r.m_188501_() > accuracy)
        {
            float dmg = 8.0F - accuracy * 3F;
            // The health and isForeign checks read m_5448_(), not trt, so they depend on this
            // turret's current m_5448_() result.
            if (this.m_5448_().m_21223_() > 30)
            {
                dmg -= 2;
            }
            if (isForeign(this.m_5448_()) || this.isChosen())
            {
                dmg = dmg * 1.8F;
            }
            if (trt instanceof Player)
            {
                dmg = dmg * 0.7F;
            }
            trt.m_6469_(this.m_269291_().m_269333_(this), dmg);
        }
        // Reached only after the m_142582_ check passes, hit or miss; attackAnimation reads this
        // id back.
        this.setActiveAttackTarget(trt.m_19879_());
    }
}
