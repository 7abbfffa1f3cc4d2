package com.mimedex.entities;
import com.mimedex.ModSounds;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityCore;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.pathfinder.Path;

public class EntityMi extends EntityPatrollus implements RangedAttackMob
{
	/**
	 * setFriendlyTactic and setTactic overwrite scan and setTravelTactic overwrites scan2; these
	 * are only the starting values.
	 */
	public int scan = 40;
	public int scan2 = 600;  

	public static class ColonyOrder extends Goal {
		private final EntityMi tamable;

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
			// Returns true only when a write happened, so callers can count actual changes.
			return false;
		}

		private Block convertedBlock(Block block) {
			// Untamed entities keep the block as given; tamed ones get the replacement below.
			if (!this.tamable.isTame())
				return block;
			if (block == ModBlocks.MITREAN_LOG.get()) return ModBlocks.FAMILIAR_LOG.get();
			if (block == ModBlocks.MITREAN_LOG_PURE.get()) return ModBlocks.FAMILIAR_LOG.get();
			if (block == ModBlocks.MITREAN_PLANKS.get()) return ModBlocks.FAMILIAR_PLANKS.get();
			if (block == ModBlocks.MITREAN_PLANKS_SLAB.get()) return ModBlocks.FAMILIAR_PLANKS_SLAB.get();
			if (block == ModBlocks.MITREAN_TILES.get()) return ModBlocks.FAMILIAR_TILES.get();
			// Two source blocks map to one target here, so the conversion cannot be reversed.
			if (block == ModBlocks.MISTRUM_BRICK.get() || block == ModBlocks.MISTRUM_DARKBRICK.get()) return ModBlocks.FORGOTTEN_BRICKS.get();
			if (block == ModBlocks.MISTRUM_BRICK_SLAB.get() || block == ModBlocks.MISTRUM_DARKBRICK_SLAB.get()) return ModBlocks.FORGOTTEN_BRICKS_SLAB.get();
			if (block == ModBlocks.MISTRUM_PILLAR.get()) return ModBlocks.FORGOTTEN_PILLAR.get();
			if (block == ModBlocks.MISTRUM_CHISELED.get()) return ModBlocks.FORGOTTEN_ROCK.get();
			if (block == ModBlocks.METALLIUM_BARBS.get()) return ModBlocks.TUBIAN_SCARSTONE.get();
			if (block == ModBlocks.METALLIUM_MINE.get()) return ModBlocks.TUBIAN_SCARSTONE.get();
			if (block == ModBlocks.MI_BEACON.get()) return ModBlocks.FRIENDLY_BEACON.get();
			// Blocks without a replacement are returned unchanged.
			return block;
		}

		private SignText randomSign(SignText sign) {
			RandomSource rand = this.tamable.m_217043_();
			//component 0 and 3 always same: "=========". component 1 and 2 are randomized lines based on faction
			sign = sign.m_276913_(0, Component.m_237113_("=========")).m_276913_(3, Component.m_237113_("========="));
			if (this.tamable.isTame()) {
				// The bound of 5 matches the five cases, so default is never reached; adding a
				// case means raising the bound.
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

		private TileEntityCore nearbyColonyBase() {
			List<TickingBlockEntity> list = this.tamable.m_9236_().f_151512_;
			List<TileEntityCore> cores = new ArrayList<>();
			for (TickingBlockEntity ticker : list) {
				// The entity's own Y is passed, so only the horizontal offset to the block entity
				// counts toward the distance.
				double distance = this.tamable.m_20275_(ticker.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), ticker.m_142689_().m_123343_());
				if (ticker.m_142280_().equals("mimedex:core") && distance < 40000) {
					TileEntityCore core = ((TileEntityCore)this.tamable.m_9236_().m_7702_(ticker.m_142689_()));
					if (core.Center) {
						cores.add(core);
					}
				}
			}
			if (!cores.isEmpty()) {
				// Returns the first central core in level order, not the closest; null when none
				// qualifies.
				return cores.get(0);
			}
			else
				return null;
		}

		private TileEntityCore nearbyColonyRandom() {
			List<TickingBlockEntity> list = this.tamable.m_9236_().f_151512_;
			List<TileEntityCore> cores = new ArrayList<>();
			for (TickingBlockEntity ticker : list) {
				if (ticker.m_142280_().equals("mimedex:core")) {
					double distance = this.tamable.m_20275_(ticker.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), ticker.m_142689_().m_123343_());
					if (distance < 22500) {
						// Unlike nearbyColonyBase, cores here are not filtered by Center.
						cores.add(((TileEntityCore)this.tamable.m_9236_().m_7702_(ticker.m_142689_())));
					}
				}
			}
			if (!cores.isEmpty()) {
				// Picks uniformly among the cores in range; null when the list is empty.
				return cores.get(this.tamable.f_19796_.m_188503_(cores.size()));
			}
			else
				return null;
		}

