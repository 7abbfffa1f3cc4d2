/*
 * Tests the Mi command layer: Chosen Mi, tacticians and scout tasks, officers who recruit and grow
 * seeds, trainees, feeding, owner orders (follow, guard, patrol), mining orders, name-tag
 * ownership and the diplomat's letter and embassy sequence. Mi are spawned through MiJobsTest.mi
 * in the level that ModTest shares. Each test presets counters such as scan, scan2, solo_scan or
 * ObjectiveProgress, then ticks the world, mostly in bounded loops that stop once the expected
 * state appears. Dropped items are found by searching near the player.
 */
package com.mimedex.entities;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityEmbassy;
import com.mimedex.item.ModItems;
import com.mimedex.mixins.NametagItemMixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/** Jobs 35 to 37: tactics, officers and Chosen; ownership and orders; diplomacy. */
class MiOrdersTest extends com.mimedex.ModTest {

	private EntityMi mi(String mission, String weapon, boolean leader, double x, double z) {
		return MiJobsTest.mi(level, mission, weapon, leader, x, z);
	}

	/**
	 * Spawns a Scout and tames it to the test's player at once.
	 */
	private EntityMi tame(String weapon, boolean leader, double x, double z) {
		EntityMi mi = mi("Scout", weapon, leader, x, z);
		mi.tame(player);
		return mi;
	}

