package com.mimedex.entities;

import com.mimedex.MiCon;

import java.util.ArrayList;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Base of every Mi: its owner, its orders and tactic, its armour and officer state, whom it may
 * fight, and the spawning of the Mi, turrets, mounts and projectiles it brings along.
 */
public abstract class EntityTrain extends Monster
{
	/**
	 * The owner's UUID, synced so that renderers can tell a tame Mi.
	 */
	private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER = SynchedEntityData.m_135353_(EntityTrain.class, EntityDataSerializers.f_135041_);

	/**
	 * Compared with == against literals, so load interns it. Null means no order.
	 */
	public String Objective = null;
	public BlockPos ObjectiveTarget = null;
	public BlockPos ObjectiveTarget2 = null;
	public int ObjectiveProgress = 0;
	public float ObjectiveDirection = 0;
	public EntityMi ObjectiveCommander = null;
	/**
	 * Working points of the running order. Not saved: the orders set them again when they start.
	 */
	public BlockPos CheckObjective = null;
	public BlockPos CheckObjective2 = null;
	/**
	 * Compared with == against literals, so load interns it. "" means no tactic.
	 */
	public String Tactic = "";
	public BlockPos TacticPos = null;
	public int TacticTimer = 0;
	public Entity TacticTarget = null;
	public int Stance = 0;
	public int Technique = 0;
	public int PowerLevel = 0;
	public boolean MiridiumArmor = false;
	public boolean ForgottenArmor = false;
	public boolean InfermiumArmor = false;
	public boolean EndimiumArmor = false;
	/**
	 * Goals switch these off for a while, so they are not saved and start on.
	 */
	public boolean allowMove = true;
	public boolean canAttack = true;
	public BlockPos action = null;
	public int carrySeeds = 0;
	/**
	 * Upgrades an officer carries, by kind: 0 to 7 weapons, 8 forgotten, 9 miridium, 10 infermium.
	 */
	public int[] carryUpgrades = new int[11];
	public boolean demandFirst = false;
	public int specialLeaderID = 0;
	public BlockPos expeditionTarget = null;
	public int friendlyFacilityID = 0;
	public int missionID = 0;
	public boolean isFriendlyLeader = false;
	/**
	 * -4 opens the window for 4 EXP gains (see gainEXP).
	 */
	public int officer_Cooldown = -4;
	public int officer_EXP = 0;
	public int officer_LVL = 0;