		private boolean nearbyBeacons() {
			List<TickingBlockEntity> list = this.tamable.m_9236_().f_151512_;
			for (TickingBlockEntity ticker : list) {
				double distance = this.tamable.m_20275_(ticker.m_142689_().m_123341_(), this.tamable.m_20183_().m_123342_(), ticker.m_142689_().m_123343_());
				if ((ticker.m_142280_().equals("mimedex:core") || 
						ticker.m_142280_().equals("mimedex:beacon") || 
						ticker.m_142280_().equals("mimedex:friendly_beacon")) && distance < 625) {
					// Stops at the first core or beacon in range; any of the three types counts.
					return true;
				}
			}
			return false;
		}
	}



	public static class OperateOrder extends Goal {
		private final EntityTrain tamable;
		private LivingEntity owner;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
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

		public boolean m_8045_() {
			// m_8056_ stores the target in CheckObjective, so assigning a different
			// ObjectiveTarget stops this goal.
			if (this.tamable.Objective != "Operate" || this.tamable.ObjectiveTarget == null) return false;
			else if (this.tamable.CheckObjective != this.tamable.ObjectiveTarget) return false;
			else return true;
		}

		public void m_8056_() {
			this.owner = this.tamable.getOwner();
			this.timeToRecalcPath = 0;
			this.tamable.CheckObjective = this.tamable.ObjectiveTarget;
			this.tamable.ObjectiveProgress = 0;
			// Movement and attacks stay off for the whole run; m_8041_ must turn both back on or
			// the train stays frozen after the order ends.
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
				// exe is decremented before these checks, so a countdown started at 100 plays this
				// sound 20 ticks later, acts at 20 after 80 ticks and finishes at 0 after 100.
				if (this.exe == 80) {
					if (this.exeType == "Mortar")
						{this.tamable.m_9236_().m_5594_(null, this.exePlace, (SoundEvent)ModSounds.MUSIC_MORTAR.get(), SoundSource.HOSTILE, 3.0F, 1.0F);}
				}
				if (this.exe == 20) {
					switch (this.exeType) {
					case "Mortar":
						Level.ExplosionInteraction boom = Level.ExplosionInteraction.BLOCK;
					this.tamable.m_9236_().m_254849_(null, this.exePlace.m_123341_(), this.exePlace.m_123342_(), this.exePlace.m_123343_(), 3F, Level.ExplosionInteraction.NONE);
					this.tamable.m_9236_().m_255391_(null, (double)this.exePlace.m_123341_(), (double)this.exePlace.m_123342_(), (double)this.exePlace.m_123343_(), 1.5F, true, boom);
					break;
					case "Teleport":
						// Progress is marked before the move so it is recorded even if later steps
						// in this tick change position.
						this.tamable.ObjectiveProgress = 1;
					this.tamable.m_6021_((double)this.exePlace.m_123341_(), (double)this.exePlace.m_123342_(), (double)this.exePlace.m_123343_());
					// For a random factor from 0 to 1, pitch = 1 / (r * 0.1 + 0.95) ranges from
					// about 0.95 to 1.05.
					this.tamable.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					this.tamable.m_5496_((SoundEvent)ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					break;
					case "ControlsOn":
						this.tamable.m_5496_((SoundEvent)ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					break;
					case "ControlsOff":
						this.tamable.m_5496_((SoundEvent)ModSounds.MI_YES.get(), 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					break;
					default:
						break;
					}
				}
				// Only Teleport clears exeType here; other types keep it, but with exe at 0 this
				// block is skipped until a new countdown is set.
				if (this.exe == 0) {
					if (this.exeType == "Teleport") { this.tamable.m_5496_((SoundEvent)ModSounds.MUSIC_NOTE.get(), 1.0F, 1.0F); this.exeType = null;}//post move zeroing
				}
			}

		}
	}

	public boolean setFriendlyTactic(String tac, int dur, BlockPos po, int i) {
		// Unlike setTactic, this refuses and leaves every field untouched while the OfficerDeath
		// tactics are active.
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

	public boolean setTactic(String tac, int dur, BlockPos po, int i) {
		Tactic = tac;
		TacticPos = po;
		TacticTimer = dur;
		scan = i;
		return true;
	}

	public boolean setTravelTactic(String tac, int dur, BlockPos po, int i) {
		Tactic = tac;
		TacticPos = po;
		TacticTimer = dur;
		// Travel tactics write scan2 instead of scan, so each keeps its own value.
		scan2 = i;
		return true;
	}

	public static class ExecuteTactic extends Goal {
		private final EntityMi tamable;
		private final double speedModifier;
		private final PathNavigation navigation;
		private int timeToRecalcPath;
		private Path path;
		private String executing;
		private double go;
		private boolean peace = false;
		private BlockPos targetblock;

		public ExecuteTactic(EntityMi mob, double speed) {
			this.tamable = mob;
			this.speedModifier = speed;
			this.navigation = mob.m_21573_();
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			if (this.tamable.Tactic == "") return false;
			else return true;
		}

		public boolean m_8045_() {
			// The tactic captured in m_8056_ must still be current and TacticTimer must be at
			// least 1, or the goal stops; a new Tactic string ends this run before it restarts
			// with new settings.
			if (this.tamable.Tactic != this.executing || this.tamable.TacticTimer < 1) return false;
			else return true;
		}

		public void m_8056_() {
			this.timeToRecalcPath = 0;
			this.executing = this.tamable.Tactic;
			// Default speed for any tactic whose case does not set go itself, e.g. speedModifier
			// 1.0 gives 1.3.
			this.go = this.speedModifier*1.3D;
			switch (this.tamable.Tactic) {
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
			case "Surround":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0, false, false));
			this.go = this.speedModifier*1.5D;
			// Under Guard the effect is still applied but the speed set above is overridden to
			// zero.
			if (this.tamable.Objective == "Guard") this.go = 0D;
			break;
			case "PointRun":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0, false, false));
			// Breaking early under Guard skips the canAttack change below, so a guarding unit
			// holds position and keeps attacking.
			if (this.tamable.Objective == "Guard") {this.go = 0D; break;}
			this.go = this.speedModifier*1.5D;
			this.tamable.canAttack = false;
			break;
			case "Advance":
				if (this.tamable.Objective == "Guard") {this.go = 0D; break;}
			this.go = this.speedModifier*1.5D;
			break;
			case "Evacuate":
				this.go = this.speedModifier*1.4D;
			this.tamable.canAttack = false;
			if (this.tamable.m_5448_() != null) {
				// The effect is applied only to a target within 10 units; a farther target is left
				// alone.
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
			case "Surrender":
				this.tamable.Peace = true;
			this.go = this.speedModifier*1D;
			this.tamable.canAttack = false;
			this.tamable.f_21343_.m_24901_();
			// One item is dropped from each hand and its stack shrunk by one.
			if (this.tamable.m_6844_(EquipmentSlot.MAINHAND) != null) {
				this.tamable.m_5810_();
				this.tamable.m_19998_(this.tamable.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
				this.tamable.m_6844_(EquipmentSlot.MAINHAND).m_41774_(1);
			}
			if (this.tamable.m_6844_(EquipmentSlot.OFFHAND) != null) {
				this.tamable.m_19998_(this.tamable.m_6844_(EquipmentSlot.OFFHAND).m_41720_());
				this.tamable.m_6844_(EquipmentSlot.OFFHAND).m_41774_(1);
			}
			// The weapon name is cleared even if no item was dropped.
			this.tamable.Weapon = "";
			break;
			case "Demand":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 3, false, false));
			this.tamable.Peace = true;
			this.go = this.speedModifier*1.2D;
			this.tamable.canAttack = false;
			this.tamable.f_21343_.m_24901_();
			this.tamable.Weapon = "";
			break;
			case "Descend":
				this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 1, false, false));
				if (this.tamable.m_20159_() && (this.tamable.m_20202_() instanceof EntityLoon)) {
					((EntityLoon)this.tamable.m_20202_()).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 1, false, false));
				}
			// Resetting TacticTimer to 200 also keeps m_8045_ from ending the goal for that long,
			// whatever duration was passed to the setter.
			this.tamable.TacticTimer = 200;
			break;
			case "OfficerRetreat":
				this.go = this.speedModifier*1.4D;
			this.tamable.canAttack = false;
			break;

			case "OfficerDeath":
				this.go = this.speedModifier*0.9D;
			this.tamable.canAttack = false;
			break;

			case "ShieldProtect":
				this.go = this.speedModifier*1.4D;
			this.tamable.canAttack = false;
			break;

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

			case "AbilityStrike":
				this.tamable.m_20331_(true);
			break;
			default:
				break;
			}
		}

	}
}
