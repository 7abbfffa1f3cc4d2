/*
 * Rideable EntityMi with its own health values and attributes, a melee attack that can call
 * m_36384_(false) on a shield-holding player and add three effects, and at most one passenger.
 * Movement goes through m_7023_, which passes the travel vector to travel(this, steering, vec)
 * with an ItemBasedSteering built on two synced keys; travelWithInput calls the superclass m_7023_
 * instead. m_6688_ returns the passenger only when CheckPotentialPlayerHostility is false for it.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.block.ModBlocks;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.NotNull;

public class EntityUltragoob extends EntityMi implements IMiRide {
    boolean Damage = false;

    @Override
    protected double getBonus() {
        // The bonus comes from the MiCon.ULTRAGOOB_HP_BONUS setting, read on each call.
        return MiCon.ULTRAGOOB_HP_BONUS.get();
    }

    @Override
    public float mi_health_standard() {
        return 125F;
    }

    @Override
    public float mi_health_armor1_bonus() {
        return 15F;
    }

    @Override
    public float mi_health_armor2_bonus() {
        return 35F;
    }

    /**
     * Within this class both keys are used only by the steering helper; DATA_SADDLE_ID holds a
     * Boolean, DATA_BOOST_TIME an Integer, and both are created with EntityLoon.class.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
    /**
     * Steering is built on this entity's f_19804_ data and the two keys, which static
     * initialisation has already set before this field is assigned.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, EntityUltragoob.DATA_BOOST_TIME, EntityUltragoob.DATA_SADDLE_ID);

    public EntityUltragoob(EntityType<? extends EntityMi> type, Level level) {
        super(type, level);
        this.f_21364_ = 100;
        this.m_274367_(1.1F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 125.0F)
                .m_22268_(Attributes.f_22281_, 10.0F)
                .m_22268_(Attributes.f_22282_, 6)
                .m_22268_(Attributes.f_22283_, 0.5)
                .m_22268_(Attributes.f_22288_, 3.0D)
                .m_22268_(Attributes.f_22277_, 45)
                .m_22268_(Attributes.f_22279_, 0.2F)
                .m_22268_(Attributes.f_22278_, 1)
                .m_22268_(Attributes.f_22284_, 10);
    }

    @Override
    public double m_6049_() {
        return 0.6D;
    }

    @Override
    public double m_6048_() {
        return 2.5D;
    }

    @Override
    public boolean isBuilder() {
        return false;
    }

    @Override
    public void m_7601_(BlockState state, Vec3 motion) {
        // State Blocks.f_50033_ skips the superclass handling entirely; every other block state is
        // passed on unchanged.
        if (!state.m_60713_(Blocks.f_50033_)) {
            super.m_7601_(state, motion);
        }
    }

    public boolean m_275843_() {
        return false;
    }

    @Override
    public void m_8119_() {
        // While m_20069_() is true, 0.05 is added to vertical motion each call before the normal
        // tick.
        if (this.m_20069_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.05D, 0.0D));
        }
        super.m_8119_();
    }

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @org.jetbrains.annotations.Nullable SpawnGroupData spawnData, @org.jetbrains.annotations.Nullable CompoundTag dataTag) {
        // Every call puts a MITREAN_PLANKS stack into the HEAD slot before the superclass call.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MITREAN_PLANKS.get()));
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Damage and knockback come from the current attribute values, 10 and 6 with the values
        // set in createAttributes.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        if (target instanceof Player player) {
            ItemStack shield = player.m_21211_();
            // A player target whose m_21211_() item is a ShieldItem has m_36384_(false) called
            // before damage is applied.
            if (shield.m_41720_() instanceof ShieldItem) {
                player.m_36384_(false);
            }
        }
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        // Follow-up effects need a successful hit, knockback above zero and a living target; for
        // example, knockback 6 is applied at 3.0, aimed from m_146908_() in degrees converted to
        // radians.
        if (hurt)
        {
            this.m_19970_(this, target);
            this.m_21335_(target);
            if (knockback > 0.0F && target instanceof LivingEntity) {
                ((LivingEntity)target).m_147240_(knockback * 0.5F, Math.sin(this.m_146908_() * ((float)Math.PI / 180F)), (-Math.cos(this.m_146908_() * ((float)Math.PI / 180F))));
                // This entity's own motion is scaled by 1.2 horizontally and 2.0 vertically after
                // the hit.
                this.m_20256_(this.m_20184_().m_82542_(1.2D, 2.0D, 1.2D));
                ((LivingEntity)target).m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 2));
                ((LivingEntity)target).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2));
                ((LivingEntity)target).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 2));
            }
        }
        // Returns the hurt flag so callers learn whether damage landed.
        return hurt;
    }

    @Override
    public @NotNull InteractionResult m_6071_(Player player, @NotNull InteractionHand hand)
    {
        // With a non-empty main hand the superclass result is returned. With
        // an empty hand, mounting needs no current passenger and a non-hostile player.
        if (!player.m_21205_().m_41619_()) {
            return super.m_6071_(player, hand);
        }
        else if (!(this.m_20197_().size() >= 1) && !CheckPlayerHostility(player))
        {
            player.m_20329_(this);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_7310_(Entity passenger) {
        // Allows at most one passenger, matching the empty-passenger check in m_6071_.
        return this.m_20197_().size() < 1;
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        if (this.m_20197_().isEmpty()) {
            return null;
        }
        else if (!CheckPotentialPlayerHostility(this.m_20197_().get(0)))
        {
            // Only the first passenger is checked, and the cast assumes it is a LivingEntity.
            return (LivingEntity) this.m_20197_().get(0);
        }
        return null;
    }

    @Override
    public boolean boost() {
        return false;
    }

    @Override
    public void travelWithInput(Vec3 travelVec) {
        // Calls the superclass m_7023_ directly, not this override, so movement does not re-enter
        // the steering path.
        super.m_7023_(travelVec);
    }

    @Override
    public void m_7023_(Vec3 travelVec) {
        this.travel(this, this.steering, travelVec);
    }
    @Override
    public float getSteeringSpeed() {
        // Example: with the default f_22279_ of 0.2 the steering speed is 0.13.
        return (float) this.m_21133_(Attributes.f_22279_) * 0.65F;
    }
}
