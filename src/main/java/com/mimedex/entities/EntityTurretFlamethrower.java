/*
 * Flamethrower turret. ShootFlamethrower plays ModSounds.SFX_FLAMETHROWER, stores trt's id with
 * setActiveAttackTarget, then applies m_20254_(3) and damage to each entity from findVictims whose
 * m_20096_() is true. findVictims searches a box around trt and drops entities with m_20147_()
 * true and EntityMi sharing this turret's owner. attackAnimation later draws a trail, a muzzle
 * burst and a cloud around the stored target, then clears the id.
 */
package com.mimedex.entities;

import com.mimedex.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityTurretFlamethrower extends EntityTonkTurret
{
    public EntityTurretFlamethrower(EntityType<? extends EntityMi> type, Level level)
    {
        super(type, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 45)
                .m_22268_(Attributes.f_22281_, 0)
                .m_22268_(Attributes.f_22277_, 50)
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
                // The trail and burst use the same geometry as the autocannon turret, but with
                // f_123744_ particles for the trail and 10 burst passes.
                double dirx = tar.m_20185_() - m_20185_() + f_19796_.m_188500_() - 0.5;
                double diry = tar.m_20186_() - m_20186_() + f_19796_.m_188500_() - 0.5;
                double dirz = tar.m_20189_() - m_20189_() + f_19796_.m_188500_() - 0.5;
                double dist = this.m_20270_(tar) + 1.0F;
                Vec3 vec = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
                Vec3 vecToTarget = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.15D, 0.15D, 0.15D);
                Vec3 startFlame = new Vec3(dirx, diry, dirz).m_82541_().m_82542_(0.4D, 0.4D, 0.4D);
                for (double dis = 0; dis < dist; dis += 0.15F) {
                    m_9236_().m_7106_(ParticleTypes.f_123744_, m_20185_() + startFlame.f_82479_ + f_19796_.m_188583_() * 0.02 - 0.01, m_20186_() + 0.4 + startFlame.f_82480_ + f_19796_.m_188583_() * 0.02 - 0.01, m_20189_() + startFlame.f_82481_ + f_19796_.m_188583_() * 0.02 - 0.01, f_19796_.m_188583_() * 0.02 - 0.01, f_19796_.m_188583_() * 0.02 - 0.01, f_19796_.m_188583_() * 0.02 - 0.01);
                    startFlame = startFlame.m_82549_(vecToTarget);
                }
                for (int i = 0; i < 10; i++) {
                    m_9236_().m_7106_(ParticleTypes.f_123744_, m_20185_() + vec.f_82479_, m_20186_() + vec.f_82480_, m_20189_() + vec.f_82481_, vec.f_82479_ + f_19796_.m_188583_() * 0.06 - 0.03, vec.f_82480_ + f_19796_.m_188583_() * 0.06 - 0.03, vec.f_82481_ + f_19796_.m_188583_() * 0.06 - 0.03);
                    m_9236_().m_7106_(ParticleTypes.f_123755_, m_20185_() + vec.f_82479_, m_20186_() + vec.f_82480_, m_20189_() + vec.f_82481_, vec.f_82479_ + f_19796_.m_188583_() * 0.1 - 0.05, vec.f_82480_ + f_19796_.m_188583_() * 0.1 - 0.05, vec.f_82481_ + f_19796_.m_188583_() * 0.1 - 0.05);
                }
                // Forty extra particles cluster around the target itself, with wider random spread
                // horizontally (scale 1.0) than vertically (scale 0.6).
                for (int i = 0; i < 40; i++) {
                    m_9236_().m_7106_(ParticleTypes.f_123744_, tar.m_20185_() + f_19796_.m_188583_() * 1.0 - 0.5, tar.m_20186_() + f_19796_.m_188583_() * 0.6 - 0.3, tar.m_20189_() + f_19796_.m_188583_() * 1.0 - 0.5, f_19796_.m_188583_() * 0.06 - 0.03, f_19796_.m_188583_() * 0.06 - 0.03, f_19796_.m_188583_() * 0.06 - 0.03);
                }
            }
            this.setActiveAttackTarget(0);
        }
    }

    public void ShootFlamethrower(LivingEntity trt) {
        Level level = this.m_9236_();
        // Pitch randomness comes from the level's random source, not f_19796_.
        RandomSource r = level.m_213780_();
        m_5496_(ModSounds.SFX_FLAMETHROWER.get(), 6.0F, 0.9F + r.m_188501_() * 0.2F);
        // The id is set before the victim search, so the effect is drawn even when no entity
        // qualifies.
        this.setActiveAttackTarget(trt.m_19879_());
        List<LivingEntity> validEntities = findVictims(trt);
        if (!validEntities.isEmpty()) {
            for(LivingEntity tar: validEntities) {
                // Only victims whose m_20096_() is true get fire and damage; the rest of the box
                // is skipped.
                if (tar.m_20096_()) {
                    tar.m_20254_(3);
                    float dmg = 3.0F;
                    // The choice checks this turret's m_5448_(), not each victim, so every victim
                    // in one call takes the same 3 or 10.
                    if (this.isForeign(this.m_5448_())) {
                        dmg = 10.0F;
                    }
                    tar.m_6469_(this.m_269291_().m_269333_(this), dmg);
                }
            }
        }
    }

    private List<LivingEntity> findVictims(LivingEntity trt)
    {
        // The search box is trt's m_20191_() grown by 2.5 through m_82400_, so trt itself is a
        // candidate.
        return this.m_9236_().m_6443_(LivingEntity.class, trt.m_20191_().m_82400_(2.5D), cast -> {
            if (cast.m_20147_()) {
                return false;
            }
            // An EntityMi is kept only when its getOwner() is a different reference from this
            // turret's; two null owners compare equal, so an ownerless turret skips ownerless Mi,
            // and the turret itself is excluded.
            if (cast instanceof EntityMi mi) {
                return mi.getOwner() != this.getOwner();
            }
            return true;
        });
    }
}
