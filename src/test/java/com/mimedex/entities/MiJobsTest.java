/*
 * Exercises the EntityMi patrol missions (Scout, Build, Engineers, Guardian, mountain digging) and
 * its combat rules (targeting, weapon choice, ranged attacks, damage filtering, blocking and
 * calling for help) in a test level shared with ModTest. Each test spawns Mi through the static mi
 * helper, sets fields such as PowerLevel, Ammo or the patrol target directly, advances the world
 * with tick, and then checks block states, entity fields and targets. The static helper is also
 * called from MiOrdersTest, so a change to it alters both test classes.
 */
package com.mimedex.entities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mimedex.MiCon;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityBeaconInactive;
import com.mimedex.block.TileEntityCore;
import com.mimedex.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** Jobs 33 and 34: Mi patrols on their missions, and Mi combat. */
class MiJobsTest extends com.mimedex.ModTest {

	/** A Mi as MiSquadSpawner sends one: mission, weapon and leadership set before its finalizeSpawn. */
	static EntityMi mi(net.minecraft.server.level.ServerLevel level, String mission, String weapon, boolean leader, double x, double z) {
		// The fields below are set before m_6518_ runs, so that spawn-time setup sees the mission,
		// weapon and leader flag; m_7967_ comes last so that the Mi enters the level already
		// configured.
		EntityMi mi = ModEntities.MI.get().m_20615_(level);
		mi.m_6034_(x, 65, z);
		mi.MissionType = mission;
		mi.Weapon = weapon;
		mi.setPatrolLeader(leader);
		mi.m_6518_(level, level.m_6436_(mi.m_20183_()), MobSpawnType.PATROL, null, null);
		level.m_7967_(mi);
		return mi;
	}

	private EntityMi mi(String mission, String weapon, boolean leader, double x, double z) {
		return mi(level, mission, weapon, leader, x, z);
	}

	/**
	 * Builds a bare EntityType for vanilla mobs (a 0.6 by 1.8 box, CREATURE category), so a
	 * Villager or Creeper can be made without a registry lookup.
	 */
	private static <T extends net.minecraft.world.entity.Entity> EntityType<T> type(EntityType.EntityFactory<T> factory) {
		return new EntityType<>(factory, MobCategory.CREATURE, new EntityDimensions(0.6F, 1.8F), false);
	}

	@Test
	void scoutLeaderPlantsBeaconsAndLeadsItsGroup() {
		// The follower stands 3 blocks from the leader, close enough to join its group within the
		// first tick.
		EntityMi leader = mi("Scout", "Spear", true, 60.5, 60.5);
		EntityMi follower = mi("Scout", "Bow", false, 63.5, 60.5);
		int ammo = leader.Ammo;
		assertTrue(ammo >= 6 && ammo <= 8, "scouts carry 6 to 8 beacons");
		// PowerLevel 2 is expected to be copied into the placed beacon's Tech field.
		leader.PowerLevel = 2;
		BlockPos site = new BlockPos(62, 64, 62);
		leader.setPatrolTarget(site);
		// A single tick is enough for the leader to plant a beacon at the site and pick a new
		// target. For example, with 7 beacons it should end with Ammo 6 and a target other than
		// the site.
		tick(1);

		assertEquals(ModBlocks.MI_BEACON_INACTIVE.get(), level.m_8055_(site).m_60734_());
		assertEquals(2, ((TileEntityBeaconInactive) level.m_7702_(site)).Tech);
		assertEquals(ammo - 1, leader.Ammo);
		assertSame(leader, follower.leader);
		BlockPos next = leader.getPatrolTarget();
		assertNotEquals(site, next);
		assertEquals(next, follower.getPatrolTarget());

		double before = leader.getPatrolTargetDistanceNoY();
		tick(100);
		// Either condition passes: after 100 ticks the leader may have reached the next site and
		// planted another beacon, in which case its distance can be larger again but Ammo has
		// dropped a second time.
		assertTrue(leader.getPatrolTargetDistanceNoY() < before || leader.Ammo < ammo - 1, "the group heads for the next site");
	}

