/*
 * Mortar turret built on EntityTonkTurret with f_22277_ at 256 and canSeeThroughWalls returning
 * true; m_8099_ sets up its own goals, a FloatGoal, hurt, owner-strike and MortimiGoal in f_21345_
 * plus one MiSearchGoal in f_21346_.
 */
package com.mimedex.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityTurretMortar extends EntityTonkTurret
{
    public EntityTurretMortar(EntityType<? extends EntityMi> type, Level level) {
        super(type, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 45)
                .m_22268_(Attributes.f_22281_, 0)
                .m_22268_(Attributes.f_22277_, 256)
                .m_22268_(Attributes.f_22279_, 0)
                .m_22268_(Attributes.f_22278_,1)
                .m_22268_(Attributes.f_22284_, 10);
    }

    @Override
    public boolean canSeeThroughWalls() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }
    /**
     * m_8099_ replaces this field with a new instance built from the same arguments and registers
     * that instance.
     */
    protected MortimiGoal<EntityMi> MortimiGoal = new MortimiGoal<EntityMi>(this, (double)0.5, 256.0F, true);


    @Override
    protected void m_8099_() {
        this.hurtGoal = new EntityMi.HurtGoal(this).setAlertOthers();
        this.ownerStrikeGoal = new EntityMi.OwnerStrikeGoal(this);
        this.MortimiGoal = new MortimiGoal<EntityMi>(this, (double)0.5, 256.0F, true);
        // FloatGoal and ownerStrikeGoal share priority 2 in f_21345_, with hurtGoal first at 1 and
        // the mortar goal at 3.
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        this.f_21345_.m_25352_(1, this.hurtGoal);
        this.f_21345_.m_25352_(2, this.ownerStrikeGoal);
        this.f_21345_.m_25352_(3, MortimiGoal);
        // Targets come from a single MiSearchGoal filtered by EntityMi.TargetPredicate.
        this.f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
    }
}
