/*
 * Large mi that carries up to three riders at fixed seats and runs several counters from m_8119_.
 * One counter spawns Spear or Bow reinforcement mis near a close target; another starts 15-call
 * arrow volleys aimed by arrowStorm. A third, while untamed with riders, sends each EntityPlane
 * rider off toward the nearest player. Health below 20 marks it damaged once, with fire and a
 * small explosion, until health rises above 25. The flag is kept in a local field and in synced
 * data that m_8107_ reads for smoke. On spawn it gets two cargo mis, three spawnTurret calls and
 * head plating.
 */
package com.mimedex.entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.Level.ExplosionInteraction;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityCarrymi extends EntityMi {
	
	/**
	 * Synced copy of the damaged state; m_8097_ registers it as false and isDamaged reads it for
	 * particles.
	 */
	private static final EntityDataAccessor<Boolean> DATA_ID_DAMAGE = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
		
	/**
	 * Reinforcements left; decremented only when a spawn returns a mi.
	 */
	int CargoMis = 0;
	/**
	 * Calls left until the next deploy cycle.
	 */
	int GoDeploy = 0;
	/**
	 * Deploy cycles left until the next arrow volley.
	 */
	int arrowStorm = 0;
	/**
	 * Arrow shots left in the current volley.
	 */
	int arrowFire = 0;
	/**
	 * Starts at 600, so the first launch check passes after about 200 calls rather than 800.
	 */
	int prepLaunch = 600;
	/**
	 * Local guard so the explosion and fire happen once per drop below 20; the gap from 20 to 25
	 * means health of 22 after a heal keeps the state set.
	 */
	boolean Damage = false;
	
	public EntityCarrymi(EntityType<? extends EntityMi> type, Level level) {
		super(type, level);
		this.f_21364_ = 10;
		this.m_274367_(1.1f);
	}
	
	@Override
	protected double getBonus(){
		return MiCon.CARRYMI_HP_BONUS.get();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 80.0D)
				.m_22268_(Attributes.f_22281_, 3.0D)
				.m_22268_(Attributes.f_22282_, 3.0D)
				.m_22268_(Attributes.f_22283_, 0.5d)
				.m_22268_(Attributes.f_22288_, 3d)
				.m_22268_(Attributes.f_22277_, 45.0d)
				.m_22268_(Attributes.f_22279_, (double) 0.2F)
				.m_22268_(Attributes.f_22278_, (double) 0.8F)
				.m_22268_(Attributes.f_22284_, 8);
	}

	@Override
	public float mi_health_standard() {
		return 70f;
	}

	@Override
	public float mi_health_armor1_bonus() {
		return 0;
	}

	@Override
	public float mi_health_armor2_bonus() {
		return 30f;
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(2, new MiAvoidGoal(this));
		super.m_8099_();
	}
	
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_ID_DAMAGE, false);
	}
	
	public void setDamage(boolean damage) {
		this.f_19804_.m_135381_(DATA_ID_DAMAGE, damage);
	}

    public boolean isDamaged() {
        return this.f_19804_.m_135370_(DATA_ID_DAMAGE);
    }

	@Override
	public boolean isObject() {
		return true;
	}

	@Override
	public double m_6049_() {
		return 0.5D;
	}

	@Override
	protected SoundEvent m_7515_() {//Ambient Sound
		return null;
	}
	@Override
	protected void m_7355_(BlockPos pos, BlockState block) {//play track
		this.m_5496_(ModSounds.TONK_DRIVE.get(), 0.3f, 1f);
	}
	@Override
	public boolean m_275843_() {
		return false;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource pDamageSource) {
		return SoundEvents.f_12008_;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_12059_;
	}

	@Override
	protected boolean isBuilder() {
		return false;
	}

	@Override
	public void m_8107_() {
		if (this.isDamaged()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20208_(0.5D), this.m_20187_(), this.m_20262_(0.5D), 0.0D,
                    0.1D, 0.0D);
        }
		super.m_8107_();
	}
	
	@Override
	public void m_8119_() {
		
		if (this.m_21223_() < 20f && !Damage) {
			Damage = true;
			this.m_20254_(10);
			this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 1, ExplosionInteraction.NONE); // Small Explosion
			this.setDamage(true);
		}
		else if(this.m_21223_() > 25f && Damage) {
			Damage = false;
			this.setDamage(false);
		}
		
		// Post-decrement: after a reset to 80 the body runs again on the 81st call.
		if(GoDeploy-- < 1) {
			GoDeploy = 80;
			if(this.m_5448_() != null && !Peace) {
				
				// Needs untamed, a 1-in-20 roll or cargo left, low health or a player target, and
				// distance under 8. With CargoMis at 2 and a player 5 blocks away, it spawns on
				// each of the next two cycles.
				if(!this.isTame() && ((this.f_19796_.m_188503_(20) == 0 || CargoMis > 0) && (this.m_21223_() < 30f || this.m_5448_() instanceof Player) && this.m_20270_(this.m_5448_()) < 8)) {

						String miType = "Spear";
						if(this.f_19796_.m_188499_()) miType = "Bow";
						EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, miType, this.m_9236_(), this.m_20183_().m_7494_(), false);
						Vec3 offset = new Vec3(0,0.5,0);
						if(mi != null) {
							mi.m_20334_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
							mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1, 1f / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
							CargoMis--;
						}
				}
				// When the volley counter runs out it resets to 3 plus m_188503_(3) cycles and
				// arms 15 shots.
				if(this.arrowStorm-- < 1) {
					this.arrowStorm = 3 + this.f_19796_.m_188503_(3);
					this.arrowFire = 15;
					this.m_5496_(SoundEvents.f_11797_, 1.5F, 1.4f);
				}
				
			}
		}
		
		if(this.arrowFire > 0 && this.m_5448_() != null) {
			LivingEntity target = this.m_5448_();
			// m_21188_() takes priority over the current target when it is non-null.
			if(this.m_21188_() != null) target = this.m_21188_();
			if(target != null) {
				this.arrowFire--;
				// Each armed call consumes a shot but fires only when m_188499_() is true, so a
				// volley launches at most 15 arrows.
				if(this.f_19796_.m_188499_()) this.arrowStorm(target, 1.0f);
			}
		}
		
		// No player within 1500 sets the counter to 700, retrying after about 100 more calls.
		if(this.m_20197_().size() > 0 && !this.isTame() && prepLaunch++ > 800) {
			Player nearest = this.m_9236_().m_45930_(this, 1500d);
			if(nearest == null) this.prepLaunch = 700; //wait a bit before actually launching
			else {
				this.prepLaunch = 0;
				for(Entity passenger : this.m_20197_()) {
					if(passenger instanceof EntityPlane plane) {
						plane.CargoGuns = 6;
						plane.CargoBombs = 2;
						plane.Flying = true;
						plane.rememberBase = this.m_20183_();
						// Dismounted after its fields are set, so the patrol target below applies
						// to a free plane.
						plane.m_8127_(); //disconnect from carrier
						plane.MissionType = "FighterSquadron";
						plane.flyTarget = null;
						// Patrol point is the top motion-blocking surface at the player's column.
						if(nearest != null) plane.setPatrolTarget(this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, nearest.m_20183_()));
					}
				}
			}
		}
		
		super.m_8119_();
	}
	
	public void arrowStorm(LivingEntity target, float power) {
		
		if(target == null) return;
		
		ItemStack stack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, item -> item instanceof BowItem)));
		AbstractArrow arrow = getArrow(stack, power);
		if(this.m_21205_().m_41720_() instanceof BowItem bow) arrow = bow.customArrow(arrow);
		
		// Direction is the horizontal offset to the target plus the height gap to a third of its
		// height, measured from the arrow.
		double d0 = target.m_20185_() - this.m_20185_();
		double d1 = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
		double d2 = target.m_20189_() - this.m_20189_();
		double d3 = (double) Math.sqrt(d0 * d0 + d2 * d2);
		// Calculate projectile speed and direction
		double timeToHit = this.m_20270_(target) / 80f; // Estimated time for arrow
																	// to reach target
		double gravityCompensation = 1d + (target.m_20186_() - this.m_20186_()) * 0.05; //adjust gravity compensation for altitude difference
		float shootPower = 1.4f;
		// Extra lift is horizontal distance times (distance / 80) times the altitude factor: a
		// level target 16 blocks away gives 16 × 0.2 × 1 = 3.2, and one 10 blocks higher raises
		// the factor to 1.5.
		arrow.m_6686_(d0, d1 + d3 * timeToHit * gravityCompensation, d2, shootPower, 16);
		arrow.m_20254_(5);
		arrow.m_36781_(1);
		this.m_5496_(SoundEvents.f_11798_, 1F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		this.m_9236_().m_7967_((Entity) arrow);
	}
	
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
		// Conversions and tamed carriers get no cargo or escorts, but every spawn gets the armor
		// below.
		if(reason != MobSpawnType.CONVERSION && !this.isTame()) {
			this.CargoMis = 2;
			spawnTurret(ModEntities.PLANE.get(), this.m_9236_(), true);
			spawnTurret(ModEntities.PLANE.get(), this.m_9236_(), false);
			spawnTurret(ModEntities.PLANE.get(), this.m_9236_(), false);
		}
		this.MiridiumArmor = true;
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.MIRIDIUM_PLATING.get()));
		return super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
	}
	
	@Override
	public boolean m_7327_(Entity target) {
		float f = (float) this.m_21133_(Attributes.f_22281_);
		// Damage is the attack attribute; the follow-ups run only when the hit lands.
		boolean flag = target.m_6469_(this.m_269291_().m_269333_(this), f);
		if (flag) {
			if (target instanceof Player player) this.m_21424_(player, this.m_21205_(), player.m_6117_() ? player.m_21211_() : ItemStack.f_41583_);
			this.m_19970_(this, target);
			this.m_21335_(target);
		}
		return flag;
	}

	@Override
	public LivingEntity m_6688_() {
		return null;
	}
	
	@Override
	public boolean m_7310_(Entity pEntity) {
		// Accepts riders while fewer than three are aboard, matching the three seats in m_19956_.
		return this.m_20197_().size() < 3;
	}

	protected void m_19956_(Entity passenger, MoveFunction pCallback) {
		if (this.m_20363_(passenger)) {
			float y1 = 0;
			float x1 = 0;

			// Height is the carrier's rider offset, or 0.01 when m_213877_() is true, plus the
			// passenger's own offset.
			float i1 = (float) ((this.m_213877_() ? (double) 0.01F : this.m_6048_()) + passenger.m_6049_());
			
			if(this.m_20197_().size() > 0) {
				// Seat follows boarding order: index 0 sits 0.2 forward on the centre line, and
				// indexes 1 and 2 sit 0.6 back and 1 to either side.
				int index = this.m_20197_().indexOf(passenger);
				
				switch(index) {
				case 0: //front
					y1 = 0.2f;
					x1 = 0;
					break;
				case 1: //l
					y1 = -0.6f;
					x1 = 1;
					break;
				case 2: //r
					y1 = -0.6f;
					x1 = -1;
					break;
				default:
					break;
				}
			}

			// The local offset is turned by the yaw so the seats stay fixed to the carrier as it
			// turns.
			Vec3 i2 = (new Vec3(y1, 0, x1)).m_82524_(-this.m_146908_() * ((float) Math.PI / 180F) - ((float) Math.PI / 2F));
			passenger.m_6034_(this.m_20185_() + i2.f_82479_, this.m_20186_() + (double) i1,
					this.m_20189_() + i2.f_82481_);
		}
	}

}