	@Test
	void patrolRestsAtNightAndALoneLeaderWaits() {
		// Day time 14000 gives the night branch, and the later setDayTime(1000) switches back to
		// day for the lone-leader case.
		level.setDayTime(14000);
		EntityMi leader = mi("Scout", "Spear", true, 60.5, 60.5);
		EntityMi follower = mi("Scout", "Spear", false, 63.5, 60.5);
		BlockPos site = new BlockPos(62, 64, 62);
		leader.setPatrolTarget(site);
		tick(2);
		assertEquals(ModBlocks.MI_BEACON_INACTIVE.get(), level.m_8055_(site).m_60734_());
		assertEquals(Blocks.f_50683_, level.m_8055_(site.m_7494_()).m_60734_(), "a camp is set on the beacon at night");
		assertEquals(leader.m_20183_(), follower.getPatrolTarget(), "the group gathers at its leader");

		level.setDayTime(1000);
		// This leader stands about 260 blocks from the first group with no follower near it, so it
		// has no group. The asserts after it check that it keeps all its beacons and leaves its
		// target unchanged.
		EntityMi alone = mi("Scout", "Spear", true, -200.5, -200.5);
		int ammo = alone.Ammo;
		BlockPos lonely = new BlockPos(-199, 64, -199);
		alone.setPatrolTarget(lonely);
		tick(2);
		assertEquals(ammo, alone.Ammo);
		assertNotEquals(ModBlocks.MI_BEACON_INACTIVE.get(), level.m_8055_(lonely).m_60734_());
	}

	@Test
	void buildersFoundAColonyAndLaterPatrolsJoinIt() {
		EntityMi builder = mi("Build", "Spear", true, 60.5, 60.5);
		EntityMi helper = mi("Build", "Spear", false, 62.5, 60.5);
		// A Build leader carries exactly one charge, the core it founds.
		assertEquals(1, builder.Ammo);
		tick(2);
		BlockPos core = builder.ObjectiveTarget;
		assertEquals("Colony", builder.Objective);
		assertEquals(ModBlocks.MI_CORE.get(), level.m_8055_(core).m_60734_());
		assertTrue(((TileEntityCore) level.m_7702_(core)).Center);
		assertEquals("Colony", helper.Objective);
		assertEquals(core, helper.ObjectiveTarget);

		// a second Build patrol within 200 blocks of a centre core supplies it instead of founding one
		TileEntityCore centre = (TileEntityCore) level.m_7702_(core);
		int resources = centre.Resources;
		// The second leader spawns 60 blocks east of the first core, inside the 200-block range,
		// so it supplies that core. The final assert checks that no core was placed under the
		// second leader.
		EntityMi second = mi("Build", "Spear", true, 120.5, 60.5);
		mi("Build", "Spear", false, 122.5, 60.5);
		tick(3);
		assertEquals("Colony", second.Objective);
		assertEquals(core, second.ObjectiveTarget);
		assertTrue(centre.Resources > resources, "it brings supplies");
		assertNotEquals(ModBlocks.MI_CORE.get(), level.m_8055_(second.m_20183_().m_7495_()).m_60734_());
	}

	@Test
	void engineersTakeUpEngineeringWithTheirLastCharge() {
		EntityMi leader = mi("Engineers", "Spear", true, 60.5, 60.5);
		EntityMi follower = mi("Engineers", "Spear", false, 62.5, 60.5);
		// Ammo 1 makes this the last charge, so reaching the site turns the mission into
		// Engineering for the leader and its follower, with the site as ObjectiveTarget.
		leader.Ammo = 1;
		BlockPos site = new BlockPos(61, 64, 61);
		leader.setPatrolTarget(site);
		tick(2);
		assertEquals("Engineering", leader.Objective);
		assertEquals(site, leader.ObjectiveTarget);
		assertEquals("Engineering", follower.Objective);
	}

	@Test
	void guardiansPatrolTowardAnAllianceBeacon() {
		BlockPos beacon = new BlockPos(100, 65, 20);
		// The beacon is placed before the Guardian spawns, because its patrol target is chosen at
		// spawn. The same spawn step makes it a strategist with at least 40 of the value m_21233_
		// reports.
		level.m_7731_(beacon, ModBlocks.MI_BEACON.get().m_49966_(), 3);
		EntityMi guardian = mi("Guardian", "Spear", true, 60.5, 60.5);
		assertEquals(beacon, guardian.getPatrolTarget());
		assertTrue(guardian.isStrategist);
		assertTrue(guardian.m_21233_() >= 40.0F, "guardian leaders are tacticians with 40 health");
	}

