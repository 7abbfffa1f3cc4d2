/*
 * Defines a mob that can be wild or tamed, fights with melee, shots and beams, and builds, digs
 * and negotiates through a set of goal classes nested in this class. A few synced data values
 * carry the squish and stretch animation, blocking, color, the flamethrower flag and the id of the
 * current beam or shot target, so clients can draw these states. m_8099_ registers the fixed
 * goals, and reassessWeaponGoal adds weapon-specific goals from the held items whenever equipment
 * changes. Planning goals (ScanTactic, ScanTravel, ScanOfficer) write the shared Tactic, TacticPos
 * and TacticTimer fields on whole teams, and ExecuteTactic carries those tactics out. Player
 * orders are Objective strings that the order goals (follow, guard, tunnel, path, colony, operate)
 * each check in m_8036_. Honor is stored on the nearest embassy block entity, and diplomacy,
 * surrender and letter code read or change it.
 */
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
import com.mimedex.ModSounds;
import com.mimedex.item.ModItems;
import java.util.EnumSet;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import com.mimedex.block.ModBlocks;
import java.util.ArrayList;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.ForgeEventFactory;
import java.util.Iterator;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import com.mimedex.block.BlockMi_Beacon;
import net.minecraft.world.level.pathfinder.Path;
import com.mimedex.block.TileEntityCore;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.alchemy.Potions;
import com.mimedex.block.TileEntityEmbassy;
import net.minecraft.core.Vec3i;
import com.mimedex.block.TileEntityRadar;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import com.mimedex.block.TileEntityMortar;

/**
 * All behaviour switches on string fields inherited from EntityPatrollus (Weapon, Objective,
 * MissionType, Tactic), compared with ==, so each value must be the same string literal the
 * readers use. RangedAttackMob lets the bow goal and the Volley tactic call m_6504_.
 */
