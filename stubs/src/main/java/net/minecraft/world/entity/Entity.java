// Stand-in for Minecraft 1.20.1's Entity: this project's plain replacement, written from the mod's callers.
// Position, motion, rotations and a box from the type's size; riding; removal; synced data; save and load.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int lastId;
    /** random */
    public final RandomSource f_19796_ = RandomSource.create();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** hasImpulse */
    public boolean f_19812_;
    /** yRotO: the yaw of the previous tick */
    public float f_19859_;
    /** xRotO: the pitch of the previous tick */
    public float f_19860_;
    @Nullable
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++lastId;
    private final UUID uuid = UUID.randomUUID();
    private final EntityDimensions dimensions;
    private final float eyeHeight;
    private double x;
    private double y;
    private double z;
    private AABB bb;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private float fallDistance;
    private int remainingFireTicks;
    protected int tickCount;
    @Nullable
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    @Nullable
    private Component customName;
    private boolean invulnerable;
    private float maxUpStep = 0.6F;

    protected Entity(EntityType<? extends Entity> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type == null ? new EntityDimensions(0.6F, 1.8F) : type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        m_6034_(0, 0, 0);
        m_8097_();
        this.eyeHeight = m_6431_(Pose.STANDING, dimensions);
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** defineSynchedData: the entries of f_19804_ */
    protected void m_8097_() {
    }

    /** onSyncedDataUpdated */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    /** getStandingEyeHeight */
    protected float m_6431_(Pose pose, EntityDimensions size) {
        return size.height * 0.85F;
    }

    // ---- position and motion ----

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getY at a fraction of the height */
    public double m_20227_(double scale) {
        return y + dimensions.height * scale;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + eyeHeight;
    }

    /** getRandomX: within the width times the scale */
    public double m_20208_(double scale) {
        return x + dimensions.width * scale * (f_19796_.m_188500_() * 2 - 1);
    }

    /** getRandomY */
    public double m_20187_() {
        return m_20227_(f_19796_.m_188500_());
    }

    /** getRandomZ */
    public double m_20262_(double scale) {
        return z + dimensions.width * scale * (f_19796_.m_188500_() * 2 - 1);
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = dimensions.makeBoundingBox(x, y, z);
    }

    /** setPos */
    public void m_20219_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** moveTo: a position and a facing */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** Teleports to the point (as m_6021_). */
    public void m_6027_(double x, double y, double z) {
        m_6021_(x, y, z);
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return false;
    }

    /**
     * Moves by the motion: falls unless m_20068_, and lands on top of a block with collision (not air,
     * a fluid or a sign; no walls: the stand-in has no collisions). A landing after a fall calls
     * m_142535_ (causeFallDamage); standing on a block calls its m_141947_ (stepOn).
     */
    protected void applyMotion() {
        Vec3 m = deltaMovement;
        double ny = y + m.f_82480_;
        BlockPos below = new BlockPos((int) Math.floor(x + m.f_82479_), (int) Math.floor(ny - 1.0E-3), (int) Math.floor(z + m.f_82481_));
        boolean landed = m.f_82480_ <= 0 && level.m_8055_(below).m_60734_().hasCollision();
        if (landed) {
            ny = below.m_123342_() + 1;
            if (fallDistance > 0) {
                m_142535_(fallDistance, 1.0F, m_269291_().fall());
            }
            fallDistance = 0;
        } else if (m.f_82480_ < 0) {
            fallDistance -= (float) m.f_82480_;
        }
        onGround = landed;
        m_6034_(x + m.f_82479_, ny, z + m.f_82481_);
        double vy = landed ? 0 : m_20068_() ? m.f_82480_ * 0.98 : (m.f_82480_ - 0.08) * 0.98;
        double f = landed ? 0.546 : 0.91;
        deltaMovement = new Vec3(m.f_82479_ * f, vy, m.f_82481_ * f);
        if (landed) {
            BlockState ground = level.m_8055_(below);
            ground.m_60734_().m_141947_(level, below, ground, this);
        }
    }

    /** causeFallDamage: nothing for a plain entity */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    /** setMaxUpStep: kept only, as the stand-in has no walls to step up */
    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    /** A yes/no quality the mod's vehicles turn off; nothing in the stand-in reads it. */
    public boolean m_275843_() {
        return true;
    }

    /** makeStuckInBlock: no block slows entities in the stand-in */
    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
    }

    // ---- rotations ----

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** setYBodyRot: a plain entity has no body apart from its yaw */
    public void m_5618_(float yBodyRot) {
    }

    /** getViewVector: the unit vector along the pitch and yaw */
    public Vec3 m_20252_(float partialTick) {
        double p = Math.toRadians(xRot);
        double w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** lookAt: turns the eyes (or feet) toward a point */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        double dx = target.f_82479_ - x;
        double dy = target.f_82480_ - (anchor == EntityAnchorArgument.Anchor.EYES ? m_20188_() : y);
        double dz = target.f_82481_ - z;
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90F);
    }

    // ---- distances ----

    /** distanceTo */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    /** distanceToSqr */
    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** distanceToSqr */
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- fluids ----

    /** isInWater: in a fluid that is not lava */
    public boolean m_20069_() {
        FluidState f = level.m_6425_(m_20183_());
        return !f.m_76178_() && !f.m_205070_(FluidTags.f_13132_);
    }

    /** isInLava */
    public boolean m_20077_() {
        return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13132_);
    }

    /** isUnderWater: the eyes in a fluid that is not lava */
    public boolean m_5842_() {
        FluidState f = level.m_6425_(new BlockPos((int) Math.floor(x), (int) Math.floor(m_20188_()), (int) Math.floor(z)));
        return !f.m_76178_() && !f.m_205070_(FluidTags.f_13132_);
    }

    // ---- damage, fire, removal ----

    /** damageSources */
    public DamageSources m_269291_() {
        return DamageSources.SHARED;
    }

    /** hurt: a plain entity takes no damage */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** isInvulnerable */
    public boolean m_20147_() {
        return invulnerable;
    }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isInvulnerableTo: an invulnerable entity only to the kill source */
    public boolean m_6673_(DamageSource source) {
        return invulnerable && source != m_269291_().kill();
    }

    /** fireImmune */
    public boolean m_5825_() {
        return type != null && type.m_20672_();
    }

    /** setSecondsOnFire: a burning entity is hurt by 1 each second */
    public void m_20254_(int seconds) {
        if (!m_5825_()) {
            remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
        }
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    /** remove */
    public void m_142467_(RemovalReason reason) {
        m_142687_(reason);
    }

    /** setRemoved: also leaves its vehicle and drops its passengers */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        m_8127_();
        for (Entity p : new ArrayList<>(passengers)) {
            p.m_8127_();
        }
    }

    /** kill */
    public void m_6074_() {
        m_142467_(RemovalReason.KILLED);
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    /** is: the same entity */
    public boolean m_7306_(Entity other) {
        return this == other;
    }

    /** isAlliedTo: there are no teams in the stand-in */
    public boolean m_7307_(Entity other) {
        return false;
    }

    // ---- riding ----

    /** isPassenger */
    public boolean m_20159_() {
        return vehicle != null;
    }

    /** isVehicle */
    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    /** getPassengers */
    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    /** getVehicle */
    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    /** hasPassenger */
    public boolean m_20363_(Entity entity) {
        return passengers.contains(entity);
    }

    /** startRiding: when this may ride it (m_7341_) and it takes this passenger (m_7310_) */
    public boolean m_20329_(Entity vehicle) {
        if (vehicle == this.vehicle || vehicle == this || !m_7341_(vehicle) || !vehicle.m_7310_(this)) {
            return false;
        }
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    /** canRide */
    public boolean m_7341_(Entity vehicle) {
        return !m_213877_() && !vehicle.m_213877_();
    }

    /** canAddPassenger: one passenger */
    public boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    /** stopRiding */
    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** getControllingPassenger: none for a plain entity */
    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    /** positionRider: on top of this, at the riding offsets */
    protected void m_19956_(Entity passenger, MoveFunction move) {
        if (m_20363_(passenger)) {
            move.accept(passenger, x, y + m_6048_() + passenger.m_6049_(), z);
        }
    }

    /** getPassengersRidingOffset */
    public double m_6048_() {
        return dimensions.height * 0.75;
    }

    /** getMyRidingOffset */
    public double m_6049_() {
        return 0.0;
    }

    // ---- names, sounds, drops ----

    /** setCustomName */
    public void m_6593_(@Nullable Component name) {
        customName = name;
    }

    /** getCustomName */
    @Nullable
    public Component m_7770_() {
        return customName;
    }

    /** isSilent: nothing silences an entity in the stand-in */
    public boolean m_20067_() {
        return false;
    }

    /** playSound: sounds do nothing */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    /** playSound */
    public void m_216990_(SoundEvent sound) {
        m_5496_(sound, 1.0F, 1.0F);
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** playStepSound */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /** spawnAtLocation: drops one of the item here */
    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        ItemEntity drop = new ItemEntity(level, x, y, z, new ItemStack(item));
        level.m_7967_(drop);
        return drop;
    }

    /** doEnchantDamageEffects: enchantments do nothing here */
    protected void m_19970_(LivingEntity attacker, Entity target) {
    }

    // ---- tick ----

    /** tick: keeps the old rotation, follows its vehicle, burns; below y -128 it is killed (fell out of the world) */
    public void m_8119_() {
        tickCount++;
        f_19859_ = yRot;
        f_19860_ = xRot;
        if (vehicle != null) {
            if (vehicle.m_213877_()) {
                m_8127_();
            } else {
                vehicle.m_19956_(this, Entity::m_6034_);
            }
        }
        if (remainingFireTicks > 0 && --remainingFireTicks % 20 == 0) {
            m_6469_(m_269291_().onFire(), 1.0F);
        }
        if (y < -128) {
            m_6074_();
        }
    }

    // ---- save and load ----

    /** saveWithoutId: position, motion, rotation, invulnerability, then m_7380_ (addAdditionalSaveData) */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128347_("YRot", yRot);
        tag.m_128347_("XRot", xRot);
        tag.m_128379_("Invulnerable", invulnerable);
        m_7380_(tag);
        return tag;
    }

    /** load: what saveWithoutId wrote, then m_7378_ (readAdditionalSaveData) */
    public void load(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), (float) tag.m_128459_("YRot"), (float) tag.m_128459_("XRot"));
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        invulnerable = tag.m_128471_("Invulnerable");
        m_7378_(tag);
    }

    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + String.format("(%.2f, %.2f, %.2f)", x, y, z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }

    /** How a vehicle sets a passenger's position. */
    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