	private boolean dropped(Item item) {
		// Looks for any dropped item entity of the given item within 64 blocks of the player,
		// because letters are dropped as items rather than placed in the inventory.
		return level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(64)).stream().anyMatch(e -> e.m_32055_().m_41720_() == item);
	}

	@Test
	void chosenMiAnnouncesItselfToNearbyPlayers() {
		EntityMi chosen = mi("Scout", "Spear", false, 10.5, 0.5);
		chosen.becomeChosen();
		assertTrue(chosen.isChosen());
		assertNotNull(chosen.m_7770_(), "a Chosen takes a name");
		chosen.m_6710_(player);
		// solo_scan 1 lets the first solo scan come due almost at once. The loop waits up to 10
		// ticks for chosenAnnounced to be set.
		chosen.solo_scan = 1;
		for (int i = 0; i < 10 && chosen.chosenAnnounced == 0; i++)
			tick(1);
		// chosenAnnounced is compared with level.m_46467_() plus 5000, so it must be stored as a
		// time more than 5000 ahead of the current value.
		assertTrue(chosen.chosenAnnounced > level.m_46467_() + 5000, "its solo scan announces it");
		assertTrue(chosen.m_21023_(MobEffects.f_19621_));

		// a leader that is not Chosen leaves solo tactics to its tactics goals
		EntityMi leader = mi("Scout", "Spear", true, 12.5, 0.5);
		leader.m_6710_(player);
		// solo_scan 50 must still be 50 after 10 ticks, showing that a non-Chosen leader does not
		// run the solo countdown.
		leader.solo_scan = 50;
		tick(10);
		assertEquals(50, leader.solo_scan);
	}

	@Test
	void tacticianHandsItsSquadOneTactic() {
		EntityMi leader = mi("Guardian", "Spear", true, 12.5, 0.5);
		EntityMi a = mi("Guardian", "Spear", false, 13.5, 2.5);
		EntityMi b = mi("Scout", "Bow", false, 13.5, -2.5);
		for (EntityMi m : List.of(leader, a, b)) {
			m.solo_scan = 10000;
			m.m_6710_(player);
		}
		// scan 2 makes the tactician's scan come due on the next tick; a value of 100 or more
		// afterwards shows the counter was reset after a scan.
		leader.scan = 2;
		tick(1);
		assertTrue(leader.scan >= 100);
		// The assert passes if any one of the three Mi holds a tactic with time left.
		assertTrue(List.of(leader, a, b).stream().anyMatch(m -> m.Tactic != "" && m.TacticTimer > 0), "the squad is given a tactic");

		// a Mi that is no tactician never scans
		EntityMi plain = mi("Scout", "Spear", false, -40.5, 0.5);
		plain.m_6710_(player);
		plain.solo_scan = 10000;
		plain.scan = 2;
		tick(1);
		assertEquals("", plain.Tactic);

		// A charge ordered while a peaceful tactic runs takes its place, and its target does not end it.
		EntityMi miner = mi("Scout", "Spear", false, -40.5, 40.5);
		miner.Tactic = "Mines";
		miner.TacticTimer = 200;
		// Mines is given 200 ticks and a point 30 blocks east; 10 ticks later a target and a
		// Charge are set, and Charge must still hold 10 ticks on.
		miner.TacticPos = miner.m_20183_().m_7918_(30, 0, 0);
		tick(10);
		miner.m_6710_(player);
		miner.Tactic = "Charge";
		miner.TacticTimer = 200;
		tick(10);
		assertSame("Charge", miner.Tactic);
	}

	@Test
	void scoutLeaderSendsItsTeamOnATravelTask() {
		EntityMi leader = mi("Scout", "Spear", true, 40.5, 40.5);
		EntityMi member = mi("Scout", "Bow", false, 42.5, 40.5);
		BlockPos radar = new BlockPos(44, 66, 40);
		level.m_7731_(radar.m_7495_(), ModBlocks.MI_BEACON.get().m_49966_(), 3);
		// scan2 2 would fire on the next tick, but 20 ticks later it is still 2, so without
		// PowerLevel the counter stays where it was.
		leader.scan2 = 2;
		tick(20);
		assertEquals(2, leader.scan2, "no travel before the Alliance has power");

		// Resources, Mines or a radar on the beacon: each try picks one or none, and tries again later.
		// The patrol is kept by its beacon, so that the radar can always be one of them.
		leader.PowerLevel = 1;
		// Up to 6000 ticks; both Mi are moved back to their start each tick so that the beacon and
		// the radar spot stay in reach. The loop ends at the first Resources or Mines tactic on
		// the member, or at a radar placed on the beacon.
		for (int t = 0; t < 6000 && member.Tactic != "Resources" && member.Tactic != "Mines"
				&& !level.m_8055_(radar).m_60713_(ModBlocks.MI_RADAR.get()); t++) {
			leader.m_6034_(40.5, 65, 40.5);
			member.m_6034_(42.5, 65, 40.5);
			tick(1);
		}
		assertTrue(member.Tactic == "Resources" || member.Tactic == "Mines" || level.m_8055_(radar).m_60713_(ModBlocks.MI_RADAR.get()));
		assertTrue(leader.scan2 >= 800, "the next task waits");
	}

	@Test
	void officerTakesRecruitsAndGrowsSeedsIntoSoldiers() {
		EntityMi officer = tame("Spear", true, 5.5, 0.5);
		EntityMi recruit = tame("Bow", false, 7.5, 0.5);
		// One seed plus scan2 2400 and scan 2 make the officer both recruit and grow a soldier on
		// the next tick.
		officer.carrySeeds = 1;
		officer.scan2 = 2400;
		officer.scan = 2;
		tick(1);
		assertSame("Commander", recruit.Objective);
		assertSame(officer, recruit.ObjectiveCommander);
		assertEquals(0, officer.carrySeeds);
		// Every Mi within 5 blocks except the officer and the recruit counts as grown; exactly one
		// must exist.
		List<EntityMi> grown = level.m_45976_(EntityMi.class, officer.m_20191_().m_82400_(5)).stream()
				.filter(m -> m != officer && m != recruit).toList();
		assertEquals(1, grown.size(), "a seed grows one new soldier");
		assertTrue(grown.get(0).isOwnedBy(player));
		assertSame("Commander", grown.get(0).Objective);

		// a seed lying near the officer is picked up
		ItemEntity seed = new ItemEntity(level, 6.5, 65, 0.5, new ItemStack(ModItems.MISEED.get()));
		level.m_7967_(seed);
		officer.scan = 2;
		tick(1);
		assertEquals(1, officer.carrySeeds);
	}

	@Test
	void traineeIsTamedByThePlayerItReaches() {
		EntityMi trainee = mi("Scout", "Train", false, 3.5, 0.5);
		assertSame("Train", trainee.Weapon);
		trainee.m_6710_(player);
		// Two ticks are enough for a trainee close to the player to be tamed. The asserts after it
		// check that taming clears its weapon and its target.
		tick(2);
		assertTrue(trainee.isOwnedBy(player));
		assertSame("", trainee.Weapon);
		assertNull(trainee.m_5448_());

		// The same setup 20 blocks away must leave the trainee wild.
		EntityMi far = mi("Scout", "Train", false, 20.5, 0.5);
		far.m_6710_(player);
		tick(2);
		assertFalse(far.isTame(), "training needs the player within 5 blocks");
	}

	@Test
	void aTraineeLetsGoOfItsNewOwner() {
		EntityMi trainee = mi("Scout", "Train", false, 3.5, 0.5);
		// No target is set here; the trainee has up to 200 ticks to seek out and reach the player
		// by itself. The next loop then checks on each of 100 ticks that the player is never its
		// target.
		for (int t = 0; t < 200 && !trainee.isTame(); t++) {
			tick(1);
		}
		assertTrue(trainee.isOwnedBy(player), "the trainee sought out the player and was trained");
		for (int t = 0; t < 100; t++) {
			tick(1);
			assertNotSame(player, trainee.m_5448_(), "the new owner is no target");
		}
	}

	@Test
	void tameMiAreFedByHand() {
		EntityMi mi = tame("Spear", false, 2.5, 0.5);
		// Starts from 10; one ration fed through m_6071_ takes it to 14 and the stack from 3 to 2.
		mi.m_21153_(10);
		player.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_RATIONS.get(), 3));
		assertEquals(InteractionResult.SUCCESS, mi.m_6071_(player, InteractionHand.MAIN_HAND));
		assertEquals(14, mi.m_21223_(), 0.01, "twice the food's nutrition");
		assertEquals(2, player.m_21205_().getCount());

		EntityMi wild = mi("Scout", "Spear", false, -2.5, 0.5);
		wild.m_21153_(10);
		// A wild Mi returns PASS and keeps its value of 10, so feeding needs ownership.
		assertEquals(InteractionResult.PASS, wild.m_6071_(player, InteractionHand.MAIN_HAND));
		assertEquals(10, wild.m_21223_(), 0.01);
	}

	@Test
	void tameMiFollowGuardAndPatrolByTheirOwnersOrders() {
		EntityMi mi = tame("Spear", false, 20.5, 0.5);
		// Using the order item applies the order to the player's tame Mi; the tests read the
		// result from Objective.
		ModItems.ORDER_FOLLOW.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertSame("Follow", mi.Objective);
		tick(100);
		// an idle stroll near its owner may just have stepped past 5 blocks: the order turns it back next tick
		for (int t = 0; t < 5 && mi.m_20270_(player) >= 5; t++)
			tick(1);
		assertTrue(mi.m_20270_(player) < 5, "it follows its owner");

		EntityMi stranger = mi("Scout", "Spear", false, 3.5, 3.5);
		// The stranger is removed at once, so the guard order acts with no other Mi near the post.
		stranger.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
		ModItems.ORDER_GUARD.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertSame("Guard", mi.Objective);
		// The Mi is moved 12 blocks from the post, then checked after 100 ticks against m_20275_
		// to the point (0.5, 65, 0.5) and against allowMove.
		mi.m_6034_(12.5, 65, 0.5);
		tick(100);
		assertTrue(mi.m_20275_(0.5, 65, 0.5) < 9, "it walks to its post");
		assertFalse(mi.allowMove, "and holds it");

		mi.Objective = "Patrol";
		mi.ObjectiveTarget = new BlockPos(20, 64, 0);
		mi.ObjectiveTarget2 = new BlockPos(-20, 64, 0);
		// The highest and lowest x over 600 ticks must pass 15 and -15, showing that the Mi got
		// most of the way to both points at x 20 and x -20.
		double east = 0, west = 0;
		for (int i = 0; i < 600; i++) {
			tick(1);
			east = Math.max(east, mi.m_20185_());
			west = Math.min(west, mi.m_20185_());
		}
		assertTrue(east > 15 && west < -15, "a patrol walks between its two points");
	}

	@Test
	void minersTunnelDownAndCutPaths() {
		EntityMi miner = mi("Miners", "Pickaxe", false, 60.5, 0.5);
		miner.Objective = "Tunnel";
		miner.ObjectiveTarget = miner.m_20183_();
		// The direction is passed as the value that Direction.m_122435_ returns, the form that
		// ObjectiveDirection takes.
		miner.ObjectiveDirection = Direction.EAST.m_122435_();
		tick(200);
		assertTrue(miner.ObjectiveProgress >= 1, "the tunnel goes down step by step");
		assertTrue(level.m_8055_(new BlockPos(61, 65, 0)).m_60795_() || level.m_8055_(new BlockPos(61, 64, 0)).m_60795_());

		EntityMi paver = mi("Miners", "Pickaxe", false, -60.5, 0.5);
		paver.Objective = "Path";
		paver.ObjectiveTarget = paver.m_20183_();
		paver.ObjectiveDirection = Direction.WEST.m_122435_();
		tick(200);
		int changed = 0;
		// Counts Mistrum bricks anywhere in the box, or air at y 64 and below, in a 13 by 7 by 5
		// box west of the paver; any count above zero is taken as a corridor.
		for (int x = -70; x <= -58; x++)
			for (int y = 62; y <= 68; y++)
				for (int z = -2; z <= 2; z++) {
					net.minecraft.world.level.block.Block b = level.m_8055_(new BlockPos(x, y, z)).m_60734_();
					if (b == ModBlocks.MISTRUM_BRICK.get() || (y <= 64 && b == Blocks.f_50016_))
						changed++;
				}
		assertTrue(changed > 0, "the path order lays a corridor");

		// After an order stopped by bedrock, the next order of the same kind digs again.
		for (String order : List.of("Tunnel", "Path")) {
			double z = order.equals("Tunnel") ? 60.5 : -60.5;
			EntityMi blocked = mi("Miners", "Pickaxe", false, 0.5, z);
			// Fills x+1 for y 62 to 67 beside the miner so that the east run is blocked.
			for (int y = 62; y < 68; y++)
				level.m_7731_(blocked.m_20183_().m_7918_(1, y - 65, 0), Blocks.f_50752_.m_49966_(), 3);
			// The same Mi is reset and given the order twice, east then west, for 100 ticks each;
			// progress must come from the west run.
			for (Direction dir : List.of(Direction.EAST, Direction.WEST)) {
				blocked.m_6034_(0.5, 65, z);
				blocked.Objective = order;
				blocked.ObjectiveTarget = blocked.m_20183_();
				blocked.ObjectiveDirection = dir.m_122435_();
				tick(100);
			}
			assertTrue(blocked.ObjectiveProgress >= 1, order + " digs west after its run east was blocked");
		}
	}

	@Test
	void nameTagsNameOnlyTheOwnersMi() throws Exception {
		// The mixin handler is found by name and invoked by reflection, with a fresh cancellable
		// callback for each target, so the name-tag rule is tested without a real item use.
		NametagItemMixin tag = new NametagItemMixin(new Item.Properties()) { };
		Method handler = NametagItemMixin.class.getDeclaredMethod("mimedex18$interactLivingEntity", ItemStack.class, Player.class,
				LivingEntity.class, InteractionHand.class, CallbackInfoReturnable.class);
		handler.setAccessible(true);
		EntityMi own = tame("Spear", false, 2.5, 0.5);
		EntityMi foreign = mi("Scout", "Spear", false, -2.5, 0.5);
		ServerPlayer other = new ServerPlayer(level);
		level.m_7967_(other);
		EntityMi others = mi("Scout", "Spear", false, 2.5, 4.5);
		others.tame(other);
		ItemStack stack = new ItemStack(nameTag());

		for (EntityMi target : List.of(foreign, others)) {
			// For an unowned Mi, or one owned by the other player, the handler must cancel and set
			// PASS; for the player's own Mi it must leave the callback uncancelled.
			CallbackInfoReturnable<InteractionResult> cir = new CallbackInfoReturnable<>("m_6880_", true);
			handler.invoke(tag, stack, player, target, InteractionHand.MAIN_HAND, cir);
			assertTrue(cir.isCancelled(), "a stranger's Mi is refused");
			assertEquals(InteractionResult.PASS, cir.getReturnValue());
		}
		CallbackInfoReturnable<InteractionResult> cir = new CallbackInfoReturnable<>("m_6880_", true);
		handler.invoke(tag, stack, player, own, InteractionHand.MAIN_HAND, cir);
		assertFalse(cir.isCancelled(), "the owner names its own Mi");
	}

	private static Item nameTag() {
		return new net.minecraft.world.item.NameTagItem(new Item.Properties());
	}

	@Test
	void diplomatApproachesHandsLettersBuildsAnEmbassyAndSpeaks() {
		EntityMi diplomat = mi("Diplomacy", "", true, 20.5, 0.5);
		assertTrue(diplomat.Peace);
		// Waits up to 600 ticks for the diplomat to reach the player. Progress 1 together with a
		// dropped diplomatic letter marks that step.
		for (int i = 0; i < 600 && diplomat.ObjectiveProgress == 0; i++)
			tick(1);
		assertEquals(1, diplomat.ObjectiveProgress, "it comes up to the player");
		assertTrue(dropped(ModItems.DIPLOMATIC_LETTER.get()));

		ItemStack answer = new ItemStack(ModItems.DIPLOMATIC_LETTER.get());
		// Answering with a letter through m_6880_ returns SUCCESS, and within 100 ticks progress
		// must reach 4 with an embassy letter dropped.
		assertEquals(InteractionResult.SUCCESS, answer.m_41720_().m_6880_(answer, player, diplomat, InteractionHand.MAIN_HAND));
		for (int i = 0; i < 100 && diplomat.ObjectiveProgress != 4; i++)
			tick(1);
		assertEquals(4, diplomat.ObjectiveProgress);
		assertTrue(dropped(ModItems.EMBASSY_LETTER.get()));
		// The site is read from ObjectiveTarget once progress is 4, and after 600 more ticks the
		// embassy block must stand there and be staffed.
		BlockPos site = diplomat.ObjectiveTarget;
		tick(600);
		assertEquals(ModBlocks.MI_EMBASSY.get(), level.m_8055_(site).m_60734_(), "it builds an embassy");
		TileEntityEmbassy embassy = (TileEntityEmbassy) level.m_7702_(site);
		assertTrue(embassy.isStaffed);

		// it speaks only within 4 blocks of the site: wait till its wandering about the embassy halts there
		for (int i = 0; i < 600 && !(diplomat.m_21573_().m_26571_() && diplomat.m_20275_(site.m_123341_(), site.m_123342_(), site.m_123343_()) < 16); i++)
			tick(1);
		// announceColony must set progress to 14. Up to 600 ticks are then allowed for the colony
		// letter to drop.
		embassy.announceColony();
		assertEquals(14, diplomat.ObjectiveProgress);
		for (int i = 0; i < 600 && !dropped(ModItems.COLONY_LETTER.get()); i++)
			tick(1);
		assertTrue(dropped(ModItems.COLONY_LETTER.get()), "its speech brings the colony letter");
	}

	@Test
	void aSneakingAnswerSendsTheDiplomatsAway() {
		EntityMi diplomat = mi("Diplomacy", "", true, 8.5, 0.5);
		for (int i = 0; i < 100 && diplomat.ObjectiveProgress == 0; i++)
			tick(1);
		// Answering while sneaking sets progress to 2 instead of moving on; it is still 2 after
		// 100 ticks, and no embassy letter is dropped.
		player.setShiftKeyDown(true);
		ItemStack answer = new ItemStack(ModItems.DIPLOMATIC_LETTER.get());
		answer.m_41720_().m_6880_(answer, player, diplomat, InteractionHand.MAIN_HAND);
		assertEquals(2, diplomat.ObjectiveProgress);
		tick(100);
		assertEquals(2, diplomat.ObjectiveProgress, "they leave");
		assertFalse(dropped(ModItems.EMBASSY_LETTER.get()), "and build no embassy");
	}
}
