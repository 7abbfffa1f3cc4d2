package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.item.ModItems;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {
	private int shield = 0;
	public int solo_scan = 60;
	private int shieldType = f_19796_.m_188503_(3);
	protected int attackCool = 60;

	@Override
	public void m_6667_(DamageSource damageSource) {
		// The honor penalty applies only to these mission types or the "DefiniteSurrender" tactic,
		// and only when the source is a Player, another EntityMi, or the m_45930_ lookup with
		// range 25 finds something.
		if ((MissionType == "Guardian" || MissionType == "Build" || MissionType == "Engineers" || Tactic == "DefiniteSurrender")
				&& (damageSource.m_7639_() instanceof Player || damageSource.m_7639_() instanceof EntityMi
						|| this.m_9236_().m_45930_(this, 25) != null)) {
			// Leniency divides the penalty: a setting of 1 gives -25 and 5 gives -5. It runs
			// before super so honor is settled before the base handling.
			addHonor(-25f / (double) MiCon.MI_DIPLOMACY_LENIENCY.get());

		}
		super.m_6667_(damageSource);
	}

	@Override
	protected void m_5907_() {
		super.m_5907_();

		// Each specialLeaderID from 1 to 5 yields three MEDAL_OF_HONOR plus its own item set. Any
		// other positive ID gets none of these and falls through to the random rolls below.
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

		// These rolls are independent of the leader items and of each other, so a leader can add
		// more medals on top of its fixed three.
		if (this.isChosen() && PowerLevel > 3 && this.f_19796_.m_188503_(6) == 0) {
			m_19998_((ItemLike) ModItems.MEDAL_OF_HONOR.get());
		}
		if (MiridiumArmor && this.f_19796_.m_188503_(2) == 0) {
			m_19998_((ItemLike) ModItems.MIRID_SCRAP.get());
		}
		if (ForgottenArmor && this.f_19796_.m_188503_(4) == 0) {
			m_19998_((ItemLike) ModItems.RUNED_METAL.get());
		}

		// Tonking takes priority over Weapon, so a tonking Mi never gets weapon-based items.
		if (this.isTonking()) {
			if (this.f_19796_.m_188503_(2) == 0) {
				m_19998_((ItemLike) ModItems.TONK_STAFF.get());
			}
		} else if (Weapon == "Bow") {
			// The two rolls are independent, so zero, one or two of the same item can come out.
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
	 * Holds only the MOVE flag, so it can run alongside target goals. It refuses to start while
	 * the mob has a target or allowMove is false.
	 */
	static class HideInStoneGoal extends RandomStrollGoal {
		private Direction selectedDirection;
		private boolean doMerge;

		public HideInStoneGoal(EntityMi mob) {
			super(mob, 1.0D, 10);
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			if (this.f_25725_.m_5448_() != null || !((EntityMi) this.f_25725_).allowMove) {
				return false;
			} else if (!super.f_25725_.m_21573_().m_26571_()) {
				return false;
			} else {
				RandomSource random = this.f_25725_.m_217043_();
				if (ForgeEventFactory.getMobGriefingEvent(this.f_25725_.m_9236_(), this.f_25725_)
						&& random.m_188503_(10) == 0) {
					this.selectedDirection = Direction.m_235672_(random);
					BlockPos blockpos = (new BlockPos((int) this.f_25725_.m_20185_(), (int) (this.f_25725_.m_20186_() + 0.5D),
							(int) this.f_25725_.m_20189_())).m_121945_(this.selectedDirection);
					this.f_25725_.m_9236_().m_8055_(blockpos);
				}

				// doMerge is reset before delegating, so the stop check and start below fall back
				// to plain strolling.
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

	static class GetTrained extends Goal {
		private final EntityMi mob;

		public GetTrained(EntityMi mob) {
			this.mob = mob;
		}

		/**
		 * solo_scan is forced to 100 on every check while a "Train" Mi has a target, even if the
		 * Player and range test then fails.
		 */
		public boolean m_8036_() {
			if (this.mob.Weapon == "Train" && this.mob.m_5448_() != null) {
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
		 * Clearing Weapon to "" means this goal and the "Train" exclusions elsewhere no longer
		 * apply once tamed. tame receives the current target, which the start check proved is a
		 * Player.
		 */
		public void m_8056_() {
			this.mob.f_21344_.m_26573_();
			this.mob.Objective = null;
			this.mob.Weapon = "";
			this.mob.tame((Player) this.mob.m_5448_());
		}

		/**
		 * Dropping the target on stop keeps the Mi from attacking the player it was just handed
		 * to.
		 */
		public void m_8041_() {
			this.mob.m_6710_((LivingEntity) null);
		}
	}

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
			// Only a patrol leader leaves the letter, but every messenger removes itself after
			// reaching the player.
			if (this.mob.isPatrolLeader()) {
				this.mob.m_5496_((SoundEvent) ModSounds.MUSIC_THREAT.get(), 3.0F, 1.0F);
				this.mob.m_9236_().m_7967_(
						new ItemEntity(this.mob.m_9236_(), this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(),
								((Item) ModItems.THREATENING_LETTER.get()).m_7968_()));

			}
			this.mob.m_21373_();
			this.mob.m_142467_(RemovalReason.DISCARDED);
		}

		public void m_8041_() {
			this.mob.m_6710_((LivingEntity) null);
		}
	}

	// Applies one of three defensive effect sets, picked once per entity, and equips the shield item.
	public void Shield() {
		// 120 is the default. Case 2 overwrites it with 180. Callers only call Shield() when
		// shield is 0, so it is not re-applied while shield is above zero.
		this.shield = 120;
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
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack((ItemLike) ModItems.MITOPIUM.get()));
		this.m_5496_(SoundEvents.f_11767_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
	}

	public boolean isRanged() {
		return Weapon == "Gem" || Weapon == "Bow" || Weapon == "RiderBow" || Weapon == "Mortimi";
	}

	// True when the target is more than 4 blocks above the ground surface below it.
	public boolean isTargetFlying(LivingEntity trt) {
		return trt.m_20183_().m_123342_() > this.m_9236_()
				.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, trt.m_20183_()).m_123342_() + 4;
	}

	static class LeapAtTargetGoal extends Goal {
		private final EntityMi mob;
		private LivingEntity target;
		private final float yd;
		private int sound = 0;

		public LeapAtTargetGoal(EntityMi mob, float leapHeight) {
			this.mob = mob;
			this.yd = leapHeight;
			this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			// Pistol and Zapper are checked first because they may leap from any range up to their
			// own limits. They skip the 6 to 24 band and the ground checks below.
			if (!this.mob.allowMove || !this.mob.canAttack || this.mob.isObject()) {
				return false;
			}
			if (this.mob.m_21023_(MobEffects.f_19617_) || this.mob.Weapon == "Train") {
				return false;
			}
			this.target = this.mob.m_5448_();
			if (this.target == null || this.target.m_21224_() || this.mob.Stance == 2) {
				return false;
			}
			double distance = this.mob.m_20280_(this.target);
			if (this.mob.Weapon == "Pistol" && this.mob.attackCool < 1 && this.mob.m_142582_(this.target)
					&& distance < 600.0D) {
				return true;
			}
			if (this.mob.Weapon == "Zapper" && this.mob.attackCool < 1 && this.mob.m_142582_(this.target)
					&& distance < 144.0D) {
				return true;
			}
			if (distance < 6.0D || distance > 24.0D) {
				return false;
			}
			// Only leap from solid ground that is neither scaffolding nor air.
			if (!this.mob.m_20096_()) {
				return false;
			}
			BlockPos below = this.mob.m_20183_().m_7495_();
			if (this.mob.m_9236_().m_8055_(below) == ((Block) ModBlocks.MI_SCAFFOLDING.get()).m_49966_()
					|| this.mob.m_9236_().m_8055_(below) == Blocks.f_50016_.m_49966_()) {
				return false;
			}
			// This final random gate means a ready mob does not leap on every check.
			return this.mob.m_217043_().m_188503_(5) == 0;
		}

		public boolean m_8045_() {
			// The goal lasts only while airborne, so each leap runs start once.
			return !this.mob.m_20096_();
		}

		public void m_8056_() {
			Vec3 motion = this.mob.m_20184_();
			Vec3 leap = new Vec3(this.target.m_20185_() - this.mob.m_20185_(), 0.0D,
					this.target.m_20189_() - this.mob.m_20189_());
			// The length check keeps a target straight above or below from producing a zero vector
			// before it is normalized.
			if (leap.m_82556_() > 1.0E-7D) {
				leap = leap.m_82541_().m_82490_(0.6D).m_82549_(motion.m_82490_(0.3D));
			}
			// Shooters and ranged fighters jump away from the target instead of towards it.
			if (this.mob.Weapon == "Pistol" && this.mob.attackCool < 1 && this.mob.m_142582_(this.mob.m_5448_())) {
				this.mob.shootGun(this.mob.m_5448_());
				leap = leap.m_82542_(-1.2D, 0.0D, -1.2D);
			} else if (this.mob.Weapon == "Zapper" && this.mob.attackCool < 1
					&& this.mob.m_142582_(this.mob.m_5448_())) {
				this.mob.shootZapper(this.mob.m_5448_());
				leap = leap.m_82542_(-1.2D, 0.0D, -1.2D);
			} else if ((this.mob.Stance == 3 && this.mob.m_5448_() instanceof Player && !this.mob.isTame())
					|| this.mob.isRanged()) {
				leap = leap.m_82542_(-0.7D, 0.0D, -0.7D);
				if (this.mob.Weapon == "Gem" && this.mob.shield == 0) {
					this.mob.Shield();
				}
			}
			float move = this.yd;
			// Under f_19597_ without f_19606_, both horizontal speed and jump height are halved.
			if (!this.mob.m_21023_(MobEffects.f_19606_) && this.mob.m_21023_(MobEffects.f_19597_)) {
				leap = leap.m_82542_(0.5D, 0.5D, 0.5D);
				move /= 2.0F;
			}
			// Only x and z of leap are applied below. Vertical speed always comes from move, so
			// this vector's 0.3 y does not reach the mob.
			if (!this.mob.allowMove && this.mob.Weapon == "Bow") {
				leap = new Vec3(0.0D, 0.3D, 0.0D);
			}
			if (this.mob.Weapon == "ForgottenArt") {
				leap = leap.m_82542_(2.0D, 1.0D, 2.0D);
			}
			this.mob.m_20334_(leap.f_82479_, move, leap.f_82481_);
			// sound starts at 0, so the first leap plays the cry. Later leaps wait 2 to 5 more
			// leaps before the next one.
			if (this.sound == 0) {
				this.mob.m_5496_((SoundEvent) ModSounds.MI_ATTACK.get(), 1.0F,
						1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
				this.sound = 2 + this.mob.m_217043_().m_188503_(4);
			} else {
				this.sound--;
			}
			// When Objective is "Operate", ObjectiveTarget must be non-null here. Both are cleared
			// after acting so the next leap does not repeat it.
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

	public class HurtGoal extends TargetGoal {
		private final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_()
				.m_26893_();
		private boolean alertSameType;
		private int timestamp;
		private final Class<?>[] toIgnoreDamage;
		private Class<?>[] toIgnoreAlert;

		public HurtGoal(Mob mob, Class<?>... ignoredDamageTypes) {
			super(mob, true);
			this.toIgnoreDamage = ignoredDamageTypes;
			m_7021_(EnumSet.of(Goal.Flag.TARGET));
		}

		public boolean m_8036_() {
			if (((EntityMi) this.f_26135_).MissionType == "Message" || ((EntityMi) this.f_26135_).Weapon == "Train") {
				return false;
			}
			if (!((EntityMi) f_26135_).isTame() && this.f_26135_.m_9236_().m_46791_() == Difficulty.PEACEFUL) {
				return false;
			}
			int i = this.f_26135_.m_21213_();
			LivingEntity livingentity = this.f_26135_.m_21188_();
			if (livingentity instanceof EntityMi) {
				// Mi sharing an owner never retaliate against each other, including two unowned Mi
				// where both owners are null.
				if (((EntityMi) f_26135_).getOwner() == ((EntityMi) livingentity).getOwner()) {
					return false;
				}
				if (!((EntityMi) this.f_26135_).CheckPlayerMiHostility((EntityMi) livingentity)) {
					return false;
				}
			}
			// timestamp holds the last handled hurt time, so one hit starts this goal only once.
			if (i != this.timestamp && livingentity != null) {
				if (!((EntityMi) this.f_26135_).CheckPotentialPlayerHostility(livingentity)) {
					return false;
				}
				if (livingentity.m_6095_() == EntityType.f_20532_
						&& this.f_26135_.m_9236_().m_46469_().m_46207_(GameRules.f_46127_)) {
					return false;
				} else {
					// Ignored damage types match subclasses too, through isAssignableFrom. The
					// alert filter below matches exact classes only.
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

		public void m_8056_() {
			this.f_26135_.m_6710_(this.f_26135_.m_21188_());
			this.f_26137_ = this.f_26135_.m_5448_();
			this.timestamp = this.f_26135_.m_21213_();
			this.f_26138_ = 300;
			if (this.alertSameType) {
				this.alertOthers();
			}
			// A Gem wielder also raises its shield when it retaliates, under the same shield-is-0
			// guard as in the leap.
			if (((EntityMi) this.f_26135_).Weapon == "Gem" && ((EntityMi) this.f_26135_).shield == 0) {
				((EntityMi) this.f_26135_).Shield();
			}
			super.m_8056_();
		}

		protected void alertOthers() {
			double d0 = this.m_7623_();
			// The search box spans d0 horizontally and 15 vertically around the mob, limited to
			// the mob's own runtime class.
			AABB axisalignedbb = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(d0, 15.0D, d0);
			List<? extends Mob> list = this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), axisalignedbb,
					EntitySelector.f_20408_);
			Iterator<? extends Mob> iterator = list.iterator();

			while (true) {
				Mob mobentity1;
				while (true) {
					if (!iterator.hasNext()) {
						return;
					}

					mobentity1 = (Mob) iterator.next();
					// A candidate is skipped if it is this mob, already has a target, has a
					// different owner, or counts the attacker as an ally.
					if (this.f_26135_ != mobentity1 && mobentity1.m_5448_() == null
							&& ((EntityTrain) this.f_26135_).getOwner() == ((EntityTrain) mobentity1).getOwner()
							&& !mobentity1.m_7307_(this.f_26135_.m_21188_())) {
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

		protected void alertOther(Mob mob, LivingEntity target) {
			mob.m_6710_(target);
		}
	}

	public class OwnerStrikeGoal extends TargetGoal {
		private final EntityMi tameAnimal;
		private LivingEntity ownerLastHurt;
		private int timestamp;

		public OwnerStrikeGoal(EntityMi animal) {
			super(animal, false);
			this.tameAnimal = animal;
			this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
		}

		public boolean m_8036_() {
			// Only a tame Mi with no current target reacts to what its owner hit.
			if (this.tameAnimal.m_5448_() == null && this.tameAnimal.isTame()) {
				LivingEntity livingentity = this.tameAnimal.getOwner();
				if (livingentity == null) {
					return false;
				} else {
					this.ownerLastHurt = livingentity.m_21214_();
					int i = livingentity.m_21215_();
					// timestamp stops the same owner hit from re-triggering. Other Mi go through
					// the Mi hostility check, everything else through the player hostility check.
					if (i != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_)) {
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
				// The timestamp is read again from the owner at start, so it matches the hit that
				// triggered the goal.
				this.timestamp = livingentity.m_21215_();
			}

			super.m_8056_();
		}
	}

}