public class EntityMi extends EntityPatrollus implements RangedAttackMob {
    private final Component[] messages = {Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""),
            Component.m_237113_("")};
    /**
     * Entity id of the entity being beamed or shot, synced to clients; 0 means none. MiMageBeam
     * and the shoot methods write it, m_8107_ draws particles toward it and then writes 0 again,
     * and getActiveAttackTarget resolves it on clients.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_ATTACK_TARGET = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    /**
     * Tick counter for the squash pose; positive means squishing. m_8119_ lowers it by one per
     * tick and drives targetSquish toward -1 while it lasts.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_SQUISHING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    /**
     * Tick counter for the stretch pose, checked only after squishing in m_8119_, so a squish that
     * is also running takes precedence.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_STRETCHING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    /**
     * Team color, synced so clients can tint the model, saved as "Color" in NBT and copied from an
     * officer to every teammate by ScanOfficer.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_COLOR = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    /**
     * Remaining blocking ticks. m_21254_ reports blocking while this is above 0 and m_8119_ lowers
     * it by one per tick, so setBlocking(15) blocks for 15 ticks.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_BLOCKING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135028_);
    /**
     * Synced flamethrower flag, kept in step with isFlaming by setFlaming so clients read the same
     * value through isFlamethrowering.
     */
    private static final EntityDataAccessor<Boolean> DATA_ID_FLAMING = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
    /**
     * Goal instances kept in fields because code outside m_8099_ reaches them: m_6469_ calls
     * friendsGoal.notifyHurt, and setMountain removes patrolGoal.
     */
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
	/**
	 * The mortar goal is created once and reused. reassessWeaponGoal removes it with the other
	 * weapon goals and adds it again while the mortar is held.
	 */
    public MortimiGoal<EntityMi> mortimiGoal = new MortimiGoal<EntityMi>(this, 0.5D, 64.0F);
    /**
     * Only created and registered for the COMMANDO entity type; for other types it stays null.
     */
    protected EntityCommando.LeapAtTargetGoal leapGoal2;
    /**
     * Registered in the goal selector at priority 1 and built with setAlertOthers(), so allies of
     * the same owner are pulled into a fight.
     */
    protected HurtGoal hurtGoal;
    protected OwnerStrikeGoal ownerStrikeGoal;
    protected DeliverLetter messageGoal;
    /**
     * Created once and reused. reassessWeaponGoal resets its minimum attack interval to 35 on hard
     * difficulty and 50 otherwise before adding it back.
     */
    protected MiRangedGoal<EntityMi> bowGoal = new MiRangedGoal<EntityMi>(this, 0.5D, 50, 35.0F);
    /**
     * Replaced by a MiMountainPatrol in setMountain; keeping the reference is what lets that
     * method remove it.
     */
    public PatrolGoal<EntityMi> patrolGoal;
    /**
     * Final and shared, added at priority 5 only while the gem is held and removed on every
     * reassessWeaponGoal call.
     */
    protected final MiMageBeam beamGoal = new MiMageBeam(this);
    /**
     * Tracks the beam goal's charge: set to -20 when the beam starts and after each shot, raised
     * by 2 per tick, and set to 0 when the goal stops or when the synced target id changes.
     */
    private int laser = 0;
    /**
     * Countdown for Shield. Shield sets it to 120 (180 for the third effect set), m_8119_ counts
     * it down, and at 60 the gem is equipped again. Leap and hurt goals call Shield only when it
     * is 0.
     */
    private int shield = 0;
    /**
     * Planning timer for ScanTactic and ScanOfficer. Each m_8036_ poll lowers it by 2 and planning
     * starts once it drops below 1; tactics then set it to the number of ticks they need.
     */
    public int scan = 40;
    /**
     * Timer for ScanTravel on wild leaders; for tamed officers it instead climbs through
     * ScanOfficer and bonemeal, and once above 2400 it triggers growing a recruit from a carried
     * seed.
     */
    public int scan2 = 600;
    /**
     * Raised by tactics so other goals back off; SoloBuild sets it to 120 and plays its
     * construction sound only while it is below 80.
     */
    public int solo_scan = 60;
    /**
     * Picked once per entity from 0 to 2 and used as the switch key in Shield, so one entity
     * always gets the same effect set.
     */
    private int shieldType = this.f_19796_.m_188503_(3);
    @Nullable
    private LivingEntity clientSideCachedAttackTarget;
    /**
     * Ticks until BuilderMi may place or break again. It counts down once per builder tick, and
     * m_6469_ sets it to 10 whenever an entity causes damage.
     */
    public int BuildCooldown;
    private int lifeTimer = 0;
    /**
     * Out-of-combat regeneration counter for tamed entities, advanced by 20 on each periodic pass
     * in m_8119_.
     */
    private int outofcombat = 0;
    /**
     * targetSquish is the pose the animation eases toward, squish the current value and oSquish
     * the previous one; m_8119_ updates all three every tick.
     */
    public float targetSquish;
    public float squish;
    public float oSquish;
    /**
     * Ground state from the previous tick, so m_8119_ can detect landing and takeoff edges.
     */
    private boolean wasOnGround;
    public boolean moveFirst = true;
    /**
     * Weapon cooldown in ticks. Shots set it (140 to 199 for the pistol, 100 to 159 for the
     * zapper, 300 for the rifle), m_8119_ removes 20 per periodic pass, and leaps may fire only
     * once it is below 1.
     */
    protected int attackCool = 60;
    /**
     * Countdown that gates the periodic server block of m_8119_; it is reset to 20 each time that
     * block runs.
     */
    private int peritick = 0;
    private static double defaultFollowRange = 45D;
    private boolean isFlaming = false;
	//officer report state
    private int officer_teamSet = 0;
    /**
     * When set, the next OfficerGreet2 stop plays the retreat line instead of a greeting, and only
     * leaders take the greet tactic.
     */
    private boolean officer_teamSetReported = false;
    /**
     * Armed by ScanOfficer while health is above 30. m_6469_ consumes it and plays the hurt line
     * once health has fallen below 20.
     */
    private boolean officer_woundedReport = false;
    /**
     * Set by the officer speech tactic and cleared when the team shrinks. While set, greet passes
     * count up and the next greeting plays the report line.
     */
    private boolean officer_normalReport = false;
    /**
     * Raised when the greet timer passes 3. While set, the speech option gets 30 extra points in
     * ScanOfficer's scoring, and it is cleared when the speech runs.
     */
    private boolean officer_introReport = false;
    /**
     * Counts quiet planning passes toward an owner greeting; a value of 4 or more starts one, and
     * being over 100 blocks from the owner sets it to 4 at once.
     */
    private int officer_greetTimer = 0;
    /**
     * Damage source of the blow that would have killed a tamed leader. It is kept so ExecuteTactic
     * can apply it again, with 100 damage, when the death tactic ends.
     */
    private DamageSource officer_death;
    protected static final Logger LOGGER = LogManager.getLogger();

    /**
     * Accepts another rider only while no passengers are present; the entity argument is not
     * consulted. The Mount tactic calls it on itself with the mount target.
     */
    public boolean m_7310_(Entity entity) {
        return this.m_20197_().isEmpty();
    }

    public EntityMi(EntityType<? extends EntityMi> type, Level world) {
        super(type, world);
    }


    /**
     * Fall damage is ceil((fallDistance - 3 - f) * multiplier), where f is the checked effect's
     * amplifier plus 1, or 0 without it. Example: a 10-block fall with amplifier 1 gives ceil((10
     * - 3 - 2) * 1) = 5.
     */
    protected int m_5639_(float fallDistance, float multiplier) {
        MobEffectInstance mobeffectinstance = this.m_21124_(MobEffects.f_19603_);
        float f = mobeffectinstance == null ? 0.0F : (float) (mobeffectinstance.m_19564_() + 1);
        return Mth.m_14167_((fallDistance - 3.0F - f) * multiplier);
    }

    /**
     * Reads the synced copy, so clients see the same state the server set through setFlaming.
     */
    public boolean isFlamethrowering() {
        return this.f_19804_.m_135370_(DATA_ID_FLAMING);
    }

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
     * Writes the id of the entity to beam or shoot, or 0 to clear it; clients react through
     * m_7350_ and m_8107_.
     */
    protected void setActiveAttackTarget(int i) {
        this.f_19804_.m_135381_(DATA_ID_ATTACK_TARGET, i);
    }

    public boolean hasActiveAttackTarget() {
        return this.f_19804_.m_135370_(DATA_ID_ATTACK_TARGET) != 0;
    }

    /**
     * squish and oSquish are set to -1 immediately so the squash pose shows at once instead of
     * easing in.
     */
    protected void setSquishing(int i) {
        this.oSquish = -1.0F;
        this.squish = -1.0F;
        this.f_19804_.m_135381_(DATA_ID_SQUISHING, i);
    }

    /**
     * Turns the entity at once by setting yaw and pitch directly. Example: a target 5 blocks along
     * +z with dx 0 gives atan2(5, 0) = 90 degrees, minus 90, so yaw is 0.
     */
    public void lookAtIntense(Entity pEntity, float pMaxYRotIncrease) {
        double d0 = pEntity.m_20185_() - this.m_20185_();
        double d1 = pEntity.m_20189_() - this.m_20189_();
        double d2;
        // For living targets the vertical offset goes eye to eye; other entities are aimed at the
        // middle of their bounding box.
        if (pEntity instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity) pEntity;
            d2 = livingentity.m_20188_() - this.m_20188_();
        } else {
            d2 = (pEntity.m_20191_().f_82289_ + pEntity.m_20191_().f_82292_) / 2.0D - this.m_20188_();
        }

        double d3 = Math.sqrt(d0 * d0 + d1 * d1);
        // atan2 gives the angle from the +x axis; subtracting 90 turns it into this game's yaw
        // convention, where 0 faces +z.
        float f = (float) (Mth.m_14136_(d1, d0) * (double) (180F / (float) Math.PI)) - 90.0F;
        // Pitch is the negated elevation angle. Example: 3 blocks up and 3 blocks away
        // horizontally gives -45 degrees, so the entity looks upward.
        float f1 = (float) (-(Mth.m_14136_(d2, d3) * (double) (180F / (float) Math.PI)));
        // The second argument is added to the pitch; yaw is always set to the computed value.
        this.m_146926_(f1 + pMaxYRotIncrease);
        this.m_146922_(f);
    }

    public void lookAtIntense(Entity pEntity) {
        lookAtIntense(pEntity, 0.0F);
    }

    /**
     * Called once per tick from m_8119_ while isSquishing holds, so the synced counter only goes
     * down to 0.
     */
    protected void reduceSquishing() {
        this.f_19804_.m_135381_(DATA_ID_SQUISHING, this.f_19804_.m_135370_(DATA_ID_SQUISHING) - 1);
    }

    public boolean isSquishing() {
        return this.f_19804_.m_135370_(DATA_ID_SQUISHING) > 0;
    }

    /**
     * squish jumps to 4.5 at once, matching the targetSquish value m_8119_ holds during the
     * stretch.
     */
    protected void setStretching(int i) {
        this.squish = 4.5F;
        this.f_19804_.m_135381_(DATA_ID_STRETCHING, i);
    }

    /**
     * Keeps the local field and the synced value the same, so server code and clients agree.
     */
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

    /**
     * Synced to clients and saved under "Color"; ScanOfficer copies the officer's value to each
     * teammate.
     */
    public void setColor(int i) {
        this.f_19804_.m_135381_(DATA_ID_COLOR, i);
    }

    public int getColor() {
        return this.f_19804_.m_135370_(DATA_ID_COLOR);
    }


    /**
     * The value is a tick count: m_21254_ is true while it is above 0, and m_8119_ subtracts one
     * per tick.
     */
    public void setBlocking(int i) {
        this.f_19804_.m_135381_(DATA_ID_BLOCKING, i);
    }

    protected void reduceBlocking() {
        this.f_19804_.m_135381_(DATA_ID_BLOCKING, this.f_19804_.m_135370_(DATA_ID_BLOCKING) - 1);
    }

    /**
     * Blocking is driven by the synced counter, so the client pose and the server state agree.
     */
    public boolean m_21254_() {
        return this.f_19804_.m_135370_(DATA_ID_BLOCKING) > 0;
    }

    /**
     * Three cases: no stored id gives null; on the client the id is resolved once and cached until
     * m_7350_ clears it; on the server the current target is returned and the stored id is not
     * consulted.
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
                // The lookup fails, and null is returned, when the entity is not loaded on this
                // client or is not a LivingEntity; the cache stays empty, so the next call tries
                // again.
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

    /**
     * When the synced target id changes, the cached entity and the beam counter are reset, so the
     * next getActiveAttackTarget call resolves the new id.
     */
    public void m_7350_(EntityDataAccessor<?> pKey) {
        super.m_7350_(pKey);
        if (DATA_ID_ATTACK_TARGET.equals(pKey)) {
            this.laser = 0;
            this.clientSideCachedAttackTarget = null;
        }

    }

    /**
     * Builds and registers the fixed goals. In this game a lower priority number wins when goals
     * compete for the same flags. Weapon goals are not added here; reassessWeaponGoal adds them
     * once equipment is known.
     */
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
        // Commandos get their own leap goal and incinerators get none; every other type gets this
        // class's LeapAtTargetGoal. Only one of the two leap fields is set.
        if (this.m_6095_() == ModEntities.COMMANDO.get()) {
            this.leapGoal2 = new EntityCommando.LeapAtTargetGoal(this, 0.3F);
            this.f_21345_.m_25352_(2, this.leapGoal2);
        } else if (this.m_6095_() != ModEntities.INCINERATOR.get()) {
            this.leapGoal = new LeapAtTargetGoal(this, 0.3F);
            this.f_21345_.m_25352_(2, this.leapGoal);
        }
        // setAlertOthers() with no arguments leaves the ignore list empty, so every qualifying
        // ally of the same owner gets alerted.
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
        // Solo scanning is left out for incinerators and for entities whose isObject returns true.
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
        // Kept in patrolGoal so setMountain can swap it for a mountain patrol.
        this.patrolGoal = new PatrolGoal<>(this, 1.0D, 0.85D);
        this.f_21345_.m_25352_(8, this.patrolGoal);
        this.f_21345_.m_25352_(8, new ExpeditionGoal<>(this));
        this.f_21345_.m_25352_(9, new HideInStoneGoal(this));
        // Registered in the goal selector, not the target selector, at priority 1, alongside the
        // other priority 1 goals.
        this.f_21345_.m_25352_(1, this.hurtGoal);
        this.f_21345_.m_25352_(2, this.ownerStrikeGoal);
        // The only target search goal. Every candidate it finds passes through predicateTarget by
        // way of TargetPredicate.
        f_21346_.m_25352_(2, new MiSearchGoal<>(this, LivingEntity.class, 10, true, false, new TargetPredicate(this)));
    }

    /**
     * Adapter that lets the library search goal use predicateTarget as its filter.
     */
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
     * Health divided by maximum health; 10 of 20 gives 0.5.
     */
    public float getRelativeHealth() {
        return this.m_21223_() / this.m_21233_();
    }

    /**
     * Decides what the target search may pick. Training, messenger or non-attacking entities
     * accept only players. Tamed entities follow owner and config rules; wild ones attack tamed
     * Mis, configured mobs, players, EntityAbstractLegacy and colony threats.
     */
    public boolean predicateTarget(@Nullable LivingEntity target) {
        // If any of these three gates fails, the method skips all rules below and returns whether
        // the target is a player.
        if (this.Weapon != "Train" && this.MissionType != "Message" && this.canAttack) {
            if (isTame()) {
                // A tamed entity looking at another Mi: a peaceful one (targetMi false) is never
                // chosen, and a wild one is always chosen.
                if (target instanceof EntityMi otherMi) {
                    if (!otherMi.targetMi()) {
                        return false;
                    }
                    // Tamed or training Mis are hostile only when CheckPlayerMiHostility agrees;
                    // trackers additionally must be within 8 blocks.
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
                    // With an owner, the friend config excludes first; then monsters within 10
                    // blocks of the owner (squared distance below 100) and mobs in the friendly
                    // attack config are chosen.
                    if (this.isInFriendlyFriendConfig(target)) {
                        return false;
                    }
                    else if (target instanceof Monster && target.m_20280_(this.getOwner()) < 100D) {
                        return true;
                    } else if (this.isInFriendlyAttackConfig(target)) {
                        return true;
                    }
                }
                // Fallback for tamed entities, including those without an owner and Mis the
                // hostility check rejected.
                if (CheckPotentialPlayerIfPlayer(target)) {
                    return true;
                }
                return false;
            } else {
                // Wild entities attack another Mi only if it is tamed; the config and peaceful
                // checks below do not apply to Mis.
                if (target instanceof EntityMi otherMi) {
                    return otherMi.isTame();
                }
                // The attack config is checked before difficulty, so configured mobs are chosen
                // even on peaceful.
                if (isInAttackConfig(target)) {
                    return true;
                }
                // On peaceful, or for mobs in the friend config, nothing more is chosen.
                if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL || isInFriendConfig(target)) {
                    return false;
                }
                if (target instanceof Villager || target instanceof WaterAnimal) {
                    return false;
                }
                // Players and EntityAbstractLegacy are always chosen at this point; anything else
                // must pass isColonyThreat.
                return (target instanceof Player) || (target instanceof EntityAbstractLegacy)
                    || isColonyThreat(target);
            }
        }
        // Reached when training, carrying a message or not allowed to attack.
        return target instanceof Player;
    }

    // Close non-threatening targets count by day; otherwise only mobs near a well-staffed colony do.
    private boolean isColonyThreat(LivingEntity test) {
        // disto is a squared distance, so 225 is a 15-block radius.
        double disto = test.m_20280_(this);
        // If every part of this test fails, the target counts at once. Example: a 10-health mob 10
        // blocks away at noon gives disto 100, not a threat, daytime, so the result is true.
        if ((!this.m_9236_().m_46461_() && !this.m_9236_().m_6042_().m_63967_()) || isTargetThreat(test) || !(disto < 225D)) {
            // The colony rule needs a Colony or Engineering objective, more than 3 same-owner Mis
            // within 8 blocks (the count includes this entity) and the foreign advantage config.
            if (Objective != "Colony" && Objective != "Engineering" || this.findMiFriends(8D).size() <= 3 || !MiCon.MI_FOREIGN_ADVANTAGE.get()) {
                return false;
            }
            // Even under the colony rule only mobs within 15 blocks count, so a target beyond 15
            // blocks is never a colony threat.
            return (test instanceof Mob) && disto < 225D;
        }
        return true;
    }

    /**
     * Euclidean distance to the block's integer coordinates, that is its minimum corner rather
     * than its centre.
     */
    private double distanceTo(BlockPos pos) {
        return Math.sqrt(m_20275_((double) pos.m_123341_(), (double) pos.m_123342_(), (double) pos.m_123343_()));
    }

    /**
     * Melee hit. Damage is the attack attribute times getAttackBonus, plus the enchantment bonus
     * against the target's type; foreign targets then get 1.6 times getForeignAttackBonus on the
     * whole sum.
     */
    public boolean m_7327_(Entity target) {
        // Creepers are ended directly with m_6074_, and the method reports success without damage,
        // knockback or enchantment effects.
        if (target instanceof Creeper) {
            target.m_6074_();
            return true;
        }
        // Example: attribute 2 with bonus 1.0 gives 2; against a foreign target with foreign bonus
        // 1.0 it becomes 3.2.
        float attack = (float) this.m_21133_(Attributes.f_22281_) * (float) this.getAttackBonus();
        float knock = (float) this.m_21133_(Attributes.f_22282_);
        if (target instanceof LivingEntity) {
            attack += EnchantmentHelper.m_44833_(this.m_21205_(), ((LivingEntity) target).m_6336_());
            knock += (float) EnchantmentHelper.m_44894_(this);
            // The foreign multiplier runs after the enchantment bonus is added, so it scales that
            // bonus too.
            if (this.isForeign(target)) {
                attack *= 1.6F * this.getForeignAttackBonus();
            }
        }

        // Fire is set before the damage roll, so the target burns even when the hit is refused.
        int i = EnchantmentHelper.m_44914_(this);
        if (i > 0) {
            target.m_20254_(i * 4);
        }

        // Everything below depends on the hurt call returning true; an invulnerable or blocking
        // target takes no knockback or shield disabling.
        boolean flag = target.m_6469_(this.m_269291_().m_269333_(this), attack);
        if (flag) {
            // Knockback runs at half strength along the attacker's yaw, and the attacker's own
            // horizontal motion is scaled to 0.6.
            if (knock > 0.0F && target instanceof LivingEntity) {
                ((LivingEntity) target).m_147240_((double) (knock * 0.5F), (double) Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180F)), (double) (-Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180F))));
                this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }

            // Passes the player's active item, if any, so an axe can disable a raised shield.
            if (target instanceof Player) {
                Player player = (Player) target;
                this.m_21424_(player, this.m_21205_(), player.m_6117_() ? player.m_21211_() : ItemStack.f_41583_);
            }

            // Post-hit enchantment effects and last-hurt tracking, which OwnerStrikeGoal on allies
            // reads.
            this.m_19970_(this, target);
            this.m_21335_(target);
        }

        return flag;
    }

    /**
     * Fixed 1-point hit used by the AbilityForce tactic after it has set the target's motion.
     * Knockback is 0, so the knockback branch below never runs.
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


	/**
	 * Beam attack for gem holders. It charges for 10 ticks, publishes the target id so clients
	 * draw the beam, then fires 30 ticks later, clears the target and starts the charge again.
	 */
	static class MiMageBeam extends Goal
	{
		private final EntityMi guardian;
		/**
		 * Starts at -20 and rises by 2 per tick: 0 after 10 ticks publishes the target, 60 after
		 * 40 ticks fires.
		 */
		public int attackTime;

	      public MiMageBeam(EntityMi owner)
	      {
	        this.guardian = owner;
	        // Claims both movement and looking, so walking and head-turning goals yield while the
	        // beam charges.
	        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	      }

	      /**
	       * Needs permission to attack, a living target that sensing can see, and a distance under
	       * 30 blocks.
	       */
	      public boolean m_8036_()
	      {
	        LivingEntity livingentity = this.guardian.m_5448_();
	        
	        if(!guardian.canAttack) return false;
	        
	        return livingentity != null && livingentity.m_6084_() ? this.guardian.m_21574_().m_148306_(livingentity) && guardian.m_20270_(guardian.m_5448_()) < 30.0F : false;
	      }

	      @Override
	      public boolean m_8045_()
	      {
	        // Continues while m_8036_ still holds and the target is more than 1 block away
	        // (squared distance above 1); with no target it stops.
	        return super.m_8045_() && this.guardian.m_5448_() != null ? this.guardian.m_20280_(this.guardian.m_5448_()) > 1.0D : false;
	      }

	      @Override
	      public void m_8056_()
	      {
	        // The -20 start delays publishing the target by 10 ticks. Navigation is stopped, so
	        // the caster stands still while charging.
	        this.attackTime = -20;
	        guardian.laser = -20;
	        this.guardian.m_21573_().m_26573_();
	        if (this.guardian.m_5448_() != null)
	        {
	          this.guardian.m_21563_().m_24960_(this.guardian.m_5448_(), 90.0F, 90.0F);
	        }
	        guardian.f_19812_ = true;
	      }

	      @Override
	      public void m_8041_()
	      {
	    	// Clearing the synced id stops the client particle effect for this beam.
	    	guardian.laser = 0;  
	        this.guardian.setActiveAttackTarget(0);
	      }

	      @Override
	      public void m_8037_()
	      {
	        LivingEntity livingentity = this.guardian.m_5448_();
	        if (livingentity != null)
	        {
	          // Keeps the head on the target every tick, so the published beam lines up.
	          this.guardian.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);

	          attackTime +=2;
	          guardian.laser += 2;
	          

	          // Exactly 0 is reached once per cycle, since the counter starts at -20 and steps by
	          // 2.
	          if(attackTime == 0)
	          {
	            this.guardian.setActiveAttackTarget(this.guardian.m_5448_().m_19879_());
	            
	          }else if(attackTime >= 60)
	          {
	        	  // Damage: 4 base, +5 and a second effect for non-players, +6 for foreign
	        	  // targets, then times 1.5 and 40 more effect ticks when chosen. Example: a
	        	  // chosen caster against a foreign mob deals (4 + 5 + 6) * 1.5 = 22.5.
	        	  int extraTicks = 0;
	        	  attackTime = -20;
	        	  guardian.laser = -20;
	        	  guardian.m_5496_(SoundEvents.f_12558_, 1.0F, 1.0F / (guardian.m_217043_().m_188501_() * 0.4F + 0.8F));
	        	  float dmg = 4.0F;
	        	  boolean Weaken = false;
	        	  if(!(livingentity instanceof Player)){ dmg += 5.0F; Weaken = true; }
	        	  if(guardian.isForeign(livingentity)){ dmg += 6.0F; }
	        	  if(guardian.isChosen()){ dmg *= 1.5F; extraTicks += 40; }
	        	  // Damage source attributed to this caster as both direct and indirect source.
	        	  livingentity.m_6469_(livingentity.m_269291_().m_269104_(guardian, guardian), dmg);
	        	  // The first effect always lasts 120 ticks, or 160 for a chosen caster, at
	        	  // amplifier 3.
	        	  livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 120 + extraTicks, 3));
	        	  if(Weaken) livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120 + extraTicks, 1));
	        	  // Clearing the target after the shot ends the goal on its next continuation
	        	  // check and lets the target goals pick again.
	        	  guardian.m_6710_((LivingEntity)null);
	        	  guardian.setActiveAttackTarget(0);
	          }
	          
	        }

	        super.m_8037_();
	      }
	}
	
	/**
	 * Rebuilds weapon-specific goals from the held items. The weapon goals added here are removed
	 * first so that repeated calls do not stack them. Nothing runs on the client or while goals
	 * are being iterated, because the goal set cannot change mid-iteration.
	 */
	public void reassessWeaponGoal()
	{
		
		// Guards calls that arrive before the entity has a level, such as equipment set during
		// construction.
		if(m_9236_() == null) return;
		
		// The isCurrentlyIteratingGoals flag is raised by m_8107_ around the goal pass; calls made
		// then change nothing, and m_8107_'s first-pass call rebuilds the goals later.
		if(!m_9236_().f_46443_ && !isCurrentlyIteratingGoals)
		{
			
			// The reused goal objects are removed by identity. Removing goals that are not present
			// does nothing, so these calls are harmless on the first run.
			this.f_21345_.m_25363_(bowGoal);
			this.f_21345_.m_25363_(warpsaveGoal);
			this.f_21345_.m_25363_(beamGoal);
			this.f_21345_.m_25363_(mortimiGoal);
			// The goals created with new on each call are removed by type, since no reference to
			// the old instances is kept.
			this.f_21345_.m_262460_(g -> g instanceof MiLumber || g instanceof MiDesert || g instanceof MiTonkmi || g instanceof MiFlamethrowerGoal);
			
			// The hand from m_7655_ is read as the main weapon; the pistol check uses the off
			// hand.
			ItemStack itemstack = this.m_21120_(this.m_7655_());
			ItemStack item2 = this.m_21120_(InteractionHand.OFF_HAND);
			
			// Training entities return after the removals: they keep Weapon "Train" and get no
			// weapon goal.
			if (Weapon == "Train") return;
			
			// Cleared first, so an unrecognised item leaves Weapon empty instead of keeping the
			// old value.
			Weapon = "";
			
			// Armor goal added at priority 1 whatever the weapon is.
			if(EndimiumArmor) this.f_21345_.m_25352_(1, this.warpsaveGoal);
			
			if (itemstack.m_41720_() == Items.f_42411_)
	        {
				
				// Interval 35 applies only on hard difficulty; every other difficulty uses 50.
				int i = 35;
		        if (m_9236_().m_46791_() != Difficulty.HARD)//Harder AI
		        {
		            i = 50;
		        }

	        	bowGoal.setMinAttackInterval(i);
	        	this.f_21345_.m_25352_(4, this.bowGoal);
	        	Weapon = "Bow";
	        	
	        }else if(itemstack.m_41720_() == ModItems.MITOPIUM_GEM.get())
			{
	        	// "Gem" is also what the Shield cycle returns to when its countdown reaches 60.
	        	Weapon = "Gem";
	        	this.f_21345_.m_25352_(5, this.beamGoal);
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_SPEAR.get())
			{
				
				// A spear with the checked off-hand item counts as "Spear", otherwise "Rider".
				// Both are used by the shield and aegis tactics' blocking checks.
				if(this.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42740_) {
					Weapon = "Spear";
				}else Weapon = "Rider";
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_PICKAXE.get())
			{
				Weapon = "Pickaxe";
				
			}else if(itemstack.m_41720_() == ModItems.MIRIDIUM_SPEAR.get())
			{
				Weapon = "SpearMiridium";
					
			}else if(item2.m_41720_() == ModItems.MIRIDIUM_PISTOL.get())
			{
				// The pistol is found only in the off hand and only when the main hand matched
				// none of the earlier items, so those items take priority.
				Weapon = "Pistol";
				
			}else if(itemstack.m_41720_() == ModItems.ENDIMIUM_ZAPPER.get())
			{
				Weapon = "Zapper";
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_SWORD.get())
			{
				Weapon = "Sword";
				
			}else if(itemstack.m_41720_() == ModItems.MISTRUM_AXE.get())
			{
				Weapon = "Axe";
				// Lumbering needs the griefing destruction config and an untamed entity.
				if(MiCon.GRIEFING_DESTRUCTION.get() && !this.isTame())this.f_21345_.m_25352_(5, new MiLumber(this));
				
			}else if(itemstack.m_41720_() == Items.f_42430_)
			{
				Weapon = "SwordDesert";
				// Raises the movement attribute base value to 0.35 for this weapon.
				this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
				// The desert goal is added only for wild entities that are not patrol leaders.
				if(!this.isTame() && !this.isPatrolLeader())this.f_21345_.m_25352_(5, new MiDesert(this));
				
			}else if(itemstack.m_41720_() == ModItems.FORGOTTEN_BLADE.get())
			{
				Weapon = "ForgottenArt";
				
			}else if(itemstack.m_41720_() == ModItems.TONK_STAFF.get())
			{
				Weapon = "Tonkmi";
				this.f_21345_.m_25352_(2, new MiTonkmi(this));
				
			}else if(itemstack.m_41720_() == ModItems.MIRIDIUM_RIFLE.get())
			{
				// The rifle also sets Objective to "Snipers", which replaces any objective given
				// before.
				Weapon = "Rifle";
				Objective = "Snipers";
				
			}else if(itemstack.m_41720_() == ModItems.INFERMIUM_FLAMETHROWER.get())
			{
				Weapon = "Flamethrower";
				// Flamethrower goal at priority 3, above the default attack goal at 6.
				this.f_21345_.m_25352_(3, new MiFlamethrowerGoal(this));
				
			}else if(itemstack.m_41720_() == ModItems.MITOPIUM_MORTAR.get())
			{
				// The mortar goal reuses the single mortimiGoal instance, so other entities'
				// references to it stay valid.
				this.f_21345_.m_25352_(5, this.mortimiGoal);
				Weapon = "Mortimi";
				
			}
		}
	}
	
	/**
	 * Fires an arrow in an arc. The horizontal aim goes at the target, and the vertical aim is
	 * raised in proportion to distance so a far target gets a higher arc.
	 */
	@Override
	public void m_6504_(LivingEntity target, float power)
	{
		
		// Asks for the projectile matching the weapon in whichever hand holds a bow.
		ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
			return item instanceof BowItem;
		})));
		// Built through getArrow, so subclasses can swap the projectile type.
		AbstractArrow abstractarrowentity = this.getArrow(itemstack, power);
		
        // A held bow may replace the arrow with its own custom arrow.
        if (this.m_21205_().m_41720_() instanceof BowItem)
        {
           abstractarrowentity = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrowentity);
        }
        
        // The horizontal aim is the exact offset to the target.
        double d0 = target.m_20185_() - this.m_20185_();
        // Aims at one third of the target's height, measured from the arrow's spawn height.
        double height = target.m_20227_(1.0D/3.0D) - abstractarrowentity.m_20186_();
        double d2 = target.m_20189_() - this.m_20189_();
        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        
        // The distance is measured to the current target, not to the argument. Example: 40 blocks
        // gives 0.5.
        double v = (double)(this.m_20270_(this.m_5448_()) / 80);
        // m grows 5 percent per block the target stands higher. Example: 4 blocks higher gives
        // 1.2.
        double m = 1.0D + (target.m_20186_() - this.m_20186_()) * 0.05D;
        
        // Example: 40 blocks away on level ground gives 40 * 0.5 * 1 = 20, so the arrow leaves
        // with a 20:40 rise over run.
        v = d3 * v * m;
        
        float spd = 1.6F;
		
		// Base damage 4 against foreign targets or when chosen, 2.5 against other non-players;
		// players keep the arrow's default.
		if(isForeign(target) || isChosen())abstractarrowentity.m_36781_((double)(4.0F));
        else if(!(target instanceof Player)) abstractarrowentity.m_36781_((double)(2.5F));
        
		
		
		// Speed is 1.6. Spread is 14 - 4 * difficulty id: 14 on peaceful, 10 on easy, 6 on normal,
		// 2 on hard.
		abstractarrowentity.m_6686_(d0, height + v, d2, spd, (float)(14 - this.m_9236_().m_46791_().m_19028_() * 4));
		this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		// The arrow enters the world only after the sound; until then it exists only in this
		// method.
		this.m_9236_().m_7967_(abstractarrowentity);
		
	}

	/**
	 * Library helper that builds the arrow from the stack and draw power; overridable for other
	 * projectiles.
	 */
	protected AbstractArrow getArrow(ItemStack stack, float power)
    {
       return ProjectileUtil.m_37300_(this, stack, power);
    }
	
	/**
	 * Horizontal distance that ignores height. Example: dx 3 and dz 4 give 5.
	 */
	public float distanceToEven(Entity entity)
    {
        float f = (float)(this.m_20185_() - entity.m_20185_());
        float f1 = (float)(this.m_20189_() - entity.m_20189_());
        return Mth.m_14116_((f * f + f1 * f1));
    }
	
	/**
	 * Instant pistol shot with a hit roll. The value named accuracy works as a miss chance: the
	 * shot hits only when a random float exceeds it, so faster targets are harder to hit.
	 */
	public void shootGun(LivingEntity trt)
	{
		
		RandomSource random = this.f_19796_;
        
        // Cooldown of 140 to 199 ticks; m_8119_ removes 20 per periodic pass, so about 7 to 10
        // passes.
        this.attackCool = 140 + random.m_188503_(60);
		
        
		// The sum of the absolute velocity components times 3 is the base miss chance.
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_)) * 3.0F;
		float accuracy = sped;
		this.m_5496_(SoundEvents.f_11892_, 1.5F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		// Published before the roll, so clients draw the shot whether or not it hits.
		this.setActiveAttackTarget(trt.m_19879_());
    	
    	// A flat 0.1 is added, then 0.25 divided by the squared distance is taken off, so very
    	// close targets are easier to hit.
    	accuracy += 0.1D;
    	accuracy -= 0.25D / (float)trt.m_20280_(this);
    	if(accuracy < 0.0F) accuracy = 0.0F;
    	// Values above 0.3 get 0.3 more, so a moving target's miss chance jumps, for example from
    	// 0.35 to 0.65.
    	if(!(accuracy > 0.3F)) {
    		
    	}else {
    		accuracy += 0.3F;
    	}
    	// The cap keeps at least a 10 percent chance to hit.
    	if(!(accuracy > 0.9F)) {//Capping the bare accuracy
    		
    	}else {
    		accuracy = 0.9F;
    	}
    	
    	// Example: a motionless target 5 blocks away gives 0.1 - 0.25 / 25 = 0.09, a 91 percent
    	// hit chance.
    	if(random.m_188501_() > accuracy)
      	{
    		
    		// Damage is 7, plus 7 over the squared distance, minus 3 times the miss chance.
    		// Example: at 5 blocks, 7 + 0.28 - 0.27 is about 7.01.
    		float dmg = 7.0F + (7.0F / (float)trt.m_20280_(this)) - accuracy * 3.0F;
    		// Players take 75 percent; the chosen multiplier (1.6) and the foreign multiplier (2)
    		// are then applied one after the other.
    		if(trt instanceof Player) dmg *= 0.75F;
    		if(this.isChosen()) dmg = dmg * 1.6F;
    		if(isForeign(trt)) dmg *= 2.0F;
    		
    		trt.m_6469_(this.m_269291_().m_269333_(this), dmg);

      	}
      
		
	}
	/**
	 * Zapper shot with no hit roll. It pushes the target away, applies a timed effect, and deals
	 * damage that rises for tough, non-player or foreign targets.
	 */
	public void shootZapper(LivingEntity trt)
	{
		
		RandomSource random = this.f_19796_;
        
		// Cooldown of 100 to 159 ticks, shorter than the pistol's.
		this.attackCool = 100 + random.m_188503_(60);
		
        
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_)) * 3.0F;
		float accuracy = sped;
		
		this.m_5496_(ModSounds.ZAPPER.get(), 1.5F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
    	
		// Uses linear distance here, so 4 blocks adds 1: damage starts at 3.
		float dmg = 2.0F + (4.0F / (float)trt.m_20270_(this));
		// Players get factor 2 and others 3; the factor scales both the push and the effect
		// length.
		int durfactor = (trt instanceof Player) ? 2 : 3;
    	// Push along the horizontal direction away from the shooter, times the factor, plus 0.4
    	// upward. Example: a mob due east is pushed with (3, 0.4, 0).
    	Vec3 dir = trt.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82542_((double)durfactor, 1.0D, (double)durfactor).m_82520_(0.0D, 0.4000000059604644775390625D, 0.0D);
    	// Effect lasts 80 + 40 * factor ticks: 160 for players, 200 for others.
    	trt.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 80 + (40 * durfactor), 3, true, true));
    	// The target's velocity is replaced, not added to, so its current momentum is lost.
    	trt.m_20334_(dir.m_7096_(), dir.m_7098_(), dir.m_7094_());
		this.setActiveAttackTarget(trt.m_19879_());
		
		
		// Targets with more than 50 maximum health take 6 more, and non-players take 6 more again.
		if(trt.m_21233_() > 50.0F) dmg += 6.0F;
		if(!(trt instanceof Player)) dmg += 6.0F;
		if(this.isChosen()) dmg = dmg * 1.6F;
		// Against a foreign target, one under 45 maximum health takes a flat 45, which replaces
		// all bonuses so far; others take double.
		if(isForeign(trt)) {
			if(trt.m_21233_() < 45.0F) dmg = 45.0F;
			else dmg *= 2.0F;
		}
      	// Example: a non-player 20-health mob 4 blocks away, neither chosen nor foreign, takes 2 +
      	// 1 + 6 = 9.
      	trt.m_6469_(this.m_269291_().m_269333_(this), dmg);
	}
	/**
	 * Rifle shot with a fixed 300-tick cooldown and range-based damage. Only the target's speed
	 * affects the hit roll, and damage is capped by range and reduced beyond 75 blocks.
	 */
	public void shootRifle(LivingEntity trt)
	{
		
		RandomSource random = this.f_19796_;
        
        this.attackCool = 300;
		
        
		float sped = (float)(Math.abs(trt.m_20184_().f_82479_) + Math.abs(trt.m_20184_().f_82480_) + Math.abs(trt.m_20184_().f_82481_)) * 3.0F;
		float accuracy = sped;
		
		// A loud shot at the shooter (volume 8) and a second sound at the target's position, so
		// both ends hear it.
		this.m_5496_(SoundEvents.f_11928_, 8.0F, 0.7F + this.m_217043_().m_188501_() * 0.3F);
		this.m_9236_().m_5594_((Player)null, trt.m_20183_(), SoundEvents.f_11931_, SoundSource.HOSTILE, 1.0F, 0.7F + this.m_217043_().m_188501_() * 0.3F);
		this.setActiveAttackTarget(trt.m_19879_());
		
    	// Only the speed-derived value is clamped at 0; unlike the pistol there is no flat or
    	// distance term.
    	if(!(accuracy < 0.0F)) {
    		
    	}else {
    		accuracy = 0.0F;
    	}
    	if(!(accuracy > 0.3F)) {
    		
    	}else {
    		accuracy += 0.3F;
    	}
    	if(!(accuracy > 0.9F)) {//Capping the bare accuracy
    		
    	}else {
    		accuracy = 0.9F;
    	}
    	// A motionless target gives a miss chance of 0, so it is hit on every roll except an exact
    	// 0.
    	if(random.m_188501_() > accuracy)
      	{
    		// Half the squared distance, capped at 5. Example: 10 blocks gives 50, capped to 5.
    		float range = (float)(0.5D * (double)trt.m_20280_(this));
    		if(range > 5.0F) range = 5.0F;
    		// Example: a still target 10 blocks away takes 6 + 5 - 0 = 11.
    		float dmg = 6.0F + range - accuracy * 4.0F;
    		// Beyond 75 blocks the damage drops to 70 percent, so 11 becomes 7.7.
    		if(this.m_20270_(trt) > 75.0F) dmg *= 0.7F;
    		
    		trt.m_6469_(this.m_269291_().m_269333_(this), dmg);
      	}
     
		
	}

	
	/**
	 * Returns false here. Leaping, solo scanning, building, recruiting and mount handling all
	 * check it.
	 */
	public boolean isObject()
	{
		return false;
	}

	/**
	 * Only the bow item checked here counts as a usable projectile weapon.
	 */
	public boolean m_5886_(ProjectileWeaponItem ranged)
    {
       return ranged == Items.f_42411_;
    }
	
	/**
	 * Saved under "Mountain"; when set, BuilderMi never treats the entity as alone on scaffolding.
	 */
	private boolean isMountain = false;
	public void setMountain()
	{
		// Without the griefing destruction config the call does nothing, not even setting the
		// flag, so it is not saved either.
		if(!MiCon.GRIEFING_DESTRUCTION.get()) return;
		this.isMountain = true;
		// The normal patrol goal is removed and a mountain patrol is added at the same priority 8.
		this.f_21345_.m_25363_(patrolGoal);
		this.f_21345_.m_25352_(8, new MiMountainPatrol<EntityMi>(this, 1.0D, 0.85D));
	}
	/**
	 * Saves color and the mountain flag on top of the base class data.
	 */
	@Override
	public void m_7380_(CompoundTag nbt)
	{
		super.m_7380_(nbt);
		nbt.m_128405_("Color", this.getColor());
		nbt.m_128379_("Mountain", this.isMountain);
	}
	@Override
	public void m_7378_(CompoundTag nbt)
	{
		// super restores the base data, equipment included, before the weapon goals are rebuilt at
		// the end.
		super.m_7378_(nbt);
		this.setColor(nbt.m_128451_("Color"));
		// Only a saved true value calls setMountain, which again needs the griefing config.
		if(nbt.m_128471_("Mountain")) this.setMountain();
		
		// Rebuilds weapon goals from the loaded equipment; goals are not saved, so this restores
		// them.
		this.reassessWeaponGoal();
		
	}

	/**
	 * Every equipment change on the server, including Shield's item swap, rebuilds the weapon
	 * goals.
	 */
	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack)
    {
       super.m_8061_(slot, stack);
       if (!this.m_9236_().f_46443_)
       {
          this.reassessWeaponGoal();
       }
    }
	
	/**
	 * Returns 1.0 while tonking and 0.3 otherwise.
	 */
	@Override
	public double m_6049_()
	{
		if(this.isTonking()) {
			return 1.0D;
		}else return 0.3D;
		
	}
	
	/**
	 * Fixed eye height of 0.35 for every pose and size.
	 */
	protected float m_6431_(Pose pose, EntityDimensions dimensions)
	{
		return 0.35F;
	}
	
	/**
	 * Starts from the standard monster attribute set and overrides eight values. The f_22277_
	 * value of 45 is the same value ColonyOrder.m_8041_ restores after m_8056_ lowers it to 30.
	 */
	public static AttributeSupplier.Builder createAttributes()
	{
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 2.0D).m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22277_, 45.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22278_, 0.2F).m_22268_(Attributes.f_22288_, 1.5D).m_22268_(Attributes.f_22284_, 0.0D);
	}
	
	/**
	 * Ground navigation, so paths follow walkable blocks.
	 */
	protected PathNavigation m_6037_(Level level)
	{
		return new GroundPathNavigation(this, level);
	}
	
	@Override
	protected SoundEvent m_7515_()
	{
		// Silent while it has a target or while the effect checked here is active; that effect is
		// the first one in Shield's second set.
		if(this.m_21023_(MobEffects.f_19609_) || this.m_5448_() != null) return null;
		return ModSounds.MI_AMBIENT.get();
	}
	protected SoundEvent m_7975_(DamageSource damageSourceIn)
	{
		// While the effect that m_6469_ applies on a shield block is active, a different hurt
		// sound plays.
		if(this.m_21023_(MobEffects.f_19606_)) return SoundEvents.f_12346_;
		return ModSounds.MI_HURT.get();
	}
	protected SoundEvent m_5592_()
	{
		// Tamed leaders die silently; their OfficerDeath tactic plays its own line.
		if(this.isTame() && this.isPatrolLeader()) {
			return null;
		}else if(this.isChosen()) return ModSounds.CHOSEN_DEATH.get();
		return ModSounds.MI_DEATH.get();
	}
	
	/**
	 * Returns 0.96.
	 */
	protected float m_6108_()
	{
		return 0.96F;
	}
	
	/**
	 * Leaders use the officer voice; pitch varies from 0.95 to 1.05.
	 */
	public void sayYes()
	{
		if(this.isPatrolLeader()) {
			this.m_5496_(ModSounds.OFFICER_YES.get(), 1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
		}else this.m_5496_(ModSounds.MI_YES.get(), 1.0F, 0.95F + this.f_19796_.m_188501_() * 0.1F);
	}
	
	//Steps make no sound
	protected void m_7355_(BlockPos pos, BlockState state)
	{
		
	}
	
	/**
	 * Filters and scales damage before the base class applies it. Friendly fire is dropped, owner
	 * hits are quartered, a tamed leader's fatal hit becomes the OfficerDeath tactic, and attacker
	 * damage is reduced by threat level.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount)
	{
		if(this.isTame())
		{
			// Hits from a Mi with the same owner are ignored. For wild entities both owners are
			// null, so they match too.
			if(source.m_7639_() instanceof EntityMi)
			{
				EntityMi mi = (EntityMi)source.m_7639_();
				if(mi.getOwner() == this.getOwner()) return false;
			}else if(source.m_7639_() == this.getOwner() && getOwner() instanceof Player) {
				
				// An owner who strikes with an empty main hand also clears this entity's target,
				// so a bare-handed slap does not start a fight.
				if(((Player)this.getOwner()).m_21205_().m_41619_()) this.m_6710_((LivingEntity)null);
				
				// Owner hits deal a quarter. Example: 8 damage becomes 2.
				amount = amount / 4.0F;
			}
			
			// Compared after quartering, so only a blow that would still drop health to 0 or below
			// triggers the death tactic.
			if(isPatrolLeader() && amount >= this.m_21223_() && this.Tactic != "OfficerDeath" && this.Tactic != "OfficerDeath2")
			{
				// Invulnerable with health 1 until ExecuteTactic ends the tactic and applies the
				// saved source with 100 damage.
				this.m_20331_(true);
				this.scan = 999;
				this.Tactic = "OfficerDeath";
				this.officer_death = source;
				// scan 999 keeps the officer planner from replacing the tactic for a long while.
				this.TacticTimer = 200;
				this.m_21153_(1.0F);
				return false;
				
			}else if(this.officer_woundedReport)
			{
				// The wounded line plays at most once per arming, the first time health is below
				// 20.
				if(this.m_21223_() < 20.0F)
				{
					this.officer_woundedReport = false;
					this.m_5496_(ModSounds.OFFICER_HURT.get(), 3.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
				}
			}
			
		}else if(source.m_7639_() instanceof EntityMi)
		{
			EntityMi mi = (EntityMi)source.m_7639_();
			// Wild entities ignore hits from wild Mis; hits from tamed Mis go through.
			if(!mi.isTame()) return false;
		}
		

		
		float dmg = amount;
		
		if(this.m_20159_()) {
			// While riding, damage from this one source is ignored.
			if(source == this.m_269291_().m_269318_()) {
				return false;
			}else if(this.m_20202_() instanceof EntityLoon)
			{
				// A loon mount takes 1 off any hit above 2.
				if(dmg > 2) dmg -= 1.0F;
			}
		}
		
		// m_6673_ is checked here, before the attacker-specific effects, so an ignored source
		// triggers none of them.
		if(this.m_6673_(source)) {
			 return false;
		}else {
			
			if(source.m_7639_() != null)
			{
				// Arms the reinforcement call; notifyHurt ignores the call for tamed entities.
				if(this.friendsGoal != null)
				{
					this.friendsGoal.notifyHurt();
				}
				
				// A 1-in-5 chance to raise the shield when the checked off-hand item is held,
				// unless the damage is of either type listed.
				if(this.m_21120_(InteractionHand.OFF_HAND).m_41720_() == Items.f_42740_ && this.f_19796_.m_188503_(5) == 0) {
					if(!source.m_276093_(DamageTypes.f_268468_) && !source.m_276093_(DamageTypes.f_268515_)) {
						this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 15, 3, false, false));
						this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 6, false, false));
						// The block lasts 15 ticks, matching the two 15-tick effects just applied.
						this.setBlocking(15);
					}
				}
				// An independent 1-in-5 stretch reaction, purely visual.
				if(this.m_217043_().m_188503_(5) == 0) this.setStretching(10);

				
				// Weak attackers (non-player, non-Mi, maximum health 20 or less) deal half, then
				// up to 2 less. Example: 10 becomes 5, then 4, then 3.
				if(!this.isTargetThreat(source.m_7639_())) {
					dmg = dmg / 2;
					if(dmg > 2.0F) dmg -= 1.0F;
					if(dmg > 2.0F) dmg -= 1.0F;
				}else{
					// Threatening foreign attackers lose up to 2 without halving. Example: 10
					// becomes 9, then 8.
					if(this.isForeign(source.m_7639_()))
					{
						if(dmg > 2.0F) dmg -= 1.0F;
						if(dmg > 2.0F) dmg -= 1.0F;
					}
				}
				
				// Any attacker pauses building for 10 builder ticks.
				BuildCooldown = 10;
				
			}
		}
		
		
		// The reduced amount goes to the base class, which applies armor and invulnerability
		// frames.
		return super.m_6469_(source, dmg);
	}
	
	/**
	 * Returns 160.
	 */
	public int m_8100_()
	{
		return 160;
	}
    
    /**
     * Any item whose type is edible counts, whatever its other use.
     */
    public boolean isFood(ItemStack pStack) {
   	 
   	 Item item = pStack.m_41720_();
   	 return item.m_41472_();
   	
    }
    
    /**
     * Peaceful entities (Peace set) are not valid targets for other Mis.
     */
    public boolean targetMi() {
    	return !Peace;
    }
    
    
    
    /**
     * Only tamed entities react: food heals them, a banner goes to a leader's head slot, and an
     * empty-handed click takes them off a mount.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();

        // On the client, tamed entities report CONSUME so the hand animation plays; the server
        // makes the real decision.
        if (this.m_9236_().f_46443_) {
            boolean flag = this.isTame();
            return flag ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            
            if (this.isTame()) {
               // Feeding works only below full health, and creative players keep the item.
               if (this.isFood(itemstack) && this.m_21223_() < this.m_21233_()) {
               if (!player.m_7500_()) {
                  itemstack.m_41774_(1);
               }

               // Heals twice the item's nutrition; 3 nutrition heals 6.
               float f2 = (float)item.m_41473_().m_38744_();
               this.m_5634_(f2 * 2.0F);
               return InteractionResult.SUCCESS;
               } else if (this.isPatrolLeader() && (itemstack.m_41720_() instanceof BannerItem) && this.getOwner() == player) {
            	   
            	   // The banner is copied into the head cosmetic slot and the player keeps the
            	   // stack; the method still ends with PASS.
            	   this.setCosmeticSlot(EquipmentSlot.HEAD, itemstack.m_41777_());
                   
               }else if (this.m_20202_() != null && !isObject() && player.m_21205_().m_41619_()) {
												//dismount
												 this.m_8127_();
			
               }
               

              
               
            }
            // Every path but feeding ends here, including the banner and dismount actions.
            return InteractionResult.PASS;
        }
    }
	
	
	/**
	 * Returns false.
	 */
	public boolean canSeeThroughWalls() {
        return false;
    }
	
	/**
	 * Per-tick update. Counters and the shield cycle run first, a periodic server block runs about
	 * once a second, the builder runs, and the squish animation is updated around the base tick.
	 */
	@Override
    public void m_8119_() {

		// Counts the blocking ticks down.
		if (this.m_21254_()) {
			reduceBlocking();
		}
		
		// While standing still, body rotation is copied from the previous yaw so the body does not
		// drift; flyers and special movers skip this.
		if (!this.isFlyer() && !isSpecialMover() && this.m_20184_().f_82479_ == 0 && this.m_20184_().f_82481_ == 0) {
			this.f_20883_ = this.f_19859_;
		}
		
		//transform
		if (shield > 0) {
			
			// The shield cycle counts down every tick, on both sides.
			shield--;
			
			// Halfway through the 120-tick cycle (or after 120 ticks of the 180-tick one) the gem
			// is equipped again, which rebuilds the beam goal through m_8061_.
			if (shield == 60) {
				this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack((ItemLike) ModItems.MITOPIUM_GEM.get()));
			}
			
		
			
		}
		
		//Update Cooldowns
    	 if (!this.m_9236_().m_5776_() && peritick-- < 1) {
    	 
    	   // The test reads peritick before decrementing, so with a reset to 20 the block runs
    	   // once every 21 ticks and only on the server.
    	   peritick = 20;	
    	 
    	   // Matches the 20-ish tick spacing; a 140-tick cooldown ends after 7 passes.
    	   if (attackCool > 0) attackCool -= 20;
    	   
    	   
    	   // Player targets trigger the one-time opening and are dropped when CheckPlayerHostility
    	   // says no.
    	   if (this.m_5448_() instanceof Player) {
    		   
    		   // The opening plays once per entity, because Greeting is cleared here, and not for
    		   // demanding or peaceful entities.
    		   if (this.Greeting && !demandFirst && !Peace) {
    			   this.Greeting = false;
    			   this.m_5496_(ModSounds.MI_OPENING.get(), 4.0F, 1F / (this.m_217043_().m_188501_() * 0.1F + 0.95F));
    			   // scan 80 delays tactic planning while the greeting plays.
    			   scan = 80;
    			   this.f_21344_.m_26573_();
  			   	   this.f_21343_.m_24901_();
  			   	   if (MissionType == "Hunt") this.m_5496_(ModSounds.MUSIC_HUNT.get(), 4.0F, 1F);
    			   // Nearby same-owner friends each add 80 to solo_scan, holding off their solo
    			   // behaviour too.
    			   List<EntityMi> list1 = this.findMiFriends();
    			     for (EntityMi entitybase3 : list1) {
    				   
    				   entitybase3.solo_scan += 80;
    				  
    			   		}
    			   
    		   }

    		   // Runs after the greeting, so the greeting may play even when the target is about
    		   // to be dropped.
    		   if (!CheckPlayerHostility((Player) this.m_5448_())) {
    			   this.m_6710_(null);
    		   }
    	   }
    	   if (this.m_5448_() instanceof EntityMi) {
    		   EntityMi mi = (EntityMi) this.m_5448_();
    		   // A Mi target is dropped when it is peaceful, when the hostility check fails, or
    		   // when it is training.
    		   if (!mi.targetMi() || !CheckPlayerMiHostility(mi) || mi.Weapon == "Train") this.m_6710_(null);
    	   }
    	   
    	   // Either block type at the entity's own position is broken without drops.
    	   if (this.m_9236_().m_8055_(this.m_20183_()).m_60713_(Blocks.f_50033_) || this.m_9236_().m_8055_(this.m_20183_()).m_60713_(Blocks.f_50083_)) {

    		   this.m_9236_().m_46961_(this.m_20183_(), false);
    	   }

    	   //Turn configured blocks underfoot into mistrum soil
    	   BlockPos pos = this.m_20183_().m_7495_();
    	   // The block under the entity is matched by the name string from m_7705_ against the
    	   // BLOCKS_REMOVE config list.
    	   BlockState state = this.m_9236_().m_8055_(pos);
    	   String blockName = state.m_60734_().m_7705_();
    	   if (((ArrayList) MiCon.BLOCKS_REMOVE.get()).contains(blockName)) {
    		   // A match converts the whole 3x3 layer under the entity, but only cells whose own
    		   // name is also in the list.
    		   for(int ix = -1; ix < 2; ix++) {
    			   for (int iz = -1; iz < 2; iz++) {
    				   pos = this.m_20183_().m_7918_(ix, -1, iz);
    				   state = this.m_9236_().m_8055_(pos);
    		    	   blockName = state.m_60734_().m_7705_();
    				   if (((ArrayList) MiCon.BLOCKS_REMOVE.get()).contains(blockName)) {
    					   this.m_9236_().m_7731_(pos, ModBlocks.MISTRUM_SOIL.get().m_49966_(), 3);
    				   }
    			   }
    		   }

    	   }

    	   // Wild entities damage any boat they ride by 25 each pass, which soon breaks it.
    	   if (!this.isTame() && this.m_20202_() instanceof Boat) {
    		   this.m_20202_().m_6469_(this.m_269291_().m_269264_(), 25.0F);
    	   }
    	   
    	   //Regen
    	   if (isTame()) {
    		   // Regeneration for tamed entities needs f_20916_ below 1 and health below maximum;
    		   // otherwise the counter resets.
    		   if (this.f_20916_ < 1 && this.m_21223_() < this.m_21233_()) {
    				outofcombat += 20;
    				// The first heal comes after 20 passes (counter 400), then the reset to 360
    				// gives one heal every 2 passes. Example: 0, 20, ... 400 heals; 380 waits; 400
    				// heals again.
    				if (outofcombat > 399) {
    					outofcombat = 360;
    					this.m_5634_(1);
    				}
    			} else outofcombat = 0;
    		   
    	   }
    	   
    	   
       }			
			
		// Builder logic runs every tick for patrolling builders that are not scouting and not
		// riding.
		if(this.isPatrolling() && MissionType != "Scout" && isBuilder() && !this.m_20159_()) {
			BuilderMi();
		}
		
		// squish moves halfway to the target pose each tick. Example: 0 toward 4.5 gives 2.25,
		// then 3.375.
		this.squish += (this.targetSquish - this.squish) * 0.5F;
        this.oSquish = this.squish;
        // The base tick runs between the easing and the pose selection, so the ground checks below
        // see this tick's movement.
        super.m_8119_();
        
        // Priority: squish, then stretch, then landing (-0.5) and takeoff (1.0) edges.
        if (this.isSquishing()) { 
        	this.targetSquish = -1.0F;
        	this.reduceSquishing();
        } else if (this.isStretching()) {
        	this.targetSquish = 4.5F;
        	this.reduceStretching();
        } else if (this.m_20096_() && !this.wasOnGround) {
        	this.targetSquish = -0.5F;
        } else if (!this.m_20096_() && this.wasOnGround) {
        	this.targetSquish = 1.0F;
        }
        
        // Saved after the edge checks, so each landing or takeoff is seen once.
        this.wasOnGround = this.m_20096_();
        // The target decays by 0.6 every tick, so a pulse fades quickly: 1.0, 0.6, 0.36.
        this.decreaseSquish();


    }
	
	/**
	 * Makes m_8107_ rebuild the weapon goals once, after its first goal pass, when the flag check
	 * in reassessWeaponGoal allows it.
	 */
	boolean hasCheckedWeaponGoal = false;
	
	@Override
	public void m_8107_() {
		
		// Particle effects for shots: when a target id is published, one burst is drawn toward it
		// and the id is cleared, so each shot draws once.
		if (this.hasActiveAttackTarget()) {
			ItemStack itemstack = this.m_21120_(this.m_7655_());
			ItemStack offhandItem = this.m_21120_(InteractionHand.OFF_HAND);
			
			// On clients the id can point at an entity that is not loaded; then nothing is drawn
			// and the id stays set.
			if (!this.hasActiveAttackTarget() || this.getActiveAttackTarget() == null) return;
			
			// Unit vector toward the target, used for both particle positions and velocities.
			Vec3 vec = new Vec3(this.getActiveAttackTarget().m_20182_().f_82479_ - this.m_20182_().f_82479_, this.getActiveAttackTarget().m_20182_().f_82480_ - this.m_20182_().f_82480_, this.getActiveAttackTarget().m_20182_().f_82481_ - this.m_20182_().f_82481_).m_82541_();
			
			if (itemstack.m_41720_() == ModItems.INFERMIUM_FLAMETHROWER.get()) {
				// The x offset grows one step per 12 particles and the z offset one step per 6,
				// through integer division.
				for(int i = 0; i < 90; i++) {					
					this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_() + vec.f_82479_ * (0.8 + (i / 12)), this.m_20186_() + vec.f_82480_ + 0.5D , this.m_20189_() + vec.f_82481_ * (0.8 + (i / 6)) ,  vec.f_82479_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04 , vec.f_82480_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04, vec.f_82481_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04);
				}
				// Clearing the id here ends the effect after a single burst.
				this.setActiveAttackTarget(0);
			} else if (offhandItem.m_41720_() == ModItems.MIRIDIUM_PISTOL.get() || itemstack.m_41720_() == ModItems.MIRIDIUM_RIFLE.get()) {
				for(int i = 0; i < 30; i++) {					
					this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20185_() + vec.f_82479_ * (0.8 + (i / 12)), this.m_20186_() + vec.f_82480_ + 0.5D , this.m_20189_() + vec.f_82481_ * (0.8 + (i / 6)) ,  vec.f_82479_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04 , vec.f_82480_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04, vec.f_82481_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04);
					this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_() + vec.f_82479_ * (0.8 + (i / 12)), this.m_20186_() + vec.f_82480_ + 0.5D , this.m_20189_() + vec.f_82481_ * (0.8 + (i / 6)) ,  vec.f_82479_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04 , vec.f_82480_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04, vec.f_82481_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04);
				}
				this.setActiveAttackTarget(0);
			} else if (itemstack.m_41720_() == ModItems.ENDIMIUM_ZAPPER.get()) {
				for(int i = 0; i < 90; i++) {					
					this.m_9236_().m_7106_(ParticleTypes.f_175830_, this.m_20185_() + vec.f_82479_ * (0.8 + (i / 12)), this.m_20186_() + vec.f_82480_ + 0.5D , this.m_20189_() + vec.f_82481_ * (0.8 + (i / 6)) ,  vec.f_82479_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04 , vec.f_82480_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04, vec.f_82481_ * 0.2 + this.m_217043_().m_188583_() * 0.08 - 0.04);
				}
				this.setActiveAttackTarget(0);
			}
			
		}

		// Raised around the base goal pass so reassessWeaponGoal does not change the goal set
		// while it is being iterated.
		isCurrentlyIteratingGoals = true;
		super.m_8107_();
		isCurrentlyIteratingGoals = false;

		// After the first goal pass, run once to pick up equipment set earlier, when the goal set
		// was busy.
		if (!hasCheckedWeaponGoal) {
			hasCheckedWeaponGoal = true;
			reassessWeaponGoal();
		}

	}
	
	/**
	 * Does nothing here.
	 */
	public void DriveMi() {
		return;
	}
	
	/**
	 * Same owner and not training, within 16 blocks.
	 */
	private List<EntityMi> findMiFriends() {
        return findMiFriends(16.0D);
    }
	
	/**
	 * Box search inflated by disto on every side, so the reach is a cube rather than a sphere. The
	 * entity itself matches the filter and is counted.
	 */
	private List<EntityMi> findMiFriends(double disto) {
        return this.m_9236_().m_6443_(EntityMi.class, this.m_20191_().m_82400_(disto), (friend) -> {
           return friend.getOwner() == this.getOwner() && friend.Weapon != "Train";
        });
     }
	 	
	 
	 /**
	  * Reports it can stand on fluids carrying the tag checked here only while InfermiumArmor is
	  * set.
	  */
	 public boolean m_203441_(FluidState fluidState) {
         if (fluidState.m_205070_(FluidTags.f_13132_) && this.InfermiumArmor) return true;
         return false;
     }
	 /**
	  * Terrain handling while patrolling. Explorers light dark ground; fighters pillar up, bridge
	  * out or dig toward a threat; otherwise they remove lone scaffolding or catch falls with it.
	  */
	 private void BuilderMi(){

	     // While m_20077_ holds, adds 0.05 upward motion each tick.
	     if (this.m_20077_()) this.m_20256_(this.m_20184_().m_82520_( 0.0, 0.05, 0.0 ));

		 // check is the block under the entity's feet and check2 the block above its feet block.
		 BlockPos check = this.m_20183_().m_7495_();
		 BlockPos check2 = this.m_20183_().m_7494_();

		
	
		 if (BuildCooldown > 0) BuildCooldown--;

		 // With no target, explorers place a torch at their feet when block light there is below
		 // 3, the floor is solid and not scaffolding, and the cell above the floor holds no fluid.
		 if ( this.m_5448_() == null && MissionType == "Explore"){
			 if (this.m_9236_().m_45517_(LightLayer.BLOCK, this.m_20183_()) < 3 && this.m_9236_().m_6425_(check.m_7494_()) == Fluids.f_76191_.m_76145_() && isBlockSolid(check) && this.m_9236_().m_8055_(check) != ModBlocks.MI_SCAFFOLDING.get().m_49966_() ) {
				 this.m_9236_().m_7731_( this.m_20183_(), Blocks.f_50081_.m_49966_(), 3);
			 }
			 
		 } else if (canAttack && !isObject()) {
			 boolean canSaveFall = true;
			 // alone means not in mountain mode and all four sides plus the two blocks below are
			 // air or scaffolding, that is, perched on a scaffold column.
			 boolean alone = !isMountain && (this.m_9236_().m_8055_(this.m_20183_().m_122012_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_122012_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_122019_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_122019_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_122024_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_122024_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_122029_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_122029_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60713_( ModBlocks.MI_SCAFFOLDING.get() )) 
							 && (this.m_9236_().m_8055_(this.m_20183_().m_6625_(2)).m_60713_( Blocks.f_50016_) || this.m_9236_().m_8055_(this.m_20183_().m_6625_(2)).m_60713_( ModBlocks.MI_SCAFFOLDING.get() ));
						
			 
			 
			 if (this.isTargetThreat()) {

			 	// Combat building needs the entity on foot, not a commando, m_20147_ false, and
			 	// one of the listed missions or the dimension flag checked last.
			 	if (!this.m_20159_() && !(this instanceof EntityCommando) && !this.m_20147_() && ( MissionType == "Hunt" || MissionType == "Miners" || MissionType == "Build" || MissionType == "Guardian" || this.m_9236_().m_6042_().f_63856_())) {

			 		// Deltas run from the entity's block corner to the target's exact position, so
			 		// fractions of a block remain.
			 		double deltaX = Math.abs(this.m_20183_().m_123341_() - this.m_5448_().m_20185_());
					double deltaY = Math.abs(this.m_20183_().m_123342_() - this.m_5448_().m_20186_());
					// True when the target is higher than the entity's block.
					boolean Ydir = this.m_5448_().m_20186_() - this.m_20183_().m_123342_() > 0;
					double deltaZ = Math.abs(this.m_20183_().m_123343_() - this.m_5448_().m_20189_());
					double trueX = this.m_5448_().m_20185_() - this.m_20183_().m_123341_();
					double trueZ = this.m_5448_().m_20189_() - this.m_20183_().m_123343_();
					double Disxz = Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaZ, 2));

					if (BuildCooldown < 1) {
						// Picks the dominant horizontal axis. Example: dx +5 and dz -2 give EAST;
						// dx 1 and dz -4 give NORTH.
						Direction Axisdir = Direction.NORTH;


						if (deltaX > deltaZ) {
							if (trueX > 0) {
								Axisdir = Direction.EAST;
							} else Axisdir = Direction.WEST;
						} else {
							if (trueZ > 0) {
								Axisdir = Direction.SOUTH;
							} else Axisdir = Direction.NORTH;
						}
						 
						 // With no line of sight and less than 8 blocks horizontally, the block
						 // ahead at foot level is dug when the cell above it, or the entity's own
						 // head cell, is solid.
						 if (!this.m_142582_(this.m_5448_()) && Disxz < 8) {
						 	//High ground mine
							 BlockPos point = this.m_20183_().m_121945_(Axisdir);
							 
							 boolean canmine = false;
							  if (isBlockSolid(point.m_7494_())) {
								  canmine = true;
							  } else if (isBlockSolid(this.m_20183_().m_7494_())) {
								  canmine = true;
							  }
							 
							  if (canmine){
								  // Digging respects the mob griefing event and canBeMined, so
								  // cores and protected blocks stay.
								  if (ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this) && canBeMined(this.m_9236_().m_8055_(point)))
								   this.m_9236_().m_46953_(point, true, this);
							  }
						 }

						// Same value as Disxz; the horizontal distance to the target.
						double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

						 
						 // Set false when airborne with the target 2 to 6 blocks lower.
						 if (!this.m_20096_() && deltaY > 2 && !Ydir && deltaY < 6) {
							 canSaveFall = false; //not falling down
						 } 
						 
						 // On a scaffold column on level terms with the target, scaffolding is
						 // placed one block out and one down, and a short Advance tactic steps
						 // onto it.
						 if (this.m_20096_() && deltaY < 2 && alone && distance > 1) { //level ground go outside
							 BuildCooldown = 2;
							 this.m_9236_().m_7731_(this.m_20183_().m_121945_(Axisdir).m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);

							// Advance is set only when no tactic timer is running, so it does not
							// replace a real tactic.
							if (TacticTimer < 1) {
								Tactic = "Advance";
								TacticPos = this.m_20183_().m_121945_(Axisdir);
								TacticTimer = 15;
							}
						}  //scaffolding
						else if ( this.m_5448_().m_20096_() && this.m_20096_() && ((deltaY > 5 || deltaY > 1 && !this.m_142582_(this.m_5448_()) ) && distance < 6 || (deltaY > 1 && distance < 2) || (deltaY > 1 && alone))) { //Build up

							BlockPos point = this.m_20183_().m_7494_();
							
							// When the target is lower, point becomes the block below, and only
							// the upward digging check below uses it.
							if (!Ydir) point = this.m_20183_().m_7495_();
	
							else if (BuildCooldown < 1 && (this.m_9236_().m_8055_(check2) == Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_(check2) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()) &&
								(this.m_9236_().m_8055_(check2.m_7494_() ) == Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_(check2.m_7494_() ) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()) && isBlockSolid(this.m_20183_().m_7495_())){
								// The jump starts a 20-tick cooldown; the cooldown branch below
								// places scaffolding under the feet while it counts from 19 to 11,
								// which raises the column one block per jump.
								BuildCooldown = 20;
	
								 // Sets the velocity to straight up at 0.7, discarding horizontal
								 // motion.
								 this.m_20334_(0,0.7,0);//jump
	
								 //mine misbuilds
								if (this.m_9236_().m_8055_(check2) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()) {
									// Scaffolding left in the two cells above is removed so the
									// jump is not blocked.
									this.m_9236_().m_46961_(check2, false);
								}
								if (this.m_9236_().m_8055_(check2.m_7494_()) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()) {
									this.m_9236_().m_46961_(check2.m_7494_(), false);
								}
	
							}

							// With the aggression config, up to three solid mineable blocks above
							// the head are broken, so the pillar can rise through a ceiling.
							if (Ydir && (boolean)MiCon.GRIEFING_AGGRESSION.get()) {
								for(int rr = 0; rr < 3; rr++) {
									if (isBlockSolid(point) && canBeMined(this.m_9236_().m_8055_(point))) this.m_9236_().m_46953_(point, true, this);
									point = point.m_7494_();
								}
							} 
								

						} else if ( ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this) && distance < 8 && this.m_20183_().m_123342_() - this.m_5448_().m_20186_() > 3 && canBeMined(this.m_9236_().m_8055_(this.m_20183_().m_7495_()))  && this.m_9236_().m_8055_(this.m_20183_().m_7495_()) != Blocks.f_50016_.m_49966_() ) {
								//mine below

								this.m_9236_().m_46961_( this.m_20183_().m_7495_(), false);
								// Digging down toward a target more than 3 blocks below and within
								// 8 counts as building for the construction sound.
								SoloBuild();
								BuildCooldown = 10;
									
							} 
					
					} else if (BuildCooldown > 10 && this.m_9236_().m_8055_(check) == Blocks.f_50016_.m_49966_()) {

						// Fills the air under the entity mid-jump; see the 20-tick cooldown set
						// before the jump.
						SoloBuild();

						this.m_9236_().m_7731_( check, ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
						
					
					}
					
				}
					
			} else if (alone) this.m_9236_().m_46961_(check, false);
			else if (BuildCooldown < 1 && canSaveFall && this.m_9236_().m_8055_( check ) == Blocks.f_50016_.m_49966_() && this.m_9236_().m_8055_( check.m_7495_() ) == Blocks.f_50016_.m_49966_() && this.m_9236_().m_8055_( check.m_6625_(2) ) == Blocks.f_50016_.m_49966_()
					 && (this.m_9236_().m_8055_( check.m_7918_(1,0,0) ) != Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_( check.m_7918_(-1,0,0) ) != Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_( check.m_7918_(0,0,1) ) != Blocks.f_50016_.m_49966_() || this.m_9236_().m_8055_( check.m_7918_(0,0,-1) ) != Blocks.f_50016_.m_49966_() )) {
			
				// Catches a fall: with air three deep below and a neighbour of the block below
				// that is not air, scaffolding fills the block below, then a 7-tick pause.
				this.m_9236_().m_7731_( check, ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
				BuildCooldown = 7;
			}
			
		 }
		 
		 return;
	 }
	 
	 /**
	  * The construction sound plays only when solo_scan is below 80; setting it to 120 then keeps
	  * it silent until other code lowers it.
	  */
	 private void SoloBuild() {
		 
		 if (solo_scan < 80) this.m_5496_(ModSounds.MI_CONSTRUCTING.get(), 3.0F, 1F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
		 
		 solo_scan = 120;
		 
	 }
	 
	 /**
	  * Everything is mineable except the colony core, one fixed vanilla block and blocks carrying
	  * the tag checked here.
	  */
	 protected boolean canBeMined(BlockState bs)
	    {
		 
	        if (bs.m_60713_(ModBlocks.MI_CORE.get()))
	        {
	            return false;
	        }
	        else if (bs.m_60713_(Blocks.f_50752_))
	        {
	            return false;
	        }
	        else if (bs.m_204336_(BlockTags.f_144284_))
	        {
	            return false;
	        }
	        else
	        {
	            return true;
	        }
	    }

	/**
	 * Multiplies the target by 0.6 each tick; 1.0 becomes 0.36 after two ticks.
	 */
	protected void decreaseSquish() {
        this.targetSquish *= 0.6F;
	}
	
	/**
	 * Body rotation updates are ignored while motionless with the Guard objective, so guards keep
	 * their facing; otherwise the previous-yaw field is also set to the new value.
	 */
	@Override
	public void m_5618_(float yRot) {
		
		if (!this.m_20184_().equals(new Vec3(0,0,0)) || Objective != "Guard") {
			this.f_19859_ = yRot;
			super.m_5618_(yRot);
		}
		
     
   }

	/**
	 * Returns true here; ColonyOrder's stuck detection checks it.
	 */
	protected boolean isBuilder() {
		return true;
	}

	
    public boolean m_6040_() {
       return true;
    }
	
	/**
	 * On peaceful players are never attackable; with the THEY_KNOW config they always are;
	 * otherwise the target's own m_142066_ decides.
	 */
	@Override
	public boolean m_6779_(LivingEntity target) {
		if (target instanceof Player) {
			if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL) return false;
			if ((boolean)MiCon.THEY_KNOW.get()) return true;
		}
        return target.m_142066_();
     }

	/**
	 * Fixed mob type, which enchantment bonuses such as those in m_7327_ are looked up against.
	 */
	@Override
    public MobType m_6336_() {
       return MobType.f_21640_;
    }

	@Override
	public void m_6667_(DamageSource damageSource) {
		// Killing a guardian, builder, engineer or definitely surrendered Mi, by a player, a Mi or
		// with a player within 25 blocks, costs honor at the nearest embassy.
		if ((MissionType == "Guardian" || MissionType == "Build" || MissionType == "Engineers" || Tactic == "DefiniteSurrender")
				&& (damageSource.m_7639_() instanceof Player || damageSource.m_7639_() instanceof EntityMi
						|| this.m_9236_().m_45930_(this, 25) != null)) {
			// Example: with leniency 2 the loss is 12.5; a larger leniency shrinks the penalty.
			addHonor(-25f / MiCon.MI_DIPLOMACY_LENIENCY.get());

		}
		super.m_6667_(damageSource);
	}

	/**
	 * Extra drops by leader id, rank, armor and weapon, on top of the base drops.
	 */
	@Override
	protected void m_5907_() {
		super.m_5907_();

		// IDs 1 to 5 each drop a fixed bundle; every bundle includes 3 of the same medal.
		if (specialLeaderID > 0) {
			if (specialLeaderID == 1) {
				m_19998_((ItemLike) ModItems.HAMMIBAL_FERTILIZER.get());
				for (int i = 0; i < 3; i++) {
					m_19998_((ItemLike) ModItems.MEDAL_OF_HONOR.get());
				}
			}

			if (specialLeaderID == 2) {
				for (int i = 0; i < 5; i++) {
					m_19998_((ItemLike) ModItems.UPGRADE_TONKS.get());
				}
				for (int i = 0; i < 3; i++) {
					m_19998_((ItemLike) ModItems.MEDAL_OF_HONOR.get());
				}
			}

			if (specialLeaderID == 3) {
				for (int i = 0; i < 5; i++) {
					m_19998_((ItemLike) ModItems.UPGRADE_AVIATION.get());
				}
				for (int i = 0; i < 3; i++) {
					m_19998_((ItemLike) ModItems.MEDAL_OF_HONOR.get());
				}
			}

			if (specialLeaderID == 4) {
				for (int i = 0; i < 5; i++) {
					m_19998_((ItemLike) ModItems.UPGRADE_NAVAL.get());
				}
				for (int i = 0; i < 3; i++) {
					m_19998_((ItemLike) ModItems.MEDAL_OF_HONOR.get());
				}
			}

			if (specialLeaderID == 5) {
				for (int i = 0; i < 4; i++) {
					m_19998_((ItemLike) ModItems.UPGRADE_TONK_TURRET.get());
				}
				for (int i = 0; i < 3; i++) {
					m_19998_((ItemLike) ModItems.MEDAL_OF_HONOR.get());
				}
			}
		}

		// Chosen entities above power level 3 drop a medal 1 time in 6.
		if (this.isChosen() && PowerLevel > 3 && this.f_19796_.m_188503_(6) == 0) {
			m_19998_((ItemLike) ModItems.MEDAL_OF_HONOR.get());
		}
		// Armor scraps: 1 in 2 for miridium armor, 1 in 4 for forgotten armor.
		if (MiridiumArmor && this.f_19796_.m_188503_(2) == 0) {
			m_19998_((ItemLike) ModItems.MIRID_SCRAP.get());
		}
		if (ForgottenArmor && this.f_19796_.m_188503_(4) == 0) {
			m_19998_((ItemLike) ModItems.RUNED_METAL.get());
		}

		// Tonking beats the weapon checks, so a tonking archer drops only the staff, 1 time in 2.
		if (this.isTonking()) {
			if (this.f_19796_.m_188503_(2) == 0) {
				m_19998_((ItemLike) ModItems.TONK_STAFF.get());
			}
		} else if (Weapon == "Bow") {
			if (this.f_19796_.m_188503_(3) == 0) {
				m_19998_(Items.f_42412_);
			}
			if (this.f_19796_.m_188503_(4) == 0) {
				m_19998_(Items.f_42412_);
			}

		} else if (Weapon == "Pistol" || Weapon == "Rifle") {
			if (this.f_19796_.m_188503_(3) == 0) {
				m_19998_((ItemLike) ModItems.MIRIDIUM_BULLET.get());
			}
			if (this.f_19796_.m_188503_(4) == 0) {
				m_19998_((ItemLike) ModItems.MIRIDIUM_BULLET.get());
			}
		} else if (Weapon == "Zapper") {
			if (this.f_19796_.m_188503_(3) == 0) {
				m_19998_((ItemLike) ModItems.ENDIMIUM_ZAPPER.get());
			}
			if (this.f_19796_.m_188503_(2) == 0) {
				m_19998_((ItemLike) ModItems.ENDIMIUM.get());
			}
			if (this.f_19796_.m_188503_(2) == 0) {
				m_19998_(Items.f_42451_);
			}
			if (this.f_19796_.m_188503_(3) == 0) {
				m_19998_(Items.f_42451_);
			}
		} else if (Weapon == "Flamethrower") {
			if (this.f_19796_.m_188503_(3) == 0) {
				m_19998_((ItemLike) ModItems.INFERMIUM_FLAMETHROWER.get());
			}
			if (this.f_19796_.m_188503_(2) == 0) {
				m_19998_((ItemLike) ModItems.INFERMIUM_EMBER.get());
			}
		}
	}

	/**
	 * Random stroll goal that also rolls a direction and reads the block state there. doMerge is
	 * set false on every m_8036_ call, so start and continuation take the plain stroll path.
	 */
	static class HideInStoneGoal extends RandomStrollGoal {
		private Direction selectedDirection;
		private boolean doMerge;

		public HideInStoneGoal(EntityMi mob) {
			super(mob, 1.0D, 10);
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		/**
		 * Refuses while targeting, while movement is locked, and while a navigation path is still
		 * running.
		 */
		public boolean m_8036_() {
			if (this.f_25725_.m_5448_() != null || !((EntityMi) this.f_25725_).allowMove) {
				return false;
			} else if (!super.f_25725_.m_21573_().m_26571_()) {
				return false;
			} else {
				RandomSource random = this.f_25725_.m_217043_();
				// With mob griefing allowed, 1 time in 10 a random direction is chosen next to the
				// entity's middle height.
				if (ForgeEventFactory.getMobGriefingEvent(this.f_25725_.m_9236_(), this.f_25725_)
						&& random.m_188503_(10) == 0) {
					this.selectedDirection = Direction.m_235672_(random);
					BlockPos blockpos = (new BlockPos((int) this.f_25725_.m_20185_(), (int) (this.f_25725_.m_20186_() + 0.5D),
							(int) this.f_25725_.m_20189_())).m_121945_(this.selectedDirection);
					this.f_25725_.m_9236_().m_8055_(blockpos);
				}

				this.doMerge = false;
				return super.m_8036_();
			}
		}

		public boolean m_8045_() {
			return this.doMerge ? false : super.m_8045_();
		}

		public void m_8056_() {
			if (!this.doMerge) {
				super.m_8056_();
			} else {
				Level iworld = this.f_25725_.m_9236_();
				BlockPos blockpos = (new BlockPos((int) this.f_25725_.m_20185_(), (int) (this.f_25725_.m_20186_() + 0.5D),
						(int) this.f_25725_.m_20189_())).m_121945_(this.selectedDirection);
				iworld.m_8055_(blockpos);
			}
		}
	}

	/**
	 * Taming through training: when a training entity targets a player within 5 blocks, it becomes
	 * that player's and drops its training state.
	 */
	static class GetTrained extends Goal {
		private final EntityMi mob;

		public GetTrained(EntityMi mob) {
			this.mob = mob;
		}

		public boolean m_8036_() {
			if (this.mob.Weapon == "Train" && this.mob.m_5448_() != null) {
				// Pushes solo_scan to 100 on each poll, so solo behaviour stays held off while the
				// trainee is engaged.
				this.mob.solo_scan = 100;
				return (this.mob.m_5448_() instanceof Player && this.mob.m_20270_(this.mob.m_5448_()) < 5.0F);
			}
			return false;
		}

		public boolean m_8045_() {
			if (this.mob.Weapon == "Train" && this.mob.m_5448_() != null) {
				this.mob.solo_scan = 100;
				return (this.mob.m_5448_() instanceof Player && this.mob.m_20270_(this.mob.m_5448_()) < 5.0F);
			}
			return false;
		}

		/**
		 * Order matters: Weapon is cleared before tame so other code no longer treats the entity
		 * as training.
		 */
		public void m_8056_() {
			this.mob.f_21344_.m_26573_();
			this.mob.Objective = null;
			this.mob.Weapon = "";
			// The cast holds because m_8036_ only succeeds for player targets.
			this.mob.tame((Player) this.mob.m_5448_());
		}

		/**
		 * Clearing the target ends the engagement once the goal is done.
		 */
		public void m_8041_() {
			this.mob.m_6710_((LivingEntity) null);
		}
	}

	/**
	 * A messenger that reaches a player within 5 blocks delivers and leaves: leaders play a threat
	 * and drop a threatening letter, and every messenger then removes itself.
	 */
	static class DeliverLetter extends Goal {
		private final EntityMi mob;

		public DeliverLetter(EntityMi mob) {
			this.mob = mob;
		}

		public boolean m_8036_() {
			if (this.mob.MissionType == "Message" && this.mob.m_5448_() != null) {
				return (this.mob.m_5448_() instanceof Player && this.mob.m_20270_(this.mob.m_5448_()) < 5.0F);
			}
			return false;
		}

		public boolean m_8045_() {
			if (this.mob.MissionType == "Message" && this.mob.m_5448_() != null) {
				return (this.mob.m_5448_() instanceof Player && this.mob.m_20270_(this.mob.m_5448_()) < 5.0F);
			}
			return false;
		}

		public void m_8056_() {
			if (this.mob.isPatrolLeader()) {
				this.mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1.0F);
				this.mob.m_9236_().m_7967_(
						new ItemEntity(this.mob.m_9236_(), this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(),
								ModItems.THREATENING_LETTER.get().m_7968_()));

			}
			// m_21373_ runs before removal with DISCARDED, so no death drops or death sound occur.
			this.mob.m_21373_();
			this.mob.m_142467_(RemovalReason.DISCARDED);
		}

		public void m_8041_() {
			this.mob.m_6710_((LivingEntity) null);
		}
	}

	// Applies one of three defensive effect sets, picked once per entity, and equips the shield item.
	public void Shield() {
		// Sets the countdown before equipping, so the m_8061_ rebuild sees a non-zero shield.
		this.shield = 120;
		// Set 0 gives a short high-amplifier effect plus two others, set 1 gives two hidden
		// 80-tick effects, and set 2 gives two effects and a longer 180-tick countdown.
		switch (this.shieldType) {
		case 0:
			this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 9));
			this.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 1));
			this.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 60, 1));
			break;
		case 1:
			this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 80, 1, false, false));
			this.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 80, 0, false, false));
			break;
		case 2:
			this.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 4));
			this.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 120, 1));
			this.shield = 180;
			break;
		default:
			break;
		}
		// The swap to this item removes the gem's beam goal through m_8061_ until m_8119_ gives
		// the gem back.
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack((ItemLike) ModItems.MITOPIUM.get()));
		this.m_5496_(SoundEvents.f_11767_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
	}

	/**
	 * True for the four weapon strings listed; LeapAtTargetGoal and ColonyOrder use it to keep
	 * ranged users back or armed.
	 */
	public boolean isRanged() {
		return Weapon == "Gem" || Weapon == "Bow" || Weapon == "RiderBow" || Weapon == "Mortimi";
	}

	// True when the target is more than 4 blocks above the ground surface below it.
	public boolean isTargetFlying(LivingEntity trt) {
		// Compares block Y with the column's surface height plus 4. Example: surface 64, target at
		// 69 is flying; at 68 it is not.
		return trt.m_20183_().m_123342_() > this.m_9236_()
				.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, trt.m_20183_()).m_123342_() + 4;
	}

	/**
	 * Leap goal that also fires shots. Pistol and zapper users shoot while jumping back, ranged
	 * fighters jump away, and melee fighters jump toward a target 2.5 to 4.9 blocks away.
	 */
	static class LeapAtTargetGoal extends Goal {
		private final EntityMi mob;
		private LivingEntity target;
		/**
		 * Upward speed for every leap, halved when slowed.
		 */
		private final float yd;
		/**
		 * Leaps left before the attack sound plays again; after each sound it is set to 2 to 5.
		 */
		private int sound = 0;

		public LeapAtTargetGoal(EntityMi mob, float leapHeight) {
			this.mob = mob;
			this.yd = leapHeight;
			this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
		}

		/**
		 * Movement, attack permission and a non-object body are needed before anything else.
		 */
		public boolean m_8036_() {
			if (!this.mob.allowMove || !this.mob.canAttack || this.mob.isObject()) {
				return false;
			}
			// The effect checked here, or training, blocks leaping.
			if (this.mob.m_21023_(MobEffects.f_19617_) || this.mob.Weapon == "Train") {
				return false;
			}
			this.target = this.mob.m_5448_();
			// Stance 2 never leaps.
			if (this.target == null || this.target.m_21224_() || this.mob.Stance == 2) {
				return false;
			}
			// Squared distance; the thresholds below are squared too.
			double distance = this.mob.m_20280_(this.target);
			// Pistol: ready, visible and within about 24.5 blocks (600 squared).
			if (this.mob.Weapon == "Pistol" && this.mob.attackCool < 1 && this.mob.m_142582_(this.target)
					&& distance < 600.0D) {
				return true;
			}
			// Zapper: ready, visible and within 12 blocks (144 squared).
			if (this.mob.Weapon == "Zapper" && this.mob.attackCool < 1 && this.mob.m_142582_(this.target)
					&& distance < 144.0D) {
				return true;
			}
			// Other leaps need 6 to 24 squared, about 2.45 to 4.9 blocks.
			if (distance < 6.0D || distance > 24.0D) {
				return false;
			}
			// Only leap from solid ground that is neither scaffolding nor air.
			if (!this.mob.m_20096_()) {
				return false;
			}
			BlockPos below = this.mob.m_20183_().m_7495_();
			if (this.mob.m_9236_().m_8055_(below) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()
					|| this.mob.m_9236_().m_8055_(below) == Blocks.f_50016_.m_49966_()) {
				return false;
			}
			// Only 1 in 5 polls that pass everything else actually leap, so leaps are spaced out.
			return this.mob.m_217043_().m_188503_(5) == 0;
		}

		/**
		 * Continues until it lands, so a leap is never restarted mid-air.
		 */
		public boolean m_8045_() {
			return !this.mob.m_20096_();
		}

		/**
		 * The leap vector is computed once, at start; m_8037_ is not overridden.
		 */
		public void m_8056_() {
			Vec3 motion = this.mob.m_20184_();
			Vec3 leap = new Vec3(this.target.m_20185_() - this.mob.m_20185_(), 0.0D,
					this.target.m_20189_() - this.mob.m_20189_());
			// Tiny vectors are left as they are to avoid normalising near zero; otherwise 0.6
			// toward the target plus 30 percent of current motion.
			if (leap.m_82556_() > 1.0E-7D) {
				leap = leap.m_82541_().m_82490_(0.6D).m_82549_(motion.m_82490_(0.3D));
			}
			// Shooters and ranged fighters jump away from the target instead of towards it.
			if (this.mob.Weapon == "Pistol" && this.mob.attackCool < 1 && this.mob.m_142582_(this.mob.m_5448_())) {
				// Fires as it leaps, then reverses the jump at 1.2 scale so the shooter jumps
				// back.
				this.mob.shootGun(this.mob.m_5448_());
				leap = leap.m_82542_(-1.2D, 0.0D, -1.2D);
			} else if (this.mob.Weapon == "Zapper" && this.mob.attackCool < 1
					&& this.mob.m_142582_(this.mob.m_5448_())) {
				this.mob.shootZapper(this.mob.m_5448_());
				leap = leap.m_82542_(-1.2D, 0.0D, -1.2D);
			} else if ((this.mob.Stance == 3 && this.mob.m_5448_() instanceof Player && !this.mob.isTame())
					|| this.mob.isRanged()) {
				// Ranged fighters, and stance-3 wild ones against players, jump away at 0.7 scale;
				// gem users with no shield running also start Shield.
				leap = leap.m_82542_(-0.7D, 0.0D, -0.7D);
				if (this.mob.Weapon == "Gem" && this.mob.shield == 0) {
					this.mob.Shield();
				}
			}
			float move = this.yd;
			// The slowing effect halves the jump unless the other effect checked here is also
			// active.
			if (!this.mob.m_21023_(MobEffects.f_19606_) && this.mob.m_21023_(MobEffects.f_19597_)) {
				leap = leap.m_82542_(0.5D, 0.5D, 0.5D);
				move /= 2.0F;
			}
			// Can only matter for bow users whose movement became locked after m_8036_; they hop
			// straight up.
			if (!this.mob.allowMove && this.mob.Weapon == "Bow") {
				leap = new Vec3(0.0D, 0.3D, 0.0D);
			}
			// ForgottenArt doubles the horizontal reach of the leap.
			if (this.mob.Weapon == "ForgottenArt") {
				leap = leap.m_82542_(2.0D, 1.0D, 2.0D);
			}
			// The vertical part is always the configured height, never the computed y.
			this.mob.m_20334_(leap.f_82479_, move, leap.f_82481_);
			// The attack cry plays on the first leap and then after every 2 to 5 further leaps.
			if (this.sound == 0) {
				this.mob.m_5496_(ModSounds.MI_ATTACK.get(), 1.0F,
						1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
				this.sound = 2 + this.mob.m_217043_().m_188503_(4);
			} else {
				this.sound--;
			}
			// A wild entity operating near its objective (within 5 blocks) breaks that block and
			// drops the objective.
			if (this.mob.Objective == "Operate" && !this.mob.isTame()) {
				BlockPos objective = this.mob.ObjectiveTarget;
				if (this.mob.m_20275_(objective.m_123341_(), objective.m_123342_(), objective.m_123343_()) < 25.0D) {
					this.mob.m_9236_().m_46961_(objective, false);
					this.mob.Objective = null;
					this.mob.ObjectiveTarget = null;
				}
			}
		}
	}

	/**
	 * Retaliation goal for the last attacker. Messengers, trainees, same-owner Mis and attackers
	 * the hostility checks reject are ignored, and it can alert same-owner allies.
	 */
	public class HurtGoal extends TargetGoal {
		/**
		 * Targeting conditions for retaliation, as built by the library calls here.
		 */
		private final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_()
				.m_26893_();
		private boolean alertSameType;
		/**
		 * Timestamp of the last hurt event handled, so one event starts the goal only once.
		 */
		private int timestamp;
		private final Class<?>[] toIgnoreDamage;
		private Class<?>[] toIgnoreAlert;

		/**
		 * Any classes given are attacker types to ignore.
		 */
		public HurtGoal(Mob mob, Class<?>... ignoredDamageTypes) {
			super(mob, true);
			this.toIgnoreDamage = ignoredDamageTypes;
			m_7021_(EnumSet.of(Goal.Flag.TARGET));
		}

		public boolean m_8036_() {
			if (((EntityMi) this.f_26135_).MissionType == "Message" || ((EntityMi) this.f_26135_).Weapon == "Train") {
				return false;
			}
			// Wild entities do not retaliate on peaceful; tamed ones still do.
			if (!((EntityMi) f_26135_).isTame() && this.f_26135_.m_9236_().m_46791_() == Difficulty.PEACEFUL) {
				return false;
			}
			int i = this.f_26135_.m_21213_();
			LivingEntity livingentity = this.f_26135_.m_21188_();
			if (livingentity instanceof EntityMi) {
				// Mis with the same owner never retaliate against each other; wild Mis both have
				// null owners.
				if (((EntityMi) f_26135_).getOwner() == ((EntityMi) livingentity).getOwner()) {
					return false;
				}
				if (!((EntityMi) this.f_26135_).CheckPlayerMiHostility((EntityMi) livingentity)) {
					return false;
				}
			}
			// A new hurt event is needed: the library's timestamp must differ from the one stored
			// at the last start.
			if (i != this.timestamp && livingentity != null) {
				if (!((EntityMi) this.f_26135_).CheckPotentialPlayerHostility(livingentity)) {
					return false;
				}
				// One entity type is ignored while the game rule checked here is set.
				if (livingentity.m_6095_() == EntityType.f_20532_
						&& this.f_26135_.m_9236_().m_46469_().m_46207_(GameRules.f_46127_)) {
					return false;
				} else {
					// Attackers of an ignored class, or a subclass of it, are skipped.
					for (Class<?> oclass : this.toIgnoreDamage) {
						if (oclass.isAssignableFrom(livingentity.getClass())) {
							return false;
						}
					}

					return this.m_26150_(livingentity, this.HURT_BY_TARGETING);
				}
			} else {
				return false;
			}
		}

		public HurtGoal setAlertOthers(Class<?>... types) {
			this.alertSameType = true;
			this.toIgnoreAlert = types;
			return this;
		}

		/**
		 * Targets the attacker and remembers it for 300 ticks through f_26138_.
		 */
		public void m_8056_() {
			this.f_26135_.m_6710_(this.f_26135_.m_21188_());
			this.f_26137_ = this.f_26135_.m_5448_();
			this.timestamp = this.f_26135_.m_21213_();
			this.f_26138_ = 300;
			if (this.alertSameType) {
				this.alertOthers();
			}
			// Gem users without a running shield start Shield on retaliation.
			if (((EntityMi) this.f_26135_).Weapon == "Gem" && ((EntityMi) this.f_26135_).shield == 0) {
				((EntityMi) this.f_26135_).Shield();
			}
			super.m_8056_();
		}

		/**
		 * Alerts entities of exactly this class within the follow range horizontally and 15 blocks
		 * vertically.
		 */
		protected void alertOthers() {
			double d0 = this.m_7623_();
			AABB axisalignedbb = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(d0, 15.0D, d0);
			List<? extends Mob> list = this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), axisalignedbb,
					EntitySelector.f_20408_);
			Iterator<? extends Mob> iterator = list.iterator();

			// The inner loop skips candidates until one qualifies; the outer loop alerts it and
			// resumes, so every qualifying ally is alerted once.
			while (true) {
				Mob mobentity1;
				while (true) {
					if (!iterator.hasNext()) {
						return;
					}

					mobentity1 = (Mob) iterator.next();
					// A qualifying ally has no target, shares the owner and is not allied with the
					// attacker.
					if (this.f_26135_ != mobentity1 && mobentity1.m_5448_() == null
							&& ((EntityTrain) this.f_26135_).getOwner() == ((EntityTrain) mobentity1).getOwner()
							&& !mobentity1.m_7307_(this.f_26135_.m_21188_())) {
						// A null ignore list alerts everyone; with a list, allies of exactly a
						// listed class are skipped.
						if (this.toIgnoreAlert == null) {
							break;
						}

						boolean flag = false;

						for (Class<?> oclass : this.toIgnoreAlert) {
							if (mobentity1.getClass() == oclass) {
								flag = true;
								break;
							}
						}

						if (!flag) {
							break;
						}
					}
				}

				this.alertOther(mobentity1, this.f_26135_.m_21188_());
			}
		}

		/**
		 * Overridable hook; here it just sets the target.
		 */
		protected void alertOther(Mob mob, LivingEntity target) {
			mob.m_6710_(target);
		}
	}

	/**
	 * Makes a tamed entity attack whatever its owner last hit, once per new hit and only if the
	 * hostility checks allow it.
	 */
	public class OwnerStrikeGoal extends TargetGoal {
		private final EntityMi tameAnimal;
		private LivingEntity ownerLastHurt;
		private int timestamp;

		public OwnerStrikeGoal(EntityMi animal) {
			super(animal, false);
			this.tameAnimal = animal;
			this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
		}

		/**
		 * Runs only for tamed entities without a current target.
		 */
		public boolean m_8036_() {
			if (this.tameAnimal.m_5448_() == null && this.tameAnimal.isTame()) {
				LivingEntity livingentity = this.tameAnimal.getOwner();
				if (livingentity == null) {
					return false;
				} else {
					this.ownerLastHurt = livingentity.m_21214_();
					int i = livingentity.m_21215_();
					// The owner's last-hit timestamp must change, so the same hit is not answered
					// twice.
					if (i != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_)) {
						// Mi victims go through the Mi hostility check; any other victim through
						// the general player hostility check.
						if (this.ownerLastHurt instanceof EntityMi) {
							if (!this.tameAnimal.CheckPlayerMiHostility((EntityMi) this.ownerLastHurt)) {
								return false;
							}
						} else {
							if (!this.tameAnimal.CheckPotentialPlayerHostility(this.ownerLastHurt)) {
								return false;
							}
						}
						return true;
					} else {
						return false;
					}
				}
			} else {
				return false;
			}
		}

		public void m_8056_() {
			this.f_26135_.m_6710_(this.ownerLastHurt);
			LivingEntity livingentity = this.tameAnimal.getOwner();
			if (livingentity != null) {
				// Storing the timestamp is what stops this hit from starting the goal again.
				this.timestamp = livingentity.m_21215_();
			}

			super.m_8056_();
		}
	}

