// Stand-in for Minecraft 1.20.1's Mob: this project's plain replacement, written from the mod's callers.
// Goal selectors, navigation and controls, run each AI step; a target; drop chances; spawning hooks.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    /** jumpControl */
    public final JumpControl f_21343_;
    /** navigation */
    public PathNavigation f_21344_;
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    /** xpReward */
    protected int f_21364_;
    /** lookControl */
    public final LookControl f_21365_;
    private final Sensing sensing;
    @Nullable
    private LivingEntity target;
    private boolean aggressive;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    /** Makes the selectors, controls and navigation (m_6037_), then registers the goals (m_8099_). */
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21343_ = new JumpControl(this);
        this.f_21365_ = new LookControl(this);
        this.sensing = new Sensing(this);
        this.f_21344_ = m_6037_(level);
        m_8099_();
    }

    /** createMobAttributes: the living ones, follow range and attack knockback */
    public static AttributeSupplier.Builder m_21552_() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22268_(Attributes.f_22282_, 0.0);
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** createNavigation */
    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return f_21344_;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return f_21365_;
    }

    /** getJumpControl */
    public JumpControl m_21569_() {
        return f_21343_;
    }

    /** getSensing */
    public Sensing m_21574_() {
        return sensing;
    }

    /**
     * The AI step: target goals, goals, navigation, then the look and jump controls. While a mob (not a
     * player) steers it, its goals may not move, look or jump.
     */
    @Override
    protected void serverAiStep() {
        f_20891_++;
        boolean free = !(m_6688_() instanceof Mob);
        for (Goal.Flag flag : new Goal.Flag[] {Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP}) {
            f_21345_.setFlagEnabled(flag, free);
        }
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
        f_21365_.tick();
        f_21343_.tick();
    }

    /** getTarget */
    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    /** setAggressive */
    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** lookAt: turns toward the entity's eyes, by at most the given degrees */
    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_();
        double dy = entity.m_20188_() - m_20188_();
        double dz = entity.m_20189_() - m_20189_();
        float yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90F;
        float xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        m_146922_(LookControl.rotateTowards(m_146908_(), yRot, maxYRot));
        m_146926_(LookControl.rotateTowards(getXRot(), xRot, maxXRot));
    }

    /** doHurtTarget: hurts it by the attack damage */
    public boolean m_7327_(Entity target) {
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
        if (hit) {
            m_21335_(target);
        }
        return hit;
    }

    /** maybeDisableShield: an axe puts the player's shield on a 100-tick cooldown */
    protected void m_21424_(Player player, ItemStack mobItem, ItemStack playerItem) {
        if (mobItem.m_41720_() instanceof AxeItem && playerItem.m_41720_() instanceof ShieldItem) {
            player.m_36335_().m_41524_(playerItem.m_41720_(), 100);
        }
    }

    /** mobInteract */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** finalizeSpawn: hands the group data on */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        return spawnData;
    }

    /** spawnAnim: particles only, none here */
    public void m_21373_() {
    }

    /** isLeashed: there are no leads in the stand-in */
    public boolean m_21523_() {
        return false;
    }

    /** isPersistenceRequired: nothing marks it in the stand-in */
    public boolean m_21532_() {
        return false;
    }

    /** requiresCustomPersistence */
    public boolean m_8023_() {
        return false;
    }

    /** setDropChance */
    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    /** dropEquipment: each equipped item by its drop chance (0.085 unless set) */
    @Override
    protected void m_5907_() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_() && f_19796_.m_188501_() < dropChances.getOrDefault(slot, 0.085F)) {
                m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    /** A yes/no quality the mod's ships and trackers turn off; nothing in the stand-in reads it. */
    protected boolean m_6129_() {
        return true;
    }

    /** getAmbientSound */
    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    /** getAmbientSoundInterval */
    public int m_8100_() {
        return 80;
    }
}