	@Test
	void mountainPatrolsDigThroughAHill() {
		// a hill 12 high between the leader and its target
		for (int x = 62; x <= 70; x++)
			for (int y = 65; y <= 76; y++)
				for (int z = 55; z <= 65; z++)
					level.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 3);
		EntityMi leader = mi("Scout", "Spear", true, 60.5, 60.5);
		mi("Scout", "Spear", false, 58.5, 60.5);
		// setMountain is called before the target is set, so the dig behaviour applies from the
		// first tick of the 200.
		leader.setMountain();
		leader.setPatrolTarget(new BlockPos(90, 65, 60));
		tick(200);
		// Counts empty cells in the 9 by 3 slice at z 60 (27 cells in all); 3 or more means a
		// passage was started.
		int cut = 0;
		for (int x = 62; x <= 70; x++)
			for (int y = 65; y <= 67; y++)
				if (level.m_8055_(new BlockPos(x, y, 60)).m_60795_())
					cut++;
		assertTrue(cut >= 3, "the leader cuts a way into the hill");
		assertTrue(leader.m_20185_() > 61, "and goes on through it");

		// the mountain goal comes back on load
		EntityMi loaded = ModEntities.MI.get().m_20615_(level);
		// The Mountain flag is checked on a second save of the loaded copy, so the test needs both
		// load and saveWithoutId to carry it.
		loaded.load(leader.saveWithoutId(new net.minecraft.nbt.CompoundTag()));
		assertTrue(loaded.saveWithoutId(new net.minecraft.nbt.CompoundTag()).m_128471_("Mountain"));
	}

	@Test
	void wildMiHuntThePlayerAndTameMiDefendTheirOwner() {
		EntityMi wild = mi("Scout", "Spear", false, 6.5, 0.5);
		// Waits at most 200 ticks for the wild Mi, 6 blocks from the origin, to pick a target, and
		// stops as soon as it has one.
		for (int i = 0; i < 200 && wild.m_5448_() == null; i++)
			tick(1);
		assertSame(player, wild.m_5448_());

		EntityMi tame = mi("Scout", "Spear", false, -6.5, 0.5);
		tame.tame(player);
		// Clears any target the tame Mi took before taming, so the wait below measures a fresh
		// choice.
		tame.m_6710_(null);
		net.minecraft.server.level.ServerPlayer stranger = new net.minecraft.server.level.ServerPlayer(level);
		stranger.m_6034_(-10.5, 65, 4.5);
		level.m_7967_(stranger);
		// The wild Mi is removed so that the stranger is the only likely target for the tame Mi.
		wild.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
		for (int i = 0; i < 200 && tame.m_5448_() == null; i++)
			tick(1);
		assertSame(stranger, tame.m_5448_());
		assertFalse(tame.predicateTarget(player), "never its owner");
		// The owner is forced as target; 25 ticks later it must have been dropped.
		tame.m_6710_(player);
		tick(25);
		assertNotSame(player, tame.m_5448_(), "a tame Mi drops its owner as a target");
	}

	@Test
	void targetRulesFollowTheConfigListsAndAllegiance() {
		EntityMi wild = mi("Scout", "Spear", false, 6.5, 0.5);
		Villager villager = new Villager(type(Villager::new), level);
		villager.m_6034_(8.5, 65, 0.5);
		EntityLegacian legacian = ModEntities.LEGACIAN.get().m_20615_(level);
		legacian.m_6034_(8.5, 65, 2.5);
		EntityMi otherWild = mi("Scout", "Spear", false, 9.5, 0.5);
		EntityMi tame = mi("Scout", "Spear", false, 9.5, 3.5);
		tame.tame(player);

		assertTrue(wild.predicateTarget(player));
		assertTrue(wild.predicateTarget(legacian));
		assertTrue(wild.predicateTarget(tame));
		assertFalse(wild.predicateTarget(otherWild));
		assertFalse(wild.predicateTarget(villager), "villagers are spared");
		assertTrue(tame.predicateTarget(wild));

		String villagerKey = villager.m_6095_().m_20675_();
		String legacianKey = legacian.m_6095_().m_20675_();
		// The four config lists are saved before being replaced, and the finally block puts them
		// back even if an assert fails, so that later tests see the original lists.
		ArrayList<String> hostiles = MiCon.MI_HOSTILES.get();
		ArrayList<String> friends = MiCon.MI_FRIENDS.get();
		ArrayList<String> allyFriends = MiCon.ALLY_MI_FRIENDS.get();
		ArrayList<String> allyHostiles = MiCon.ALLY_MI_HOSTILES.get();
		try {
			MiCon.MI_HOSTILES.set(new ArrayList<>(List.of(villagerKey)));
			MiCon.MI_FRIENDS.set(new ArrayList<>(List.of(legacianKey)));
			MiCon.ALLY_MI_FRIENDS.set(new ArrayList<>(List.of(legacianKey)));
			MiCon.ALLY_MI_HOSTILES.set(new ArrayList<>(List.of(villagerKey)));
			assertTrue(wild.predicateTarget(villager), "the attack list names it");
			assertFalse(wild.predicateTarget(legacian), "the peace list names it");
			assertTrue(tame.predicateTarget(villager), "the allies' attack list names it");
			assertFalse(tame.predicateTarget(legacian), "the allies' peace list names it");
		} finally {
			MiCon.MI_HOSTILES.set(hostiles);
			MiCon.MI_FRIENDS.set(friends);
			MiCon.ALLY_MI_FRIENDS.set(allyFriends);
			MiCon.ALLY_MI_HOSTILES.set(allyHostiles);
		}
		// Once the lists are restored, the tame Mi no longer targets the villager, so the change
		// above came only from the allies' attack list.
		assertFalse(tame.predicateTarget(villager));

		// a trainee and a messenger pick no fights but with players
		wild.Weapon = "Train";
		assertFalse(wild.predicateTarget(legacian));
		assertTrue(wild.predicateTarget(player));
		level.setDifficulty(net.minecraft.world.Difficulty.PEACEFUL);
		// An empty weapon string plus the peaceful difficulty set just above leaves only listed
		// entities as targets, and the legacian is no longer listed.
		otherWild.Weapon = "";
		assertFalse(otherWild.predicateTarget(legacian), "nothing unlisted on peaceful");
	}

	@Test
	void meleeKillsCreepersOutrightAndSameSideHitsAreIgnored() {
		EntityMi wild = mi("Scout", "Spear", false, 6.5, 0.5);
		Creeper creeper = new Creeper(type(Creeper::new), level);
		creeper.m_6034_(7.5, 65, 0.5);
		level.m_7967_(creeper);
		// A single m_7327_ call is expected to leave the creeper no longer passing m_6084_,
		// whatever its health.
		assertTrue(wild.m_7327_(creeper));
		assertFalse(creeper.m_6084_());
		float health = player.m_21223_();
		assertTrue(wild.m_7327_(player));
		assertTrue(player.m_21223_() < health);

		EntityMi other = mi("Scout", "Spear", false, 8.5, 0.5);
		float full = other.m_21223_();
		assertFalse(other.m_6469_(wild.m_269291_().m_269333_(wild), 5), "wild Mi ignore wild Mi");
		EntityMi tameA = mi("Scout", "Spear", false, 9.5, 0.5);
		EntityMi tameB = mi("Scout", "Spear", false, 9.5, 2.5);
		tameA.tame(player);
		tameB.tame(player);
		assertFalse(tameB.m_6469_(tameA.m_269291_().m_269333_(tameA), 5), "Mi of one owner never hurt each other");
		assertEquals(full, other.m_21223_());
		float tameHealth = tameB.m_21223_();
		// An 8-point hit from the owner may lower the value by 2 at most, a quarter of 8.
		tameB.m_6469_(player.m_269291_().m_269075_(player), 8);
		assertTrue(tameHealth - tameB.m_21223_() <= 2.0F, "the owner's blows are quartered");
	}

	@Test
	void weaponFollowsTheHeldItem() {
		EntityMi mi = mi("Scout", "", false, 60.5, 60.5);
		// Each row pairs a held item with the Weapon string it must set. Row order matters because
		// the last row, the rifle, is the one that leaves Objective at "Snipers".
		Object[][] table = {
				{Items.f_42411_, "Bow"}, {ModItems.MITOPIUM_GEM.get(), "Gem"}, {ModItems.MISTRUM_AXE.get(), "Axe"},
				{Items.f_42430_, "SwordDesert"}, {ModItems.TONK_STAFF.get(), "Tonkmi"},
				{ModItems.INFERMIUM_FLAMETHROWER.get(), "Flamethrower"}, {ModItems.MITOPIUM_MORTAR.get(), "Mortimi"},
				{ModItems.ENDIMIUM_ZAPPER.get(), "Zapper"}, {ModItems.MIRIDIUM_RIFLE.get(), "Rifle"}};
		for (Object[] row : table) {
			mi.m_8061_(EquipmentSlot.MAINHAND, new ItemStack((Item) row[0]));
			assertSame(row[1], mi.Weapon, row[1] + " from its item");
		}
		assertSame("Snipers", mi.Objective, "riflemen become snipers");
		mi.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
		assertEquals(0.35D, mi.m_21133_(Attributes.f_22279_), 1.0E-6, "desert swordsmen run faster");
		// The main hand is emptied first, so that the offhand pistol is the only item that sets
		// the weapon.
		mi.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		mi.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.MIRIDIUM_PISTOL.get()));
		assertSame("Pistol", mi.Weapon);

		// With Weapon already "Train", equipping a bow must not overwrite it.
		mi.Weapon = "Train";
		mi.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
		assertSame("Train", mi.Weapon, "a trainee keeps training");
	}

	@Test
	void rangedWeaponsStrikeFromAfar() {
		EntityMi archer = mi("Scout", "Bow", false, 12.5, 0.5);
		archer.solo_scan = 10000;
		archer.m_6710_(player);
		boolean shot = false;
		// Checks for arrows within 30 blocks after each of 60 ticks and keeps any hit, because an
		// arrow may land and vanish between checks.
		for (int i = 0; i < 60; i++) {
			tick(1);
			shot |= !level.m_45976_(net.minecraft.world.entity.projectile.AbstractArrow.class, archer.m_20191_().m_82400_(30)).isEmpty();
		}
		assertTrue(shot, "the archer shoots");
		// The player is reset between cases so that the next weapon's result is measured on its
		// own.
		player.m_21153_(player.m_21233_());
		archer.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);

		EntityMi former = mi("Scout", "Gem", false, 10.5, 0.5);
		// A Gem-spawned Mi given a pickaxe must stop using its beam; the test checks that the
		// effect is absent after 60 ticks.
		former.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_PICKAXE.get()));
		former.solo_scan = 10000;
		former.m_6710_(player);
		tick(60);
		assertFalse(player.m_21023_(net.minecraft.world.effect.MobEffects.f_19599_), "a Mi that put its gem away casts no beam");
		former.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
		player.m_21153_(player.m_21233_());

		EntityMi mage = mi("Scout", "Gem", false, 10.5, 0.5);
		mage.solo_scan = 10000;
		mage.m_6710_(player);
		tick(60);
		assertTrue(player.m_21223_() < player.m_21233_(), "the mage's beam hits");
		assertTrue(player.m_21023_(net.minecraft.world.effect.MobEffects.f_19599_), "and slows");
		mage.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);

		for (String gun : new String[] {"Zapper", "Pistol"}) {
			EntityMi gunner = mi("Scout", gun, false, 8.5, 0.5);
			// attackCool 0 allows an immediate shot; 3 ticks later it must be 100 or more, which
			// shows a shot was fired and the reload started.
			gunner.attackCool = 0;
			gunner.m_6710_(player);
			tick(3);
			assertTrue(gunner.attackCool >= 100, gun + " fired from a leap and reloads");
			gunner.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
		}
		Villager villager = new Villager(type(Villager::new), level);
		villager.m_6034_(-8.5, 65, 0.5);
		level.m_7967_(villager);
		// shootZapper is called directly, not through a tick, so the kill is checked without
		// waiting for targeting.
		mi("Scout", "Zapper", false, -4.5, 0.5).shootZapper(villager);
		assertFalse(villager.m_6084_(), "the zapper never misses, and fells small foreign mobs at once");
	}

	@Test
	void hurtMiBlockRetaliateAndCallTheirBeacons() {
		EntityMi guard = mi("Scout", "Spear", false, 38.5, 0.5);
		EntityMi buddy = mi("Scout", "Spear", false, 48.5, 0.5);
		BlockPos beacon = new BlockPos(41, 65, 3);
		level.m_7731_(beacon, ModBlocks.MI_BEACON.get().m_49966_(), 3);
		tick(5);
		int before = level.m_45976_(EntityMi.class, guard.m_20191_().m_82400_(20)).size();
		boolean blocked = false;
		// Each of up to 100 tries first resets the guard's value through m_21153_ and clears
		// f_20916_, so that each 1-point hit is taken as a new hit. The loop stops at the first
		// try where m_21254_ is true.
		for (int i = 0; i < 100 && !blocked; i++) {
			guard.m_21153_(20);
			guard.f_20916_ = 0;
			guard.m_6469_(player.m_269291_().m_269075_(player), 1);
			blocked = guard.m_21254_();
		}
		assertTrue(blocked, "a shield bearer blocks now and then");
		boolean called = false;
		// The buddy is 10 blocks away. The test watches it for 15 ticks and keeps any tick where
		// it held the player as target.
		for (int i = 0; i < 15; i++) {
			tick(1);
			called |= buddy.m_5448_() == player;
		}
		assertSame(player, guard.m_5448_(), "it strikes back");
		assertTrue(called, "and calls its fellows");
		// The alliance beacon placed near the guard must turn inactive and add Mi within 20 blocks
		// beyond the count taken before the hits.
		assertEquals(ModBlocks.MI_BEACON_INACTIVE.get(), level.m_8055_(beacon).m_60734_());
		assertTrue(level.m_45976_(EntityMi.class, guard.m_20191_().m_82400_(20)).size() > before, "the beacon sends reinforcements");
	}
}
