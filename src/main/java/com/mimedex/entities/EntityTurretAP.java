/*
 * Defines a turret that keeps all behaviour of EntityTonkTurret and changes only the value in
 * f_21364_, its attribute values and the default projectile.
 */
package com.mimedex.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityTurretAP extends EntityTonkTurret
{
    public EntityTurretAP(EntityType<? extends EntityMi> type, Level level) {
        super(type, level);
        this.f_21364_ = 10;
    }

    /**
     * Uses the same six attribute values as the other turret classes except f_22277_, which is 80
     * here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 45)
                .m_22268_(Attributes.f_22281_, 0)
                .m_22268_(Attributes.f_22277_, 80)
                .m_22268_(Attributes.f_22279_, 0)
                .m_22268_(Attributes.f_22278_,1)
                .m_22268_(Attributes.f_22284_, 10);
    }

    @Override
    public int getDefaultProjectile() {
        // Returns 0 in place of the superclass default projectile number.
        return 0;
    }
}