	protected EntityTrain(EntityType<? extends EntityTrain> entityTypeIn, Level worldIn) {
		super(entityTypeIn, worldIn);
	}

	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_OWNER, Optional.empty());
	}

	public boolean isTame() {
		return getOwnerUUID() != null;
	}

	@Nullable
	public UUID getOwnerUUID() {
		return this.f_19804_.m_135370_(DATA_OWNER).orElse(null);
	}

	/**
	 * A null UUID leaves or makes the Mi wild.
	 */
	public void tame(@Nullable UUID owner) {
		this.f_19804_.m_135381_(DATA_OWNER, Optional.ofNullable(owner));
	}

	public void tame(Player player) {
		tame(player.m_20148_());
	}

	/**
	 * The owning player while they are in this level, else null.
	 */
	@Nullable
	public LivingEntity getOwner() {
		UUID owner = getOwnerUUID();
		return owner == null ? null : this.m_9236_().m_46003_(owner);
	}

	public boolean isOwnedBy(Player player) {
		return player.m_20148_().equals(getOwnerUUID());
	}

	/**
	 * A wild Mi is hostile to every player. A tame one to every player but its owner and those
	 * allied with its owner.
	 */
	public boolean CheckPlayerHostility(Player player) {
		if (!isTame())
			return true;
		LivingEntity owner = getOwner();
		return !isOwnedBy(player) && (owner == null || !owner.m_7307_(player));
	}

	/**
	 * Wild and tame Mi fight each other, wild Mi leave wild Mi alone, and tame Mi fight tame Mi
	 * when they would fight the other's owner. Mi of one owner never fight.
	 */
	public boolean CheckPlayerMiHostility(EntityMi mi) {
		if (!isTame() || !mi.isTame())
			return isTame() != mi.isTame();
		if (getOwnerUUID().equals(mi.getOwnerUUID()))
			return false;
		return !(mi.getOwner() instanceof Player player) || CheckPlayerHostility(player);
	}

	/**
	 * True for anything but a player, and for a player this Mi is hostile to.
	 */
	public boolean CheckPotentialPlayerHostility(Entity entity) {
		return !(entity instanceof Player player) || CheckPlayerHostility(player);
	}

	/**
	 * True only for a player this Mi is hostile to.
	 */
	public boolean CheckPotentialPlayerIfPlayer(LivingEntity entity) {
		return entity instanceof Player player && CheckPlayerHostility(player);
	}

	public boolean isInAttackConfig(LivingEntity entity) {
		return isInConfig(MiCon.MI_HOSTILES, entity);
	}

	public boolean isInFriendConfig(LivingEntity entity) {
		return isInConfig(MiCon.MI_FRIENDS, entity);
	}

	public boolean isInFriendlyAttackConfig(LivingEntity entity) {
		return isInConfig(MiCon.ALLY_MI_HOSTILES, entity);
	}

	public boolean isInFriendlyFriendConfig(LivingEntity entity) {
		return isInConfig(MiCon.ALLY_MI_FRIENDS, entity);
	}

	/**
	 * The config lists hold entity translation keys, e.g. "entity.minecraft.glow_squid".
	 */
	private static boolean isInConfig(ForgeConfigSpec.ConfigValue<ArrayList<String>> list, LivingEntity entity) {
		return list.get().contains(entity.m_6095_().m_20675_());
	}

	public boolean isBlockSolid(BlockPos pos) {
		return this.m_9236_().m_8055_(pos).m_60804_(this.m_9236_(), pos);
	}

	/**
	 * Spawns a Mi at pos with its Objective, Weapon and leadership set before its finalizeSpawn,
	 * and adds it to the level. Null off the server, or when the type makes no Mi.
	 */
	@Nullable
	public static EntityMi spawnMiTarget(EntityType<?> type, @Nullable String objective, String weapon, Level level, BlockPos pos, boolean leader) {
		if (!(level instanceof ServerLevelAccessor server) || !(type.m_20615_(level) instanceof EntityMi mi))
			return null;
		mi.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
		mi.Objective = objective;
		mi.Weapon = weapon;
		mi.setPatrolLeader(leader);
		mi.m_6518_(server, level.m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
		level.m_7967_(mi);
		return mi;
	}

	/**
	 * As spawnMiTarget. The Mi is untamed and at PowerLevel 0 during its finalizeSpawn, so the
	 * Chosen rolls there never pick it.
	 */
	@Nullable
	public EntityMi spawnMiTargetNoChampion(EntityType<?> type, @Nullable String objective, String weapon, Level level, BlockPos pos, boolean leader) {
		return spawnMiTarget(type, objective, weapon, level, pos, leader);
	}

	/**
	 * A bomb or torpedo at pos, siding with the shooter's owner and aimed at the shooter's target.
	 */
	public EntityMi spawnMiProjectile(EntityType<?> type, Level level, Vec3 pos, EntityMi shooter) {
		EntityMi projectile = (EntityMi) type.m_20615_(level);
		projectile.m_20219_(pos);
		projectile.tame(shooter.getOwnerUUID());
		projectile.m_6710_(shooter.m_5448_());
		if (projectile instanceof EntityTorpimi torpimi)
			torpimi.shooter = shooter;
		level.m_7967_(projectile);
		return projectile;
	}

	/**
	 * Spawns a Mi of the type that rides this one. Also works from this one's finalizeSpawn, before
	 * it is in the level.
	 */
	public void spawnTurret(EntityType<?> type, Level level, boolean leader) {
		EntityMi turret = spawnMiTarget(type, null, "", level, this.m_20183_(), leader);
		if (turret != null)
			turret.m_20329_(this);
	}

	/**
	 * Configurations: 0 HE, 1 AP, 2 Autocannon, 3 Flamethrower, 4 Mortar.
	 */
	public void spawnTurretWithConfiguration(int configuration, Level level) {
		EntityType<?> type = ModEntities.TONK_TURRET.get();
		switch (configuration) {
			case 1:
				type = ModEntities.TONK_TURRET_AP.get();
				break;
			case 2:
				type = ModEntities.TONK_TURRET_AUTOCANNON.get();
				break;
			case 3:
				type = ModEntities.TONK_TURRET_FLAMETHROWER.get();
				break;
			case 4:
				type = ModEntities.TONK_TURRET_MORTAR.get();
				break;
		}
		spawnTurret(type, level, false);
	}

	/**
	 * Spawns a mount of the type and puts this Mi on it. Also works from this one's finalizeSpawn,
	 * before it is in the level.
	 */
	@Nullable
	public EntityMi spawnMount(EntityType<?> type, Level level, boolean leader) {
		EntityMi mount = spawnMiTarget(type, null, "", level, this.m_20183_(), leader);
		if (mount != null)
			this.m_20329_(mount);
		return mount;
	}

	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		if (getOwnerUUID() != null)
			compound.m_128362_("Owner", getOwnerUUID());
		if (Objective != null)
			compound.m_128359_("Objective", Objective);
		putPos(compound, "ObjectiveTarget", ObjectiveTarget);
		putPos(compound, "ObjectiveTarget2", ObjectiveTarget2);
		compound.m_128405_("ObjectiveProgress", ObjectiveProgress);
		compound.m_128350_("ObjectiveDirection", ObjectiveDirection);
		if (Tactic != null)
			compound.m_128359_("Tactic", Tactic);
		putPos(compound, "TacticPos", TacticPos);
		compound.m_128405_("TacticTimer", TacticTimer);
		compound.m_128405_("Stance", Stance);
		compound.m_128405_("Technique", Technique);
		compound.m_128405_("PowerLevel", PowerLevel);
		compound.m_128379_("MiridiumArmor", MiridiumArmor);
		compound.m_128379_("ForgottenArmor", ForgottenArmor);
		compound.m_128379_("InfermiumArmor", InfermiumArmor);
		compound.m_128379_("EndimiumArmor", EndimiumArmor);
		putPos(compound, "Action", action);
		compound.m_128405_("CarrySeeds", carrySeeds);
		compound.m_128385_("CarryUpgrades", carryUpgrades);
		compound.m_128379_("DemandFirst", demandFirst);
		compound.m_128405_("SpecialLeaderID", specialLeaderID);
		putPos(compound, "ExpeditionTarget", expeditionTarget);
		compound.m_128405_("FriendlyFacilityID", friendlyFacilityID);
		compound.m_128405_("OfficerCooldown", officer_Cooldown);
		compound.m_128405_("OfficerEXP", officer_EXP);
		compound.m_128405_("OfficerLVL", officer_LVL);
	}

	/**
	 * Objective and Tactic come back interned, so the == tests against literals still hold.
	 */
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		tame(compound.m_128403_("Owner") ? compound.m_128342_("Owner") : null);
		Objective = compound.m_128441_("Objective") ? compound.m_128461_("Objective").intern() : null;
		ObjectiveTarget = getPos(compound, "ObjectiveTarget");
		ObjectiveTarget2 = getPos(compound, "ObjectiveTarget2");
		ObjectiveProgress = compound.m_128451_("ObjectiveProgress");
		ObjectiveDirection = compound.m_128457_("ObjectiveDirection");
		Tactic = compound.m_128461_("Tactic").intern();
		TacticPos = getPos(compound, "TacticPos");
		TacticTimer = compound.m_128451_("TacticTimer");
		Stance = compound.m_128451_("Stance");
		Technique = compound.m_128451_("Technique");
		PowerLevel = compound.m_128451_("PowerLevel");
		MiridiumArmor = compound.m_128471_("MiridiumArmor");
		ForgottenArmor = compound.m_128471_("ForgottenArmor");
		InfermiumArmor = compound.m_128471_("InfermiumArmor");
		EndimiumArmor = compound.m_128471_("EndimiumArmor");
		action = getPos(compound, "Action");
		carrySeeds = compound.m_128451_("CarrySeeds");
		if (compound.m_128441_("CarryUpgrades"))
			carryUpgrades = compound.m_128465_("CarryUpgrades");
		demandFirst = compound.m_128471_("DemandFirst");
		specialLeaderID = compound.m_128451_("SpecialLeaderID");
		expeditionTarget = getPos(compound, "ExpeditionTarget");
		friendlyFacilityID = compound.m_128451_("FriendlyFacilityID");
		officer_Cooldown = compound.m_128451_("OfficerCooldown");
		officer_EXP = compound.m_128451_("OfficerEXP");
		officer_LVL = compound.m_128451_("OfficerLVL");
	}

	private static void putPos(CompoundTag compound, String key, @Nullable BlockPos pos) {
		if (pos != null)
			compound.m_128365_(key, NbtUtils.m_129224_(pos));
	}

	@Nullable
	private static BlockPos getPos(CompoundTag compound, String key) {
		return compound.m_128441_(key) ? NbtUtils.m_129239_(compound.m_128469_(key)) : null;
	}
}