/**
 * Reinforcement call: a hurt wild entity waits 10 ticks, then activates beacons around it,
 * stopping after each one with 50 percent chance.
 */
static class SummonSilverfishGoal extends Goal {
        private final EntityMi silverfish;
        /**
         * Countdown armed by notifyHurt; the goal runs while it is above 0.
         */
        private int lookForFriends;

        public SummonSilverfishGoal(EntityMi summoner) {
            this.silverfish = summoner;
        }

        /**
         * Arms the reinforcement call after a short delay, unless the summoner is tamed.
         */
        public void notifyHurt() {
            // Arms only when idle, so repeated hits inside the 10 ticks do not restart the wait.
            if (this.lookForFriends == 0 && !silverfish.isTame()) {
                this.lookForFriends = 10;
            }
        }

        /**
         * Returns whether the EntityAIBase should begin execution.
         */
        public boolean m_8036_() {
            return this.lookForFriends > 0;
        }

        /**
         * Keep ticking a continuous task that has already been started
         */
        public void m_8037_() {
            // The search runs on the tick the countdown reaches 0, after which m_8036_ fails and
            // the goal ends.
            --this.lookForFriends;
            if (this.lookForFriends <= 0) {
                Level world = this.silverfish.m_9236_();
                RandomSource random = this.silverfish.m_217043_();
                BlockPos blockpos = this.silverfish.m_20183_();

                // search outward from the summoner for beacons to trigger
                for(int i = 0; i <= 5 && i >= -5; i = (i <= 0 ? 1 : 0) - i) {
                    // Each axis is walked 0, 1, -1, 2, -2 and so on, nearest first: 11 layers by
                    // 21 by 21, 4851 cells.
                    for(int j = 0; j <= 10 && j >= -10; j = (j <= 0 ? 1 : 0) - j) {
                        for(int k = 0; k <= 10 && k >= -10; k = (k <= 0 ? 1 : 0) - k) {
                            BlockPos blockpos1 = blockpos.m_7918_(j, i, k);
                            BlockState blockstate = world.m_8055_(blockpos1);
                            Block block = blockstate.m_60734_();
                            // Each beacon found spawns reinforcements aimed at the summoner's
                            // position.
                            if (block instanceof BlockMi_Beacon) {
                                ((BlockMi_Beacon)block).spawnInfestation(world, blockpos1, this.silverfish.m_20183_());
                                this.silverfish.m_5496_(ModSounds.MI_REINFORCE.get(),1F,1/(this.silverfish.m_217043_().m_188501_() * 0.1F + 0.95F));
                                // The beacon becomes inactive, so it cannot answer again.
                                world.m_7731_(blockpos1, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
                                if (random.m_188499_()) {
                                    return;
                                }

                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Follows the owner while the objective is "Follow": it starts beyond 5 blocks, stops within
     * 2, and matches the owner's riding state.
     */
    public static class FollowOrder extends Goal {
        private final EntityMi tamable;
        private LivingEntity owner;

        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final float stopDistance;
        private final float startDistance;


        private Path path;

        /**
         * The final flag is not stored.
         */
        public FollowOrder(EntityMi entity, double speed, float start, float stop, boolean flag) {
            this.tamable = entity;

            this.speedModifier = speed;
            this.navigation = entity.m_21573_();

            this.startDistance = start;
            this.stopDistance = stop;

            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        public boolean m_8036_() {
            LivingEntity livingentity = this.tamable.getOwner();
            if (livingentity == null) {
                return false;
            } else if (livingentity.m_5833_()) {
                return false;
            } else if (tamable.Objective != "Follow") {
                return false;
            } else if (this.tamable.m_20280_(livingentity) < (double)(this.startDistance * this.startDistance) && !tamable.m_20159_()){
                return false;
            } else {
                this.owner = livingentity;
                return true;
            }
        }
        public boolean m_8045_() {
            if (!this.navigation.m_26571_() && tamable.getOwner() != null) {
                if (tamable.Objective != "Follow"){
                    return false;
                }
                // Stops within 2 blocks unless riding, or once navigation has finished.
                return !(this.tamable.m_20280_(this.owner) <= (double)(this.stopDistance * this.stopDistance)) || tamable.m_20159_();
            } else {
                return false;
            }
        }

        /**
         * 0 makes the first tick repath at once.
         */
        public void m_8056_() {
            this.timeToRecalcPath = 0;
        }

        /**
         * Stops navigation so the entity does not keep walking to an old spot.
         */
        public void m_8041_() {
            this.owner = null;
            this.navigation.m_26573_();
        }

        /**
         * Looks at the owner every tick and repaths every 5 ticks.
         */
        public void m_8037_() {
            this.tamable.m_21563_().m_24960_(this.owner, 90.0F, 90.0F);
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;

                if (!tamable.isObject()) {
                    // Gets off when the owner is on foot, except when riding a loon.
                    if (!this.tamable.getOwner().m_20159_() && tamable.m_20159_() && !(tamable.m_20202_() instanceof EntityLoon)) {
                        this.tamable.m_8127_();
                    }

                    // Gets on the owner's vehicle when within 8 blocks and the vehicle accepts it.
                    if (this.tamable.getOwner().m_20159_() && !tamable.m_20159_() && this.tamable.m_20270_(this.tamable.getOwner()) < 8.0F && tamable.m_7341_(this.tamable.getOwner().m_20202_())) {
                        this.tamable.m_20329_(this.tamable.getOwner().m_20202_());
                    }
                }
                // Leashed entities are not moved.
                if (!this.tamable.m_21523_()) {
                    path = tamable.m_21573_().m_6570_(this.owner, 0);
                    this.navigation.m_26536_(path, this.speedModifier);

                    // If an action is pending and the owner is within about 11 blocks (120
                    // squared), the action is cleared with a signal sound.
                    if (tamable.action != null && tamable.m_20280_(this.owner) < 12 * 10) {
                        tamable.action = null;
                        tamable.m_5496_(ModSounds.MI_REINFORCE.get(),1F,1/(this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                        tamable.m_5496_(ModSounds.MUSIC_NOTE.get(),1F,1.0F);
                    }
                }
            }
        }
    }



    /**
     * Keeps the entity near its ObjectiveCommander while the objective is "Commander".
     */
    public static class FollowCommanderOrder extends Goal {
        private final EntityMi tamable;

        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;


        private Path path;

        public FollowCommanderOrder(EntityMi entity, double speed) {
            this.tamable = entity;

            this.speedModifier = speed;
            this.navigation = entity.m_21573_();

            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        /**
         * Continuation uses the same test, so changing the objective ends it.
         */
        public boolean m_8036_() {
            return tamable.Objective == "Commander";
        }
        public boolean m_8045_() {
            return m_8036_();
        }

        public void m_8056_() {
            this.timeToRecalcPath = 0;
        }

        public void m_8041_() {
            this.navigation.m_26573_();
        }

        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                // Repaths every 15 ticks.
                this.timeToRecalcPath = 15;
                // No commander yet: nothing happens, but the goal keeps running.
                if (tamable.ObjectiveCommander == null) {
                    return;
                }
                // A dead commander releases the entity by clearing its objective.
                if (!tamable.ObjectiveCommander.m_6084_()) {
                    tamable.Objective = null;
                    return;
                }
                EntityMi c = tamable.ObjectiveCommander;

                // Within 4 blocks it stops; beyond that it paths to the commander.
                if (this.tamable.m_20270_(c) < 4.0F) {
                    tamable.m_21573_().m_26573_();
                } else {

                    path = tamable.m_21573_().m_6570_(c, 0);
                    this.navigation.m_26536_(path, this.speedModifier);
                }
            }
        }
    }

    /**
     * Moves to a guard, point or run position, or walks between two patrol waypoints, and locks
     * movement or attacks according to the objective.
     */
    public static class GuardOrder extends Goal {
        private final EntityMi tamable;
        private LivingEntity owner;

        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final float stopDistance;
        private final float startDistance;


        private Path path;

        private int sound;


        private double go;

        public GuardOrder(EntityMi entity, double speed) {
            this.tamable = entity;

            this.speedModifier = speed;
            this.navigation = entity.m_21573_();

            // Squared 9 and 4: starts beyond 3 blocks and stops within 2.
            this.startDistance = 3;
            this.stopDistance = 2;

            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        /**
         * Accepts only Patrol, which also needs a second waypoint, Guard, Point and Run, and needs
         * a target.
         */
        public boolean m_8036_() {
            if (tamable.Objective == "Patrol" && tamable.ObjectiveTarget2 == null) {
                return false;
            } else if (!(tamable.Objective == "Patrol" || tamable.Objective == "Guard" || tamable.Objective == "Point" || tamable.Objective == "Run")) {
                return false;
            } else if (tamable.ObjectiveTarget == null) {
                return false;
            } else if (!(tamable.Objective == "Patrol" || this.tamable.m_20275_(this.tamable.ObjectiveTarget.m_123341_(), this.tamable.ObjectiveTarget.m_123342_(), this.tamable.ObjectiveTarget.m_123343_()) >= (double)(this.startDistance * this.startDistance))) {
                return false;
            } else {
                return true;
            }
        }

        public boolean m_8045_() {
            // Finished navigation ends everything except Run.
            if (this.navigation.m_26571_() && tamable.Objective != "Run") {
                return false;
            } else if (tamable.Objective == "Patrol") {
                return true;
            } else if (!((tamable.ObjectiveTarget == null || tamable.Objective == "Guard" || tamable.Objective == "Point" || tamable.Objective == "Run") && tamable.ObjectiveTarget != null)) {
                return false;
            } else if (!(tamable.ObjectiveTarget == tamable.CheckObjective || tamable.Objective == "Run")) {
                return false;
            } else {
                if (tamable.Objective == "Run") {
                    return true;
                }
                // Stops once within 2 blocks of the stored position.
                return !(this.tamable.m_20275_(this.tamable.CheckObjective.m_123341_(), this.tamable.CheckObjective.m_123342_(), this.tamable.CheckObjective.m_123343_()) <= (double)(this.stopDistance * this.stopDistance));
            }
        }

        public void m_8056_() {
            this.owner = this.tamable.getOwner();

            this.timeToRecalcPath = 0;

            // Records the order's object so the identity check can spot a newer order.
            tamable.CheckObjective = tamable.ObjectiveTarget;
            tamable.ObjectiveProgress = 0;

            sound = 0;
            go = this.speedModifier;
            // Patrol walks at 75 percent speed and Run at 110 percent.
            if (tamable.Objective == "Patrol") {
                go = this.speedModifier * 0.75d;
            }
            if (tamable.Objective == "Run") {
                go = this.speedModifier * 1.10d;
            }
            // Guard locks movement, and m_8041_ leaves it locked.
            if (tamable.Objective == "Guard") {
                tamable.allowMove = false;
            }

            if (tamable.Objective == "Alarm" || tamable.Objective == "Run") {
                tamable.canAttack = false;
            }

        }

        /**
         * Guard and Run keep their restrictions after the goal stops; other objectives get
         * movement and attacks back.
         */
        public void m_8041_() {
            if (tamable.Objective != "Guard" && tamable.Objective != "Run") {
                tamable.allowMove = true;
                tamable.canAttack = true;
            }
        }

        /**
         * Repaths every 20 ticks while not leashed.
         */
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 20;

                if (!this.tamable.m_21523_()) {

                    // on patrol, swap between the two waypoints once close to the current one
                    if (tamable.Objective == "Patrol" && this.tamable.m_20275_(tamable.CheckObjective.m_123341_(), tamable.CheckObjective.m_123342_(), tamable.CheckObjective.m_123343_()) < 5*5) {
                        // On patrol, once within 5 blocks the destination switches to the other
                        // waypoint.
                        if (tamable.CheckObjective.equals(tamable.ObjectiveTarget)) {
                            tamable.CheckObjective = tamable.ObjectiveTarget2;
                        } else {
                            tamable.CheckObjective = tamable.ObjectiveTarget;
                        }
                    }

                    if (tamable.CheckObjective != null) {
                        // Paths to the block above the position, where the entity stands.
                        path = tamable.m_21573_().m_26524_(tamable.CheckObjective.m_123341_(), tamable.CheckObjective.m_123342_() + 1, tamable.CheckObjective.m_123343_(), 0);
                        this.navigation.m_26536_(path, go);
                    }
                }
            }
        }

        /**
         * Wild, non-training Mis within 45 blocks.
         */
        private List<EntityMi> alertTargets() {
            return this.tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(45), (candidate) -> {
                return candidate.getOwner() == null && candidate.Weapon != "Train";
            });
        }
    }




    /**
     * Digs a staircase tunnel in ObjectiveDirection, down for "Tunnel" and up for "TunnelUp". It
     * clears three cells ahead per step, paves the step below when it is air or fluid, and places
     * torches.
     */
    public static class TunnelOrder extends Goal {
        private final EntityMi tamable;


        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;


        private Path path;

        /**
         * Chosen in m_8036_ from the objective string and kept for the run.
         */
        private boolean down;

        /**
         * Current stair position; the next cells to clear are one step ahead of it.
         */
        private BlockPos position = null;
        private BlockPos mineblock;

        /**
         * 0 while digging, 1 once an unmineable block blocks the way.
         */
        private int rr;



        /**
         * Steps since the last torch; a torch is placed when a step finds it above 5.
         */
        private int torch;

        public TunnelOrder(EntityMi entity, double speed) {
            this.tamable = entity;

            this.speedModifier = speed;
            this.navigation = entity.m_21573_();


            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        public boolean m_8036_() {
            if (!(tamable.Objective == "Tunnel" || tamable.Objective == "TunnelUp")) {
                return false;
            } else if (tamable.ObjectiveTarget == null) {
                return false;
            }
            // "TunnelUp" goes up; any other accepted objective goes down.
            down = tamable.Objective != "TunnelUp";
            return true;
        }

        /**
         * Runs while the order object is unchanged and the objective is still a tunnel.
         */
        public boolean m_8045_() {
            if (tamable.ObjectiveTarget == tamable.CheckObjective && (tamable.Objective == "Tunnel" || tamable.Objective == "TunnelUp")) {
                // Switching from TunnelUp to Tunnel mid-run ends the goal, since down was fixed at
                // start.
                if (tamable.Objective == "Tunnel" && !down) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }

        public void m_8056_() {
            this.timeToRecalcPath = 0;

            tamable.CheckObjective = tamable.ObjectiveTarget;

            tamable.ObjectiveProgress = 0;

            // Starts from the ordered position.
            position = tamable.CheckObjective;
            rr = 0;

        }

        public void m_8041_() {

        }

        /**
         * Every 5 ticks, plus any delay added by digging, it paths to the current step and works
         * when within 2 blocks.
         */
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;

                if (!this.tamable.m_21523_()) {

                    path = tamable.m_21573_().m_26524_(position.m_123341_(), position.m_123342_(), position.m_123343_(), 0);
                    this.navigation.m_26536_(path, this.speedModifier);

                    // Squared distance below 4 means within 2 blocks of the step;
                    // ObjectiveProgress -1 marks the run as done.
                    if (tamable.ObjectiveProgress > -1 && this.tamable.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_()) < 4) {
                        // Up to 28 steps, ObjectiveProgress 0 through 27, unless blocked.
                        if (rr != 1 && tamable.ObjectiveProgress <= 9 * 3) {

                            // clear the three blocks ahead (top to bottom), then step forward and pave the floor
                            rr = 0;
                            // Each pass clears at most one block and then returns. The loop only
                            // repeats when the three cells ahead are already clear and the floor
                            // is solid, so an open stretch is crossed in one call, up to the
                            // step limit.
                            while (rr == 0 && tamable.ObjectiveProgress <= 9 * 3) {

                                // Cells are checked top first (two up, one up, level), one step
                                // ahead.
                                mineblock = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_().m_7494_());

                                // Air and the torch this goal places count as clear. A cell
                                // holding fluid is skipped, not mined.
                                if (!(tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_() || tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50081_.m_49966_()) && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                    // Cells that cannot be mined block the tunnel and end the run.
                                    if (tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                        tamable.m_9236_().m_46961_(mineblock, false);
                                        // Each break adds 20 ticks before the next pass, so
                                        // digging is paced.
                                        timeToRecalcPath += 20;
                                        return;
                                    } else {
                                        rr = 1;
                                        return;
                                    }

                                }

                                mineblock = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_());

                                if (!(tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_() || tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50081_.m_49966_()) && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                    if (tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                        tamable.m_9236_().m_46961_(mineblock, false);
                                        timeToRecalcPath += 20;
                                        return;
                                    } else {
                                        rr = 1;
                                        return;
                                    }

                                }

                                // The level cell ahead is the floor the entity walks into next.
                                mineblock = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)));


                                if (!(tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_() || tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50081_.m_49966_()) && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                    if (tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                        tamable.m_9236_().m_46961_(mineblock, false);
                                        timeToRecalcPath += 20;
                                        // After 6 steps the dug level cell gets a torch, which
                                        // later checks treat as clear.
                                        if (torch > 5) {
                                            tamable.m_9236_().m_7731_(mineblock, Blocks.f_50081_.m_49966_(), 3);
                                            torch = 0;
                                        }
                                        return;
                                    } else {
                                        rr = 1;
                                        return;
                                    }

                                }

                                // The position moves one step ahead and one down or up, making a
                                // stair.
                                if (down) {
                                    position = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7495_());
                                } else {
                                    position = (position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_());
                                }
                                // The cell two below the new position is paved if it is air or
                                // holds fluid, and the pass ends there.
                                mineblock = (position.m_7495_().m_7495_());
                                if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_() || !tamable.m_9236_().m_6425_(mineblock).m_76178_()) {
                                    tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                    timeToRecalcPath += 10;
                                    return;
                                }
                                // Counts a step only when all three cells were clear and the
                                // paving was already solid.
                                tamable.ObjectiveProgress += 1;
                                torch += 1;
                            }
                            return;
                        } else {
                            // Run finished or blocked: progress -1 stops further digging, and wild
                            // entities drop the order.
                            position = tamable.CheckObjective;
                            tamable.ObjectiveProgress = -1;
                            if (!tamable.isTame()) {
                                tamable.Objective = null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Digs a level corridor in ObjectiveDirection: two cells cleared, walls and ceiling filled
     * where air, floor paved and torches placed, for up to 26 steps.
     */
    public static class PathOrder extends Goal {

        private final EntityMi tamable;
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        /**
         * 0 while working, 1 when blocked, -1 after a fill ended this tick's loop.
         */
        private int rr;
        private int i;
        private int torch;
        /**
         * Set to 0 here.
         */
        private int stuck = 0;

        public PathOrder(EntityMi entityIn, double speedIn) {
            this.tamable = entityIn;
            this.speedModifier = speedIn;
            this.navigation = entityIn.m_21573_();
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Returns whether execution should begin. You can also read and cache
         * any state necessary for execution in this method as well.
         */
        public boolean m_8036_() {
            if (tamable.Objective != "Path") {
                return false;
            }
            if (tamable.ObjectiveTarget == null) {
                return false;
            }
            return true;
        }

        /**
         * Returns whether an in-progress goal should continue executing
         */
        public boolean m_8045_() {
            if (tamable.ObjectiveTarget == tamable.CheckObjective && tamable.Objective == "Path") {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Execute a one shot task or start executing a continuous task
         */
        public void m_8056_() {
            this.timeToRecalcPath = 0;
            tamable.CheckObjective = tamable.ObjectiveTarget;
            tamable.ObjectiveProgress = 0;
            position = tamable.CheckObjective;
            rr = 0;
        }

        /**
         * Reset the task's internal state. Called when this task is
         * interrupted by another one
         */
        public void m_8041_() {
        }

        /**
         * Keep ticking a continuous task that has already been started
         */
        public void m_8037_() {
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 5;
                if (!this.tamable.m_21523_()) {
                    // Every 5 ticks, plus digging and filling delays, the entity paths to the
                    // current step.
                    path = tamable.m_21573_().m_26524_(position.m_123341_(), position.m_123342_(), position.m_123343_(), 0);
                    this.navigation.m_26536_(path, this.speedModifier);
                    if (tamable.ObjectiveProgress > -1) {
                        if (tamable.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_()) < 4) {
                            // Steps continue while ObjectiveProgress is 25 or less, so up to 26
                            // steps.
                            if (rr != 1 && tamable.ObjectiveProgress <= 25) {
                                rr = 0;
                                // Each pass either breaks one block ahead and returns, sets rr to
                                // 1 (blocked) and returns, or sets rr to -1 after filling the
                                // floor or ceiling; otherwise it advances again within the same
                                // tick, up to the step limit.
                                while (rr == 0 && tamable.ObjectiveProgress <= 25) {
                                    mineblock = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_().m_7494_();
                                    // Blocks matching either excluded state, or holding a fluid
                                    // other than the given one, are left alone. The second
                                    // excluded state is the torch this goal places, so those
                                    // placements are never broken.
                                    if (tamable.m_9236_().m_8055_(mineblock) != Blocks.f_50016_.m_49966_()
                                            && tamable.m_9236_().m_8055_(mineblock) != Blocks.f_50081_.m_49966_()
                                            && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                        // A blocked cell also adds the 20-tick delay before the
                                        // run is marked finished.
                                        if (this.tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                            tamable.m_9236_().m_46961_(mineblock, false);
                                        } else {
                                            rr = 1;
                                        }
                                        this.timeToRecalcPath += 20;
                                        return;
                                    }
                                    // Only the two upper cells are cleared; the level cell ahead
                                    // is the floor.
                                    mineblock = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection)).m_7494_();
                                    if (tamable.m_9236_().m_8055_(mineblock) != Blocks.f_50016_.m_49966_()
                                            && tamable.m_9236_().m_8055_(mineblock) != Blocks.f_50081_.m_49966_()
                                            && tamable.m_9236_().m_6425_(mineblock) == Fluids.f_76191_.m_76145_()) {
                                        if (this.tamable.canBeMined(tamable.m_9236_().m_8055_(mineblock))) {
                                            tamable.m_9236_().m_46961_(mineblock, false);
                                        } else {
                                            rr = 1;
                                        }
                                        this.timeToRecalcPath += 20;
                                        return;
                                    }

                                    // Advances one step ahead on the level, with no stair.
                                    position = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection));
                                    // Walls go one block to each side, four high (offsets 0 to 3),
                                    // filling only air, 10 ticks of delay per block.
                                    for (i = 0; i < 4; i++) {
                                        mineblock = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection - 90)).m_6630_(i);
                                        if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_()) {
                                            tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                            this.timeToRecalcPath += 10;
                                        }
                                        mineblock = position.m_121945_(Direction.m_122364_(tamable.ObjectiveDirection + 90)).m_6630_(i);
                                        if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_()) {
                                            tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                            this.timeToRecalcPath += 10;
                                        }
                                    }
                                    mineblock = position;
                                    // After 6 steps a torch goes one above the floor.
                                    if (torch > 5) {
                                        torch = 0;
                                        this.tamable.m_9236_().m_7731_(mineblock.m_7494_(), Blocks.f_50081_.m_49966_(), 3);
                                    }
                                    // Air at the floor is filled and ends this tick's loop.
                                    if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_()) {
                                        tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                        this.timeToRecalcPath += 10;
                                        rr = -1;
                                    }
                                    // Ceiling three above the floor, filled if air.
                                    mineblock = position.m_6630_(3);
                                    if (tamable.m_9236_().m_8055_(mineblock) == Blocks.f_50016_.m_49966_()) {
                                        tamable.m_9236_().m_7731_(mineblock, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                                        this.timeToRecalcPath += 10;
                                        rr = -1;
                                    }

                                    // Counted even when a fill set rr to -1, so each advance is
                                    // one step.
                                    tamable.ObjectiveProgress++;
                                    torch++;
                                }
                            } else {

                                // This marks the run finished with ObjectiveProgress -1, which
                                // the progress check above then skips. For an untamed entity,
                                // clearing Objective also makes m_8045_ return false.
                                position = tamable.CheckObjective;
                                tamable.ObjectiveProgress = -1;
                                if (!tamable.isTame()) {
                                    tamable.Objective = null;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Colony worker. It keeps the entity tied to a colony core and runs a job chosen by
     * ObjectiveProgress every 20 ticks (quarry, trees, pillars, bridges, lights, patrols,
     * defences, outposts and more), then returns to the core.
     */
    public static class ColonyOrder extends Goal {

        private final EntityMi tamable;
        private final double speedModifier;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private Path path;
        private BlockPos position = null;
        private BlockPos mineblock;
        private String mission;
        /**
         * Job progress counter; each job has its own finish value and resets it when done.
         */
        private int Quota = 0;
        /**
         * Consecutive passes with failed navigation; leads to detours or giving up.
         */
        private int stuck = 0;
        /**
         * Defence variant for job 7: 0 fence, 1 minefield, 2 barbed wire.
         */
        private int vari = 0;

        public ColonyOrder(EntityMi entityIn, double speedIn) {
            this.tamable = entityIn;
            this.speedModifier = speedIn;
            this.navigation = entityIn.m_21573_();
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Returns whether execution should begin. You can also read and cache
         * any state necessary for execution in this method as well.
         */
        public boolean m_8036_() {
            if (tamable.Objective != "Colony") {
                return false;
            }
            if (tamable.ObjectiveTarget == null) {
                return false;
            }
            return true;
        }

        /**
         * Returns whether an in-progress goal should continue executing
         */
        public boolean m_8045_() {
            if (tamable.Objective == "Colony") {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Execute a one shot task or start executing a continuous task
         */
        public void m_8056_() {
            this.timeToRecalcPath = 0;

            tamable.ObjectiveProgress = 0;
            position = tamable.ObjectiveTarget;
            mission = tamable.Objective;
            // Lowers the f_22277_ attribute base to 30 while working; m_8041_ sets it back to 45.
            this.tamable.m_21051_(Attributes.f_22277_).m_22100_(30);
        }

        /**
         * Reset the task's internal state. Called when this task is
         * interrupted by another one
         */
        public void m_8041_() {
            this.tamable.m_21051_(Attributes.f_22277_).m_22100_(45);
        }

        /**
         * Block position at the last failed move, used to tell a real jam from slow progress.
         */
        BlockPos StuckBlock = new BlockPos(0, 0, 0);

		@Override
		public void m_8037_() {
			// Work happens at most every 20 ticks, less when jobs set a shorter delay.
			if (--this.timeToRecalcPath <= 0) {
				this.timeToRecalcPath = 20;

				EntityMi m = tamable;
				Level wo = m.m_9236_();
				RandomSource r = m.f_19796_;
				BlockEntity sto = null;
				// With no target the current position is tried, so the core lookup below can fall
				// back to nearby cores.
				if (m.ObjectiveTarget == null) {
					m.ObjectiveTarget = m.m_20183_();
				}
				sto = wo.m_7702_(m.ObjectiveTarget);
				// If the target is no core, the first center core in list order within 200 blocks
				// (40000 squared) is used; if none exists the order is dropped.
				if ((sto instanceof TileEntityCore) == false) {
					TileEntityCore bes = nearbyColonyBase();
					if (bes == null) {
						m.Objective = null;
						return;
					}
					m.ObjectiveTarget = bes.m_58899_();
					sto = wo.m_7702_(m.ObjectiveTarget);
				}

				// Player or Mi targets pause all work for this pass.
				if ((m.m_5448_() instanceof Player) || (m.m_5448_() instanceof EntityMi)) {
					// Unarmed plain Mis back off: near the core they reset the job and drop the
					// target; mid-job they first stop attacking, then run home.
					if (m.m_6095_() == ModEntities.MI.get() && m.Weapon == "") {
						// Not a fighter. Get me out of the way if there is something in the way.
						position = m.ObjectiveTarget;
						// Horizontal check, using the entity's own Y, within 8 blocks of the core.
						if (m.m_20275_(m.ObjectiveTarget.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget.m_123343_()) < 8 * 8) {
							// Finished up
							m.canAttack = true;
							m.ObjectiveProgress = 0;
							m.ObjectiveTarget2 = null;
							m.CheckObjective = null;
							m.CheckObjective2 = null;
							m.ObjectiveDirection = 0;
							m.m_6710_(null);
							Quota = 0;
						} else if (Quota > 0 && m.canAttack == true) {
							// prepare to defend
							m.canAttack = false;
							// Sets attack off and warns once; on the next pass the escape path
							// below runs.
							tamable.m_5496_(ModSounds.MI_WARNING.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.4F + 0.8F));
							m.canAttack = false;
						} else if (Quota > 0) {
							// move out of the way
							path = m.m_21573_().m_26524_(position.m_123341_(), position.m_123342_(), position.m_123343_(), 0);
							// Runs back to the core at 1.5 speed.
							navigation.m_26536_(path, 1.5); // just escape!
						}
					}
					return;
				}

				// The cast holds because a missing core made the order drop above.
				TileEntityCore cor = (TileEntityCore) sto;
				// Attacks are allowed again during normal work.
				m.canAttack = true;
				// Job 0: stay around the core, advance construction, drop off supplies and wander
				// between cores.
				if (m.ObjectiveProgress == 0) {
					// Building
					position = tamable.ObjectiveTarget;
					// Tier above 0 puts the work point 5 blocks up.
					if (cor.Tier > 0) position = position.m_6630_(5);
					// Within 7 blocks of an unfinished core, construction advances and the entity
					// heads to a random spot 3 blocks away.
					if (!cor.Done && m.m_20275_(position.m_123341_(), m.m_20183_().m_123342_(), position.m_123343_()) < 7 * 7) {
						// set pos to let machines initiate
						path = m.m_21573_().m_7864_(tamable.m_20183_().m_5484_(Direction.m_235672_(r), 3), 0);
						cor.construction();

					} else {
						// Carried supplies and power level are handed to non-Tubian cores once.
						if (m.bringSupplies > 0 && cor.isTubian() == false) {
							// Drop of supplies
							cor.setCore(m.bringSupplies, m.PowerLevel);
							m.bringSupplies = 0;
						}
						// Wanders within 2 blocks of the work point.
						path = m.m_21573_().m_26524_(position.m_123341_() + r.m_188503_(5) - 2, position.m_123342_(), position.m_123343_() + r.m_188503_(5) - 2, 0);

						// Heals 1 per pass while staying home.
						if (m.m_21233_() > m.m_21223_())
							m.m_5634_(1);
						// 1 time in 6 the entity switches to a random core within 150 blocks.
						if (r.m_188503_(6) == 0) {
							// Change colony
							TileEntityCore take = nearbyColonyRandom();
							if (take != null) {
								if (take.m_58899_() != null) {
									tamable.ObjectiveTarget = take.m_58899_();
								}
							}
						}
						// A failed move starts stuck detection, for builders only.
						if (navigation.m_26536_(path, speedModifier) == false) {

							if (tamable.isBuilder() == true) {
								// why won't they move?
								double disto = m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_());
								// Counted only when standing on the same block as last pass and
								// more than about 1.4 blocks from the goal.
								if (StuckBlock.equals(tamable.m_20183_()) && disto > 2) {
									stuck++;

									// After 6 stuck passes the job becomes 21 (walk and dig home),
									// with the failed spot as its target.
									if (stuck > 5) {
										// Stuck! Find supplies now!
										m.ObjectiveProgress = 21;
										Quota = 0;
										stuck = 0;
										m.ObjectiveTarget2 = position;
										m.CheckObjective = null;
										// Within 15 blocks of the core the entity is also
										// teleported onto the core block.
										if (disto < 15 * 15)
											m.m_6021_(m.ObjectiveTarget.m_123341_(), m.ObjectiveTarget.m_123342_(), m.ObjectiveTarget.m_123343_());
									}
								} else stuck = 0;

								StuckBlock = tamable.m_20183_();
							} else stuck = 0;
						} else stuck = 0;
					}
					// Moves at 0.8 speed, replacing the move started above.
					navigation.m_26536_(path, 0.8);
				} else {
					// Jobs other than 0 work around ObjectiveTarget2; Checkout means done and
					// returning, and Move false skips walking.
					BlockPos min = null;
					boolean Checkout = false;
					boolean Move = true;
					position = tamable.ObjectiveTarget2;
					// Job numbers are set by other code; unknown numbers do nothing but walk
					// toward ObjectiveTarget2.
					switch (m.ObjectiveProgress) {
						// Job 1 has three stages: reach the site, cut a staircase down below y 40,
						// then mine 12 blocks and return the same way.
						case 1:
							// Dig Quarry!

							// find locations and reset every time.
							if (m.CheckObjective == null) {
								Quota = 0;
								makeRoad();
								if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 5 * 5) {
									m.CheckObjective = m.ObjectiveTarget2;
								}
								break;
							} else if (m.CheckObjective2 == null) {
								// find an escape route
								int iy = 0;
								// iy -1 and 0 both set the floor block at the same spot; from iy 1
								// up, the first solid block is broken and the loop stops.
								for (iy = -1; iy < 4; iy++) {
									// A torch replaces the broken block 1 time in 4 when it is at
									// head height.
									if (iy < 1) {
										wo.m_7731_(m.ObjectiveTarget2, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									} else if (m.isBlockSolid(m.ObjectiveTarget2.m_6630_(iy)) == true) {
										wo.m_46961_(m.ObjectiveTarget2.m_6630_(iy), false);
										if (iy == 1 && r.m_188503_(4) == 0)
											wo.m_7731_(m.ObjectiveTarget2.m_6630_(iy), Blocks.f_50081_.m_49966_(), 3);
										break;
									}
								}
								// iy reaches 4 only when the three cells above were already clear,
								// so the stair can move on.
								if (iy > 3) {
									// escape route found and ready or run moving on.
									timeToRecalcPath = 1;
									// The stair steps one block away from the core along the
									// dominant axis and one block down.
									boolean dirx = Math.abs(m.ObjectiveTarget2.m_123341_() - m.ObjectiveTarget.m_123341_()) > Math.abs(m.ObjectiveTarget2.m_123343_() - m.ObjectiveTarget.m_123343_());
									int posx = m.ObjectiveTarget2.m_123341_() > m.ObjectiveTarget.m_123341_() ? 1 : -1;
									int posz = m.ObjectiveTarget2.m_123343_() > m.ObjectiveTarget.m_123343_() ? 1 : -1;
									BlockPos transpose = m.ObjectiveTarget2.m_7918_(posx, -1, 0);
									if (dirx == false) transpose = m.ObjectiveTarget2.m_7918_(0, -1, posz);
									m.ObjectiveTarget2 = transpose;
									Quota = 0;
									// Below y 40 the bottom is recorded and the headroom cleared.
									// Example: starting at y 70 takes 31 steps down.
									if (m.ObjectiveTarget2.m_123342_() < 40) {
										m.CheckObjective2 = m.ObjectiveTarget2;
										for (iy = 1; iy < 4; iy++) {
											if (m.isBlockSolid(m.ObjectiveTarget2.m_6630_(iy)) == true)
												wo.m_46961_(m.ObjectiveTarget2.m_6630_(iy), false);
										}
										break;
									} else if (!wo.m_6425_(transpose).m_76178_()) {
										cor.mines.remove(m.CheckObjective); // skip this entry
										Quota = 12;
										m.CheckObjective2 = m.m_20183_();
									}
								}
								break;
							}
							// Phase 3 mines 12 blocks around the stair bottom. The search starts 1
							// to 3 blocks above it and wanders by -1..1 on x and z. The walk is
							// bounded, so each evaluation removes at most one block, and a walk
							// that finds nothing still counts toward Quota.
							if (Quota < 12) {
								// Starts 1 to 3 blocks above the stair bottom.
								min = m.ObjectiveTarget2.m_6630_(1 + r.m_188503_(3));
								boolean chop = false;
								int tries = 0;
								// A 64-step bounded random walk: each step moves -1 to 1 on x and
								// z and stops at the first solid, mineable block that is not floor
								// brick.
								while (chop == false && tries++ < 64) {
									min = min.m_7918_(r.m_188503_(3) - 1, 0, r.m_188503_(3) - 1);
									if (wo.m_8055_(min).m_60713_(convertedBlock(ModBlocks.MISTRUM_BRICK.get())) == false && m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true) {
										chop = true;
										Quota++;
										if (Quota == 12 && tamable.shouldOverwriteHat() == true)
											tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(wo.m_8055_(min).m_60734_()));
										wo.m_46961_(min, false);
										position = min;
									}
								}
								// A walk that finds nothing still counts, so Quota reaches 12 and
								// the job ends even in empty rock.
								if (chop == false) Quota++;
								// With the quota met, the return walk heads for the stair bottom.
								if (Quota == 12) {
									m.ObjectiveTarget2 = m.CheckObjective2;
								}
							} else {
								// All done, time to move on
								// going back?
								if (m.m_20275_(m.CheckObjective2.m_123341_(), m.m_20183_().m_123342_(), m.CheckObjective2.m_123343_()) < 2 * 2) {
									// Retraces the stair: bottom, then the top of the stair, then
									// the core.
									m.ObjectiveTarget2 = m.CheckObjective;
								}
								if (m.m_20275_(m.CheckObjective.m_123341_(), m.m_20183_().m_123342_(), m.CheckObjective.m_123343_()) < 2 * 2) {
									m.ObjectiveTarget2 = m.ObjectiveTarget; // restart
								}
								// The Checkout finish needs the entity within 8 blocks of the
								// core; until then it keeps walking.
								Checkout = true;
							}
							break;
						// Job 2 clears vegetation near spots it visits and picks a new nearby spot
						// after each search.
						case 2:
							// Tree chop! Huzzah!
							if (Quota <= 20) {
								// Only counts when within 4 blocks horizontally of the spot;
								// otherwise it just walks.
								if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 4 * 4) {
									Quota++;

									// Searches 11 by 11 by 3 around the spot, and the labelled
									// break stops at the first match of any kind.
									Loop:
									for (int dx = -5; dx < 6; dx++) {
										for (int dz = -5; dz < 6; dz++) {
											for (int dy = -1; dy < 2; dy++) {
												min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
												Block s = wo.m_8055_(min).m_60734_();
												// A tagged block other than mitrean log is broken,
												// and the tagged column above it is cleared; Quota
												// gains 3 in total.
												if (s.m_49966_().m_204336_(BlockTags.f_13106_) == true && s.m_49966_().m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())) == false) {
													if (tamable.shouldOverwriteHat() == true)
														tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(wo.m_8055_(min).m_60734_()));
													wo.m_46961_(min, false);
													min = min.m_7494_();
													s = wo.m_8055_(min).m_60734_();
													Quota += 2;
													// The column above is set to air without drops,
													// while the first block was broken normally.
													while (s.m_49966_().m_204336_(BlockTags.f_13106_) == true && s.m_49966_().m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())) == false) {
														wo.m_7731_(min, Blocks.f_50016_.m_49966_(), 3);
														min = min.m_7494_();
														s = wo.m_8055_(min).m_60734_();
													}
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s == Blocks.f_50685_) {
													wo.m_7731_(min, Blocks.f_50685_.m_49966_(), 3);
													Quota += 3;
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s.m_49966_().m_204336_(BlockTags.f_13073_) == true) {
													wo.m_7731_(min, s.m_49966_(), 3);
													Quota += 3;
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s == Blocks.f_50036_) {
													wo.m_46961_(min, false);
													Quota++;
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s.m_49966_().m_204336_(BlockTags.f_144266_) == true) {
													wo.m_46961_(min, false);
													Quota++;
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s == Blocks.f_50130_) {
													min = min.m_7494_();
													s = wo.m_8055_(min).m_60734_();
													while (s == Blocks.f_50130_) {
														wo.m_46961_(min, false);
														min = min.m_7494_();
														s = wo.m_8055_(min).m_60734_();
														Quota += 3;
													}
													dx = 99;
													dz = 99;
													break Loop;
												} else if (s == Blocks.f_50128_) {
													min = min.m_7494_();
													s = wo.m_8055_(min).m_60734_();
													if (s == Blocks.f_50128_) {
														// kill this one too
														wo.m_46961_(min, false);
														s = wo.m_8055_(min).m_60734_();
														min = min.m_7494_();
														Quota += 3;
													}
													dx = 99;
													dz = 99;
													break Loop;
												}
											}
										}
									}
									// find somewhere else?
									m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.ObjectiveTarget2.m_7918_(r.m_188503_(21) - 10, 3, r.m_188503_(21) - 10));

								}
							} else {
								// All done, time to move on
								m.ObjectiveTarget2 = m.ObjectiveTarget; // restart
								// After Quota passes 20, heads back to the core.
								Checkout = true;
							}
							break;
						// Job 3 climbs a log pillar at a spot, waits on top, then climbs down and
						// goes home.
						case 3:
							// Home time!
							if (Quota > 89 || m.isTargetThreat() == true) {
								// Ends after Quota passes 89 or when a threat is targeted.
								m.ObjectiveTarget2 = m.ObjectiveTarget; // restart
								m.m_21573_().m_26573_();
								Checkout = true;
								// Standing on a log, it breaks the log below and stays, descending
								// one block per pass at 10-tick spacing.
								if (wo.m_8055_(m.m_20183_().m_7495_()).m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())) == true) {
									Move = false;
									wo.m_46961_(m.m_20183_().m_7495_(), false);
									stuck = 0;
									timeToRecalcPath = 10;
								} else {
									// Back on the ground, movement and attacks are allowed again.
									m.allowMove = true;
									m.canAttack = true;
								}
								break;
							}
							// Work only starts within 4 blocks horizontally of the spot.
							if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 4 * 4) {

								// Quota 0, or fluid under the spot, moves the spot to a random
								// surface point within 10 blocks.
								if (Quota == 0 || wo.m_6425_(m.ObjectiveTarget2.m_7495_()).m_76178_() == false) {
									// lets keep looking
									m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.ObjectiveTarget2.m_7918_(r.m_188503_(21) - 10, 3, r.m_188503_(21) - 10));
									// Quota 1 marks the spot as accepted.
									Quota = 1;
									break;
								} else if (Quota < 29) {
									// Building: movement locked, attacks off unless ranged, and a
									// jump with a log placed under the entity when airborne.
									Move = false;
									// walling time.
									m.allowMove = false;
									// don't attack wood
									if (m.isRanged() == false)
										m.canAttack = false;
									// Repeats every 4 ticks, so the pillar grows quickly; Quota
									// rises once per build pass, up to 28 logs from Quota 1.
									m.f_21343_.m_24901_();
									m.m_21573_().m_26573_();
									timeToRecalcPath = 4;


									if (m.m_20096_() == false)
										wo.m_7731_(m.m_20183_().m_7495_(), convertedBlock(ModBlocks.MITREAN_LOG.get()).m_49966_(), 3);
								} else {
									// We're there - time to stop.
									Quota++;
									stuck = 0;
									Move = false;
									break;
								}
								Quota++;
								stuck = 0;
							} else break;
							break;
						// Job 4 builds bridges in legs of 20 to 29 blocks, turning at each end,
						// until Quota passes 120.
						case 4:
							// Bridge!
							// moves to secondary target in direction, travels until facing checkout, updates.
							if (m.CheckObjective == null) m.CheckObjective = position;
							// Each arrival adds 15 and each step adds 1, so a bridge usually ends
							// after a few legs.
							if (Quota > 120) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 2 * 2 && (m.m_20183_().m_123342_() == m.ObjectiveTarget2.m_123342_())) {
								// Arrival at the leg's end at the same Y: a new leg starts.
								Quota += 15;
								// Leg length 20 to 29, sign random.
								int gov = r.m_188503_(10) + 20;
								if (r.m_188499_() == true) gov *= -1;
								boolean ren = r.m_188499_();
								// After the first leg the axis alternates: a leg along z
								// (direction 0 or 180) turns to x, otherwise to z.
								if (Quota > 15) {
									if (m.ObjectiveDirection == 0 || m.ObjectiveDirection == 180)
										ren = true;
									else ren = false;
								}

								// Leg end is 3 up, then moved to the surface height; in a
								// dimension with the flag checked here a random height offset of
								// -5 to 4 is used instead.
								min = ren ? m.ObjectiveTarget2.m_7918_(gov, 3, 0) : m.ObjectiveTarget2.m_7918_(0, 3, gov);
								if (wo.m_6042_().f_63856_() == true)
									m.ObjectiveTarget2 = min.m_6630_(r.m_188503_(10) - 5);
								else {
									// Surfaces below Y 5 are replaced by the raw point, so the
									// bridge does not aim into the void.
									m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
									if (m.ObjectiveTarget2.m_123342_() < 5)
										m.ObjectiveTarget2 = min;
								}

								// Direction matches the leg so stepping moves toward its end.
								if (ren == true)
									m.ObjectiveDirection = gov > 0 ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_(); // centre + or - 20
								else
									m.ObjectiveDirection = gov > 0 ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();

								// Stepping restarts from where the entity stands.
								m.CheckObjective = m.m_20183_();
								position = m.CheckObjective;
							} else if (Quota > 0) {
								// Between arrivals each pass adds 1, and a step is built only when
								// within 2 blocks of the last step.
								Quota++;
								// Steps only when the entity has caught up within 2 blocks.
								if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 2 * 2) {
									cor.bridgeBlocks++;
									m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection));
									int ydiff = m.ObjectiveTarget2.m_123342_() - m.CheckObjective.m_123342_();

									// Fluid above the step lifts the path one block.
									if (!wo.m_6425_(m.CheckObjective.m_7494_()).m_76178_())
										m.CheckObjective = m.CheckObjective.m_7494_();
									// Near the leg's end the path slopes: within |ydiff|
									// horizontally it moves one block toward the end height.
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) <= Math.abs(ydiff) && ydiff < 0)
										m.CheckObjective = m.CheckObjective.m_7495_();
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) <= Math.abs(ydiff) && ydiff > 0)
										m.CheckObjective = m.CheckObjective.m_7494_();

									min = m.CheckObjective;
									// A tile floor goes under open steps; the entity's head copies
									// that block during Quota 21 to 29 unless it is a leader.
									if (m.isBlockSolid(min.m_7495_()) == false) {
										if (Quota > 20 && Quota < 30 && tamable.isPatrolLeader() == false)
											tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(wo.m_8055_(min).m_60734_()));
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);
									}
									// The step and the cell above are cleared if solid and
									// mineable, giving two-block headroom.
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true)
										wo.m_46961_(min, false);
									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);

									// Falling blocks or fluid at +2 are capped with brick so
									// nothing drops into the path.
									if (wo.m_8055_(min.m_6630_(2)).m_60734_() instanceof FallingBlock || wo.m_6425_(min.m_6630_(2)).m_76178_() == false)
										wo.m_7731_(min.m_6630_(2), ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
									// 1 time in 5 an empty step gets a torch.
									if (r.m_188503_(5) == 0 && wo.m_8055_(min).m_60795_() == true)
										wo.m_7731_(min, Blocks.f_50081_.m_49966_(), 3);
								}
								position = m.CheckObjective;
								timeToRecalcPath = 20;
							}
							// Converts the block underfoot every pass, so the walked route becomes
							// road.
							makeRoad();
							break;
						// Job 5 places beacons with a sign or anchor at spots 15 to 24 blocks
						// apart, skipping spots near existing ones.
						case 5:
							// Streetlights!
							// moves to secondary target and then finds a nearby location
							if (Quota > 11) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.ObjectiveTarget2.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 4 * 4) {
								// Each spot adds 1, and a placed beacon adds 2 more, so the job
								// ends after 4 placements or 12 visits.
								Quota++;
								// Only places when no core or beacon lies within 25 blocks
								// horizontally.
								if (nearbyBeacons() == false) {
									Quota += 2;
									wo.m_7731_(m.ObjectiveTarget2, convertedBlock(ModBlocks.MI_BEACON.get()).m_49966_(), 3);
									// Wild entities above power 4 get an anchor 1 time in 10;
									// otherwise a sign.
									if (m.PowerLevel > 4 && r.m_188503_(10) == 0 && m.isTame() == false)
										wo.m_7731_(m.ObjectiveTarget2.m_7494_(), convertedBlock(ModBlocks.MI_ANCHOR.get()).m_49966_(), 3);
									else {
										wo.m_7731_(m.ObjectiveTarget2.m_7494_(), Blocks.f_50095_.m_49966_(), 3);
										SignBlockEntity sign = (SignBlockEntity) wo.m_7702_(m.ObjectiveTarget2.m_7494_());
										if (sign != null) {
											// randomSign returns a new text object, and it is
											// applied to both sign faces.
											SignText tex = new SignText();
											tex = randomSign(tex);
											sign.m_276956_(tex, false);
											sign.m_276956_(tex, true);
										}
									}
								}

								// Next spot: 15 to 24 blocks out on one axis and -20 to 20 on the
								// other, then moved to the surface.
								min = r.m_188499_() ? m.ObjectiveTarget2.m_7918_(r.m_188503_(10) + 15, 3, r.m_188503_(41) - 20) : m.ObjectiveTarget2.m_7918_(r.m_188503_(41) - 20, 3, r.m_188503_(10) + 15);
								m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
							}
							// Lets make paths less scary as well by lighting them
							if (wo.m_45517_(LightLayer.BLOCK, m.m_20183_()) < 3 && wo.m_6425_(m.m_20183_()) == Fluids.f_76191_.m_76145_() && m.isBlockSolid(m.m_20183_().m_7495_()) == true)
								wo.m_7731_(m.m_20183_(), Blocks.f_50081_.m_49966_(), 3);

							break;
						// Job 6 patrols the colony for up to 61 passes, hopping between security
						// points and cores.
						case 6:
							// Secure!
							// moves to secondary target and then commences patrolling for a bit.
							if (Quota > 60) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {
								Quota++;
								// Target in the core's own column on a tiered core: work 5 blocks
								// up.
								if (cor.Tier > 0 && tamable.ObjectiveTarget.m_123341_() == tamable.ObjectiveTarget2.m_123341_() && tamable.ObjectiveTarget.m_123343_() == tamable.ObjectiveTarget2.m_123343_())
									position = position.m_6630_(5); // upper level
								double disto = m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_());
								// Close arrival calls this goal's m_8041_, which sets the f_22277_
								// base back to 45.
								if (disto < 4 * 4) m_8041_();
								if (m.m_21233_() > m.m_21223_())
									m.m_5634_(1);
								// 1 time in 6 when within 10 blocks it moves on, to a random
								// security point of the center core if it has any, otherwise to a
								// random nearby core.
								if (r.m_188503_(6) == 0 && disto < 10 * 10) {
									// Look at another nearby position
									TileEntityCore cen = cor.getCenter();
									if (cen != null && cen.SecurityPoints.isEmpty() == false) {
										tamable.ObjectiveTarget2 = cen.SecurityPoints.get(r.m_188503_(cen.SecurityPoints.size()));
										break;
									}
									TileEntityCore take = nearbyColonyRandom();
									if (take != null) {
										if (take.m_58899_() != null) {
											tamable.ObjectiveTarget2 = take.m_58899_();
											tamable.ObjectiveTarget = take.m_58899_();
										}
									}
								}
							}
							break;
						// Job 7 lays a defensive line: barbs, mines or wire, along legs of 20 to
						// 29 blocks.
						case 7:
							// Defences!
							// moves to secondary target and then places defences.
							if (Quota > 60) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.ObjectiveTarget2.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 3 * 3) {
								// Each arrival adds 15 and picks a variant; tamed builders always
								// lay wire.
								Quota += 15;
								vari = r.m_188503_(2);
								if (m.isTame() == true) vari = 2;

								int gov = r.m_188503_(10) + 20;
								if (r.m_188499_() == true) gov *= -1;
								// The leg runs along x when the target is closer to the core on x
								// than on z, so lines go around the core.
								boolean ren = Math.abs(m.ObjectiveTarget2.m_123341_() - m.ObjectiveTarget.m_123341_()) < Math.abs(m.ObjectiveTarget2.m_123343_() - m.ObjectiveTarget.m_123343_());

								min = ren ? m.ObjectiveTarget2.m_7918_(gov, 3, 0) : m.ObjectiveTarget2.m_7918_(0, 3, gov);

								m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
								if (ren == true)
									m.ObjectiveDirection = gov > 0 ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_();
								else
									m.ObjectiveDirection = gov > 0 ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();
								m.CheckObjective = m.m_20183_();
								position = m.CheckObjective;
							} else if (Quota > 0) {
								if (vari == 0) {
									// Enact fence!
									Quota++;
									// Without a line start, the work point is used.
									if (m.CheckObjective == null) {
										m.CheckObjective = position;
									}
									// Fluid under the current line point moves it to a random
									// surface point within about 20 blocks.
									if (!wo.m_6425_(m.CheckObjective.m_7495_()).m_76178_()) {
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
									}
									// Builds only after catching up within 5 blocks, then advances
									// one surface block along the line.
									if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 5 * 5) {
										cor.defenseBlocks++;
										m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection)); // up the line
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective);
										min = m.CheckObjective;
										// Fence: barbs go on open surface cells not already over a
										// mine or barbs.
										if (m.isBlockSolid(min) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_MINE.get())) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get())) == false)
											wo.m_7731_(min, convertedBlock(ModBlocks.METALLIUM_BARBS.get()).m_49966_(), 3);
									} // else may still need to go further?
									position = m.CheckObjective;
									timeToRecalcPath = 20;
								} else if (vari == 1) {
									// Enact minefield!
									Quota++;
									if (m.CheckObjective == null) {
										m.CheckObjective = position;
									}
									if (!wo.m_6425_(m.CheckObjective.m_7495_()).m_76178_()) {
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
									}
									if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 5 * 5) {
										m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection)); // up the line
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective);
										min = m.CheckObjective;
										// Minefield: 1 cell in 7 gets a mine, worth 6 defence
										// points.
										if ((r.m_188503_(7) == 0) && m.isBlockSolid(min) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_MINE.get())) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get())) == false) {
											cor.defenseBlocks += 6;
											wo.m_7731_(min, convertedBlock(ModBlocks.METALLIUM_MINE.get()).m_49966_(), 3);
										}
									} // else may still need to go further?
									position = m.CheckObjective;
									timeToRecalcPath = 20;
								} else if (vari == 2) {
									// Enact barbed wire!
									Quota++;
									if (m.CheckObjective == null) {
										m.CheckObjective = position;
									}
									if (!wo.m_6425_(m.CheckObjective.m_7495_()).m_76178_()) {
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
									}
									if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 5 * 5) {
										m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection)); // up the line
										m.CheckObjective = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.CheckObjective);
										min = m.CheckObjective;
										// Wire replaces the surface block itself and counts an
										// extra Quota point.
										if (m.isBlockSolid(min) == false && wo.m_8055_(min.m_7495_()).m_60713_(convertedBlock(ModBlocks.METALLIUM_BARBS.get())) == false) {
											Quota++;
											cor.defenseBlocks += 2;
											wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.METALLIUM_BARBS.get()).m_49966_(), 3);
										}
									} // else may still need to go further?
									position = m.CheckObjective;
									timeToRecalcPath = 20;
								}
							}
							break;
						// Job 8 builds a small fort at a random spot on the second arrival, then
						// returns.
						case 8:
							// Outpost!
							// moves to secondary target and then builds a small fort with storage
							if (Quota > 40) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {
								if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 10 * 10) {
									// 21 per arrival: the first leaves 21 and moves on, the second
									// reaches 42 and builds, and the next pass sees more than 40
									// and returns.
									Quota += 21;
									if (Quota > 40) {
										// build fort block by block.
										cor.miniStructures++;
										int dx = 0;
										int dy = 0;
										int dz = 0;
										// choose structure
										switch (r.m_188503_(2)) {
											// Variant 0: 5 by 5, floor at layers -1 and 0, walls
											// where |dx| + |dz| > 2, and random blocks filling the
											// inner 3 by 3 at heights 1 and 2.
											case 0:

												for (dy = -1; dy < 3; dy++) {
													for (dx = -2; dx < 3; dx++) {
														for (dz = -2; dz < 3; dz++) {
															min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
															if (dy < 1)
																wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(), 3);
															else if ((Math.abs(dx) + Math.abs(dz)) > 2)
																wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
															else if (Math.abs(dx) < 2 && Math.abs(dz) < 2 && (dy == 1 || dy == 2)) {
																// Chained coin flips: the first option half the
																// time, then a quarter, an eighth, and the last
																// option an eighth.
																if (r.m_188499_())
																	wo.m_7731_(min, Blocks.f_49996_.m_49966_(), 3);
																else if (r.m_188499_())
																	wo.m_7731_(min, ModBlocks.MISTRUMORE.get().m_49966_(), 3);
																else if (r.m_188499_())
																	wo.m_7731_(min, ModBlocks.METALLIUMORE.get().m_49966_(), 3);
																else
																	wo.m_7731_(min, Blocks.f_49995_.m_49966_(), 3);
															}
														}
													}
												}
												break;
											// Variant 1: same base and one wall layer, with
											// supplies in about a third of the inner cells.
											case 1:

												for (dy = -1; dy < 2; dy++) {
													for (dx = -2; dx < 3; dx++) {
														for (dz = -2; dz < 3; dz++) {
															min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
															if (dy < 1)
																wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(), 3);
															else if ((Math.abs(dx) + Math.abs(dz)) > 2)
																wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
															else if (Math.abs(dx) < 2 && Math.abs(dz) < 2 && dy == 1)
																if (r.m_188503_(3) == 0)
																	wo.m_7731_(min, ModBlocks.MI_SUPPLIES.get().m_49966_(), 3);
														}
													}
												}
												break;
										}
									}
									// After each arrival a new spot is chosen within about 20
									// blocks on the surface.
									m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.ObjectiveTarget2.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
								}
							}

							break;
						// Job 9 walks 80-block legs away from the core and back, clearing a 3-wide
						// corridor and recording far endpoints as outpost candidates.
						case 9:
							// Outer walls!
							// moves randomly around the edges to make the perimeter.
							if (Quota == 0) {
								Quota++;
								// Leg length 80.
								int gov = 40 * 2;

								// ObjectiveDirection 0 means no heading yet: a random axis and
								// sign are chosen.
								if (m.ObjectiveDirection == 0) {
									if (r.m_188499_() == true) gov *= -1;
									boolean ren = r.m_188499_();
									min = ren ? m.ObjectiveTarget2.m_7918_(gov, 3, 0) : m.ObjectiveTarget2.m_7918_(0, 3, gov);
									if (wo.m_6042_().f_63856_() == true)
										m.ObjectiveTarget2 = min.m_6630_(r.m_188503_(25) - 15);
									else {
										m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
										if (m.ObjectiveTarget2.m_123342_() < 5)
											m.ObjectiveTarget2 = min;
									}
									if (ren == true)
										m.ObjectiveDirection = gov > 0 ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_();
									else
										m.ObjectiveDirection = gov > 0 ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();

									m.CheckObjective = m.m_20183_();
									position = m.CheckObjective;
								} else {
									// Otherwise the heading is lowered by 1 and the next leg
									// follows the direction derived from it, starting from the
									// previous target.
									m.ObjectiveDirection -= 1;
									BlockPos original = m.ObjectiveTarget2;

									min = m.ObjectiveTarget2.m_5484_(Direction.m_122364_(m.ObjectiveDirection), gov).m_6630_(3);
									if (wo.m_6042_().f_63856_() == true)
										m.ObjectiveTarget2 = min.m_6630_(r.m_188503_(25) - 15);
									else
										m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, min);
									// Walking starts from the old target.
									m.CheckObjective = original;
									position = m.CheckObjective;
								}
							} else if (Quota > 82 || (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.ObjectiveTarget2.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 2 * 2 && (m.m_20183_().m_123342_() == m.ObjectiveTarget2.m_123342_()))) {
								// find out where you are and go back
								if (m.m_20275_(m.ObjectiveTarget.m_123341_(), m.ObjectiveTarget.m_123342_(), m.ObjectiveTarget.m_123343_()) > 50 * 50 && !m.ObjectiveTarget2.equals(m.ObjectiveTarget))
									cor.outpost_candidates.add(m.ObjectiveTarget2);
								// Going home; endpoints more than 50 blocks from the core were
								// recorded as outpost candidates just before.
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (Quota > 0) {
								Quota++;
								if (m.CheckObjective == null) {
									m.CheckObjective = position;
								}
								// keep building up quick wall.
								if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 2 * 2) {
									// Heals 1 per step while building.
									m.m_5634_(1); // heal me
									cor.bridgeBlocks++;
									// Steps one block along the heading and keeps slopes within
									// one block per step, like the bridge.
									m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection));

									if (!wo.m_6425_(m.CheckObjective.m_7494_()).m_76178_())
										m.CheckObjective = m.CheckObjective.m_7494_();
									// Compares horizontal distance with the height difference plus
									// 1 to slope the corridor down or up.
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) < m.CheckObjective.m_123342_() - m.ObjectiveTarget2.m_123342_() + 1)
										m.CheckObjective = m.CheckObjective.m_7495_();
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) < m.ObjectiveTarget2.m_123342_() - m.CheckObjective.m_123342_() + 1)
										m.CheckObjective = m.CheckObjective.m_7494_();

									min = m.CheckObjective; // middle
									if (m.isBlockSolid(min.m_7495_()) == false)
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true) {
										if (Quota > 20 && Quota < 30 && tamable.isPatrolLeader() == false)
											tamable.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(wo.m_8055_(min).m_60734_()));
										wo.m_46961_(min, false);
									}
									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);
									if (m.isBlockSolid(min.m_6630_(2)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(2))) == true)
										wo.m_46961_(min.m_6630_(2), false);
									if (m.isBlockSolid(min.m_6630_(3)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(3))) == true)
										wo.m_46961_(min.m_6630_(3), false);
									// Falling blocks at +4 or fluid at +3 get a brick cap at +3.
									if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || wo.m_6425_(min.m_6630_(3)).m_76178_() == false)
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (r.m_188503_(5) == 0 && wo.m_8055_(min).m_60795_() == true) // bright
										wo.m_7731_(min, Blocks.f_50081_.m_49966_(), 3);

									// The side lanes get the same clearing, capping and tile floor
									// as the middle.
									min = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection - 90)); // left
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true)
										wo.m_46961_(min, false);
									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);
									if (m.isBlockSolid(min.m_6630_(2)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(2))) == true)
										wo.m_46961_(min.m_6630_(2), false);
									if (m.isBlockSolid(min.m_6630_(3)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(3))) == true)
										wo.m_46961_(min.m_6630_(3), false);
									if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || wo.m_6425_(min.m_6630_(4)).m_76178_() == false)
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (m.isBlockSolid(min.m_7495_()) == false)
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);

									min = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection + 90)); // right
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true)
										wo.m_46961_(min, false);
									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);
									if (m.isBlockSolid(min.m_6630_(2)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(2))) == true)
										wo.m_46961_(min.m_6630_(2), false);
									if (m.isBlockSolid(min.m_6630_(3)) == true && tamable.canBeMined(wo.m_8055_(min.m_6630_(3))) == true)
										wo.m_46961_(min.m_6630_(3), false);
									if (wo.m_8055_(min.m_6630_(4)).m_60734_() instanceof FallingBlock || wo.m_6425_(min.m_6630_(4)).m_76178_() == false)
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (m.isBlockSolid(min.m_7495_()) == false)
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);

									// Cells two to each side, from 1 to 4 high, are bricked only
									// where they hold fluid.
									min = m.CheckObjective.m_5484_(Direction.m_122364_(m.ObjectiveDirection - 90), 2); // left
									if (!wo.m_6425_(min.m_7494_()).m_76178_())
										wo.m_7731_(min.m_7494_(), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(2)).m_76178_())
										wo.m_7731_(min.m_6630_(2), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(3)).m_76178_())
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(4)).m_76178_())
										wo.m_7731_(min.m_6630_(4), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									min = m.CheckObjective.m_5484_(Direction.m_122364_(m.ObjectiveDirection + 90), 2); // right
									if (!wo.m_6425_(min.m_7494_()).m_76178_())
										wo.m_7731_(min.m_7494_(), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(2)).m_76178_())
										wo.m_7731_(min.m_6630_(2), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(3)).m_76178_())
										wo.m_7731_(min.m_6630_(3), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
									if (!wo.m_6425_(min.m_6630_(4)).m_76178_())
										wo.m_7731_(min.m_6630_(4), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
								}
								position = m.CheckObjective;
								timeToRecalcPath = 20;
							}
							makeRoad();
							break;
						// Job 10 places a colony core at the target, registers it as an outpost,
						// and advances its construction until done.
						case 10:
							// Sub colony!
							// places a colony core at the target, registers it as an outpost and builds it
							if (Quota > 0) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 7 * 7) {
								// A core is placed only if missing; the existing one is reused
								// otherwise.
								if (wo.m_8055_(m.ObjectiveTarget2).m_60713_(ModBlocks.MI_CORE.get()) == false) {
									wo.m_7731_(m.ObjectiveTarget2, ModBlocks.MI_CORE.get().m_49966_(), 3);
									// The parent core records the new outpost and drops it from
									// its candidates.
									cor.outposts.add(m.ObjectiveTarget2);
									cor.outpost_candidates.remove(m.ObjectiveTarget2);
									cor = (TileEntityCore) wo.m_7702_(m.ObjectiveTarget2);
									// Type 1, or 3 when the sky is visible five blocks above; tier
									// 1 to 4.
									cor.Type = 1;
									if (wo.m_45527_(m.ObjectiveTarget2.m_6630_(5)))
										cor.Type = 3; // has sky
									cor.Tier = 1 + r.m_188503_(4);
								} else
									cor = (TileEntityCore) wo.m_7702_(m.ObjectiveTarget2);

								// A finished core sets Quota 1, so the next pass goes home.
								if (cor.Done == true) {
									Quota = 1;
									break;
								}
								// Within 7 blocks horizontally construction advances and a spot 3
								// blocks away becomes the position; otherwise the position drifts
								// by up to 2.
								if (m.m_20275_(position.m_123341_(), m.m_20183_().m_123342_(), position.m_123343_()) < 7 * 7) {
									// set pos to let machines initiate
									position = tamable.m_20183_().m_5484_(Direction.m_235672_(r), 3);
									cor.construction();
								} else
									position = new BlockPos(position.m_123341_() + r.m_188503_(5) - 2, position.m_123342_(), position.m_123343_() + r.m_188503_(5) - 2);
							}
							break;
						// Job 11 lays a 7 by 7 pad and stays until Quota passes 240.
						case 11:
							// Landing pad for ship.
							if (Quota > 240) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {

								// Quota rises 1 per pass, 2 when within 7 blocks, so about 120 to
								// 240 passes.
								Quota++;
								double disto = m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_());
								if (disto < 7 * 7) {
									Quota++;
									if (m.m_21233_() > m.m_21223_())
										m.m_5634_(1);
									// each break only ends the current row
									for (int iy = -1; iy < 3; iy++) {
										for (int ix = -3; ix < 4; ix++) {
											for (int iz = -3; iz < 4; iz++) {
												BlockPos pos = m.ObjectiveTarget2.m_7918_(ix, iy, iz);
												if (tamable.canBeMined(wo.m_8055_(pos)) == true) {
													// Layer -1 gets a tile border with a different block
													// inside; layer 0 gets a block on the inner 5 by 5
													// only; layers 1 and 2 are cleared only where a cell
													// holds fluid.
													if (iy == -1) {
														if (Mth.m_14040_(ix) == 3 || Mth.m_14040_(iz) == 3) {
															if (SetBlockIfNotSet(convertedBlock(ModBlocks.MITREAN_TILES.get()), pos) == true)
																break;
														} else if (SetBlockIfNotSet(Blocks.f_50093_, pos) == true)
															break;
													} else if (iy == 0) {
														if (Mth.m_14040_(ix) == 3 || Mth.m_14040_(iz) == 3)
															continue;
														else if (SetBlockIfNotSet(Blocks.f_50092_, pos) == true)
															break;
													} else {
														if (wo.m_8055_(pos).m_60795_() == false && wo.m_6425_(pos).m_76178_() == false)
															wo.m_46961_(pos, false);
													}
												}
											}
										}
									}
								}

							}
							break;
						// Job 12 builds a walled port pad and fights nearby players first.
						case 12:
							// Port!
							// builds a walled landing pad, defended against nearby players.
							if (Quota > 240) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {
								Quota++;
								double disto = m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_());
								// Searches for a player within 40 blocks.
								Player play = m.m_9236_().m_45930_(tamable, 40);
								// Players for whom m_6144_ or m_7500_ holds are left alone; others
								// become the target, and the pad waits.
								if (play != null && play.m_6144_() == false && play.m_7500_() == false) {
									// Mi will defend
									m.m_6710_(play);
									// The defend line plays only while the player is out of sight.
									if (m.m_142582_(play) == false) {
										tamable.m_216990_(ModSounds.MI_DEFENDCOLONY.get());
									}
								} else if (disto < 7 * 7) {
									Quota++;
									if (m.m_21233_() > m.m_21223_())
										m.m_5634_(1);
									// each break only ends the current row
									for (int iy = -1; iy < 3; iy++) {
										for (int ix = -3; ix < 4; ix++) {
											for (int iz = -3; iz < 4; iz++) {
												BlockPos pos = m.ObjectiveTarget2.m_7918_(ix, iy, iz);
												if (tamable.canBeMined(wo.m_8055_(pos)) == true) {
													// Floor layers are dark brick; the ring at layer 1
													// gets one gate block at (0, 3), two flanking blocks
													// and barbs elsewhere.
													if (iy == -1) {

														if (SetBlockIfNotSet(convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()), pos) == true) {
															break;
														}
													} else if (iy == 0) {
														if (Mth.m_14040_(ix) == 3 || Mth.m_14040_(iz) == 3) {
															if (SetBlockIfNotSet(convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()), pos) == true) {
																break;
															}
														} else if (SetBlockIfNotSet(convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()), pos) == true)
															break; // floor
													} else if (iy == 1) {
														if (Mth.m_14040_(ix) == 3 || Mth.m_14040_(iz) == 3) {
															if (ix == 0 && iz == 3) {
																if (SetBlockIfNotSet(convertedBlock(Blocks.f_50091_), pos) == true)
																	break;
															} else if ((ix == 1 || ix == -1) && iz == 3) {
																if (SetBlockIfNotSet(convertedBlock(Blocks.f_50094_), pos) == true)
																	break;
															} else if (SetBlockIfNotSet(convertedBlock(ModBlocks.METALLIUM_BARBS.get()), pos) == true)
																break;

														} else if (Mth.m_14040_(ix) == 2 && Mth.m_14040_(iz) == 2) {
															// Pillars at the four inner corners (|dx| = |dz| =
															// 2).
															if (SetBlockIfNotSet(convertedBlock(ModBlocks.MITREAN_LOG_PURE.get()), pos) == true)
																break; // support pillars
														} else {
															if (wo.m_8055_(pos).m_60795_() == false && wo.m_6425_(pos).m_76178_() == false)
																wo.m_46961_(pos, false);
														}
													} else {
														if (wo.m_8055_(pos).m_60795_() == false && wo.m_6425_(pos).m_76178_() == false)
															wo.m_46961_(pos, false);
													}
												}
											}
										}
									}
								}

							}
							break;
						// Job 20 stays at the core all night and is done at daybreak.
						case 20:
							// Factory mode!
							m.ObjectiveTarget2 = m.ObjectiveTarget;
							// In daytime it is marked done at once, so it returns to job 0 near
							// the core.
							if (wo.m_46461_() == true) {
								Checkout = true;
							} else {
								Move = false; // don't walk about or anything
								// check for ability to return
								if (m.m_20275_(m.ObjectiveTarget.m_123341_(), m.ObjectiveTarget.m_123342_(), m.ObjectiveTarget.m_123343_()) < 2 * 2) Move = true;

								// Idles with a jump 1 time in 6.
								if (r.m_188503_(6) == 0) {
									m.f_21343_.m_24901_();
								}
							}
							break;
						// Job 21 walks home in a straight line, digging through, until it passes
						// the target on its axis.
						case 21:
							// Go home you're drunk!
							if (Quota > 9) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else {
								// Arrival at the same Y ends the job.
								if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.ObjectiveTarget2.m_123342_(), m.ObjectiveTarget2.m_123343_()) < 2 * 2 && (m.m_20183_().m_123342_() == m.ObjectiveTarget2.m_123342_())) {
									Quota = 10;
									break;
								}
								// Picks the dominant axis from the current position once, on the
								// first pass.
								if (m.CheckObjective == null) {
									m.CheckObjective = m.m_20183_();
									boolean xr = m.m_20183_().m_123341_() < m.ObjectiveTarget2.m_123341_();
									boolean zr = m.m_20183_().m_123343_() < m.ObjectiveTarget2.m_123343_();
									boolean dirx = Math.abs(m.m_20183_().m_123341_() - m.ObjectiveTarget2.m_123341_()) > Math.abs(m.m_20183_().m_123343_() - m.ObjectiveTarget2.m_123343_());
									if (dirx == true)
										m.ObjectiveDirection = xr ? Direction.EAST.m_122435_() : Direction.WEST.m_122435_();
									else
										m.ObjectiveDirection = zr ? Direction.SOUTH.m_122435_() : Direction.NORTH.m_122435_();
								}
								// Advances only within 2 blocks of the last step, like the bridge.
								if (m.m_20275_(m.CheckObjective.m_123341_(), m.CheckObjective.m_123342_(), m.CheckObjective.m_123343_()) < 2 * 2) {
									m.CheckObjective = m.CheckObjective.m_121945_(Direction.m_122364_(m.ObjectiveDirection));

									// Slope rule as in the bridge.
									if (!wo.m_6425_(m.CheckObjective.m_7494_()).m_76178_())
										m.CheckObjective = m.CheckObjective.m_7494_();
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) < m.CheckObjective.m_123342_() - m.ObjectiveTarget2.m_123342_() + 1)
										m.CheckObjective = m.CheckObjective.m_7495_();
									if (Math.sqrt(m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.CheckObjective.m_123342_(), m.ObjectiveTarget2.m_123343_())) < m.ObjectiveTarget2.m_123342_() - m.CheckObjective.m_123342_() + 1)
										m.CheckObjective = m.CheckObjective.m_7494_();

									min = m.CheckObjective; // middle
									if (m.isBlockSolid(min.m_7495_()) == false)
										wo.m_7731_(min.m_7495_(), convertedBlock(ModBlocks.MITREAN_TILES.get()).m_49966_(), 3);

									// Cells it cannot dig count toward the 10-fail limit, so a
									// blocked line gives up.
									if (m.isBlockSolid(min) == true && tamable.canBeMined(wo.m_8055_(min)) == true)
										wo.m_46961_(min, false);
									else
										Quota++;
									if (r.m_188503_(5) == 0 && wo.m_8055_(min).m_60795_() == true) // bright
										wo.m_7731_(min, Blocks.f_50081_.m_49966_(), 3);

									if (m.isBlockSolid(min.m_7494_()) == true && tamable.canBeMined(wo.m_8055_(min.m_7494_())) == true)
										wo.m_46961_(min.m_7494_(), false);

									if (wo.m_8055_(min.m_6630_(2)).m_60734_() instanceof FallingBlock)
										wo.m_7731_(min.m_6630_(2), convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);

								}
								// Passing the target on the heading axis marks the job done.
								if (m.ObjectiveDirection == Direction.EAST.m_122435_() && m.CheckObjective.m_123341_() > m.ObjectiveTarget2.m_123341_())
									Quota = 10;
								if (m.ObjectiveDirection == Direction.WEST.m_122435_() && m.CheckObjective.m_123341_() < m.ObjectiveTarget2.m_123341_())
									Quota = 10;
								if (m.ObjectiveDirection == Direction.SOUTH.m_122435_() && m.CheckObjective.m_123343_() > m.ObjectiveTarget2.m_123343_())
									Quota = 10;
								if (m.ObjectiveDirection == Direction.NORTH.m_122435_() && m.CheckObjective.m_123343_() < m.ObjectiveTarget2.m_123343_())
									Quota = 10;

								position = m.CheckObjective;
								timeToRecalcPath = 20;
							}
							break;
						// Job 22 builds turret towers, one per arrival after the first, up to the
						// core's limit.
						case 22:
							// Turrets!
							// moves to secondary target and then places turrets.
							if (Quota > 40) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 4 * 4) {
								// Quota as in the outpost: the second arrival builds.
								Quota += 21;
								if (Quota > 40) {
									// At the core's turret cap the job exits early and the count
									// rises no further.
									if (cor.defenseTurrets >= cor.turretMax)
										break;
									cor.defenseTurrets++;
									int dx = 0;
									int dy = 0;
									int dz = 0;
									// choose structure
									switch (r.m_188503_(3)) {
										// Variant 0: a 7-high pillar with a turret on top.
										case 0:
											for (dy = 0; dy < 7; dy++) {
												min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
												wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(), 3);
												if (dy == 6) {
													// Turret type: the plain turret when the roll is 0,
													// otherwise one of four types, each 1 time in 5.
													EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
													switch (r.m_188503_(5)) {
														case 1:
															Spawn = ModEntities.TONK_TURRET_AP.get();
															break;
														case 2:
															Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
															break;
														case 3:
															Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
															break;
														case 4:
															Spawn = ModEntities.TONK_TURRET_MORTAR.get();
															break;
													}
													// Spawned one block above the pillar top.
													m.spawnMiTarget(Spawn, null, "", wo, min.m_7494_(), false);
												}
											}
											break;
										// Variant 1: a log tower with a 3 by 3 glass cap.
										case 1:
											for (dy = 0; dy < 7; dy++) {
												min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
												wo.m_7731_(min, convertedBlock(ModBlocks.MITREAN_LOG.get()).m_49966_(), 3);
												if (dy == 6) {
													for (dz = -1; dz < 2; dz++) {
														for (dx = -1; dx < 2; dx++) {
															wo.m_7731_(min.m_7918_(dx, 0, dz), convertedBlock(ModBlocks.MITREAN_GLASS.get()).m_49966_(), 3);
														}
													}
													EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
													switch (r.m_188503_(5)) {
														case 1:
															Spawn = ModEntities.TONK_TURRET_AP.get();
															break;
														case 2:
															Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
															break;
														case 3:
															Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
															break;
														case 4:
															Spawn = ModEntities.TONK_TURRET_MORTAR.get();
															break;
													}
													m.spawnMiTarget(Spawn, null, "", wo, min.m_7494_(), false);
												}
											}
											break;
										// Variant 2: a 5 by 5 base with low walls, then a central
										// pillar.
										case 2:
											for (dy = 0; dy < 3; dy++) {
												for (dx = -2; dx < 3; dx++) {
													for (dz = -2; dz < 3; dz++) {
														min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
														if (dy == 0)
															wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(), 3);
														else if ((Math.abs(dx) > 1 || Math.abs(dz) > 1) && (Math.abs(dx) + Math.abs(dz) > 2 || dy > 1))
															wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
													}
												}
											}
											dx = 0;
											dz = 0;
											for (dy = 0; dy < 7; dy++) {
												min = m.ObjectiveTarget2.m_7918_(dx, dy, dz);
												wo.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(), 3);
												if (dy == 6) {
													EntityType<?> Spawn = ModEntities.TONK_TURRET.get();
													switch (r.m_188503_(5)) {
														case 1:
															Spawn = ModEntities.TONK_TURRET_AP.get();
															break;
														case 2:
															Spawn = ModEntities.TONK_TURRET_AUTOCANNON.get();
															break;
														case 3:
															Spawn = ModEntities.TONK_TURRET_FLAMETHROWER.get();
															break;
														case 4:
															Spawn = ModEntities.TONK_TURRET_MORTAR.get();
															break;
													}
													m.spawnMiTarget(Spawn, null, "", wo, min.m_7494_(), false);
												}
											}
											break;
									}
								}
								m.ObjectiveTarget2 = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, m.ObjectiveTarget2.m_7918_(r.m_188503_(42) - 20, 3, r.m_188503_(42) - 20));
							}

							break;
						// Job 23: like job 10, but the core is type 20, already docked, and is not
						// added to the outpost list.
						case 23:
							// Sub colony - landing only!
							// places a docked colony core at the target and builds it
							if (Quota > 0) {
								m.ObjectiveTarget2 = m.ObjectiveTarget;
								Checkout = true;
							} else if (m.m_20275_(m.ObjectiveTarget2.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget2.m_123343_()) < 7 * 7) {
								if (wo.m_8055_(m.ObjectiveTarget2).m_60713_(ModBlocks.MI_CORE.get()) == false) {
									wo.m_7731_(m.ObjectiveTarget2, ModBlocks.MI_CORE.get().m_49966_(), 3);
									cor = (TileEntityCore) wo.m_7702_(m.ObjectiveTarget2);
									cor.Type = 20;
									cor.DocksDone = true;
									cor.Tier = 1 + r.m_188503_(4);
								} else
									cor = (TileEntityCore) wo.m_7702_(m.ObjectiveTarget2);

								if (cor.Done == true) {
									Quota = 1;
									break;
								}
								if (m.m_20275_(position.m_123341_(), m.m_20183_().m_123342_(), position.m_123343_()) < 7 * 7) {
									// set pos to let machines initiate
									position = tamable.m_20183_().m_5484_(Direction.m_235672_(r), 3);
									cor.construction();
								} else
									position = new BlockPos(position.m_123341_() + r.m_188503_(5) - 2, position.m_123342_(), position.m_123343_() + r.m_188503_(5) - 2);
							}
							break;
					}
					// Done and within 8 blocks horizontally of the core: the job resets and the
					// core gains 5 resources.
					if (Checkout == true && m.m_20275_(m.ObjectiveTarget.m_123341_(), m.m_20183_().m_123342_(), m.ObjectiveTarget.m_123343_()) < 8 * 8) {
						// Finished up
						m.ObjectiveProgress = 0;
						m.ObjectiveTarget2 = null;
						m.CheckObjective = null;
						m.CheckObjective2 = null;
						cor.Resources += 5;
						Quota = 0;
					} else if (Move) {
						// Otherwise walk to position, with stuck handling when the path cannot
						// start.
						path = m.m_21573_().m_26524_(position.m_123341_(), position.m_123342_(), position.m_123343_(), 0);
						// m_26536_ returns false when no path could be started.
						if (navigation.m_26536_(path, speedModifier) == false) {
							if (m.ObjectiveProgress > -1) {
								// why won't they move?
								if ((m.m_20184_().f_82479_ + m.m_20184_().f_82481_) == 0 && m.m_20275_(position.m_123341_(), position.m_123342_(), position.m_123343_()) > 4 * 4) {
									// Counted only when horizontal motion sums to 0 and the target
									// is more than 4 blocks away.
									stuck++;
									// After 5 stuck passes a detour point is tried: 10 blocks
									// horizontally and 20 vertically back toward the entity from
									// the position.
									if (stuck > 4) {
										// take a alternate route.
										Vec3 Diffo = new Vec3(m.m_20183_().m_123341_() - position.m_123341_(), m.m_20183_().m_123342_() - position.m_123342_(), m.m_20183_().m_123343_() - position.m_123343_()).m_82541_().m_82542_(10, 20, 10);
										path = m.m_21573_().m_26524_(position.m_123341_() + Diffo.f_82479_, position.m_123342_() + Diffo.f_82480_, position.m_123343_() + Diffo.f_82481_, 0);
										navigation.m_26536_(path, speedModifier);
									}
									// After 10, standing on a log means the entity is on a pillar:
									// job 3 with Quota 90 brings it down.
									if (stuck > 9) {
										if (m.m_9236_().m_8055_(m.m_20183_().m_7495_()).m_60713_(convertedBlock(ModBlocks.MITREAN_LOG.get())) == true) {
											// Exit to ground
											m.ObjectiveProgress = 3;
											Quota = 90;
											stuck = 0;
										} else {
											//didn't help. Cancel travel.
											Quota = 0;
											stuck = 0;
											m.ObjectiveTarget2 = position;
											m.CheckObjective = null;
											// Plain and commando Mis switch to job 21 to dig home;
											// other types, or those already in 21, are teleported
											// home and reset to job 0.
											if (m.ObjectiveProgress != 21 && (tamable.m_6095_() == ModEntities.MI.get() || tamable.m_6095_() == ModEntities.COMMANDO.get())) {
												m.ObjectiveProgress = 21;
											} else {
												m.ObjectiveProgress = 0;
												m.m_6021_(m.ObjectiveTarget.m_123341_(), m.ObjectiveTarget.m_123342_(), m.ObjectiveTarget.m_123343_());
											}
										}
									}
								} else
									stuck = 0;
							}
						} else stuck = 0;
					} else {
						// Move false stops navigation, so standing jobs hold still.
						navigation.m_26573_();
					}
				}
			}
		}

		/**
		 * Converts the block under the entity into road: grass-type blocks to mistrum grass,
		 * soil-type blocks to brick, and stone-type blocks to mistrum rock.
		 */
		private void makeRoad() {
			Level level = this.tamable.m_9236_();
			BlockPos pos = tamable.m_20183_().m_7495_();
			Block ric = level.m_8055_(pos).m_60734_();
			//grass surface
			if (ric == Blocks.f_50440_ || ric == Blocks.f_50599_ || ric == Blocks.f_50195_) {
				level.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_GRASS.get()).m_49966_(), 3);
				return;
			}
			//dirt
			if (ric == Blocks.f_50493_ || ric == Blocks.f_49992_ || ric == Blocks.f_50125_ || ric == Blocks.f_50259_ || ric == Blocks.f_50134_) {
				level.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
				return;
			}
			else if (ric == Blocks.f_50069_  || ric == Blocks.f_49994_) {
				level.m_7731_(pos, convertedBlock(ModBlocks.MISTRUM_ROCK.get()).m_49966_(), 3);
				return;
			}
		}

		/** Checks to see if the desired block is set at the given location. If the block is already there and doesn't need to be set, the function returns false. */
		private boolean SetBlockIfNotSet(Block desiredBlock, BlockPos location){
			if (!this.tamable.m_9236_().m_8055_(location).m_60713_(desiredBlock)) {
				this.tamable.m_9236_().m_7731_(location, desiredBlock.m_49966_(), 3); return true;
			}
			return false;
		}

		/**
		 * Tamed builders swap to their own palette; wild builders keep the given block.
		 */
		private Block convertedBlock(Block block) {
			if (!this.tamable.isTame())
				return block;
			if (block == ModBlocks.MITREAN_LOG.get()) return ModBlocks.FAMILIAR_LOG.get();
			if (block == ModBlocks.MITREAN_LOG_PURE.get()) return ModBlocks.FAMILIAR_LOG.get();
			if (block == ModBlocks.MITREAN_PLANKS.get()) return ModBlocks.FAMILIAR_PLANKS.get();
			if (block == ModBlocks.MITREAN_PLANKS_SLAB.get()) return ModBlocks.FAMILIAR_PLANKS_SLAB.get();
			if (block == ModBlocks.MITREAN_TILES.get()) return ModBlocks.FAMILIAR_TILES.get();
			if (block == ModBlocks.MISTRUM_BRICK.get() || block == ModBlocks.MISTRUM_DARKBRICK.get()) return ModBlocks.FORGOTTEN_BRICKS.get();
			if (block == ModBlocks.MISTRUM_BRICK_SLAB.get() || block == ModBlocks.MISTRUM_DARKBRICK_SLAB.get()) return ModBlocks.FORGOTTEN_BRICKS_SLAB.get();
			if (block == ModBlocks.MISTRUM_PILLAR.get()) return ModBlocks.FORGOTTEN_PILLAR.get();
			if (block == ModBlocks.MISTRUM_CHISELED.get()) return ModBlocks.FORGOTTEN_ROCK.get();
			if (block == ModBlocks.METALLIUM_BARBS.get()) return ModBlocks.TUBIAN_SCARSTONE.get();
			if (block == ModBlocks.METALLIUM_MINE.get()) return ModBlocks.TUBIAN_SCARSTONE.get();
			if (block == ModBlocks.MI_BEACON.get()) return ModBlocks.FRIENDLY_BEACON.get();
			return block;
		}

		/**
		 * Untamed and tamed builders each have five line pairs; the pair is picked uniformly.
		 */
		private SignText randomSign(SignText sign) {
			RandomSource rand = this.tamable.m_217043_();
			//component 0 and 3 always same: "=========". component 1 and 2 are randomized lines based on faction
			sign = sign.m_276913_(0, Component.m_237113_("=========")).m_276913_(3, Component.m_237113_("========="));
			// m_276913_ returns a new SignText, so each line setting is reassigned.
			if (this.tamable.isTame()) {
				switch (rand.m_188503_(5)) {
				case 0: sign = sign.m_276913_(1, Component.m_237113_("TUBIAN")).m_276913_(2, Component.m_237113_("TERRITORY")); break;
				case 1: sign = sign.m_276913_(1, Component.m_237113_("PLAYER COLONY")).m_276913_(2, Component.m_237113_("STAY OUT")); break;
				case 2: sign = sign.m_276913_(1, Component.m_237113_("MI")).m_276913_(2, Component.m_237113_("mi mi Mi mi")); break;
				case 3: sign = sign.m_276913_(1, Component.m_237113_("PLAYERS WELCOME")).m_276913_(2, Component.m_237113_("ALLIED MIS")); break;
				case 4: sign = sign.m_276913_(1, Component.m_237113_("TUBIAN COLONY")).m_276913_(2, Component.m_237113_("PROPERTY")); break;
				default: break;
				}
			}
			else {
				switch (rand.m_188503_(5)) {
				case 0: sign = sign.m_276913_(1, Component.m_237113_("MI ALLIANCE")).m_276913_(2, Component.m_237113_("TERRITORY")); break;
				case 1: sign = sign.m_276913_(1, Component.m_237113_("MI BASE")).m_276913_(2, Component.m_237113_("STAY OUT")); break;
				case 2: sign = sign.m_276913_(1, Component.m_237113_("MI")).m_276913_(2, Component.m_237113_("mi mi Mi mi")); break;
				case 3: sign = sign.m_276913_(1, Component.m_237113_("NO PLAYERS")).m_276913_(2, Component.m_237113_("MI TERRITORY")); break;
				case 4: sign = sign.m_276913_(1, Component.m_237113_("MI COLONY")).m_276913_(2, Component.m_237113_("PROPERTY")); break;
				default: break;
				}
			}
			return sign;
		}

		/**
		 * First center core in list order within 200 blocks horizontally (40000 squared), not the
		 * nearest one.
		 */
		private TileEntityCore nearbyColonyBase() {
			List<TickingBlockEntity> list = this.tamable.m_9236_().f_151512_;
			List<TileEntityCore> cores = new ArrayList<>();
			for (TickingBlockEntity ticker : list) {
				double distance = this.tamable.m_20275_(ticker.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), ticker.m_142689_().m_123343_());
				// Matching is by the ticker's type string.
				if (ticker.m_142280_().equals("mimedex:core") && distance < 40000) {
					TileEntityCore core = ((TileEntityCore)this.tamable.m_9236_().m_7702_(ticker.m_142689_()));
					if (core.Center) {
						cores.add(core);
					}
				}
			}
			if (!cores.isEmpty()) {
				return cores.get(0);
			}
			else
				return null;
		}

		/**
		 * Uniform pick among every core within 150 blocks horizontally (22500 squared), center or
		 * not.
		 */
		private TileEntityCore nearbyColonyRandom() {
			List<TickingBlockEntity> list = this.tamable.m_9236_().f_151512_;
			List<TileEntityCore> cores = new ArrayList<>();
			for (TickingBlockEntity ticker : list) {
				if (ticker.m_142280_().equals("mimedex:core")) {
					double distance = this.tamable.m_20275_(ticker.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), ticker.m_142689_().m_123343_());
					if (distance < 22500) {
						cores.add(((TileEntityCore)this.tamable.m_9236_().m_7702_(ticker.m_142689_())));
					}
				}
			}
			if (!cores.isEmpty()) {
				return cores.get(this.tamable.f_19796_.m_188503_(cores.size()));
			}
			else
				return null;
		}

		/**
		 * True if any core or beacon of either kind lies within 25 blocks horizontally (625
		 * squared).
		 */
		private boolean nearbyBeacons() {
			List<TickingBlockEntity> list = this.tamable.m_9236_().f_151512_;
			for (TickingBlockEntity ticker : list) {
				double distance = this.tamable.m_20275_(ticker.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), ticker.m_142689_().m_123343_());
				if ((ticker.m_142280_().equals("mimedex:core") || 
						ticker.m_142280_().equals("mimedex:beacon") || 
						ticker.m_142280_().equals("mimedex:friendly_beacon")) && distance < 625) {
					return true;
				}
			}
			return false;
		}
	}



	/**
	 * Holds the entity at an operation order, with movement and attacks off, and plays out a timed
	 * action from exeType: mortar blasts, a teleport or controls sounds.
	 */
	public static class OperateOrder extends Goal {
		/**
		 * Typed as EntityTrain and built with this entity in m_8099_.
		 */
		private final EntityTrain tamable;
		private LivingEntity owner;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		/**
		 * exe counts down once per tick; 80 and 20 are the cue points for the action.
		 */
		private int exe; private String exeType; private BlockPos exePlace;
		private int bomb; private int mining; private List<ItemStack> drops = new ArrayList<ItemStack>();

		public OperateOrder(EntityTrain train, double speed) {
			this.tamable = train;
			this.speedModifier = speed;
			this.navigation = train.m_21573_();
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			if (this.tamable.Objective != "Operate" || this.tamable.ObjectiveTarget == null) return false;
			else return true;
		}

		/**
		 * Continues while the order object is unchanged, tested by identity as in the other
		 * orders.
		 */
		public boolean m_8045_() {
			if (this.tamable.Objective != "Operate" || this.tamable.ObjectiveTarget == null) return false;
			else if (this.tamable.CheckObjective != this.tamable.ObjectiveTarget) return false;
			else return true;
		}

		public void m_8056_() {
			this.owner = this.tamable.getOwner();
			this.timeToRecalcPath = 0;
			this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
			this.tamable.ObjectiveProgress = 0;
			// The operator holds position and does not attack while running; m_8041_ gives both
			// back.
			this.tamable.allowMove = false;
			this.tamable.canAttack = false;
			this.mining = 0;
		}

		public void m_8041_() {
			this.tamable.allowMove = true;
			this.tamable.canAttack = true;
		}

		public void m_8037_() {
			if (this.exeType != null && this.exe > 0) {
				this.exe -= 1;
				// The mortar cue sound plays 60 ticks before impact.
				if (this.exe == 80) {
					if (this.exeType == "Mortar")
						{this.tamable.m_9236_().m_5594_(null, this.exePlace, ModSounds.MUSIC_MORTAR.get(), SoundSource.HOSTILE, 3.0F, 1.0F);}
				}
				if (this.exe == 20) {
					switch (this.exeType) {
					case "Mortar":
						Level.ExplosionInteraction boom = Level.ExplosionInteraction.BLOCK;
					// Two blasts at the place: strength 3 with no block interaction, then 1.5 with
					// fire and block interaction.
					this.tamable.m_9236_().m_254849_(null, this.exePlace.m_123341_(), this.exePlace.m_123342_(), this.exePlace.m_123343_(), 3F, Level.ExplosionInteraction.NONE);
					this.tamable.m_9236_().m_255391_(null, (double)this.exePlace.m_123341_(), (double)this.exePlace.m_123342_(), (double)this.exePlace.m_123343_(), 1.5F, true, boom);
					break;
					case "Teleport":
						// Progress 1 is set before the move, marking the teleport as done.
						this.tamable.ObjectiveProgress = 1;
					this.tamable.m_6021_((double)this.exePlace.m_123341_(), (double)this.exePlace.m_123342_(), (double)this.exePlace.m_123343_());
					this.tamable.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					this.tamable.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					break;
					case "ControlsOn":
						this.tamable.m_5496_(ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					break;
					case "ControlsOff":
						this.tamable.m_5496_(ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					break;
					default:
						break;
					}
				}
				// After a teleport, exeType is cleared so the sequence does not repeat.
				if (this.exe == 0) {
					if (this.exeType == "Teleport") { this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 1.0F, 1.0F); this.exeType = null;}//post move zeroing
				}
			}

		}
	}

	/**
	 * Sets a tactic unless an officer death tactic is running; returns whether it was set.
	 */
	public boolean setFriendlyTactic(String tac, int dur, BlockPos po, int i) {
		if (Tactic != "OfficerDeath" && Tactic != "OfficerDeath2") {
			Tactic = tac;
			TacticPos = po;
			TacticTimer = dur;
			scan = i;
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Sets a tactic without any check and always returns true.
	 */
	public boolean setTactic(String tac, int dur, BlockPos po, int i) {
		Tactic = tac;
		TacticPos = po;
		TacticTimer = dur;
		scan = i;
		return true;
	}

	/**
	 * Same as setTactic but writes scan2, the travel timer.
	 */
	public boolean setTravelTactic(String tac, int dur, BlockPos po, int i) {
		Tactic = tac;
		TacticPos = po;
		TacticTimer = dur;
		scan2 = i;
		return true;
	}

	/**
	 * Runs whatever Tactic is set. m_8056_ applies start effects and speed, m_8037_ moves and acts
	 * every 5 ticks while burning the timer, and m_8041_ applies end effects and clears the
	 * tactic.
	 */
	public static class ExecuteTactic extends Goal {
		private final EntityMi tamable;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		/**
		 * Tactic name at start; a change of Tactic ends the goal so m_8056_ runs for the new one.
		 */
		private String executing;
		/**
		 * Walking speed for this tactic, a multiple of the base speed; 0 keeps guards in place.
		 */
		private double go;
		/**
		 * Peaceful tactics end as soon as a target exists.
		 */
		private boolean peace = false;
		/**
		 * Block chosen by the Resources search, kept across passes.
		 */
		private BlockPos targetblock;

		public ExecuteTactic(EntityMi mob, double speed) {
			this.tamable = mob;
			this.speedModifier = speed;
			this.navigation = mob.m_21573_();
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		/**
		 * An empty Tactic means idle; anything else starts.
		 */
		public boolean m_8036_() {
			if (this.tamable.Tactic == "") return false;
			else return true;
		}

		/**
		 * Ends when the tactic changes or its timer runs out.
		 */
		public boolean m_8045_() {
			if (this.tamable.Tactic != this.executing || this.tamable.TacticTimer < 1) return false;
			else return true;
		}

		public void m_8056_() {
			this.timeToRecalcPath = 0;
			this.executing = this.tamable.Tactic;
			this.peace = false;
			// Default speed is 1.3 times the base.
			this.go = this.speedModifier*1.3D;
			switch (this.tamable.Tactic) {
			// Camp is peaceful and grants a hidden 200-tick effect.
			case "Camp":
				this.peace = true;
			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false));
			break;
			case "Mines":
				peace = true;
			break;
			case "Resources":
				peace = true;
			break;
			// Surround runs at 1.5 speed with a short effect; guards stay put.
			case "Surround":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0, false, false));
			this.go = this.speedModifier*1.5D;
			if (this.tamable.Objective == "Guard") this.go = 0D;
			break;
			// PointRun also stops attacking; m_8041_ turns attacks back on.
			case "PointRun":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0, false, false));
			if (this.tamable.Objective == "Guard") {this.go = 0D; break;}
			this.go = this.speedModifier*1.5D;
			this.tamable.canAttack = false;
			break;
			case "Advance":
				if (this.tamable.Objective == "Guard") {this.go = 0D; break;}
			this.go = this.speedModifier*1.5D;
			break;
			// Evacuate blinds a target within 10 blocks for 80 ticks and plays a sound, covering
			// the retreat.
			case "Evacuate":
				this.go = this.speedModifier*1.4D;
			this.tamable.canAttack = false;
			if (this.tamable.m_5448_() != null) {
				if (this.tamable.m_20270_(this.tamable.m_5448_()) < 10F) {
					this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0, false, false));
					this.tamable.m_5496_(SoundEvents.f_11930_, 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
				}
			}
			break;
			case "Escape":
				this.go = this.speedModifier*1.4D;
			this.tamable.canAttack = false;
			break;
			// Surrender makes the entity peaceful, drops one of each held item and clears the
			// weapon.
			case "Surrender":
				this.tamable.Peace = true;
			this.go = this.speedModifier*1D;
			this.tamable.canAttack = false;
			this.tamable.f_21343_.m_24901_();
			// m_5810_ runs first, then one item from each hand is dropped and taken from the
			// stack.
			if (this.tamable.m_6844_(EquipmentSlot.MAINHAND) != null) {
				this.tamable.m_5810_();
				this.tamable.m_19998_(this.tamable.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
				this.tamable.m_6844_(EquipmentSlot.MAINHAND).m_41774_(1);
			}
			if (this.tamable.m_6844_(EquipmentSlot.OFFHAND) != null) {
				this.tamable.m_19998_(this.tamable.m_6844_(EquipmentSlot.OFFHAND).m_41720_());
				this.tamable.m_6844_(EquipmentSlot.OFFHAND).m_41774_(1);
			}
			this.tamable.Weapon = "";
			break;
			// Demand protects with a long effect, stops attacking and clears the weapon, like
			// Surrender but keeping items.
			case "Demand":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 3, false, false));
			this.tamable.Peace = true;
			this.go = this.speedModifier*1.2D;
			this.tamable.canAttack = false;
			this.tamable.f_21343_.m_24901_();
			this.tamable.Weapon = "";
			break;
			// Descend applies a 100-tick effect to the entity and to a loon it rides, and fixes
			// the timer at 200.
			case "Descend":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 1, false, false));
				if (this.tamable.m_20159_() && (this.tamable.m_20202_() instanceof EntityLoon)) {
					((EntityLoon)this.tamable.m_20202_()).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 1, false, false));
				}
			this.tamable.TacticTimer = 200;
			break;
			case "OfficerRetreat":
				this.go = this.speedModifier*1.4D;
			this.tamable.canAttack = false;
			break;

			// OfficerDeath walks at 0.9 speed without attacking.
			case "OfficerDeath":
				this.go = this.speedModifier*0.9D;
			this.tamable.canAttack = false;
			break;

			case "ShieldProtect":
				this.go = this.speedModifier*1.4D;
			this.tamable.canAttack = false;
			break;

			// OfficerPrepare applies two effects for 90 ticks, to a Mi mount too, and spear users
			// also block.
			case "OfficerPrepare":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 90, 3, false, false));
			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 90, 1, false, false));
			if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium") this.tamable.setBlocking(90);
			if (this.tamable.m_20159_() && (this.tamable.m_20202_() instanceof EntityMi)) {
				EntityMi mount = (EntityMi)this.tamable.m_20202_();
				mount.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 90, 3, false, false));
				mount.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 90, 1, false, false));
			}
			break;

			// AbilityStrike makes the entity invulnerable until the strike resolves in m_8041_.
			case "AbilityStrike":
				this.tamable.m_20331_(true);
			break;
			default:
				break;
			}
		}


        // Unridden loons within 4 blocks that share this Mi's owner
        private List<EntityLoon> findMiLoonies()
        {
            // Only loons with no rider and the same owner, so it never takes another team's loon.
            return this.tamable.m_9236_().m_6443_(EntityLoon.class,
                                                              this.tamable.m_20191_().m_82400_(4.0), (loon) ->
            {
                return loon.m_20197_().isEmpty() && loon.getOwner() == this.tamable.getOwner();
            });
        }

        /**
         * End effects depend on the tactic: shields grant protection, grenades and pearls are
         * thrown, potions splash, turrets deploy, death tactics resolve, and abilities detonate.
         */
        @Override
        public void m_8041_()
        {
            // A newly assigned tactic is kept so the goal restarts with it.
            if (this.tamable.Tactic != "" && this.tamable.Tactic != this.executing && this.tamable.TacticTimer > 0) return;
            // Runs the ending action for the tactic that finished; each case runs once per tactic.
            if (!(this.tamable.Tactic == ""))
            {
                switch (this.tamable.Tactic)
                {
                    // Shield ends by granting two 200-tick effects, also to a Mi mount, and a
                    // 200-tick block for spear users.
                    case "Shield":
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false));

                        if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium")
                        {
                            this.tamable.setBlocking(200);
                        }

                        if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityMi)
                        {
                            EntityMi vehicle = (EntityMi)this.tamable.m_20202_();
                            vehicle.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                            vehicle.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false));
                        }
                        break;

                    // OfficerPrepare plays the charge cry only when its timer ran out, not when it
                    // was replaced.
                    case "OfficerPrepare":
                        if (this.tamable.TacticTimer < 1)
                        {
                            this.tamable.m_5496_(ModSounds.MI_CHARGE.get(), 2.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                            this.tamable.f_21343_.m_24901_();
                        }
                        break;

                    // ShieldProtect ends like Shield and turns attacks back on.
                    case "ShieldProtect":
                        this.tamable.canAttack = true;
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false));

                        if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium")
                        {
                            this.tamable.setBlocking(200);
                        }

                        if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityMi)
                        {
                            EntityMi vehicle = (EntityMi)this.tamable.m_20202_();
                            vehicle.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false));
                            vehicle.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false));
                        }
                        break;

                    // ChargeGo ends with a jump and two 120-tick effects; the cry plays only on
                    // timeout.
                    case "ChargeGo":
                        this.tamable.f_21343_.m_24901_();

                        if (this.tamable.TacticTimer < 1)
                        {
                            this.tamable.m_5496_(ModSounds.MI_CHARGE.get(), 2.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                        }

                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 120, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 120, 0, false, false));
                        break;

                    // RegroupGo ends with a potion splashed at the entity's own feet.
                    case "RegroupGo":
                        this.tamable.potion(Potions.f_43589_);
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false));
                        break;

                    case "PointRun":
                        this.tamable.canAttack = true;
                        break;

                    case "Evacuate":
                        this.tamable.canAttack = true;
                        break;

                    case "EvacuateCamp":
                        this.tamable.canAttack = true;
                        break;

                    // Leaders always throw; the others throw 1 time in 4.
                    case "Grenade":
                        // Only leaders always throw; others throw one time in four
                        if (!this.tamable.isPatrolLeader() && this.tamable.f_19796_.m_188503_(4) != 0)
                        {
                            break;
                        }

                        this.tamable.f_21343_.m_24901_();

                        Level world1;
                        // Server only, with a target.
                        if (!(world1 = this.tamable.m_9236_()).f_46443_)
                        {
                            if (this.tamable.m_5448_() != null)
                            {
                                // The grenade starts one block above the entity.
                                EntityBombimi bombentity = (EntityBombimi)((EntityType)ModEntities.BOMBIMI.get()).m_20615_(world1);
                                Vec3 me = this.tamable.m_20182_();
                                Vec3 enemy = this.tamable.m_5448_().m_20182_();
                                bombentity.m_20219_(me.m_82520_(0.0D, 1.0D, 0.0D));
                                bombentity.setGrenade();
                                // Velocity is 15 percent of the offset plus 0.2 up. Example: a
                                // target 20 blocks east leaves at (3, 0.2, 0).
                                Vec3 shot = (new Vec3(enemy.f_82479_ - me.f_82479_, enemy.f_82480_ - me.f_82480_, enemy.f_82481_ - me.f_82481_)).m_82542_(0.15D, 0.15D, 0.15D);
                                bombentity.m_20256_(shot.m_82520_(0.0D, 0.2D, 0.0D));
                                world1.m_7967_(bombentity);
                            }
                        }
                        break;

                    // RequestArtillery fires at the target on expiry, using every battery in
                    // range.
                    case "RequestArtillery":
                        if (this.tamable.m_5448_() == null)
                        {
                            break;
                        }

                        this.tamable.requestArtilleryStrike(this.tamable.m_5448_().m_20182_(), false);
                        break;

                    // Ender throws a pearl at the target at 1.5 speed plus 0.5 upward.
                    case "Ender":
                        this.tamable.f_21343_.m_24901_();

                        Level world;
                        if (!(world = this.tamable.m_9236_()).f_46443_)
                        {
                            if (this.tamable.m_5448_() != null)
                            {
                                this.tamable.m_5496_(SoundEvents.f_11857_, 0.5F, 0.4F / (this.tamable.f_19796_.m_188501_() * 0.4F + 0.8F));
                                // The pearl's owner is this entity, so landing teleports it.
                                ThrownEnderpearl enderpearlentity = new ThrownEnderpearl(world, this.tamable);
                                Vec3 startpos = this.tamable.m_20182_();
                                Vec3 targetpos = this.tamable.m_5448_().m_20182_();
                                enderpearlentity.m_37446_(new ItemStack(Items.f_42584_));
                                Vec3 clumsyshot = (new Vec3(targetpos.f_82479_ - startpos.f_82479_, targetpos.f_82480_ - startpos.f_82480_, targetpos.f_82481_ - startpos.f_82481_)).m_82541_();
                                Vec3 enderspeed = clumsyshot.m_82542_(1.5D, 1.5D, 1.5D);
                                enderpearlentity.m_20256_(enderspeed.m_82520_(0.0D, 0.5D, 0.0D));
                                world.m_7967_(enderpearlentity);
                            }
                        }
                        break;

                    // Strength ends with a potion at the entity's feet and a short effect.
                    case "Strength":
                        this.tamable.potion(Potions.f_43590_);
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false));
                        break;

                    // One turret is spawned above the entity and then mounts it.
                    case "DeployTurrets":
                        EntityMi turret = this.tamable.spawnMiTarget((EntityType)ModEntities.TONK_TURRET.get(), null, "", this.tamable.m_9236_(), this.tamable.m_20183_().m_7494_(), false);
                        turret.m_20329_(this.tamable);
                        break;

                    // Aegis ends like Shield, with 220-tick effects.
                    case "Aegis":
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 220, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 220, 2, false, false));

                        if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium")
                        {
                            this.tamable.setBlocking(220);
                        }

                        if (this.tamable.m_20159_() && this.tamable.m_20202_() instanceof EntityMi)
                        {
                            EntityMi vehicle = (EntityMi)this.tamable.m_20202_();
                            vehicle.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 220, 3, false, false));
                            vehicle.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 220, 2, false, false));
                        }
                        break;

                    // Rides the first loon found, if any.
                    case "MountLoon":
                        List<EntityLoon> miLoonies = this.findMiLoonies();
                        if (!miLoonies.isEmpty())
                        {
                            this.tamable.m_20329_(miLoonies.get(0));
                        }
                        break;

                    // OfficerGreet2 ends: leaders move on to OfficerGreet3 for 60 ticks with a
                    // voice line; others say yes.
                    case "OfficerGreet2":
                        this.tamable.f_21343_.m_24901_();

                        if (this.tamable.isPatrolLeader())
                        {
                            // The tactic and executing change together, so the goal is not seen as
                            // switched and the timer keeps counting.
                            this.tamable.Tactic = "OfficerGreet3";
                            this.executing = "OfficerGreet3";
                            this.tamable.TacticTimer = 60;

                            // A pending team-loss report plays first and is consumed; a normal
                            // report next; otherwise the greeting.
                            if (this.tamable.officer_teamSetReported)
                            {
                                this.tamable.officer_teamSetReported = false;
                                this.tamable.m_5496_(ModSounds.OFFICER_RETREAT.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                                break;
                            }

                            if (this.tamable.officer_normalReport)
                            {
                                this.tamable.officer_normalReport = false;
                                this.tamable.m_5496_(ModSounds.OFFICER_REPORT.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                                break;
                            }

                            this.tamable.m_5496_(ModSounds.OFFICER_GREETING.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                            break;
                        }

                        this.tamable.m_5496_(ModSounds.MI_YES.get(), 2.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                        break;

                    // The death tactics end by removing invulnerability and applying the saved
                    // source with 100 damage, which kills the officer.
                    case "OfficerDeath":
                        this.tamable.m_20331_(false);
                        this.tamable.Tactic = "OfficerDeath";
                        this.tamable.m_6469_(this.tamable.officer_death, 100.0F);
                        break;

                    case "OfficerDeath2":
                        this.tamable.m_20331_(false);
                        this.tamable.Tactic = "OfficerDeath2";
                        this.tamable.m_6469_(this.tamable.officer_death, 100.0F);
                        break;

                    case "OfficerRetreat":
                        this.tamable.canAttack = true;
                        break;

                    // AbilityStrike ends with two explosions at the entity's position: a small one
                    // that can break blocks, then a larger one that cannot.
                    case "AbilityStrike":
                        // Blocks break only for wild entities with the griefing config.
                        Level.ExplosionInteraction blockInteraction = !MiCon.GRIEFING_DESTRUCTION.get() || this.tamable.isTame() ? Level.ExplosionInteraction.NONE : Level.ExplosionInteraction.BLOCK;
                        this.tamable.m_9236_().m_255391_(this.tamable, this.tamable.m_20185_(), this.tamable.m_20186_(), this.tamable.m_20189_(), 1.0F, false, blockInteraction);
                        this.tamable.m_9236_().m_255391_(this.tamable, this.tamable.m_20185_(), this.tamable.m_20186_(), this.tamable.m_20189_(), 2.5F, false, Level.ExplosionInteraction.NONE);
                        // Invulnerability ends after both explosions, so the entity survives its
                        // own blast.
                        this.tamable.m_20331_(false);
                        break;

                    // AbilityForce ends by pushing the target 2.5 blocks per tick in a random
                    // horizontal direction, with a slight lift, then hitting it for 1.
                    case "AbilityForce":
                        Random random = ThreadLocalRandom.current();
                        if (this.tamable.m_5448_() != null)
                        {
                            Vec3 push = new Vec3((double)(random.nextFloat(6.0F) - 3.0F), 0.30000001192092896D, (double)(random.nextFloat(6.0F) - 3.0F));
                            push = push.m_82541_().m_82542_(2.5D, 2.5D, 2.5D);
                            this.tamable.m_5448_().m_20256_(push);
                            this.tamable.doHurtTargetForce(this.tamable.m_5448_());
                        }
                        break;

                    default:
                        break;
                }
            }

            // The tactic is cleared in every case that reaches here, even for unknown names.
            this.tamable.Tactic = "";
            this.tamable.TacticTimer = 0;
        }
		
		/**
		 * Acts every 5 ticks; each pass takes 10 off TacticTimer, so the timer falls about 2 per
		 * tick and 80 lasts 40 ticks.
		 */
		@Override
		public void m_8037_() {
		         
	         if (--this.timeToRecalcPath <= 0) {
	            this.timeToRecalcPath = 5;
	            
	            // DefiniteSurrender has its own logic and does not touch the timer, so it lasts
	            // until something clears it.
	            if(this.tamable.Tactic=="DefiniteSurrender") {
	            	// Holds off solo behaviour and travel planning while surrendered.
	            	this.tamable.solo_scan=200;
	            	this.tamable.scan2 = 200;
	                this.timeToRecalcPath = 10;
	            	// attacked by a player while surrendered: the surrender is broken
	            	if(this.tamable.m_21188_() instanceof Player) {
	            		// A player attack breaks the surrender for every surrendered Mi nearby,
	            		// and each one costs honor at the nearest embassy.
	            		for(EntityMi otherai : this.tamable.findOtherMi(this.tamable)) {
	            			if(otherai.Tactic=="DefiniteSurrender") {
	            				otherai.Tactic="";
	            				otherai.Peace=false;
	            				otherai.canAttack=true;
	            				otherai.addHonor(-20/MiCon.MI_DIPLOMACY_LENIENCY.get());
	            			}
	            		}
	            		return;
	            	}
	            	// With a Point objective the prisoner walks to it; at an embassy within 5
	            	// blocks it is handed over.
	            	if(this.tamable.Objective=="Point"&&this.tamable.ObjectiveTarget!=null) {
	            		if(!this.tamable.m_9236_().m_8055_(this.tamable.ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get())||
	            				this.tamable.m_20275_((double)this.tamable.ObjectiveTarget.m_123341_(), (double)this.tamable.ObjectiveTarget.m_123342_(), (double)this.tamable.ObjectiveTarget.m_123343_())>=25) {
	                		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.ObjectiveTarget.m_123341_(), (double)this.tamable.ObjectiveTarget.m_123342_(), (double)this.tamable.ObjectiveTarget.m_123343_(), 0);
	                		this.navigation.m_26536_(this.path, 0.8F);
	            		}
	            		else{
	            			// Handing over adds 40 honor and raises the embassy's count, then the
	            			// entity leaves the world.
	            			this.tamable.addHonor(40);
	                		TileEntityEmbassy emba=((TileEntityEmbassy)this.tamable.m_9236_().m_7702_(this.tamable.ObjectiveTarget));
	                		emba.stronk++;
	                		this.tamable.m_21373_();
	                		this.tamable.m_142687_(Entity.RemovalReason.DISCARDED);
	            		}
	            	}
	            	else this.navigation.m_26573_();
            		return;
	            }
	            
	            // Timer burn happens before the tactic code, so checks for exact timer values see
	            // the burned value.
	            this.tamable.TacticTimer=this.tamable.TacticTimer-10;
	            // Tactics without a position do nothing past this point.
	            if(this.tamable.TacticPos==null) return;
	            	
	            // Squared distance; 9 below means 3 blocks.
	            double tardis=this.tamable.m_20275_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_());
	            // Leashed entities neither move nor act.
	            if (!this.tamable.m_21523_()){
	            	BlockPos mine=null;
	            	switch(this.tamable.Tactic){
	            	// Resources: search once, then walk to the block and break it within 4 blocks
	            	// horizontally, working up a column of matches.
	            	case "Resources":
	            		// look for a nearby minable block once, then walk to it and break it
	            		if(this.targetblock==null)
	            		for(int ix=-10;ix<11;ix++)
	            		for(int iz=-10;iz<11;iz++)
	            		for(int iy=-2;iy<6;iy++) {
	            			// Searches 21 by 21 by 8 around the entity; setting the indices past
	            			// their limits exits all three loops at the first match.
	            			mine=this.tamable.m_20183_().m_7918_(ix, iy, iz);
	            			if(this.tamable.m_9236_().m_8055_(mine).m_204336_(BlockTags.f_13106_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_49996_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_49997_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MISTRUMORE.get())
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_50128_))
	            			{targetblock=mine;ix=11;iz=11;iy=6;}
	            		}
	            		if(this.targetblock!=null) {
	            			mine=targetblock;
		            		// Squared horizontal distance below 16 is within 4 blocks.
		            		if(this.tamable.m_20275_((double)mine.m_123341_(), (double)this.tamable.m_20183_().m_123342_(), (double)mine.m_123343_())<16) {
		            			this.tamable.m_9236_().m_46961_(mine, false);
		            			this.timeToRecalcPath=this.timeToRecalcPath+10;
		            			this.navigation.m_26573_();
		            			// If the block above also matches, it becomes the next target, so
		            			// a column is worked top to bottom... from the bottom up.
		            			targetblock=null;mine=mine.m_7494_();
		            			if(this.tamable.m_9236_().m_8055_(mine).m_204336_(BlockTags.f_13106_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_49996_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_49997_)
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MISTRUMORE.get())
	            					||this.tamable.m_9236_().m_8055_(mine).m_60713_(Blocks.f_50128_))
		            				targetblock=mine;
		            			break;
		            		}
		            		this.path = this.tamable.m_21573_().m_26524_((double)mine.m_123341_(), (double)mine.m_123342_(), (double)mine.m_123343_(), 0);
		            		this.navigation.m_26536_(this.path, this.go);
	            		}
	            		break;
	            	// Mines: within 3 blocks, a mine goes on the ground below the position if that
	            	// ground is one of four soil blocks; the tactic then ends.
	            	case "Mines":
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			mine=this.tamable.TacticPos;
	            			while(!this.tamable.isBlockSolid(mine.m_7495_())) mine=mine.m_7495_();
	            			if(this.tamable.m_9236_().m_8055_(mine.m_7495_()).m_60713_(Blocks.f_50493_)
	            					||this.tamable.m_9236_().m_8055_(mine.m_7495_()).m_60713_(Blocks.f_50440_)
	            					||this.tamable.m_9236_().m_8055_(mine.m_7495_()).m_60713_(ModBlocks.MISTRUM_SOIL.get())
	            					||this.tamable.m_9236_().m_8055_(mine.m_7495_()).m_60713_(ModBlocks.MISTRUM_GRASS.get()))
	            			this.tamable.m_9236_().m_7731_(mine, ModBlocks.METALLIUM_MINE.get().m_49966_(),3);
	            			this.tamable.TacticTimer=0;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	// Camp: within 3 blocks it builds a 3-log pillar (with a plank roof 1 time in
	            	// 3) or scatters planks around an existing one.
	            	case "Camp":
	            		if(tardis<9.0) {
	            			// Standing inside a solid block, the entity paths 3 blocks up to get
	            			// out.
	            			if(this.tamable.isBlockSolid(this.tamable.m_20183_())) {
	                    		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_()+3, (double)this.tamable.TacticPos.m_123343_(), 0);
	    	            		this.navigation.m_26536_(this.path, this.go);
	            			}
	            			else this.navigation.m_26573_();
	            			mine=this.tamable.TacticPos;
	            			// no log pillar yet: build it, sometimes with a slab roof on top
	            			if(!this.tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MITREAN_LOG.get())) {
	            			while(!this.tamable.isBlockSolid(mine.m_7495_())) mine=mine.m_7495_();
	            			this.tamable.m_9236_().m_7731_(mine, ModBlocks.MITREAN_LOG.get().m_49966_(),3);
	            			this.tamable.m_9236_().m_7731_(mine.m_7494_(), ModBlocks.MITREAN_LOG.get().m_49966_(),3);
	            			this.tamable.m_9236_().m_7731_(mine.m_6630_(2), ModBlocks.MITREAN_LOG.get().m_49966_(),3);
	            			this.timeToRecalcPath=this.timeToRecalcPath+30;
	            			// The roof is a diamond of slabs (|dx| + |dz| < 4) three blocks up,
	            			// only over open cells.
	            			if(this.tamable.f_19796_.m_188503_(3)==0) {
	            			for(int ix=-2;ix<3;ix++)
	            			for(int iz=-2;iz<3;iz++) {
	            				if(!this.tamable.isBlockSolid(mine.m_7918_(ix, 3, iz))
	            						&&Math.abs(ix)+Math.abs(iz)<4)
	            				this.tamable.m_9236_().m_7731_(mine.m_7918_(ix, 3, iz), ModBlocks.MITREAN_PLANKS_SLAB.get().m_49966_(),3);
	            			}
	            			this.timeToRecalcPath=this.timeToRecalcPath+80;
	            			}
	            			this.tamable.TacticTimer=0;
	            			break;
	            			}
	            			else {
	            				// With a pillar already there, a plank goes on the surface at a
	            				// random spot within 2 blocks.
	            				mine=this.tamable.TacticPos.m_7918_(this.tamable.f_19796_.m_188503_(5)-2,0,this.tamable.f_19796_.m_188503_(5)-2);
	            				while(this.tamable.isBlockSolid(mine)) mine=mine.m_7494_();
			            		while(!this.tamable.isBlockSolid(mine.m_7495_())) mine=mine.m_7495_();
		            			this.tamable.m_9236_().m_7731_(mine, ModBlocks.MITREAN_PLANKS.get().m_49966_(),3);
			            		this.timeToRecalcPath=this.timeToRecalcPath+70;
		            			break;
	            			}
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "ChargeGo":
	            		this.navigation.m_26573_();
	            		break;
	            	case "RegroupGo":
	            		this.navigation.m_26573_();
	            		break;
	            	// Blitzkrieg: a one-time brace, then the entity is driven at 1.3 blocks per
	            	// tick toward its point, every tick, until within 2 blocks.
	            	case "Blitzkrieg":
	            		// Because the timer is burned first, the brace runs on a pass where 410
	            		// remains after the burn.
	            		if(this.tamable.TacticTimer==410) {
	            			this.tamable.f_21343_.m_24901_();
	            			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_,50,2,false,false));
	            			this.tamable.setBlocking(40);
	            			break;
	            		}
	            		// Below 401 the pass runs every tick (delay 1) and sets velocity directly,
	            		// so it charges through pathing.
	            		if(this.tamable.TacticTimer<401) {
	            			this.timeToRecalcPath=1;
	            			Vec3 Charge = new Vec3((double)(this.tamable.TacticPos.m_123341_()-this.tamable.m_20185_()),(double)(this.tamable.TacticPos.m_123342_()-this.tamable.m_20186_()),(double)(this.tamable.TacticPos.m_123343_()-this.tamable.m_20189_())).m_82541_().m_82542_(1.3D, 1.3D, 1.3D);
	            			this.tamable.m_20256_(Charge);
	         				// Within 2 blocks (4 squared) the charge ends with an impact sound.
	         				if(tardis<4) {
	         					this.tamable.TacticTimer=0;
	         					this.tamable.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + this.tamable.f_19796_.m_188501_() * 0.2F);
	         				}
	            		}
	            		break;
	            	// Volley: holds position blocking and fires at the target each pass once the
	            	// timer is under 60.
	            	case "Volley":
            			this.tamable.f_21343_.m_24901_();
	            		this.tamable.setBlocking(12);
	            		if(this.tamable.m_5448_()!=null&&this.tamable.TacticTimer<60) 
	            		this.tamable.m_6504_(this.tamable.m_5448_(), 1.0F);
	            		this.navigation.m_26573_();
	            		break;
	            	// Aegis: runs at 1.5 speed to its line slot and stops within about 1.4 blocks.
	            	case "Aegis":
	            		if(tardis<2.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=0;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, 1.5);
	            		break;
	            		
	            	// Demand: stands by the nearest player and makes a demand; a player attack
	            	// after the demand ends it for everyone nearby, otherwise the group leaves
	            	// with a letter.
	            	case "Demand":
	            		this.tamable.scan=40;
	            		// Distance -1 means no limit; the position follows that player.
	            		Player demandtr = this.tamable.m_9236_().m_45930_(this.tamable, -1);
	            		if(demandtr!=null) this.tamable.TacticPos=demandtr.m_20183_();
	            		if(tardis<9.0) {
	            			mine=this.tamable.TacticPos;
	            			this.navigation.m_26573_();
	            		}
	            		else {
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		}
	            		
	            		// The demand is made at timer 160: the last attacker is cleared, and the
	            		// leader speaks and jumps.
	            		if(this.tamable.TacticTimer==160) { 
	            			this.tamable.m_6703_(null);
	            			if(this.tamable.isPatrolLeader()) {
	            				this.tamable.m_5496_(ModSounds.MI_DEMAND.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            				this.tamable.m_21569_().m_24901_();
	            			}
	            		}
	            		// A player hit after the demand ends Demand for all nearby Mis, who fight
	            		// again.
	            		if(this.tamable.m_21188_() instanceof Player&&this.tamable.TacticTimer<160) {
		            		for(EntityMi otherai : this.tamable.findOtherMi(this.tamable)) {
		            			if(otherai.Tactic=="Demand") {
		            				otherai.Tactic="";
		            				otherai.Peace=false;
		            				otherai.canAttack=true;
		            				}
		            			}
		            		}
	            		// Expiry turns into DemandLeave for 14400 ticks.
	            		if(this.tamable.TacticTimer<5) {
	            			this.tamable.f_21343_.m_24901_();
	            			this.tamable.TacticTimer=14400;this.executing="DemandLeave";this.tamable.Tactic="DemandLeave";
	            			if(this.tamable.isPatrolLeader()) {
	            				// The leader resets honor: below 400 it becomes exactly 50 (adding
	            				// 50 - honor), otherwise 350 is taken. Example: 300 becomes 50 and
	            				// 500 becomes 150.
	            				double hondd=this.tamable.calculateHonor();
	            				if(hondd<400)
	            				this.tamable.addHonor(50-hondd);
	            				else {
	            					this.tamable.addHonor(-350);
	            				}
		            			this.tamable.m_9236_().m_7967_(new ItemEntity(this.tamable.m_9236_(),this.tamable.m_20185_(),this.tamable.m_20186_(),this.tamable.m_20189_(),ModItems.SURRENDER_LETTER.get().m_7968_()));
	            			}
	            		}
	            		break;
	            	// DemandLeave: walk 15 blocks away from the demand point and vanish when the
	            	// nearest player cannot see this entity; a player attack makes the group
	            	// fight.
	            	case "DemandLeave":
	            		this.tamable.scan=40;
	            		if(this.tamable.m_21188_() instanceof Player) {
		            		for(EntityMi otherai : this.tamable.findOtherMi(this.tamable)) {
		            			if(otherai.Tactic=="DemandLeave") {
		            				otherai.Tactic="";
		            				otherai.Peace=false;
		            				otherai.canAttack=true;
		            			}
		            		}
	            		}
	       			 Player trtplay=this.tamable.m_9236_().m_45930_(this.tamable, -1);
	            		// Pinning the timer at 20 keeps the tactic from expiring.
	            		this.tamable.TacticTimer=20;
	            		if(trtplay==null) return;
	            		// walk 15 blocks away from the tactic position; vanish once out of the player's sight
	        			Vec3 vo = new Vec3((double)(this.tamable.TacticPos.m_123341_() - this.tamable.m_20183_().m_123341_()), 0,(double)(this.tamable.TacticPos.m_123343_() - this.tamable.m_20183_().m_123343_())).m_82541_().m_82542_(-15d, -15d, -15d);
	        			// The exit point is 15 blocks from the tactic position, on the far side of
	        			// the entity, on the surface.
	        			Vec3i go = new Vec3i(this.tamable.m_20183_().m_123341_() + (int) vo.f_82479_,this.tamable.m_20183_().m_123342_(), this.tamable.m_20183_().m_123343_() + (int) vo.f_82481_);
	        			BlockPos gos = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go));
	        			this.path=this.tamable.m_21573_().m_7864_(gos,0);
	        			this.tamable.m_21573_().m_26536_(path, (double)1.2F);
	            		// Leaving removes a loon mount and any passengers too.
	            		if(!this.tamable.m_21574_().m_148306_(trtplay)) {
	            			if(this.tamable.m_20202_() instanceof EntityLoon)
            				this.tamable.m_20202_().m_142467_(Entity.RemovalReason.DISCARDED);
	            			if(this.tamable.m_20197_().size()>0) for(Entity i :this.tamable.m_20197_())
	            				i.m_142467_(Entity.RemovalReason.DISCARDED);
	            			this.tamable.m_21373_();
	            			this.tamable.m_142467_(Entity.RemovalReason.DISCARDED);
	            		}
	            		break;
	            	// Beacon: within 2 blocks an inactive beacon is placed at the point and
	            	// BeaconGo holds for 30.
	            	case "Beacon":
	            		if(tardis<4.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=30;this.executing="BeaconGo";this.tamable.Tactic="BeaconGo";
	            			this.tamable.m_9236_().m_7731_(this.tamable.TacticPos, ModBlocks.MI_BEACON_INACTIVE.get().m_49966_(), 3);
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "BeaconGo":
	            		this.navigation.m_26573_();
	            		break;
	            	// Charge: within 3 blocks it switches to ChargeGo for 50 with a slowing
	            	// effect; ChargeGo's end gives the speed boost.
	            	case "Charge":
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=50;this.executing="ChargeGo";this.tamable.Tactic="ChargeGo";
	            			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_,50,4,false,false));
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	// Regroup: within 3 blocks it switches to RegroupGo for 20, which ends with
	            	// the potion splash.
	            	case "Regroup":
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=20;this.executing="RegroupGo";this.tamable.Tactic="RegroupGo";
	            			this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_,20,4,false,false));
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "RequestArtillery":
	            		this.navigation.m_26573_();
	            		break;
	            	// Descend ends on landing with a signal sound.
	            	case "Descend":
	            		if(this.tamable.m_20096_()) {
	            			this.tamable.TacticTimer=0;
	            			this.tamable.m_5496_(ModSounds.MI_REINFORCE.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            		}
	            		break;
	            	// Evacuate: within about 7 blocks (50 squared) the tactic clears; a core at
	            	// the point makes the entity a colony builder there.
	            	case "Evacuate":
	            		if(tardis<50.0) {
	            			mine=this.tamable.TacticPos;this.tamable.Tactic="";
	            			if(this.tamable.m_9236_().m_8055_(mine).m_60713_(ModBlocks.MI_CORE.get())) {
	            				this.tamable.MissionType="Build";
	            				this.tamable.Objective="Colony";this.tamable.ObjectiveTarget=mine;break;
	            			}
	            			else this.tamable.scan=20;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "EvacuateCamp":
	            		if(tardis<9.0) {
	            			mine=this.tamable.TacticPos;this.navigation.m_26573_();
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	// Surrender: like Demand. A player attack before timer 160 or while it is
	            	// above 400 breaks it and costs 100 divided by leniency; expiry turns into
	            	// DefiniteSurrender.
	            	case "Surrender":
	            		this.tamable.scan=40;
	            		if(tardis<9.0) {
	            			mine=this.tamable.TacticPos;
	            			this.navigation.m_26573_();
	            		}
	            		else {
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		}
	            		
	            		if(this.tamable.TacticTimer==160) { 
	            			this.tamable.m_6703_(null);
	            			if(this.tamable.isPatrolLeader()) {
	            				this.tamable.m_5496_(ModSounds.MI_SURRENDER.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            				this.tamable.m_21569_().m_24901_();
	            			}
	            		}
	            		// Timer above 400 covers the first passes after a fresh order, so an
	            		// attack then also breaks the surrender.
	            		if(this.tamable.m_21188_() instanceof Player&&(this.tamable.TacticTimer<160||this.tamable.TacticTimer>400)) {
		            		for(EntityMi otherai : this.tamable.findOtherMi(this.tamable)) {
		            			if(otherai.Tactic=="Surrender") {
		            				otherai.Tactic="";
		            				otherai.Peace=false;
		            				otherai.canAttack=true;
		            				}
		            			}
	            			this.tamable.addHonor(-100/MiCon.MI_DIPLOMACY_LENIENCY.get());
		            		}
	            		if(this.tamable.TacticTimer<5) {
	            			this.tamable.f_21343_.m_24901_();
	            			// DefiniteSurrender lasts 14400 ticks with planning held off the same
	            			// long.
	            			this.tamable.TacticTimer=14400;this.tamable.scan=14400;this.executing="DefiniteSurrender";this.tamable.Tactic="DefiniteSurrender";
	            			if(this.tamable.isPatrolLeader())
	                			this.tamable.m_9236_().m_7967_(new ItemEntity(this.tamable.m_9236_(),this.tamable.m_20185_(),this.tamable.m_20186_(),this.tamable.m_20189_(),ModItems.PRISONER_LETTER.get().m_7968_()));
	            		}
	            		break;
	            	// Mount: within 5 blocks of an accepting target the entity rides it; without a
	            	// target it dismounts and clears the tactic.
	            	case "Mount":
	            		if(this.tamable.TacticTarget==null) {
	            			this.tamable.m_8127_();
	            			this.tamable.Tactic="";
	            			return;
	            		}
	            		if(this.tamable.m_20270_(this.tamable.TacticTarget)<5&&this.tamable.m_7310_(this.tamable.TacticTarget)) {
	            			this.tamable.m_20329_(this.tamable.TacticTarget);
	            			this.tamable.Tactic="";
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticTarget.m_20185_(), (double)this.tamable.TacticTarget.m_20186_(), (double)this.tamable.TacticTarget.m_20189_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	// OfficerRetreat: heads to the owner if any; within 3 blocks the tactic ends
	            	// and the leader reports.
	            	case "OfficerRetreat":
	            		if(this.tamable.getOwner()!=null) {
	            			this.tamable.TacticPos=this.tamable.getOwner().m_20183_();
	            			tardis=this.tamable.m_20275_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_());
	            		}
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=0;
	            			this.tamable.scan=0;
	            			if(this.tamable.isPatrolLeader())
	            			this.tamable.m_5496_(ModSounds.OFFICER_RETREAT.get(), 3.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	// OfficerGreet: heads to the owner; within 3 blocks it switches to
	            	// OfficerGreet2, for 70 ticks or 10 for leaders so they speak first.
	            	case "OfficerGreet":
	            		if(this.tamable.getOwner()!=null) {
	            			this.tamable.TacticPos=this.tamable.getOwner().m_20183_();
	            			tardis=this.tamable.m_20275_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_());
	            		}
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.Tactic="OfficerGreet2";this.executing="OfficerGreet2";this.tamable.TacticTimer=70;
	            			if(this.tamable.isPatrolLeader()) this.tamable.TacticTimer=10;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	// OfficerDeath: the wounded officer walks to its owner and, within 8 blocks,
	            	// starts OfficerDeath2 for 100 ticks with its last line; the kill happens when
	            	// that ends.
	            	case "OfficerDeath":
	            		if(this.tamable.getOwner()!=null) {
	            			this.tamable.TacticPos=this.tamable.getOwner().m_20183_();
	            			tardis=this.tamable.m_20275_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_());
	            		}
	            		if(tardis<64.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.Tactic="OfficerDeath2";this.executing="OfficerDeath2";this.tamable.TacticTimer=100;
	            			this.tamable.m_5496_(ModSounds.OFFICER_DEATH.get(), 4.0F, 1.0F / (this.tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	case "OfficerDeath2":
	            		this.navigation.m_26573_();
	            		break;
	            	case "OfficerGreet2":
	            		this.navigation.m_26573_();
	            		break;
	            	case "OfficerGreet3":
	            		this.navigation.m_26573_();
	            		break;
	            	// Keeps walking to the prepare point until the timer ends.
	            	case "OfficerPrepare":
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	// Advance ends within about 0.7 blocks (0.5 squared).
	            	case "Advance":
	            		if(tardis<.5) {
            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=0;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            		break;
	            	// Ends once on the ground with the timer under 50, which detonates in m_8041_.
	            	case "AbilityStrike":
	            		if(this.tamable.m_20096_()&&this.tamable.TacticTimer<50) {
	            			this.tamable.TacticTimer=0;
	            		}
	            		break;
	            	// AbilityForce: delay 1 and burn 2 per pass, so it still lasts about as long,
	            	// while the entity hovers at 0.15 upward speed.
	            	case "AbilityForce":
	            		this.timeToRecalcPath-=4;
	            		this.tamable.TacticTimer+=8;
	            		this.tamable.m_20256_(new Vec3(0, 0.15F, 0));
	            		break;
	            	// AbilityImprison: hovers like AbilityForce and adds a leaf block beside the
	            	// target each tick.
	            	case "AbilityImprison":
	            		this.timeToRecalcPath-=4;
	            		this.tamable.TacticTimer+=8;
	            		this.tamable.m_20256_(new Vec3(0, 0.15F, 0));
	            		RandomSource r=this.tamable.m_217043_();
	            		LivingEntity trt=this.tamable.m_5448_();
	            		// grow leaves on a random block beside the target
	            		if(trt!=null) {
	    					BlockPos min;
	    					if(r.m_188499_())
	    					min=trt.m_20183_().m_7918_(0,0,-1+r.m_188503_(3));
	    					else
	    					min=trt.m_20183_().m_7918_(-1+r.m_188503_(3),0,0);
		            		// Only open cells are used; existing leaves are climbed so the wall
		            		// grows up.
		            		if(min!=trt.m_20183_()&&min!=trt.m_20183_()&&!this.tamable.isBlockSolid(min)) {
		            			while(this.tamable.m_9236_().m_8055_(min).m_60713_(ModBlocks.MITREAN_LEAVES.get()))
		            				min=min.m_7494_();
		            			this.tamable.m_9236_().m_7731_(min, ModBlocks.MITREAN_LEAVES.get().m_49966_(), 3);
		            		}
	            		}
	            		break;
	            	// AbilityPound: each tick the pound point steps 2 horizontally and 1
	            	// vertically toward the target, and a random cell next to it is blasted.
	            	case "AbilityPound":
	            		this.timeToRecalcPath-=4;
	            		this.tamable.TacticTimer+=8;
	            		RandomSource r2=this.tamable.m_217043_();
	            		LivingEntity trt2=this.tamable.m_5448_();
	            		// step the pound position towards the target and blast a block there
	            		if(trt2!=null) {
	            			BlockPos m2=new BlockPos(trt2.m_20183_().m_123341_()-this.tamable.TacticPos.m_123341_(),trt2.m_20183_().m_123342_()-this.tamable.TacticPos.m_123342_()-1,trt2.m_20183_().m_123343_()-this.tamable.TacticPos.m_123343_());
	            			// Each axis moves by a fixed amount toward the target's side, so the
	            			// point can overshoot and swing back.
	            			this.tamable.TacticPos=this.tamable.TacticPos.m_7918_(m2.m_123341_()>0?2:-2, m2.m_123342_()>0?1:-1, m2.m_123343_()>0?2:-2);
	    					BlockPos min2;
	    					if(r2.m_188499_())
	    					min2=this.tamable.TacticPos.m_7918_(0,0,-1+r2.m_188503_(3));
	    					else
	    					min2=this.tamable.TacticPos.m_7918_(-1+r2.m_188503_(3),0,0);
		            		if(min2!=trt2.m_20183_()&&min2!=this.tamable.TacticPos&&this.tamable.canBeMined(this.tamable.m_9236_().m_8055_(min2))) {
		            			this.tamable.m_9236_().m_255391_(this.tamable, (double)min2.m_123341_(), min2.m_123342_()+.6D, (double)min2.m_123343_(), (float)1, false, Level.ExplosionInteraction.NONE);
		            			// Only wild entities destroy the blasted block, with drops.
		            			if(!this.tamable.isTame())
		            			this.tamable.m_9236_().m_46961_(min2, true);
			           			this.tamable.m_5496_(SoundEvents.f_12601_, 1.0F, 0.9F + r2.m_188501_() * 0.2F);
		            		}
	            		}
	            		break;
	            	// Any other tactic walks to its point and ends within 3 blocks.
	            	default:
	            		if(tardis<9.0) {
	            			this.navigation.m_26573_();
	            			this.tamable.TacticTimer=0;
	            			break;
	            		}
	            		this.path = this.tamable.m_21573_().m_26524_((double)this.tamable.TacticPos.m_123341_(), (double)this.tamable.TacticPos.m_123342_(), (double)this.tamable.TacticPos.m_123343_(), 0);
	            		this.navigation.m_26536_(this.path, this.go);
	            	}
	            }
	            // Peaceful tactics end when a target appears.
	            if(this.tamable.m_5448_()!=null&&this.peace) {
	            	this.tamable.TacticTimer=0;
	            }
	         }
		}
	}

    /**
     * Returns isStrategist; ScanTactic plans only for strategists.
     */
    protected boolean isTactician(){
        return isStrategist;
    }

    /**
     * Foreign means anything other than players, Mis and EntityAbstractLegacy, and only with the
     * foreign advantage config on.
     */
    protected boolean isForeign(Entity trt){
        return !(trt instanceof Player) && !(trt instanceof EntityMi) && !(trt instanceof EntityAbstractLegacy)
                && MiCon.MI_FOREIGN_ADVANTAGE.get();
    }

    /**
     * Threat means a living target that is a player, a Mi or a mob above 20 maximum health.
     */
    protected boolean isTargetThreat(){
        if(this.m_5448_() == null){
            return false;
        }
        if(this.m_5448_().m_21224_()){
            return false;
        }
        if(!(this.m_5448_() instanceof Player) && !(this.m_5448_() instanceof EntityMi)){
            // Other mobs only count as a threat when they are tougher than a player
            if(this.m_5448_().m_21233_() > 20.0F){
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Same rule for any entity; non-living ones are no threat, and dead ones are not excluded
     * here.
     */
    protected boolean isTargetThreat(Entity ent){
        if(!(ent instanceof LivingEntity)){
            return false;
        }
        if(!(ent instanceof Player) && !(ent instanceof EntityMi)){
            if(((LivingEntity) ent).m_21233_() > 20.0F){
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Picks a team tactic for a wild strategist facing a threat. Ten options are scored with
     * random rolls and situation modifiers, the highest wins, and it is handed to the team within
     * 20 blocks.
     */
    public static class ScanTactic extends Goal {
        private final EntityMi tamable;

        public ScanTactic(EntityMi mob, double speed) {
            this.tamable = mob;
        }

        public boolean m_8036_() {

            if(tamable.isTactician()){
                // The timer falls on every poll, threat or not, so planning can start as soon as a
                // threat shows up.
                this.tamable.scan-=2;
                if(!tamable.isTargetThreat()){
                    return false;
                }
                // Planning also waits for the strategist's own tactic to end.
                return this.tamable.scan < 1 && (this.tamable.Tactic == null || this.tamable.Tactic == "");
            }
            else{
                return false;
            }

        }

        /**
         * Continues only while the threat remains and scan stays low; m_8056_ raises scan, so it
         * normally stops right after starting.
         */
        @Override
        public boolean m_8045_() {
            return this.tamable.scan < 1 && this.tamable.isTargetThreat();
        }
        @Override
        public void m_8037_() {
            
        }
        @Override
        public void m_8041_() {
       
        }

        @Override
        public void m_8056_() {
            RandomSource rr = this.tamable.f_19796_;
            List<EntityMi> team = this.findTeam();
            // Planning delay reset to 200 before the team check, so an empty team waits again.
            this.tamable.scan = 200;
            if(this.tamable.solo_scan < 100){this.tamable.solo_scan += 100;}
            this.tamable.findPlayers(this.tamable,64, 16, false);
            this.tamable.findTargets(this.tamable);
            // Needs teammates and a target to continue.
            if(team.isEmpty() || this.tamable.m_5448_() == null) {return;}

            // Score each of the ten tactics and keep the highest one
            int i = 0;
            int highest = 0;
            int number = 0;
            // Each of the ten options gets a roll of 0 to 29, adjusted below; the strictly highest
            // positive score wins, and ties go to the earlier option.
            for(int tr = 0; tr < 10; tr++){
                number = rr.m_188503_(30);
                switch (tr) {
                    case 0: 

                        break;
                    case 1:
                        // Option 1 (shield formation) gains 50 against a bombimi target.
                        if(this.tamable.m_5448_() instanceof EntityBombimi){
                        number += 50;
                        }
                        break;
                    case 2: 
                        break;
                    case 3: 
                        // Option 3 (surround) needs open sky five blocks above.
                        if(!this.tamable.m_9236_().m_45527_(this.tamable.m_20183_().m_6630_(5))){
                            number = 0;
                        }
                        break;
                    case 4: 
                        // Option 4 is always 0 and never wins.
                        number = 0;
                        break;
                    case 5: 
                    // Option 5 (beacon call) needs open sky and logistics; it gains 5.
                    if(!this.tamable.m_9236_().m_45527_(this.tamable.m_20183_().m_6630_(5))){
                        number = 0;
                    }
                    else{
                        if(tamable.Logistics < 1){number = 0;}
                        else{number += 5;}
                    }
                        break;
                    case 6: 
                        // Option 6 (surrender or retreat) is off without the surrender config.
                        if(!MiCon.MI_SURRENDERING.get()){
                            number = 0;
                        }
                        else{

                            // Starts at -35. Example: roll 10, target above 16 health (+10), own
                            // health under 20 (+20), 2 men nearby (+10, +10, +25) gives 50.
                            number -= 35;
                            if(this.tamable.m_5448_().m_21223_() < 6){
                                number -= 25;
                            }
                            if(this.tamable.m_5448_().m_21223_() > 16){
                                number += 10;
                            }
                            if(tamable.m_21223_() < 20){
                                number += 20;
                            }
                            if(this.tamable.findMen(this.tamable).size() < 3){
                                number += 10;
                            }
                            if(this.tamable.findMen(this.tamable).size() < 4){
                                number += 10;
                            }
                            if(this.tamable.findMen(this.tamable).size() < 5){
                                number += 25;
                            }
                        }
                        break;
                    case 7: 
                        // Option 7 depends on the gadget carried: none scores 0, grenades favour 6
                        // to 12 blocks, pearls beyond 15, potions 10 to 17, and turrets or gadget
                        // 5 gain 10.
                        switch (tamable.SpecialGadget) {
                            case 0: //None
                                number = 0;
                                break;
                            case 1: //Grenade
                                number -= 5;
                                if(tamable.m_20270_(tamable.m_5448_()) < 12 && tamable.m_20270_(tamable.m_5448_()) > 6){
                                    number += 10;
                                }
                                break;
                            case 2:
                                number -= 5;
                                if(tamable.m_20270_(tamable.m_5448_()) > 15){
                                    number += 15;
                                }
                                break;
                            case 3:
                                number -= 5;
                                if(tamable.m_20270_(tamable.m_5448_()) < 17 && tamable.m_20270_(tamable.m_5448_()) > 10){
                                    number += 15;
                                }
                                break;
                            case 4:
                                number += 10;
                                break;
                            case 5:
                                number += 10;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 8: 
                        // Option 8 depends on technique: none scores 0, blitzkrieg and volley
                        // favour targets beyond 7 blocks, and aegis gains 5.
                        switch (tamable.Technique) {
                            case 0: 
                                number = 0;
                                break;
                            case 1: 
                                if(tamable.m_20270_(tamable.m_5448_()) > 7){
                                    number += 10;
                                }
                                break;
                            case 2: 
                                if(tamable.m_20270_(tamable.m_5448_()) > 7){
                                    number += 10;
                                }
                                break;
                            case 3: 
                                number += 5;
                                break;
                            default:
                                break;
                        }

                        break;
                    case 9: 

                        // Option 9 (demand) needs honor of at least 250 and a player target.
                        double hon = this.tamable.calculateHonor();
                        if(hon < 250 || !(this.tamable.m_5448_() instanceof Player)){number = 0;}
                        else{
                            // The roll is replaced by -35, so only the bonuses matter; the first
                            // demand gets 60 and uses up demandFirst.
                            number = -35;
                            if(this.tamable.demandFirst){number += 60; this.tamable.demandFirst = false;}
                            if(this.tamable.m_5448_().m_21223_() < 9){
                                number += 20;
                            }
                            if(this.tamable.m_5448_().m_21223_() < 4){
                                number += 15;
                                if(hon > 450){ number += 15;}
                            }
                            // More nearby men strengthen the demand: over 6 gives 10, over 11
                            // gives 5 more.
                            int men = this.tamable.findMen(this.tamable).size();
                            if(men > 6){number += 10; }
                            if(men > 11){number += 5;}
                        
                        }

                        break;
                    default:
                        break;
                }
                // Strictly greater, so a score of 0 or below never replaces option 0.
                if(number > highest){
                    i = tr;
                    highest = number;
                }
            }
            this.tamable.f_21344_.m_26573_();
                // For options 0 to 3, 1 time in 3 artillery is called instead, if any battery can
                // hit the target.
                if(i < 4 && this.tamable.m_217043_().m_188503_(3) == 0
                    && this.tamable.requestArtilleryStrike(this.tamable.m_5448_().m_20182_(), true)){
                    this.tamable.scan = 100;
                    this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
                    if(this.tamable.m_217043_().m_188503_(4) == 0 || this.tamable.m_5448_() instanceof Player){
                        this.tamable.m_5496_(ModSounds.MI_REQUEST_BOMBARDMENT.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    }
                    this.tamable.Tactic = "RequestArtillery";
                    this.tamable.TacticPos = this.tamable.m_20183_();
                    this.tamable.TacticTimer = 40;
                }
                else{
                this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));

                switch (i) {
                    // Option 0: everyone regroups on the planner for 80 ticks with stance 3.
                    case 0: 
                    
                        this.tamable.scan = 200;
                        this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
                        this.tamable.m_5496_(ModSounds.TACTIC_REGROUP.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            mi.scan = 200;
                            mi.solo_scan += 80;
                            // Each teammate gets the same tactic and position; ExecuteTactic on
                            // each carries it out.
                            mi.Tactic = "Regroup";
                            mi.TacticPos = this.tamable.m_20183_();
                            mi.TacticTimer = 80;
                            mi.Stance = 3;
                        }
                        break;
                    case 1: 
                        this.tamable.scan = 280;
                        this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
                        this.tamable.m_5496_(ModSounds.TACTIC_FORMATION.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            mi.scan = 280;
                            mi.solo_scan += 80;
                            // Option 1: a shield formation at the planner, stance 2.
                            mi.Tactic = "Shield";
                            mi.TacticPos = this.tamable.m_20183_();
                            mi.TacticTimer = 80;
                            mi.Stance = 2;
                        }
                        break;
                    case 2: 

                        this.tamable.scan = 280;
                        this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
                        this.tamable.m_5496_(ModSounds.TACTIC_CHARGE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            mi.scan = 280;
                            mi.solo_scan += 80;
                            // Option 2: a charge on the planner's position, stance 2.
                            mi.Tactic = "Charge";
                            mi.TacticPos = this.tamable.m_20183_();
                            mi.TacticTimer = 80;
                            mi.Stance = 2;
                        }
                        break;
                    case 3: 
                        this.tamable.scan = 220;
                        this.tamable.m_5496_(ModSounds.TACTIC_SURROUND.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            mi.scan = 220;
                            mi.Tactic = "Surround";
                            mi.solo_scan += 80;
                            // Option 3: each member goes to its own random surface point within 10
                            // blocks of the target, stance 1.
                            mi.TacticPos = this.tamable.m_5448_().m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10 - rr.m_188503_(20));
                            mi.TacticPos = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                            mi.TacticTimer = 80;
                            mi.Stance = 1;
                        }
                        break;
                    // Option 4 does nothing.
                    case 4: 


                        break;
                    case 5: 
                        this.tamable.scan = 120;
                        // Option 5: two to four members place beacons near the planner, each
                        // costing the planner 2 logistics.
                        int max = 2 + rr.m_188503_(3);
                        this.tamable.m_5496_(ModSounds.MI_CALL.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                        for(EntityMi mi : team){
                            if(max > 0){
                                mi.Tactic = "Beacon";
                                this.tamable.Logistics -= 2;
                                max--;
                                mi.solo_scan += 80;
                                mi.TacticPos = this.tamable.m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10 - rr.m_188503_(20));
                                mi.TacticPos = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                                mi.TacticTimer = 80;
                            }
                        }
                        break;
                    case 6:

                        // Surrender chance: 0.3, plus 0.4 above 50 honor, plus 0.3 above 500, so
                        // up to certain; it also needs open sky 10 blocks up.
                        float frot = 0.3f;
                        double hon = this.tamable.calculateHonor();
                        if(hon > 50){
                            frot += 0.4f;
                            if(hon > 500){
                                frot += 0.3f;
                            }
                        }

                        // On surrender, every member surrenders for 300 ticks and planning stops
                        // for 14400.
                        if(this.tamable.f_19796_.m_188501_() < frot && this.tamable.m_9236_().m_45527_(this.tamable.m_20183_().m_6630_(10))){
                            this.tamable.scan = 14400;
                            this.tamable.setStretching(20);
                            this.tamable.m_5496_(ModSounds.MI_SURRENDER.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                            for(EntityMi mi : team){
                                mi.scan = 14400;
                                mi.solo_scan += 200;
                                mi.Tactic = "Surrender";
                                mi.TacticPos = this.tamable.m_20183_();
                                mi.TacticTimer = 300;
                            }
                        }
                        else{
                            this.tamable.scan = 14400;
                            this.tamable.setStretching(20);
                            this.tamable.m_5496_(ModSounds.MI_RETREAT.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                            BlockPos run;
                            // Retreat: to the first colony core in list order, otherwise to a
                            // random surface point 60 to 139 blocks away on each axis.
                            TileEntityCore cor = this.tamable.findColony();
                            if(cor != null){
                                run = cor.m_58899_();
                            }
                            else{
                                int DirX = -1+(this.tamable.f_19796_.m_188503_(2)*2);
                                int DirZ = -1+(this.tamable.f_19796_.m_188503_(2)*2);
                                int Xgo = 60+(this.tamable.f_19796_.m_188503_(80));
                                int Zgo = 60+(this.tamable.f_19796_.m_188503_(80));
                                run = this.tamable.m_20183_().m_7918_(Xgo*DirX, 0, Zgo*DirZ);
                                run = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, run);
                            }
                            // Only the first two to four members evacuate; the rest only get the
                            // long planning delay.
                            int maxrun = 2 + this.tamable.f_19796_.m_188503_(3);
                            int counto = 0;
                            for(EntityMi mi : team){
                                counto++;
                                mi.scan = 14400;
                                if(counto > maxrun){;}
                                else{
                                mi.Tactic = "Evacuate";
                                mi.TacticPos = run;
                                mi.TacticTimer = 3600;
                                mi.solo_scan += 200;
                                }
                            }
                        }
                        break;
                    case 7: 
                        this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);

                        // Option 7 uses the gadget: grenades, pearls or potions for everyone, each
                        // with its own 20 to 59-tick timer.
                        switch (this.tamable.SpecialGadget) {
                            case 0: //None

                                break;
                            case 1: //Grenade
                                this.tamable.scan = 160;
                                this.tamable.m_5496_(ModSounds.MI_GRENADE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                                for(EntityMi mi : team){
                                    mi.scan = 160;
                                    mi.solo_scan += 100;
                                    mi.Tactic = "Grenade";
                                    mi.TacticPos = this.tamable.m_20183_();
                                    mi.TacticTimer = 20+this.tamable.m_217043_().m_188503_(40);
                                }
                                break;
                            case 2: //Ender
                                this.tamable.scan = 160;
                                this.tamable.m_5496_(ModSounds.TACTIC_ENDER.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                                for(EntityMi mi : team){
                                    mi.scan = 160;
                                    mi.solo_scan += 100;
                                    mi.Tactic = "Ender";
                                    mi.TacticPos = this.tamable.m_20183_();
                                    mi.TacticTimer = 20+this.tamable.m_217043_().m_188503_(40);
                                }
                                break;
                            case 3: //Strength potion
                                this.tamable.scan = 160;
                                this.tamable.m_5496_(ModSounds.TACTIC_POTION.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                                for(EntityMi mi : team){
                                    mi.solo_scan += 100;
                                    mi.scan = 160;
                                    mi.Tactic = "Strength";
                                    mi.TacticPos = this.tamable.m_20183_();
                                    mi.TacticTimer = 20+this.tamable.m_217043_().m_188503_(40);
                                }
                                break;
                            case 4: //Turrets
                                // Turrets are single use: the gadget is cleared and only the first
                                // member deploys.
                                this.tamable.SpecialGadget = 0;
                                this.tamable.scan = 160;
                                this.tamable.m_5496_(ModSounds.TACTIC_TURRET.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                                int maxrun = 1;
                                int counto = 0;
                                for(EntityPatrollus mi : team){
                                    counto++;
                                    ((EntityMi) mi).scan = 160;
                                    if(counto > maxrun){;}
                                    else{
                                    mi.Tactic = "DeployTurrets";
                                    mi.TacticPos = this.tamable.m_20183_();
                                    mi.TacticTimer = 20+this.tamable.m_217043_().m_188503_(40);
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                        break;
                    case 8: 

                    // Option 8 uses the technique: blitzkrieg points within 3 blocks of the
                    // target, a volley from the planner's spot, or an aegis line.
                    switch (this.tamable.Technique) {
                        case 0: //None

                            break;
                        case 1: //Blitzkrieg
                            this.tamable.scan = 200;
                            this.tamable.setSquishing(15);
                            this.tamable.setStretching(30);
                            this.tamable.m_5496_(ModSounds.TACTIC_BLITZKRIEG.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                            for(EntityMi mi : team){
                                mi.scan = 200;
                                mi.Tactic = "Blitzkrieg";
                                mi.solo_scan += 100;
                                // Each blitz point is random within 3 blocks of the target, then
                                // moved to the surface.
                                mi.TacticPos = this.tamable.m_5448_().m_20183_().m_7918_(3-rr.m_188503_(7), 3, 3 - rr.m_188503_(7));
                                mi.TacticPos = this.tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                                mi.TacticTimer = 410;
                            }
                            break;
                        case 2: //Volley
                            this.tamable.scan = 200;
                            this.tamable.setSquishing(15);
                            this.tamable.setStretching(30);
                            this.tamable.m_5496_(ModSounds.TACTIC_VOLLEY.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                            for(EntityMi mi : team){
                                mi.scan = 200;
                                mi.solo_scan += 100;
                                mi.Tactic = "Volley";
                                mi.TacticPos = this.tamable.m_20183_();
                                mi.TacticTimer = 90;
                            }
                            break;
                        case 3: //Aegis
                            // The aegis line is centred on the target.
                            BlockPos aegispi = this.tamable.m_5448_().m_20183_();
                            this.tamable.scan = 340;
                            this.tamable.setSquishing(15);
                            this.tamable.setStretching(30);
                            this.tamable.m_5496_(ModSounds.TACTIC_AEGIS.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                            // A coin picks the axis and another the direction.
                            boolean aegisinx = rr.m_188499_();
                            int aegischi = (rr.m_188499_()) ? -1 : 1;
                            // The line starts half the team size back and steps one block per
                            // member. Example: 5 members with step +1 fill offsets -2 to 2.
                            int aegisstart = (team.size() / 2) * -aegischi;
                            aegispi = (aegisinx) ? aegispi.m_7918_(aegisstart,  0, 0) : aegispi.m_7918_( 0, 0, aegisstart);
                            for(EntityMi mi : team){
                                mi.scan = 340;
                                mi.solo_scan += 100;
                                mi.Tactic = "Aegis";
                                mi.TacticPos = aegispi;
                                mi.TacticTimer = 240;
                                aegispi = (aegisinx) ? aegispi.m_7918_(aegischi,  0, 0) : aegispi.m_7918_( 0, 0, aegischi);
                            }
                            break;

                        default:
                            break;
                    }

                        break;
                    // Option 9: everyone demands for 300 ticks while blocking the whole time.
                    case 9: //Demand
                    this.tamable.scan = 400;
                    this.tamable.setStretching(20);
                    this.tamable.m_5496_(ModSounds.MI_DEMAND.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    for(EntityMi mi : team){
                        mi.scan = 400;
                        mi.Tactic = "Demand";
                        mi.solo_scan += 100;
                        mi.TacticPos = this.tamable.m_20183_();
                        mi.TacticTimer = 300;
                        mi.setBlocking(300);
                    }
                        break;
                    default:
                        break;
                }

            
            }
            
        }

        /**
         * Wild, joinable, non-training Mis within 20 blocks with the same mission or on scout
         * duty.
         */
        private List<EntityMi> findTeam(){
            List<EntityMi> pat = this.tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(20.0D),m ->m.canJoinPatrol() && !m.isTame() && m.Weapon != "Train" && (m.MissionType == this.tamable.MissionType || m.MissionType == "Scout"));
            return pat;
        }

    }

    /**
     * Returns the block entity at the first ticker whose m_142280_ is "mimedex:core", cast to
     * TileEntityCore. Returns null when the list holds none.
     */
    private TileEntityCore findColony(){
        List<TickingBlockEntity> ents = this.m_9236_().f_151512_;
        // The first core in list order, not the nearest one.
        for(TickingBlockEntity bop : ents){
            if(bop.m_142280_().equals("mimedex:core")){
                return (TileEntityCore) this.m_9236_().m_7702_(bop.m_142689_());
            }
        }
        return null;
    }


    /**
     * Sets the tactic and raises all three planning timers to at least its length, so planners do
     * not replace it early.
     */
    public void giveTactic(String tactic, BlockPos pos, int Timer){
        var mi = this;
        mi.Tactic = tactic;
        mi.TacticPos = pos;
        mi.TacticTimer = Timer;
        if(mi.scan < Timer){mi.scan = Timer;}
        if(mi.scan2 < Timer){mi.scan2 = Timer;}
        if(mi.solo_scan < Timer){mi.solo_scan = Timer;}
    }

    // Lets an untamed patrol leader periodically send its nearby team on a task.
    public static class ScanTravel extends Goal {

        /**
         * Wild patrol leaders on scout, guardian or explore missions occasionally send their team
         * to gather, upgrade a beacon or lay mines.
         */
        private final EntityMi tamable;

        public ScanTravel(EntityMi owner, double speed) {
            this.tamable = owner;
        }

        @Override
        public boolean m_8036_() {
            // Only untamed leaders on these three missions.
            if (!tamable.isPatrolLeader() || tamable.isTame() || (tamable.MissionType != "Scout" && tamable.MissionType != "Guardian" && tamable.MissionType != "Explore")) return false;
            // Entities with any Objective are skipped, so orders take priority.
            if (tamable.Objective != null) return false;
            if (tamable.PowerLevel < 1) return false;
            // Burns 2 per poll; acts below 1 and only while no tactic timer is running.
            tamable.scan2 -= 2;
            return tamable.scan2 < 1 && tamable.TacticTimer < 5;
        }

        /**
         * Continues while scan2 stays below 1.
         */
        @Override
        public boolean m_8045_() {
            return tamable.scan2 < 1;
        }

        @Override
        public void m_8056_() {
            RandomSource rr = tamable.f_19796_;
            List<EntityPatrollus> team = findTeam();
            // With no team, scan2 is not reset, so the goal tries again at once.
            if (!team.isEmpty()) {
                tamable.scan2 = 200;
                int tr;
                int i = 0;
                int highest = 0;
                int number = 0;
                // probability 4 gives a 1-in-4 chance to act and 1 a sure one.
                int probability = 1;
                // Rolls a random weight per task and picks the task with the highest roll
                for (tr = 0; tr < 6; tr++) {
                    // Option 0 always scores 0; option 1 only by day; option 2 gains 5 unless out
                    // of ammo; options 3 to 5 keep their roll.
                    number = rr.m_188503_(30);
                    switch (tr) {
                        case 0:
                            number = 0;
                            break;
                        case 1:
                            if (!tamable.m_9236_().m_46461_()) number = 0;
                            break;
                        case 2:
                            number += 5;
                            if (tamable.Ammo < 1) number = 0;
                            break;

                    }
                    if (number > highest) {
                        i = tr;
                        highest = number;
                        // Options 1 and 3 act only 1 time in 4 when chosen.
                        if (tr == 1 || tr == 3) {
                            probability = 4;
                        } else {
                            probability = 1;
                        }
                    }
                }
                // Options 4 and 5 have no action.
                if (i > 0 && rr.m_188503_(probability) == 0) {
                    int sca;
                    switch (i) {
                        case 1:
                            // Everyone gathers resources for 300 timer units; travel waits 1600.
                            sca = 1600;
                            tamable.scan2 = sca;
                            for (EntityPatrollus mi : team) {
                                ((EntityMi) mi).scan2 = sca;
                                mi.Tactic = "Resources";
                                mi.TacticPos = tamable.m_20183_();
                                mi.TacticTimer = 300;
                            }
                            break;
                        case 2:
                            // Upgrades the first beacon within 25 blocks: an anchor above it at
                            // power above 4, otherwise a radar set to the leader's power.
                            List<TickingBlockEntity> ents = tamable.m_9236_().f_151512_;
                            BlockPos block = null;
                            for (TickingBlockEntity bop : ents) {
                                if (bop != null) {
                                    if (tamable.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_()) < 625.0 && bop.m_142280_().equals("mimedex:beacon")) {
                                        block = bop.m_142689_();
                                        break;
                                    }
                                }
                            }
                            if (block != null) {
                                tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                                tamable.scan2 = 1200;
                                if (tamable.PowerLevel > 4) {
                                    if (!tamable.m_9236_().m_8055_(block.m_7494_()).m_60713_(ModBlocks.MI_ANCHOR.get()))
                                        tamable.m_9236_().m_7731_(block.m_7494_(), ModBlocks.MI_ANCHOR.get().m_49966_(), 3);
                                } else {
                                    // The radar path costs one logistics and one ammo.
                                    tamable.Logistics--;
                                    tamable.Ammo--;
                                    if (!tamable.m_9236_().m_8055_(block.m_7494_()).m_60713_(ModBlocks.MI_RADAR.get()))
                                    {
                                        tamable.m_9236_().m_7731_(block.m_7494_(), ModBlocks.MI_RADAR.get().m_49966_(), 3);
                                        ((TileEntityRadar) tamable.m_9236_().m_7702_(block.m_7494_())).Tech = tamable.PowerLevel;
                                    }
                                }
                            }
                            break;
                        case 3:
                            tamable.scan2 = 800;
                            // Two to four members each lay a mine at a random surface point within
                            // 10 blocks.
                            int Maxmine = 2 + rr.m_188503_(3);
                            for (EntityPatrollus mi : team) {
                                ((EntityMi) mi).scan2 = 800;
                                if (Maxmine > 0) {
                                    Maxmine--;
                                    mi.Tactic = "Mines";
                                    mi.TacticPos = tamable.m_20183_().m_7918_(10 - rr.m_188503_(20), 3, 10 - rr.m_188503_(20));
                                    mi.TacticPos = tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                                    mi.TacticTimer = 100;
                                }
                            }
                            break;
                    }
                }
            }

        }

        @Override
        public void m_8041_() {

        }

        @Override
        public void m_8037_() {
        }

        /**
         * Wild, joinable, non-training patrollers within 20 blocks with the same mission or on
         * scout duty.
         */
        private List<EntityPatrollus> findTeam() {
            return tamable.m_9236_().m_6443_(EntityPatrollus.class, tamable.m_20191_().m_82400_(20.0D), (candidate) -> {
                return candidate.canJoinPatrol() && candidate.getOwner() == null && candidate.Weapon != "Train" && (candidate.MissionType == tamable.MissionType || candidate.MissionType == "Scout");
            });
        }
    }

    /**
     * Officer planner for tamed leaders: it recruits followers, picks combat tactics, greets the
     * owner, hands out carried upgrades, picks up items and grows new recruits from seeds.
     */
    public static class ScanOfficer extends Goal {

        private final EntityMi tamable;

        public ScanOfficer(EntityMi owner, double speed) {
            this.tamable = owner;
        }

        @Override
        public boolean m_8036_() {
            if (tamable.isPatrolLeader() && tamable.isTame()) {
                // Same cadence as ScanTactic: 2 per poll, acting below 1.
                tamable.scan -= 2;
                return tamable.scan < 1;
            } else return false;
        }

        @Override
        public boolean m_8045_() {
            return tamable.scan < 1;
        }


		@Override
        public void m_8056_()
        {
			RandomSource rr = tamable.f_19796_;

			// Recruits are same-owner Mis within 30 blocks without a commander or with another
			// objective; the team is those already under this officer.
			List<EntityMi> recus = findRecruits();
			List<EntityPatrollus> team = findTeam();
			
			if(!recus.isEmpty())
			{
				int max = team.size();
				for(EntityPatrollus po: recus)
				{
					// Recruiting stops once the team would reach 8.
					if(max < 8)
					{
						po.Objective = "Commander";
						po.ObjectiveCommander = tamable;
						max++;
					}
				}
				// Re-queried so the list holds only confirmed teammates.
				team = findTeam(); //only get real teammates
			}
			// The officer is added to its own list, so it takes the team tactic too.
			team.add(tamable);

			tamable.scan = 100;
			tamable.scan2 = tamable.scan2 + 100;
			// Called each pass; the effect lives in the base class.
			tamable.reduceOfficerCooldown();

			List<TickingBlockEntity> supp = tamable.m_9236_().f_151512_;

			List<String> pnt = new ArrayList<>();
			
			// With a threat, a combat tactic is chosen; otherwise greetings and upgrades run.
			if(tamable.isTargetThreat())
			{
				int tr = 0; int highest = 0; int number = 0; int i = 0;
				// Six options scored like ScanTactic; option 6 cannot be picked.
				for(tr = 0; tr < 6; tr++)
				{
					number = rr.m_188503_(30);
					switch(tr)
					{
						case(0): //Billoo swarm
							// Flying targets add 20 and bombimi targets 50 to the formation
							// option.
							if(tamable.m_5448_() instanceof EntityBilloo || tamable.m_5448_() instanceof EntityPlane) {number = number + 20;}
							if(tamable.m_5448_() instanceof EntityBombimi) {number = number + 50;}
							break;
						case(1): //surround
							break;
						case(2):
							break;
						case(3): //Special Tactic (Activated by Technique)

							switch(tamable.Technique)
							{
								case(0):
									number = 0;
								break; 
								case(1): //blitzkrieg
									if(tamable.m_20270_(tamable.m_5448_()) > 7.0F) {number = number + 10;}
								break; 									
								case(2): //volley line
									if(tamable.m_20270_(tamable.m_5448_()) > 7.0F) {number = number + 10;}
								break; 
								case(3): //aegis shield
									number = number + 5;
								break; 
							}
							
							break;
						// Protect needs the owner within 20 blocks and scores 20 more when the
						// owner is under 7 health.
						case(4): //Protect
							if(tamable.getOwner() != null) 
							{
								if(tamable.m_20270_(tamable.getOwner()) < 20.0F) 
								{
									if(tamable.getOwner().m_21223_() < 7.0F) {number = number + 20;}
								} else {number = 0;}
							} else {number = 0;}
							break;
						case(5): //officer speech
							// Speech needs introReport and gains 30.
							if(tamable.officer_introReport == false) {number = 0;}
							else
							{
								number = number + 30;
							}
							break;
						default:
							break;
					}
					if(number > highest)
					{
						i = tr; highest = number;
					}
				}

				// Combat resets the greeting progress.
				tamable.officer_greetTimer = 0; //may be suppressed

				tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));

				tamable.f_21344_.m_26573_();
				// Every combat plan earns experience, even when artillery is called.
				tamable.gainEXP(); //give exp
				
				//request artillery
				if(i < 4)
				{
					// For options 0 to 3, artillery is called half the time when any battery can
					// fire.
					if(tamable.m_217043_().m_188503_(2) == 0 && tamable.requestArtilleryStrike(tamable.m_5448_().m_20182_(), true) == true)
					{
						tamable.scan = 100;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.m_5496_(ModSounds.MI_CALL.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						tamable.Tactic = "RequestArtillery";
						tamable.TacticPos = tamable.m_20183_();
						tamable.TacticTimer = 40;
						return;
					}
				}

				switch(i)
				{
					// Option 0: the team holds a shield formation at the officer.
					case(0): //normal formation
						tamable.scan = 240;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.m_5496_(ModSounds.TACTIC_FORMATION.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						//make all near follow
						BlockPos pi = tamable.m_20183_();
						for(EntityPatrollus mi : team)
						{
							((EntityMi)mi).scan = 240;
							mi.Tactic = "Shield";
							
							// Everyone shares the officer's position, so they gather on it.
							mi.TacticPos = pi;
							mi.TacticTimer = 80;							
						}
						break;

					case(1): //charge formation
						tamable.scan = 240;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.m_5496_(ModSounds.TACTIC_CHARGE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						//make all near follow
						for(EntityPatrollus mi : team)
						{
							((EntityMi)mi).scan = 240;
							mi.Tactic = "Charge";
							mi.TacticPos = tamable.m_20183_();
							mi.TacticTimer = 40;
						}
						break;

					// Option 2: random surface points within 10 blocks of the target; the member
					// planning timers stay as they are.
					case(2): //surround target
						tamable.scan = 160;
						tamable.m_5496_(ModSounds.TACTIC_SURROUND.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						//make all near follow
						for(EntityPatrollus mi : team)
						{
							mi.Tactic = "Surround";
							mi.TacticPos = tamable.m_5448_().m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10-rr.m_188503_(20));
							mi.TacticPos = tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
							mi.TacticTimer = 80;
						}
						break;

					// Option 3 follows the technique, as in ScanTactic; no technique does nothing.
					case(3): //special tactic
						switch(tamable.Technique)
						{
							case(0):
								break; //None generated here
							case(1): //blitzkrieg
								tamable.scan = 160;
								tamable.setSquishing(15);
								tamable.setStretching(30);
								tamable.m_5496_(ModSounds.TACTIC_BLITZKRIEG.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
								//make all near follow
								for(EntityPatrollus mi : team)
								{
									((EntityMi)mi).scan = 160;
									mi.Tactic = "Blitzkrieg";
									mi.TacticPos = tamable.m_5448_().m_20183_().m_7918_(3-rr.m_188503_(7), 3, 3-rr.m_188503_(7));
									mi.TacticPos = tamable.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
									mi.TacticTimer = 400 + 10;
								}
								break;
							case(2): //volley line
								tamable.scan = 160;
								tamable.setSquishing(15);
								tamable.setStretching(30);
								tamable.m_5496_(ModSounds.TACTIC_VOLLEY.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
								//make all near follow
								for(EntityPatrollus mi : team)
								{
									((EntityMi)mi).scan = 160;
									mi.Tactic = "Volley";
									mi.TacticPos = tamable.m_20183_();
									mi.TacticTimer = 90;
								}
								break;
							case(3): //aegis shield
								BlockPos aegispi = tamable.m_5448_().m_20183_();
								// The aegis line centres on the owner when within 20 blocks,
								// otherwise on the target.
								if(tamable.getOwner() != null)
								{
									if(tamable.m_20270_(tamable.getOwner()) < 20.0F)
									{
										aegispi = tamable.getOwner().m_20183_();
									}
								}
								tamable.scan = 300;
								tamable.setSquishing(15);
								tamable.setStretching(30);
								tamable.m_5496_(ModSounds.TACTIC_AEGIS.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
									
								boolean aegisinx = rr.m_188499_();
								int aegischi = rr.m_188499_() ? -1 : 1;
								int aegisstart = (team.size() / 2 * (-aegischi));
								aegispi = aegisinx ? aegispi.m_7918_(aegisstart, 0, 0) : aegispi.m_7918_(0, 0, aegisstart);
								//line the team up, one block apart along x or z
								for(EntityPatrollus mi : team)
								{
									((EntityMi)mi).scan = 300;
									mi.Tactic = "Aegis";
									mi.TacticPos = aegispi;
									mi.TacticTimer = 240;
									aegispi = aegisinx ? aegispi.m_7918_(aegischi, 0, 0) : aegispi.m_7918_(0, 0, aegischi);
								}
								break;
						}
						break;
					// Option 4: the team forms on the owner, or on the officer if the owner is
					// far.
					case(4): //owner must be very close
						tamable.scan = 240;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.m_5496_(ModSounds.OFFICER_PROTECT.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						//move to surround owner
						BlockPos pit = tamable.m_20183_();
						if(tamable.getOwner() != null) 
						{
							if(tamable.m_20270_(tamable.getOwner()) < 20.0F)
							{
								pit = tamable.getOwner().m_20183_();
							}
						}
						for(EntityPatrollus mi : team)
						{
							((EntityMi)mi).scan = 240;
							mi.Tactic = "ShieldProtect";
							
							mi.TacticPos = pit;
							mi.TacticTimer = 80;
						}
						break;

					// Option 5: the whole same-owner group, not just the team, gathers for the
					// speech.
					case(5): //officer speech, gathers the whole team
						// Marks a normal report for the next greeting and starts the greet count
						// at 1.
						tamable.officer_normalReport = true;
						tamable.officer_greetTimer = 1;
						tamable.scan = 140;
						tamable.setSquishing(15);
						tamable.setStretching(30);
						tamable.officer_introReport = false;
						tamable.m_5496_(ModSounds.OFFICER_SPEECH.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
						BlockPos pit5 = tamable.m_20183_();
						if(tamable.getOwner() != null) 
						{
							if(tamable.m_20270_(tamable.getOwner()) < 20.0F)
							{
								pit5 = tamable.getOwner().m_20183_();
							}
						}
						team = findTeamAll();
						for(EntityPatrollus mi : team)
						{
							((EntityMi)mi).scan = 140;
							((EntityMi)mi).officer_introReport = false;
							mi.Tactic = "OfficerPrepare";
							mi.TacticPos = pit5;
							mi.TacticTimer = 90;
						}
						break;
					// Option 6 would send everyone to the owner, but it is outside the scoring
					// range.
					case(6): //sweet escape
						tamable.scan = 2400; 
						//make all robot teammates commit sweet escape
						BlockPos pis = tamable.m_20183_();
						tamable.m_5496_(ModSounds.MI_RETREAT.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						if(tamable.getOwner() != null) 
						{
							//go to owner
							pis = tamable.getOwner().m_20183_();
						}
						for(EntityPatrollus mi : team)
						{
							mi.Tactic = "OfficerRetreat";
							mi.TacticPos = pis;
							mi.TacticTimer = 2400;
						}						
						break;
					default:
						break;
				}
			} else {
				// A team that drops below 3 after being larger than 5 flags a loss report and
				// cancels the normal one.
				if(team.size() < 3)
				{
					if(tamable.officer_teamSet > 5)
					{
						tamable.officer_teamSetReported = true; //trigger report
						tamable.officer_normalReport = false; //no longer report properly
					}
				}
				tamable.officer_teamSet = team.size();
				
				// Health above 30 arms the wounded line used in m_6469_.
				if(tamable.m_21223_() > 30)
				{
					tamable.officer_woundedReport = true;
				}
				
				if(tamable.getOwner() != null) 
				{
					double owdis = tamable.m_20280_(tamable.getOwner());
					// More than 100 blocks from the owner forces a greeting on the next close
					// approach.
					if(owdis > 10000) //more than 100 blocks
					{
						tamable.officer_greetTimer = 4; //cause instant report
					} else {
						// Otherwise the count rises only while a report is pending.
						if(tamable.officer_normalReport || tamable.officer_teamSetReported) {tamable.officer_greetTimer = tamable.officer_greetTimer + 1;}
					}

					if(tamable.officer_greetTimer > 3) 
					{
						tamable.officer_introReport = true;
						// Greets within 20 blocks (400 squared): all teammates go to the owner, or
						// only leaders when reporting a loss.
						if(owdis < 400.0) //less than 20 blocks
						{	
							tamable.officer_greetTimer = 0;
							if (MiCon.OFFICER_VOICELINES.get() && owdis < 400.0)
							{
								for(EntityPatrollus mi : team)
								{
									((EntityMi)mi).scan = 120;
									if(tamable.officer_teamSetReported)
									{
										if(mi.isPatrolLeader() == false) {continue;}
									}
									mi.Tactic = "OfficerGreet";
									mi.TacticPos = tamable.getOwner().m_20183_();
									mi.TacticTimer = 80;
								}
							}
						}
					}
				}

				for(EntityPatrollus mi : team) //this updates the teammates
				{
					((EntityMi)mi).setColor(tamable.getColor());
					if(mi.Weapon == "")
					{
						if(mi.m_6095_() == ModEntities.MI.get())
						{
							if(mi != tamable)
							for(int ci = 2; ci < 8; ci++)
							{
								if(tamable.carryUpgrades[ci] > 0)
								{
									tamable.carryUpgrades[ci] = tamable.carryUpgrades[ci] - 1;
									switch(ci)
									{
										case(2):									
											mi.Weapon = "Gem"; break;
										case(3):									
											mi.Weapon = "SpearMiridium"; break;
										case(4):									
											mi.Weapon = "ForgottenArt"; break;
										case(5):									
											mi.Weapon = "Bow"; break;
										case(6):									
											mi.Weapon = "Spear"; break;
										case(7):									
											mi.Weapon = "Mortimi"; break;
									}
									mi.equipSelf();
									((EntityMi)mi).reassessWeaponGoal();
									ci = 99;
								}
							}
						}
					}

					if(mi.hasArmor() == false)
					{
						if(tamable.carryUpgrades[8] > 0) {
							tamable.carryUpgrades[8] = tamable.carryUpgrades[8] - 1; mi.equipForgotten();
							continue;
						}
						if(tamable.carryUpgrades[9] > 0) {
							tamable.carryUpgrades[9] = tamable.carryUpgrades[9] - 1; mi.equipMiridium();
							continue;
						}
						if(tamable.carryUpgrades[10] > 0) {
							tamable.carryUpgrades[10] = tamable.carryUpgrades[10] - 1; mi.equipInfermium();
							continue;
						}
					}
				}
			}

			//carry around upgrades around the world
			List<ItemEntity> it = tamable.m_9236_().m_45976_(ItemEntity.class, tamable.m_20191_().m_82377_(8.0, 2.0, 8.0));
			for(ItemEntity itementity : it)
			{
				if(itementity.m_32055_().m_41619_()) {continue;}
				
				if(itementity.m_32063_() == true) //no pickup from throw
				{
					continue;
				}
				
				boolean suc = false;
				if(itementity.m_32055_().m_150930_(ModItems.MISEED.get()) && tamable.carrySeeds + team.size() < 10) //less than 10 seeds
				{
					tamable.carrySeeds = tamable.carrySeeds + 1;
					suc = true;
					tamable.scan = tamable.scan + 80;
					tamable.scan2 = tamable.scan2 + 80;
				}

				if(itementity.m_32055_().m_41720_() instanceof BoneMealItem && tamable.carrySeeds > 0) //bonemeal speeds up the growth cycle
				{
					tamable.scan2 = tamable.scan2 + 1200;
					suc = true;
				} else 
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_GOOB.get()))
				{
					tamable.carryUpgrades[0] = tamable.carryUpgrades[0] + 1;
					suc = true;
				} else 
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_COMMANDO.get()))
				{
					tamable.carryUpgrades[1] = tamable.carryUpgrades[1] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_WIZARD.get()))
				{
					tamable.carryUpgrades[2] = tamable.carryUpgrades[2] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_LEGIONNAIRE_T2.get()))
				{
					tamable.carryUpgrades[3] = tamable.carryUpgrades[3] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_FORGOTTEN_ART.get()))
				{
					tamable.carryUpgrades[4] = tamable.carryUpgrades[4] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_ARCHER.get()))
				{
					tamable.carryUpgrades[5] = tamable.carryUpgrades[5] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_LEGIONNAIRE.get()))
				{
					tamable.carryUpgrades[6] = tamable.carryUpgrades[6] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_FORGOTTEN_ARMOR.get()))
				{
					tamable.carryUpgrades[8] = tamable.carryUpgrades[8] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_ARMOR.get()))
				{
					tamable.carryUpgrades[9] = tamable.carryUpgrades[9] + 1;
					suc = true;
				} else
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_INFERMIUM_ARMOR.get()))
				{
					tamable.carryUpgrades[10] = tamable.carryUpgrades[10] + 1;
					suc = true;
				} else 
				if(itementity.m_32055_().m_150930_(ModItems.RECRUIT_MORTIMI.get()))
				{
					tamable.carryUpgrades[7] = tamable.carryUpgrades[7] + 1;
					suc = true;
				}

				if(suc == false) {continue;} //not a valid item

				tamable.scan = tamable.scan - 80; //give time cost for picking up items
				tamable.scan2 = tamable.scan2 - 80; //give time cost for picking up items
				tamable.m_5496_(SoundEvents.f_12019_, 0.5F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
				itementity.m_32055_().m_41774_(1);
				break;
			}

			//grow a new recruit from a carried seed
			if(tamable.scan2 > 2400)
			{
				tamable.scan2 = 1800;
				if(tamable.carrySeeds > 0 && team.size() < 9 && tamable.getOwner() != null) 
				{
					tamable.scan2 = 0;
					tamable.carrySeeds = tamable.carrySeeds - 1;
					
					//find out which upgrade would be used
					EntityType<?> mo = ModEntities.MI.get();
					String wp = "";
					if(tamable.carryUpgrades[0] > 0)
					{
						tamable.carryUpgrades[0] = tamable.carryUpgrades[0] - 1;
						mo = ModEntities.GOOB.get();
					} else
					if(tamable.carryUpgrades[1] > 0)
					{
						tamable.carryUpgrades[1] = tamable.carryUpgrades[1] - 1;
						mo = ModEntities.COMMANDO.get();
					}

					if(mo == ModEntities.MI.get())
					{
						for(int ci = 2; ci < 8; ci++)
						{
							if(tamable.carryUpgrades[ci] > 0)
							{
								tamable.carryUpgrades[ci] = tamable.carryUpgrades[ci] - 1;
								switch(ci)
								{
									case(2):									
										wp = "Gem"; break;
									case(3):									
										wp = "SpearMiridium"; break;
									case(4):									
										wp = "ForgottenArt"; break;
									case(5):									
										wp = "Bow"; break;
									case(6):									
										wp = "Spear"; break;
									case(7):									
										wp = "Mortimi"; break;
								}
								ci = 99;
							}
						}
					}

					EntityMi mi = tamable.spawnMiTarget(mo, "Commander", wp, tamable.m_9236_(), tamable.m_20183_(), false);
					if(mi == null)
					{
						tamable.carrySeeds = tamable.carrySeeds + 1;
					} else {
						//assign as unit!
						tamable.m_5496_(SoundEvents.f_12019_, 1.5F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						mi.m_21373_();
						
						mi.tame((Player)tamable.getOwner());
						mi.setColor(tamable.getColor());
						mi.ObjectiveCommander = tamable;

						//assign upgrade if possible
						if(tamable.carryUpgrades[8] > 0) {
							tamable.carryUpgrades[8] = tamable.carryUpgrades[8] - 1; mi.equipForgotten();
						} else if(tamable.carryUpgrades[9] > 0) {
							tamable.carryUpgrades[9] = tamable.carryUpgrades[9] - 1; mi.equipMiridium();
						} else if(tamable.carryUpgrades[10] > 0) {
							tamable.carryUpgrades[10] = tamable.carryUpgrades[10] - 1; mi.equipInfermium();
						}
					}
				}
			}
        }

		@Override
        public void m_8041_()
        {

        }

        @Override
        public void m_8037_()
        {

        }

        public ScanOfficer(EntityMi entityIn)
        {
            this.tamable = entityIn;
        }

		//Find allies already serving under this officer
		private List<EntityPatrollus> findTeam()
        {
            return this.tamable.m_9236_().m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20D), candidate -> candidate.getOwner() == this.tamable.getOwner() && candidate.ObjectiveCommander == this.tamable && candidate.isPatrolLeader() == false);
        }

		private List<EntityPatrollus> findTeamAll() //every ally with the same owner
        {
            return this.tamable.m_9236_().m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20D), candidate -> candidate.getOwner() == this.tamable.getOwner());
        }

		//Find Fellow allies that do not have an Officer
		private List<EntityMi> findRecruits()
        {
            return this.tamable.m_9236_().m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(30D), candidate -> (candidate.isObject() == false || candidate instanceof EntityTonk || candidate instanceof EntityCarrymi) && candidate.getOwner() == this.tamable.getOwner() && (candidate.isPatrolLeader() == false && (candidate.ObjectiveCommander == null || candidate.Objective != "Commander")) && (candidate.Objective == null || candidate.Objective == "" || candidate.Objective == "Commander"));
        }
    }
	
	protected List<EntityMi> findTargets(LivingEntity cast)
	{
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(256.0, 32.0, 256.0), (mi) -> !mi.isTame() && mi.Objective == "Operate");
	}

	protected List<Player> findPlayers(LivingEntity cast,double wid,double hit,boolean sky) {
		return cast.m_9236_().m_6443_(Player.class, cast.m_20191_().m_82377_(wid,hit, wid), (pp) -> {return !pp.m_5833_() && !pp.m_7500_() && 
				(!sky || pp.m_9236_().m_45527_(pp.m_20183_().m_6630_(15)));
        });
	}

	protected void potion(Potion potion,Vec3 dir) {
		double horizontal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        ThrownPotion potionentity = new ThrownPotion(this.m_9236_(),this);
        potionentity.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion));
        potionentity.f_19860_ -= (float)-20;
        potionentity.m_6686_(dir.f_82479_, dir.f_82480_ + horizontal * (double)0.2F, dir.f_82481_, 0.75F, 8.0F);
        if (!this.m_20067_()) {
            this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12553_, this.m_5720_(), 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
         }

        this.m_9236_().m_7967_(potionentity);
	}
	protected void potion(Potion potion) {
		potion(potion,new Vec3(0,-1f,0));
	}

	protected List<EntityMi> findMen(EntityMi cast) {
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64,32, 64), (mi) -> {return mi.Objective==cast.Objective && mi.missionID==cast.missionID;
        });
	}

	protected List<EntityMi> findOtherMi(EntityMi cast) {
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64,32, 64), (mi) -> {return mi.Tactic==Tactic;
        });
	}

	protected List<EntityMi> findLeader(EntityMi cast) {
		return cast.m_9236_().m_6443_(EntityMi.class, cast.m_20191_().m_82377_(64,32, 64), (mi) -> {return mi.Objective==cast.Objective && mi.missionID==cast.missionID && mi.isFriendlyLeader;
        });
	}
	
	static class OrderDiplomacy extends Goal {
		private final EntityMi mob;
		private boolean isLeader;

		private boolean hasDoneSound;
		
		private int count = 0;
		private int extraCounter = 0;
		private int expireCounter = 0;

		private Player trtplay;

		private Path path;

		public OrderDiplomacy(EntityMi mobIn) {
			this.mob = mobIn;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE,Flag.LOOK));
		}

		public boolean m_8036_() {
			return this.mob.MissionType == "Diplomacy";
		}

		public boolean m_8045_() {
			return this.mob.MissionType == "Diplomacy";
		}

		public void m_8056_() {
			this.isLeader = this.mob.isPatrolLeader();
			this.mob.canAttack = false;
			this.mob.Peace = true;
		}
		
		public void m_8037_() {
			if(this.count++ > 20) {
				Level level = this.mob.m_9236_();
				RandomSource random = level.m_213780_();
				count = 0;
				if(trtplay == null)
					trtplay = level.m_45930_(this.mob, -1.0D);
				if(this.mob.ObjectiveTarget == null)
					this.mob.ObjectiveTarget = this.mob.getPatrolTarget();
				switch(this.mob.ObjectiveProgress) {
				case(0):
					trtplay = level.m_45930_(this.mob, -1.0D);
					if(trtplay == null)
						return;
					else if(trtplay.m_20270_(this.mob)<12f) {
						this.mob.ObjectiveProgress = 1;
						if(isLeader) {
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_GREETING.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
							this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.DIPLOMATIC_LETTER.get().m_7968_()));
						}
						this.mob.m_21573_().m_26573_();
					} else {
						this.mob.ObjectiveTarget = trtplay.m_20183_();
						this.path = this.mob.m_21573_().m_7864_(this.mob.ObjectiveTarget,10);
						this.mob.m_21573_().m_26536_(this.path, 1.5D);
					}
					break;	
				case(1):
					if(trtplay == null)
						return;
					else {
						this.path = this.mob.m_21573_().m_6570_(trtplay,10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
					}
					break;	
				case(2):
					trtplay = level.m_45930_(this.mob, -1.0D);
					if(trtplay == null)
						return;
					else {
						Vec3 offset = (new Vec3(this.mob.ObjectiveTarget.m_123341_() - this.mob.m_20183_().m_123341_(),0,this.mob.ObjectiveTarget.m_123343_() - this.mob.m_20183_().m_123343_())).m_82541_().m_82542_(-15,-15,-15);
						Vec3i goPos = new Vec3i(this.mob.m_20183_().m_123341_() + (int)offset.f_82479_,this.mob.m_20183_().m_123342_(),this.mob.m_20183_().m_123343_() + (int)offset.f_82481_);
						BlockPos goalPos = this.mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(goPos));
						this.path = this.mob.m_21573_().m_7864_(goalPos,10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(!this.mob.m_21574_().m_148306_(trtplay)) {
							this.mob.m_21373_();
							this.mob.m_142467_(Entity.RemovalReason.DISCARDED);
						}
					}
					break;	
				case(3):
					this.mob.ObjectiveProgress = 4;
					if(isLeader) {
						this.mob.m_5496_(ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
						this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.EMBASSY_LETTER.get().m_7968_()));
					}
					this.mob.m_21573_().m_26573_();
					break;	
				case(4):
					BlockPos blok = this.mob.ObjectiveTarget;
					
					// Build the embassy around the target, replacing blocks that don't match the layout
					for(int iy = 0;iy < 5;iy++) {
						for(int ix = -4;ix < 5;ix++) {
							for(int iz = -4;iz < 5;iz++) {
								BlockPos mine = blok.m_7918_(ix,iy,iz);
								if(iy == 0) {
									if(ix==0 && iz==0) {
										if(!level.m_8055_(mine).m_60713_(ModBlocks.MI_EMBASSY.get())) {
											level.m_7731_(mine, ModBlocks.MI_EMBASSY.get().m_49966_(), 3);
											break;
										}
									} else if(Math.abs(ix) + Math.abs(iz) < 4) {
										if(!level.m_8055_(mine).m_60713_(ModBlocks.MISTRUM_GRASS.get())) {
											level.m_7731_(mine, ModBlocks.MISTRUM_GRASS.get().m_49966_(), 3);
											break;
										} 
									} else {
										if(!level.m_8055_(mine).m_60713_(ModBlocks.MITREAN_TILES.get())) {
											level.m_7731_(mine, ModBlocks.MITREAN_TILES.get().m_49966_(), 3);
											break;
										} 
									}
								} else if(iy == 4) {
									if(!level.m_8055_(mine).m_60713_(ModBlocks.MISTRUM_BRICK.get())) {
										level.m_7731_(mine, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
										break;
									} 
								} else if(Math.abs(ix) + Math.abs(iz) > 5 && (Math.abs(ix) != 4 || Math.abs(iz) != 4)) {
									if(!level.m_8055_(mine).m_60713_(ModBlocks.MISTRUM_PILLAR.get())) {
										level.m_7731_(mine, ModBlocks.MISTRUM_PILLAR.get().m_49966_(), 3);
										break;
									} 
								} else if(iy == 1 && (Math.abs(ix) + Math.abs(iz) > 4) && (Math.abs(ix) == 3 || Math.abs(iz) == 3)) {
									if(!level.m_8055_(mine).m_60713_(ModBlocks.MITREAN_LOG.get())) {
										level.m_7731_(mine, ModBlocks.MITREAN_LOG.get().m_49966_(), 3);
										break;
									}
								} else {
									if(!level.m_8055_(mine).m_60713_(Blocks.f_50016_)) {
										level.m_46961_(mine, false);
										level.m_7731_(mine, Blocks.f_50016_.m_49966_(), 3);
										break;
									}
								}
							}
						}
					}
					if (level.m_8055_(this.mob.ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get())) {
				        TileEntityEmbassy emba = (TileEntityEmbassy)level.m_7702_(this.mob.ObjectiveTarget);

						emba.isStaffed = true;

				    }
					this.mob.m_5634_(1.0F);
					BlockPos gomi = blok.m_7918_(random.m_188503_(7) - 3,1,random.m_188503_(7) - 3);
					this.mob.m_21573_().m_26519_(gomi.m_123341_(), gomi.m_123342_(), gomi.m_123343_(), 0.8F);
					break;
				case(6):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_SPEECH.get(), 3.0F, 1f);
						}
						if(this.extraCounter > 25)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				case(7):
					trtplay = level.m_45930_(this.mob, 80f);
					if(trtplay == null)
						return;
					else if(trtplay.m_20270_(this.mob)<6f) {
						this.mob.ObjectiveProgress = 4;
						this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.TECHNIQUE_EMBLEM.get().m_7968_()));
						this.mob.m_5496_(ModSounds.MI_AMBIENT.get(), 3.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
						this.mob.m_21573_().m_26573_();
					} else {
						this.path = this.mob.m_21573_().m_6570_(trtplay,10);
						this.mob.m_21573_().m_26536_(this.path, 1.5D);
					}
					break;	
				case(9):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_APPROVE.get(), 3.0F, 1f);
						}
						if(this.extraCounter > 9)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				case(11):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_DISAPPROVE.get(), 3.0F, 1f);
						}
						if(this.extraCounter > 10)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				case(13):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1f);
							this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.THREATENING_LETTER.get().m_7968_()));
						}
						if(this.extraCounter > 6)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				case(15):
					if(this.extraCounter > 0) {
						this.extraCounter++;
						if(this.extraCounter == 4) {
							this.mob.m_5496_(ModSounds.MUSIC_THREAT.get(), 3.0F, 1f);
							this.mob.m_9236_().m_7967_(new ItemEntity(this.mob.m_9236_(),trtplay.m_20185_(),trtplay.m_20186_(),trtplay.m_20189_(),ModItems.COLONY_LETTER.get().m_7968_()));
						}
						if(this.extraCounter > 6)
							this.mob.ObjectiveProgress = 4;
						trtplay = level.m_45930_(this.mob, -1.0D);
						if(trtplay != null)
							this.mob.f_21365_.m_24960_(trtplay, 5f, 5f);
						this.mob.m_21573_().m_26573_();
						return;
					} else {
						this.path = this.mob.m_21573_().m_26524_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_(),10);
						this.mob.m_21573_().m_26536_(this.path, 1.2F);
						if(trtplay == null)
							return;
						else if(trtplay.m_20270_(this.mob)<9f && this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) < 16d) {
							this.extraCounter = 1;
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_MESSAGE.get(), 3.0F, 1f);
							this.mob.m_21573_().m_26573_();
							break;
						} else {
							this.expireCounter++;
							if(this.expireCounter > 800)
								this.mob.ObjectiveProgress = 4;
							break;
						}
					}
				default:
					trtplay = level.m_45930_(this.mob, 80f);
					if(trtplay == null)
						return;
					else if(trtplay.m_20270_(this.mob)<9f) {
						this.mob.ObjectiveProgress++;
						this.extraCounter = 0;
						this.expireCounter = 0;
						if(this.mob.m_20275_(this.mob.ObjectiveTarget.m_123341_(),this.mob.ObjectiveTarget.m_123342_(),this.mob.ObjectiveTarget.m_123343_()) > 64d)
							this.mob.m_5496_(ModSounds.MI_DIPLOMAT_FOLLOW.get(), 3.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.1F + 0.95F));
						this.mob.m_21573_().m_26573_();
					} else {
						this.path = this.mob.m_21573_().m_6570_(trtplay,10);
						this.mob.m_21573_().m_26536_(this.path, 1.5D);
					}
				}
			}
		}

		private List<Player> findPlayers(LivingEntity cast, double wid, double hit, boolean sky) {
			return cast.m_9236_().m_6443_(Player.class, cast.m_20191_().m_82377_(wid, hit, wid),
					pp -> (!pp.m_5833_() && !pp.m_20147_() && ((!sky || pp.m_9236_().m_45527_(pp.m_20183_().m_6630_(15))))));
		}

		@Override
		public void m_8041_() {
		}
	}

	private double calculateHonor() {
		List<TickingBlockEntity> ents = m_9236_().f_151512_;
		TileEntityEmbassy hob = null;
		double distmax = 1000000;
		for (TickingBlockEntity bop : ents) {
			if (bop.m_142280_().equals("mimedex:embassy")) {
				double disto = m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(),
						bop.m_142689_().m_123343_());
				if (disto < distmax) {
					distmax = disto;
					hob = (TileEntityEmbassy) this.m_9236_().m_7702_(bop.m_142689_());
				}
			}
		}
		if (hob == null) {
			return 0;
		}
		return hob.pri;
	}

	private void addHonor(double hon) {
		List<TickingBlockEntity> ents = m_9236_().f_151512_;
		TileEntityEmbassy kri = null;
		double distmax = 1000000;
		for (TickingBlockEntity bop : ents) {
			if (bop.m_142280_().equals("mimedex:embassy")) {
				double disto = m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(),
						bop.m_142689_().m_123343_());
				if (disto < distmax) {
					distmax = disto;
					kri = (TileEntityEmbassy) this.m_9236_().m_7702_(bop.m_142689_());
				}
			}
		}
		if (kri != null) {
			kri.pri += hon;
		}
	}

	public boolean acceptLetter(int let, BlockPos tark) {
		int costo = 0;
		if (ObjectiveTarget == null) {
			return false;
		}
		if (!(this.m_9236_().m_8055_(ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get()))) {
			return false;
		}
		switch (let) {
			default :
				break;
			case (1) :
				costo = 400;
				break;
			case (2) :
				costo = 5;
				break;
			case (3) :
				costo = 700;
				break;// Truce
			case (4) :
				costo = 300;
				break;
			case (5) :
				costo = -500;
				break;
		}
		TileEntityEmbassy emba = (TileEntityEmbassy) this.m_9236_().m_7702_(ObjectiveTarget);
		// an exchange letter is refused while another exchange is still running
		boolean troo = false;
		if (let == 1 || let == 4) {
			if (emba.exchange > 0) {
				troo = true;
			}
		}
		if (troo) {
			m_5496_(ModSounds.MI_NO.get(), 2.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
			return false;
		}
		if (checkLetterCost(costo)) {
			RandomSource r = this.m_9236_().m_213780_();
			switch (let) {
				default :
					break;
				case (1) :
					emba.exchange = 1;
					emba.exchangeTime = 3 + r.m_188503_(6);
					break;
				case (2) :
					emba.idleTime = emba.idleTarget + 5;
					break;
				case (3) :
					emba.truceTime = 350 + r.m_188503_(20);
					break;
				case (4) :
					emba.exchange = 4;
					emba.exchangeTime = 4 + r.m_188503_(4);
					emba.exchangeTarget = tark;
					break;
			}
			return true;
		}
		return false;
	}

	private boolean checkLetterCost(int cost) {
		double hon = calculateHonor();
		if (hon > cost) {
			if (hon > cost + 200 && cost > 200) {
				cost -= 50;
			}
			if (hon < cost + 50) {
				cost = (int) (Math.round(hon) - 50);
			}
			m_5496_(ModSounds.MI_YES.get(), 2.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
			this.addHonor(-cost);
			return true;
		}
		m_5496_(ModSounds.MI_NO.get(), 2.0F, 1.0F / (m_217043_().m_188501_() * 0.2F + 0.9F));
		return false;
	}

	public boolean m_6063_() {
		return false;
	}

	@Override
	public void m_7023_(Vec3 travelVec) {
		super.m_7023_(travelVec);
	}

	public boolean requestArtilleryStrike(Vec3 vec, boolean Scanning) {
		int ArtillerySupport = 0;
		int MaxArtillery = 4 + this.m_9236_().m_213780_().m_188503_(5);
		{// find closeby artillery
			List<TickingBlockEntity> ents = this.m_9236_().f_151512_;
			TileEntityEmbassy kri = null;
			double distmax = 250000;
			for (TickingBlockEntity bop : ents) {
				if (bop.m_142280_().equals("mimedex:mortar")) {
					double disto = m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(),
							bop.m_142689_().m_123343_());
					if (disto < distmax) {
						TileEntityMortar mort = (TileEntityMortar) this.m_9236_().m_7702_(bop.m_142689_());
						if (mort.CanFireArtillery(this, getOwner(), vec)) {
							if (Scanning) {
								return true;
							}
							if (mort.FireMortar(vec, false)) {
								ArtillerySupport++;
								if (ArtillerySupport > MaxArtillery)
									return true;
							}
						}
					}
				}
			}
		}
		for (EntityMi mi : getFriendlyArtillery(vec)) {
			if (Scanning) {
				return true;
			}
			mi.mortimiGoal.performArtilleryStrike(vec, false);
			ArtillerySupport++;
			if (ArtillerySupport > MaxArtillery)
				return true;
		}
		if (ArtillerySupport > 0) {
			return true;
		}
		return false;
	}

	private List<EntityMi> getFriendlyArtillery(Vec3 vec) {
		return this.m_9236_().m_6443_(EntityMi.class, this.m_20191_().m_82400_(320.0),
				ent -> (ent.getOwner() == this.getOwner() && ent.mortimiGoal.canConductArtilleryStrike(vec)));
	}
}
