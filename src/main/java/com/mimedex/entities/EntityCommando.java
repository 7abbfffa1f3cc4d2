/*
 * Gives the Commando Mi its stats and armour health bonuses, and a leap goal that doubles as its
 * gun attack. The goal's check keeps the target it found, the start fires whichever gun is ready
 * (rifle, then pistol, then zapper) and sets the jump, and the goal runs until the Mi lands.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Elite Mi (assassins and snipers). Its own leap also fires the rifle, which only Commandos carry.
 */
public class EntityCommando extends EntityMi {

	public EntityCommando(EntityType<? extends EntityMi> type, Level level) {
		super(type, level);
		this.f_21364_ = 20;
	}

	@Override
	protected double getBonus() {
		return MiCon.COMMANDO_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Follow range 64 fits the rifle's reach in the leap goal, where 4096 is 64 squared.
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, (double)40).m_22268_(Attributes.f_22281_, (double)4).m_22268_(Attributes.f_22283_, (double)1.4F).m_22268_(Attributes.f_22288_, (double)1).m_22268_(Attributes.f_22277_, (double)64).m_22268_(Attributes.f_22279_, (double)0.3F).m_22268_(Attributes.f_22278_, (double)0.4F).m_22268_(Attributes.f_22284_, (double)8);
	}

	/**
	 * Matches the 40 max health in createAttributes, like the Tracker.
	 */
	@Override
	public float mi_health_standard() {
		return 40;
	}

	@Override
	public float mi_health_armor1_bonus() {
		return 20;
	}

	@Override
	public float mi_health_armor2_bonus() {
		return 30;
	}

	/**
	 * EntityMi's leap with the rifle added: a Rifle Commando whose rifle is ready fires at a seen
	 * target up to 64 blocks off and leaps back. Pistol and Zapper fire as in EntityMi's leap.
	 */
	static class LeapAtTargetGoal extends Goal {
		private final EntityMi mob;
		private LivingEntity target;
		private final float yd;
		/**
		 * Leaps left before the attack sound plays again; 0 means it plays on the next leap.
		 */
		private int sound = 0;

		public LeapAtTargetGoal(EntityMi mob, float leapHeight) {
			this.mob = mob;
			this.yd = leapHeight;
			this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
		}

		private boolean gunReady(String weapon, double maxDistSqr, double distance) {
			// distance and the limits are squared: 4096 is 64 blocks, 600 about 24.5, 144 is 12.
			// Weapon is compared by reference, so it must be the interned literal.
			return this.mob.Weapon == weapon && this.mob.attackCool < 1 && distance < maxDistSqr
					&& this.mob.m_142582_(this.target);
		}

		public boolean m_8036_() {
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
			// A ready gun allows a leap from any footing, even mid-air, since the ground checks
			// come after.
			if (gunReady("Rifle", 4096.0D, distance) || gunReady("Pistol", 600.0D, distance)
					|| gunReady("Zapper", 144.0D, distance)) {
				return true;
			}
			// Squared again, so a plain leap needs the target between about 2.4 and 4.9 blocks
			// away.
			if (distance < 6.0D || distance > 24.0D || !this.mob.m_20096_()) {
				return false;
			}
			BlockPos below = this.mob.m_20183_().m_7495_();
			if (this.mob.m_9236_().m_8055_(below) == ModBlocks.MI_SCAFFOLDING.get().m_49966_()
					|| this.mob.m_9236_().m_8055_(below) == Blocks.f_50016_.m_49966_()) {
				return false;
			}
			return this.mob.m_217043_().m_188503_(5) == 0;
		}

		public boolean m_8045_() {
			// Runs while the Mi is in the air, so the goal ends once it lands.
			return !this.mob.m_20096_();
		}

		public void m_8056_() {
			Vec3 leap = new Vec3(this.target.m_20185_() - this.mob.m_20185_(), 0.0D,
					this.target.m_20189_() - this.mob.m_20189_());
			if (leap.m_82556_() > 1.0E-7D) {
				// A target 10 blocks east of a still Mi gives (0.6, 0, 0); 0.3 of the current
				// motion is then added.
				leap = leap.m_82541_().m_82490_(0.6D).m_82549_(this.mob.m_20184_().m_82490_(0.3D));
			}
			double distance = this.mob.m_20280_(this.target);
			// A shot is fired on take-off and the Commando leaps away from the target.
			if (gunReady("Rifle", 4096.0D, distance)) {
				this.mob.shootRifle(this.target);
				// Reversing and scaling by 1.2 turns (0.6, 0, 0) into (-0.72, 0, 0), a jump away
				// from the target.
				leap = leap.m_82542_(-1.2D, 0.0D, -1.2D);
			} else if (gunReady("Pistol", 600.0D, distance)) {
				this.mob.shootGun(this.target);
				leap = leap.m_82542_(-1.2D, 0.0D, -1.2D);
			} else if (gunReady("Zapper", 144.0D, distance)) {
				this.mob.shootZapper(this.target);
				leap = leap.m_82542_(-1.2D, 0.0D, -1.2D);
			} else if (this.mob.isRanged()) {
				leap = leap.m_82542_(-0.7D, 0.0D, -0.7D);
			}
			float move = this.yd;
			// Under one effect and not the other, the push is halved and so is the leap height.
			if (!this.mob.m_21023_(MobEffects.f_19606_) && this.mob.m_21023_(MobEffects.f_19597_)) {
				leap = leap.m_82542_(0.5D, 0.5D, 0.5D);
				move /= 2.0F;
			}
			// Only x and z come from the push; y is always the fixed leap height.
			this.mob.m_20334_(leap.f_82479_, move, leap.f_82481_);
			if (this.sound == 0) {
				this.mob.m_5496_(ModSounds.MI_ATTACK.get(), 1.0F,
						1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
				// The next 2 to 5 leaps are silent; the pitch above spans about 0.83 to 1.25.
				this.sound = 2 + this.mob.m_217043_().m_188503_(4);
			} else {
				this.sound--;
			}
		}
	}
}
