package com.mimedex.entities;

import com.mimedex.MiCon;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.TickingBlockEntity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {
    private final Component[] messages = {Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""),
            Component.m_237113_("")};
    private static final EntityDataAccessor<Integer> DATA_ID_ATTACK_TARGET = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ID_SQUISHING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ID_STRETCHING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ID_COLOR = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ID_BLOCKING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_ID_FLAMING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
    protected SummonSilverfishGoal friendsGoal;
    public LeapAtTargetGoal leapGoal;
    protected GetTrained trainGoal;
    protected ExecuteTactic tacticExecute;
    protected ScanTactic tacticScan;
    protected ScanTravel tacticScanTravel;
    protected FollowOrder orderFollow;
    protected GuardOrder orderGuard;
    protected TunnelOrder orderTunnel;
    protected PathOrder orderPath;
    protected ColonyOrder orderStructure;
    protected OperateOrder orderOperate;
    public MortimiGoal<EntityMi> mortimiGoal = new MortimiGoal<EntityMi>(this, 0.5D, 64.0F);
    protected EntityCommando.LeapAtTargetGoal leapGoal2;
    protected HurtGoal hurtGoal;
    protected OwnerStrikeGoal ownerStrikeGoal;
    protected DeliverLetter messageGoal;
    protected MiRangedGoal<EntityMi> bowGoal = new MiRangedGoal<EntityMi>(this, 0.5D, 50, 35.0F);
    public PatrolGoal<EntityMi> patrolGoal;
    protected final MiMageBeam beamGoal = new MiMageBeam(this);
    private int laser = 0;
    private int shield = 0;
    public int scan = 40;
    public int scan2 = 600;
    public int solo_scan = 60;
    private int shieldType = this.f_19796_.m_188503_(3);
    @Nullable
    private LivingEntity clientSideCachedAttackTarget;
    public int BuildCooldown;
    private int lifeTimer = 0;
    private int outofcombat = 0;
    public float targetSquish;
    public float squish;
    public float oSquish;
    private boolean wasOnGround;
    public boolean moveFirst = true;
    protected int attackCool = 60;
    private int peritick = 0;
    private static double defaultFollowRange = 45D;
    private boolean isFlaming = false;
    private int officer_teamSet = 0;
    private boolean officer_teamSetReported = false;
    private boolean officer_woundedReport = false;
    private boolean officer_normalReport = false;
    private boolean officer_introReport = false;
    private int officer_greetTimer = 0;
    private DamageSource officer_death;
    protected static final Logger LOGGER = LogManager.getLogger();

    /**
     * Returns true only when m_20197_() is empty.
     */
    public boolean m_7310_(Entity entity) {
        return this.m_20197_().isEmpty();
    }

    public EntityMi(EntityType<? extends EntityMi> type, Level world) {
        super(type, world);
    }


    /**
     * f is 0 without the effect, else amplifier + 1. With 10 and 1 as arguments and amplifier 0,
     * the value passed on is (10 - 3 - 1) * 1 = 6.
     */
    protected int m_5639_(float p_21450_, float p_21451_) {
        MobEffectInstance mobeffectinstance = this.m_21124_(MobEffects.f_19603_);
        float f = mobeffectinstance == null ? 0.0F : (float) (mobeffectinstance.m_19564_() + 1);
        return Mth.m_14167_((p_21450_ - 3.0F - f) * p_21451_);
    }

    public boolean isFlamethrowering() {
        return this.f_19804_.m_135370_(DATA_ID_FLAMING);
    }

    /**
     * Each synced accessor declared above gets its starting value here, after the parent's own
     * entries.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ID_ATTACK_TARGET, 0);
        this.f_19804_.m_135372_(DATA_ID_SQUISHING, 0);
        this.f_19804_.m_135372_(DATA_ID_STRETCHING, 0);
        this.f_19804_.m_135372_(DATA_ID_COLOR, 0);
        this.f_19804_.m_135372_(DATA_ID_BLOCKING, 0);
        this.f_19804_.m_135372_(DATA_ID_FLAMING, false);
    }


    /**
     * An id of 0 means no target; hasActiveAttackTarget and getActiveAttackTarget rely on that.
     */
    protected void setActiveAttackTarget(int i) {
        this.f_19804_.m_135381_(DATA_ID_ATTACK_TARGET, i);
    }

    public boolean hasActiveAttackTarget() {
        return this.f_19804_.m_135370_(DATA_ID_ATTACK_TARGET) != 0;
    }

    /**
     * Resetting squish and oSquish to -1 before the counter is set restarts the squash from a
     * known value; setStretching likewise sets squish to 4.5.
     */
    protected void setSquishing(int i) {
        this.oSquish = -1.0F;
        this.squish = -1.0F;
        this.f_19804_.m_135381_(DATA_ID_SQUISHING, i);
    }

    /**
     * Yaw comes from the horizontal offset, minus 90. Pitch is the negated vertical angle: a
     * target 3 higher and 4 away horizontally gives about -36.9.
     */
    public void lookAtIntense(Entity pEntity, float pMaxYRotIncrease) {
        double d0 = pEntity.m_20185_() - this.m_20185_();
        double d1 = pEntity.m_20189_() - this.m_20189_();
        double d2;
        // Living targets are aimed at via m_20188_; anything else is aimed at the vertical middle
        // of its bounding box.
        if (pEntity instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity) pEntity;
            d2 = livingentity.m_20188_() - this.m_20188_();
        } else {
            d2 = (pEntity.m_20191_().f_82289_ + pEntity.m_20191_().f_82292_) / 2.0D - this.m_20188_();
        }

        double d3 = Math.sqrt(d0 * d0 + d1 * d1);
        float f = (float) (Mth.m_14136_(d1, d0) * (double) (180F / (float) Math.PI)) - 90.0F;
        float f1 = (float) (-(Mth.m_14136_(d2, d3) * (double) (180F / (float) Math.PI)));
        // The extra offset is added to the vertical angle f1, not to the horizontal f.
        this.m_146926_(f1 + pMaxYRotIncrease);
        this.m_146922_(f);
    }

    public void lookAtIntense(Entity pEntity) {
        lookAtIntense(pEntity, 0.0F);
    }

    /**
     * The counter is not clamped and may go below zero; isSquishing only tests for a value above
     * zero, so that still reads as not squishing. The same holds for stretching and blocking.
     */
    protected void reduceSquishing() {
        this.f_19804_.m_135381_(DATA_ID_SQUISHING, this.f_19804_.m_135370_(DATA_ID_SQUISHING) - 1);
    }

    public boolean isSquishing() {
        return this.f_19804_.m_135370_(DATA_ID_SQUISHING) > 0;
    }

    protected void setStretching(int i) {
        this.squish = 4.5F;
        this.f_19804_.m_135381_(DATA_ID_STRETCHING, i);
    }

    protected void setFlaming(boolean i) {
        this.isFlaming = i;
        this.f_19804_.m_135381_(DATA_ID_FLAMING, i);
    }

    protected void reduceStretching() {
        this.f_19804_.m_135381_(DATA_ID_STRETCHING, this.f_19804_.m_135370_(DATA_ID_STRETCHING) - 1);
    }

    public boolean isStretching() {
        return this.f_19804_.m_135370_(DATA_ID_STRETCHING) > 0;
    }

    public void setColor(int i) {
        this.f_19804_.m_135381_(DATA_ID_COLOR, i);
    }

    public int getColor() {
        return this.f_19804_.m_135370_(DATA_ID_COLOR);
    }


    public void setBlocking(int i) {
        this.f_19804_.m_135381_(DATA_ID_BLOCKING, i);
    }

    protected void reduceBlocking() {
        this.f_19804_.m_135381_(DATA_ID_BLOCKING, this.f_19804_.m_135370_(DATA_ID_BLOCKING) - 1);
    }

    public boolean m_21254_() {
        return this.f_19804_.m_135370_(DATA_ID_BLOCKING) > 0;
    }

    /**
     * On the client the target is looked up from the synced id once and cached. A lookup that
     * finds no LivingEntity is not cached, so it is retried on the next call.
     */
    @Nullable
    public LivingEntity getActiveAttackTarget() {
        if (!this.hasActiveAttackTarget()) {
            List<TickingBlockEntity> list = this.m_9236_().f_151512_;
            return null;
        } else if (this.m_9236_().f_46443_) {
            if (this.clientSideCachedAttackTarget != null) {
                return this.clientSideCachedAttackTarget;
            } else {
                Entity entity = this.m_9236_().m_6815_(this.f_19804_.m_135370_(DATA_ID_ATTACK_TARGET));
                if (entity instanceof LivingEntity) {
                    this.clientSideCachedAttackTarget = (LivingEntity) entity;
                    return this.clientSideCachedAttackTarget;
                } else {
                    return null;
                }
            }
        } else {
            return this.m_5448_();
        }
    }

    public void m_7350_(EntityDataAccessor<?> pKey) {
        super.m_7350_(pKey);
        // A new synced target id drops the client cache and restarts the laser counter, so a stale
        // target is never returned after the id changes.
        if (DATA_ID_ATTACK_TARGET.equals(pKey)) {
            this.laser = 0;
            this.clientSideCachedAttackTarget = null;
        }

    }

    protected void m_8099_() {
        this.friendsGoal = new SummonSilverfishGoal(this);
        this.trainGoal = new GetTrained(this);
        this.tacticScan = new ScanTactic(this, 1.0D);
        this.tacticScanTravel = new ScanTravel(this, 1.0D);
        this.tacticExecute = new ExecuteTactic(this, 1.0D);
        this.orderFollow = new FollowOrder(this, 1.2D, 5.0F, 2.0F, false);
        this.orderGuard = new GuardOrder(this, 1.2D);
        this.orderTunnel = new TunnelOrder(this, 1.2D);
        this.orderPath = new PathOrder(this, 1.2D);
        this.orderStructure = new ColonyOrder(this, 1.2D);
        this.orderOperate = new OperateOrder(this, 1.2D);
        this.messageGoal = new DeliverLetter(this);
        this.ownerStrikeGoal = new OwnerStrikeGoal(this);
        // Commandos get their own leap goal and incinerators get none. So leapGoal is null for
        // both, and leapGoal2 is null for every other type.
        if (this.m_6095_() == ModEntities.COMMANDO.get()) {
            this.leapGoal2 = new EntityCommando.LeapAtTargetGoal(this, 0.3F);
            this.f_21345_.m_25352_(2, this.leapGoal2);
        } else if (this.m_6095_() != ModEntities.INCINERATOR.get()) {
            this.leapGoal = new LeapAtTargetGoal(this, 0.3F);
            this.f_21345_.m_25352_(2, this.leapGoal);
        }
        this.hurtGoal = (new HurtGoal(this)).setAlertOthers();
        this.f_21345_.m_25352_(2, new FloatGoal(this));
        this.f_21345_.m_25352_(2, this.friendsGoal);
        this.f_21345_.m_25352_(1, this.trainGoal);
        this.f_21345_.m_25352_(1, this.messageGoal);
        this.f_21345_.m_25352_(3, this.tacticExecute);
        this.f_21345_.m_25352_(4, new OrderDiplomacy(this));
        this.f_21345_.m_25352_(4, new ScanOfficer(this, 1.0D));
        this.f_21345_.m_25352_(4, this.tacticScan);
        this.f_21345_.m_25352_(4, this.tacticScanTravel);
        // Incinerators and isObject() entities do not get the solo scan goal.
        if (this.m_6095_() != ModEntities.INCINERATOR.get() && !this.isObject()) {
            this.f_21345_.m_25352_(4, new MiScanSolo(this, 1.0D));
        }
        this.f_21345_.m_25352_(6, new MiAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(7, new MiAmbushGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(7, this.orderFollow);
        this.f_21345_.m_25352_(7, new FollowCommanderOrder(this, 1.3D));
        this.f_21345_.m_25352_(7, this.orderGuard);
        this.f_21345_.m_25352_(7, this.orderTunnel);
        this.f_21345_.m_25352_(7, this.orderPath);
        this.f_21345_.m_25352_(7, this.orderStructure);
        this.f_21345_.m_25352_(7, this.orderOperate);
        this.patrolGoal = new PatrolGoal<>(this, 1.0D, 0.85D);
        this.f_21345_.m_25352_(8, this.patrolGoal);
        this.f_21345_.m_25352_(9, new HideInStoneGoal(this));
        this.f_21345_.m_25352_(1, this.hurtGoal);
        this.f_21345_.m_25352_(2, this.ownerStrikeGoal);
        // All target filtering for this search goal goes through predicateTarget via
        // TargetPredicate.
        f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new TargetPredicate(this)));
    }

    static class TargetPredicate implements Predicate<LivingEntity> {
        private final EntityMi guardian;

        public TargetPredicate(EntityMi guardian2) {
            this.guardian = guardian2;
        }

        public boolean test(@Nullable LivingEntity pTarget) {
            return this.guardian.predicateTarget(pTarget);
        }
    }

    /**
     * Current over maximum from m_21223_ and m_21233_, e.g. 10 / 20 = 0.5.
     */
    public float getRelativeHealth() {
        return this.m_21223_() / this.m_21233_();
    }

    public boolean predicateTarget(@Nullable LivingEntity target) {
        // When the opening check fails, the method skips every rule below and accepts only players
        // (the final return).
        if (this.Weapon != "Train" && this.MissionType != "Message" && this.canAttack) {
            if (isTame()) {
                // For a tame Mi, another EntityMi is rejected outright unless targetMi() holds.
                // Wild Mi are always fair game. Tame or training Mi are attacked only when
                // CheckPlayerMiHostility agrees, and an EntityTracker only when closer than 8.
                if (target instanceof EntityMi otherMi) {
                    if (!otherMi.targetMi()) {
                        return false;
                    }
                    if (otherMi.isTame() || otherMi.Weapon == "Train") {
                        if (CheckPlayerMiHostility(otherMi)) {
                            if (otherMi instanceof EntityTracker) {
                                return this.m_20270_(otherMi) < 8F;
                            } else {
                                return true;
                            }
                        }
                    } else {
                        return true;
                    }
                } else if (this.getOwner() != null) {
                    if (this.isInFriendlyFriendConfig(target)) {
                        return false;
                    }
                    else if (target instanceof Monster && target.m_20280_(this.getOwner()) < 100D) {
                        return true;
                    } else if (this.isInFriendlyAttackConfig(target)) {
                        return true;
                    }
                }
                // Reached when no earlier rule accepted the target, including a hostile-looking Mi
                // that CheckPlayerMiHostility turned down.
                if (CheckPotentialPlayerIfPlayer(target)) {
                    return true;
                }
                return false;
            } else {
                // An untamed Mi attacks other Mi only when they are tame; the config checks below
                // never see an EntityMi.
                if (target instanceof EntityMi otherMi) {
                    return otherMi.isTame();
                }
                // The attack config is tested before the peaceful and friend checks, so a listed
                // target is hunted even on peaceful difficulty or when it is also in the friend
                // config.
                if (isInAttackConfig(target)) {
                    return true;
                }
                if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL || isInFriendConfig(target)) {
                    return false;
                }
                // Villagers and water animals are spared unless the attack config names them.
                if (target instanceof Villager || target instanceof WaterAnimal) {
                    return false;
                }
                return (target instanceof Player) || (target instanceof EntityAbstractLegacy)
                    || isColonyThreat(target);
            }
        }
        return target instanceof Player;
    }

    // Close non-threatening targets count by day; otherwise only mobs near a well-staffed colony do.
    private boolean isColonyThreat(LivingEntity test) {
        double disto = test.m_20280_(this);
        if ((!this.m_9236_().m_46461_() && !this.m_9236_().m_6042_().m_63967_()) || isTargetThreat(test) || !(disto < 225D)) {
            // The colony fallback needs the Colony or Engineering objective, at least 4 friends
            // from findMiFriends(8D), and the config flag on.
            if (Objective != "Colony" && Objective != "Engineering" || this.findMiFriends(8D).size() <= 3 || !MiCon.MI_FOREIGN_ADVANTAGE.get()) {
                return false;
            }
            return (test instanceof Mob) && disto < 225D;
        }
        return true;
    }

    private double distanceTo(BlockPos pos) {
        return Math.sqrt(m_20275_((double) pos.m_123341_(), (double) pos.m_123342_(), (double) pos.m_123343_()));
    }

    /**
     * Creepers are handled before any damage maths: m_6074_ is called on them and the hit counts
     * as a success.
     */
    public boolean m_7327_(Entity target) {
        if (target instanceof Creeper) {
            target.m_6074_();
            return true;
        }
        float attack = (float) this.m_21133_(Attributes.f_22281_) * (float) this.getAttackBonus();
        float knock = (float) this.m_21133_(Attributes.f_22282_);
        if (target instanceof LivingEntity) {
            attack += EnchantmentHelper.m_44833_(this.m_21205_(), ((LivingEntity) target).m_6336_());
            knock += (float) EnchantmentHelper.m_44894_(this);
            if (this.isForeign(target)) {
                // The foreign multiplier is applied after the enchantment bonus, so it scales that
                // too: 4 base times bonus 1, plus 1 from enchantment, gives 5, then 5 * 1.6 * 1 =
                // 8.
                attack *= 1.6F * this.getForeignAttackBonus();
            }
        }

        int i = EnchantmentHelper.m_44914_(this);
        if (i > 0) {
            // The level found here is multiplied by 4, so level 2 passes 8.
            target.m_20254_(i * 4);
        }

        // A false result skips knockback, the player-specific call and the follow-up effects, and
        // is returned as is.
        boolean flag = target.m_6469_(this.m_269291_().m_269333_(this), attack);
        if (flag) {
            if (knock > 0.0F && target instanceof LivingEntity) {
                ((LivingEntity) target).m_147240_((double) (knock * 0.5F), (double) Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180F)), (double) (-Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180F))));
                // After a successful knockback this entity's own motion is cut to 0.6
                // horizontally, with vertical motion kept.
                this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }

            if (target instanceof Player) {
                Player player = (Player) target;
                this.m_21424_(player, this.m_21205_(), player.m_6117_() ? player.m_21211_() : ItemStack.f_41583_);
            }

            this.m_19970_(this, target);
            this.m_21335_(target);
        }

        return flag;
    }

    /**
     * Always deals a fixed 1 point, ignoring attack attributes, enchantments, the foreign bonus
     * and the creeper special case in m_7327_.
     */
    public boolean doHurtTargetForce(Entity pEntity) {
        float f = 1.0F;
        float knock = 0;
        boolean flag = pEntity.m_6469_(this.m_269291_().m_269333_(this), f);
        if (flag) {
            if (knock > 0.0F && pEntity instanceof LivingEntity) {
                ((LivingEntity) pEntity).m_147240_((double) (knock * 0.5F), (double) Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180F)), (double) (-Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180F))));
                this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }

            if (pEntity instanceof Player) {
                Player player = (Player) pEntity;
                this.m_21424_(player, this.m_21205_(), player.m_6117_() ? player.m_21211_() : ItemStack.f_41583_);
            }

            this.m_19970_(this, pEntity);
            this.m_21335_(pEntity);
        }

        return flag;
    }


}
