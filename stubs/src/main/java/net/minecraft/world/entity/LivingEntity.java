// Stand-in for Minecraft 1.20.1's LivingEntity: this project's plain replacement, written from the mod's callers.
// Health from the type's attributes (AttributeSupplier.BY_TYPE), hurt and death, effects, equipment, combat memory.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    /** yBodyRot */
    public float f_20883_;
    /** yBodyRotO: the body yaw of the previous tick */
    public float f_20884_;
    /** The head's yaw (set by a LookControl). */
    public float yHeadRot;
    /** zza: forward input */
    public float f_20902_;
    /** noActionTime */
    protected int f_20891_;
    /** hurtTime: ticks since the last hit, counting down from 10 */
    public int f_20916_;
    private final Map<Attribute, AttributeInstance> attributes;
    private float health;
    private float speed = Float.NaN;
    private float lastHurt;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    /** Takes its attributes from AttributeSupplier.BY_TYPE (the living defaults for a type with none) and full health. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = AttributeSupplier.BY_TYPE.get(type);
        this.attributes = (supplier != null ? supplier : createLivingAttributes().m_22265_()).createInstances();
        this.health = m_21233_();
        this.f_20883_ = m_146908_();
        this.yHeadRot = m_146908_();
    }

    /** The attributes every living entity has: max health, speed, knockback resistance. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, Attributes.f_22276_.getDefaultValue())
                .m_22268_(Attributes.f_22279_, Attributes.f_22279_.getDefaultValue())
                .m_22268_(Attributes.f_22278_, Attributes.f_22278_.getDefaultValue());
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    // ---- attributes and health ----

    /** getAttribute: null when the entity has none of it */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** getAttributeValue: the attack damage adds the main-hand item's (a sword's or a tool's) */
    public double m_21133_(Attribute attribute) {
        AttributeInstance a = attributes.get(attribute);
        if (a == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + this);
        }
        if (attribute == Attributes.f_22281_ && m_21205_().m_41720_() instanceof TieredItem held) {
            return a.m_22135_() + held.getAttackDamage();
        }
        return a.m_22135_();
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** setHealth: kept within 0 and the max */
    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    /** heal */
    public void m_5634_(float amount) {
        if (health > 0) {
            m_21153_(health + amount);
        }
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    // ---- damage and death ----

    /**
     * hurt: refused while m_6673_ says invulnerable or when dead; within 10 ticks of a hit only the
     * part above that hit counts. Health drops, the attacker is remembered, and 0 health dies (m_6667_).
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_213877_() || m_21224_()) {
            return false;
        }
        if (f_20916_ > 0) {
            if (amount <= lastHurt) {
                return false;
            }
            m_21153_(health - (amount - lastHurt));
        } else {
            m_21153_(health - amount);
            f_20916_ = 10;
        }
        lastHurt = amount;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            m_6703_(attacker);
        }
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    /** kill: a hit of any size with the kill source */
    @Override
    public void m_6074_() {
        m_6469_(m_269291_().kill(), Float.MAX_VALUE);
    }

    /** die: once; drops the equipment (m_5907_) and is removed */
    public void m_6667_(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        m_5907_();
        m_142687_(RemovalReason.KILLED);
    }

    /** dropEquipment: nothing for a plain living entity */
    protected void m_5907_() {
    }

    /** causeFallDamage: hurts by m_5639_ */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        int damage = m_5639_(distance, multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    /** calculateFallDamage: a block for each block fallen beyond 3 */
    protected int m_5639_(float distance, float multiplier) {
        return (int) Math.ceil((distance - 3.0F) * multiplier);
    }

    /** knockback: pushed away from (x, z) by the strength, less the knockback resistance */
    public void m_147240_(double strength, double x, double z) {
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        strength *= 1.0 - (resistance == null ? 0 : resistance.m_22135_());
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0 || length < 1.0E-5) {
            return;
        }
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_ / 2 - x / length * strength, m_20096_() ? Math.min(0.4, m.f_82480_ / 2 + strength) : m.f_82480_,
                m.f_82481_ / 2 - z / length * strength);
    }

    /** getHurtSound */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** getDeathSound */
    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    /** getVoicePitch */
    protected float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** canAttack: one that can be seen as an enemy (m_142066_) */
    public boolean m_6779_(LivingEntity target) {
        return target.m_142066_();
    }

    /** canBeSeenAsEnemy: alive, not invulnerable, no spectator */
    public boolean m_142066_() {
        return !m_20147_() && m_6084_() && !m_5833_();
    }

    /** hasLineOfSight: no block with collision between the eyes (air and fluids do not block sight) */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) {
            return false;
        }
        double dx = other.m_20185_() - m_20185_();
        double dy = other.m_20188_() - m_20188_();
        double dz = other.m_20189_() - m_20189_();
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 2);
        for (int i = 1; i < steps; i++) {
            double f = (double) i / steps;
            BlockPos p = new BlockPos((int) Math.floor(m_20185_() + dx * f), (int) Math.floor(m_20188_() + dy * f),
                    (int) Math.floor(m_20189_() + dz * f));
            if (m_9236_().m_8055_(p).m_60734_().hasCollision()) {
                return false;
            }
        }
        return true;
    }

    // ---- combat memory ----

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** setLastHurtByMob */
    public void m_6703_(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    /** getLastHurtMob */
    @Nullable
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    /** getLastHurtMobTimestamp */
    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    /** setLastHurtMob */
    public void m_21335_(Entity entity) {
        lastHurtMob = entity instanceof LivingEntity living ? living : null;
        lastHurtMobTimestamp = tickCount;
    }

    // ---- effects ----

    /** addEffect: kept unless one as strong and as long is already there */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (old.m_19564_() > effect.m_19564_()
                || old.m_19564_() == effect.m_19564_() && old.getDuration() >= effect.getDuration())) {
            return false;
        }
        effects.put(effect.getEffect(), effect);
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    // ---- equipment and hands ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** hasItemInSlot */
    public boolean m_21033_(EquipmentSlot slot) {
        return !m_6844_(slot).m_41619_();
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** isHolding: in either hand */
    public boolean m_21093_(Predicate<ItemStack> test) {
        return test.test(m_21205_()) || test.test(m_6844_(EquipmentSlot.OFFHAND));
    }

    /** getProjectile: an arrow for a projectile weapon (a bow), nothing otherwise */
    public ItemStack m_6298_(ItemStack weapon) {
        return weapon.m_41720_() instanceof ProjectileWeaponItem ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    /** broadcastBreakEvent: no one to tell in the stand-in */
    public void m_21166_(EquipmentSlot slot) {
    }

    /** Starts using the item in that hand. */
    public void startUsingItem(InteractionHand hand) {
        useItem = m_21120_(hand);
        usedHand = hand;
    }

    /** stopUsingItem */
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return usedHand;
    }

    /** isBlocking: using a shield */
    public boolean m_21254_() {
        return m_6117_() && useItem.m_41720_() instanceof ShieldItem;
    }

    /** updateSwingTime: arm swings are not animated here */
    protected void m_21203_() {
    }

    // ---- rotation and movement ----

    @Override
    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }

    /** setSpeed: the speed travel (m_7023_) moves at from now on, in place of the movement-speed attribute */
    public void m_7910_(float speed) {
        this.speed = speed;
    }

    /** getSpeed: the speed set by m_7910_, else the movement-speed attribute */
    public float m_6113_() {
        return Float.isNaN(speed) ? (float) m_21133_(Attributes.f_22279_) : speed;
    }

    /** travel: the input (strafe, up, forward) turned by the yaw and scaled by the speed, then the motion is applied */
    public void m_7023_(Vec3 input) {
        if (m_20159_()) {
            return;
        }
        double len = input.m_82553_();
        if (len > 1.0E-7) {
            Vec3 v = (len > 1 ? input.m_82541_() : input).m_82490_(m_6113_());
            double s = Math.sin(Math.toRadians(m_146908_()));
            double c = Math.cos(Math.toRadians(m_146908_()));
            m_20256_(m_20184_().m_82520_(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s));
        }
        applyMotion();
    }

    /** The server side of an AI step: nothing for a plain living entity (Mob runs its goals). */
    protected void serverAiStep() {
    }

    /** aiStep: the AI (server side), then travel by the forward input */
    public void m_8107_() {
        if (!m_9236_().m_5776_()) {
            serverAiStep();
        }
        m_7023_(new Vec3(0, 0, f_20902_));
    }

    /** tick: the entity's tick, effects run down, then aiStep (m_8107_) */
    @Override
    public void m_8119_() {
        f_20884_ = f_20883_;
        super.m_8119_();
        if (m_213877_()) {
            return;
        }
        if (f_20916_ > 0) {
            f_20916_--;
        }
        effects.values().removeIf(e -> !e.tickDown());
        m_8107_();
    }

    // ---- save and load ----

    /** addAdditionalSaveData: the attributes' base values, each equipment slot's item (registry key and count), health */
    @Override
    public void m_7380_(CompoundTag tag) {
        CompoundTag bases = new CompoundTag();
        attributes.forEach((attribute, a) -> bases.m_128347_(attribute.toString(), a.m_22115_()));
        tag.m_128365_("Attributes", bases);
        CompoundTag items = new CompoundTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.m_128359_("id", stack.m_41720_().getId().toString());
                item.m_128405_("Count", stack.getCount());
                items.m_128365_(slot.name(), item);
            }
        }
        tag.m_128365_("Equipment", items);
        tag.m_128347_("Health", health);
    }

    /** readAdditionalSaveData: the attributes' base values and the equipment, then health */
    @Override
    public void m_7378_(CompoundTag tag) {
        CompoundTag bases = tag.m_128469_("Attributes");
        attributes.forEach((attribute, a) -> {
            if (bases.m_128441_(attribute.toString())) {
                a.m_22100_(bases.m_128459_(attribute.toString()));
            }
        });
        CompoundTag items = tag.m_128469_("Equipment");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (items.m_128441_(slot.name())) {
                CompoundTag item = items.m_128469_(slot.name());
                m_8061_(slot, new ItemStack(Item.byId(new ResourceLocation(item.m_128461_("id"))), item.m_128451_("Count")));
            }
        }
        if (tag.m_128441_("Health")) {
            m_21153_((float) tag.m_128459_("Health"));
        }
    }
}
