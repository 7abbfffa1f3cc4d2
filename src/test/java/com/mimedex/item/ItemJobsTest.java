/*
 * Checks the mod's usable items in a live test level: the familiar homestone's binding and recall,
 * shards that feed a colony centre, the letter that founds a colony, diplomatic letters spent at
 * an embassy, three transceivers, and the order items. Helpers put a stack in the player's main
 * hand and then call the item's use, use-on-block or entity-interaction callback, as a click
 * would. place sets a block's default state, and spawn puts an entity at y 65, tamed to the player
 * if asked, before adding it. Tests set up blocks, entities and config values, fire the item, and
 * assert the resulting fields, positions, stack counts and cooldowns, with the player standing at
 * (0, 65, 0).
 */
package com.mimedex.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mimedex.MiCon;
import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityCore;
import com.mimedex.block.TileEntityEmbassy;
import com.mimedex.entities.EntityBombimi;
import com.mimedex.entities.EntityLoon;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.EntityPlane;
import com.mimedex.entities.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

/** Jobs 22-26: homestone, shard and letter of settling, diplomatic letters, transceivers, orders. */
class ItemJobsTest extends com.mimedex.ModTest {

	/**
	 * Puts the stack into the main hand in place of whatever was held there. It is returned so the
	 * test can check its count or tag after the item acts.
	 */
	private ItemStack hold(RegistryObject<Item> item, int count) {
		ItemStack stack = new ItemStack(item.get(), count);
		player.m_8061_(EquipmentSlot.MAINHAND, stack);
		return stack;
	}

	/**
	 * Fires the held item's use-in-air callback and ignores its result. Tests check its effects
	 * instead: a teleport, an order, a call.
	 */
	private void use() {
		player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
	}

	/**
	 * Clicks the top face of pos with the held item and returns the item's result.
	 */
	private InteractionResult useOn(BlockPos pos) {
		return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos, Direction.UP));
	}

	private InteractionResult interact(EntityMi target) {
		ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
		return stack.m_41720_().m_6880_(stack, player, target, InteractionHand.MAIN_HAND);
	}

	/**
	 * Sets the block's default state with flag 3 and returns that state, which the mortar test
	 * needs for its placement callback.
	 */
	private BlockState place(RegistryObject<Block> block, BlockPos pos) {
		BlockState state = block.get().m_49966_();
		level.m_7731_(pos, state, 3);
		return state;
	}

	/**
	 * Tames the entity before adding it to the level, and takes z so that several entities can
	 * share an x.
	 */
	private <T extends EntityMi> T spawn(EntityType<T> type, double x, double z, boolean own) {
		T mi = type.m_20615_(level);
		mi.m_6034_(x, 65, z);
		if (own) {
			mi.tame(player);
		}
		level.m_7967_(mi);
		return mi;
	}

	private EntityMi mi(double x, double z, boolean own) {
		return spawn(ModEntities.MI.get(), x, z, own);
	}

	@Test
	void homestoneBindsRecallsAndSendsOwnMiHome() {
		BlockPos core = new BlockPos(30, 65, -20);
		place(ModBlocks.FAMILIAR_CORE, core);
		ItemStack stone = hold(ModItems.FAMILIAR_HOMESTONE, 1);
		// Without sneaking, a click on the core only passes. The next click sneaks but hits the
		// block below the core, which is not a familiar core.
		assertEquals(InteractionResult.PASS, useOn(core), "binding needs sneaking");
		player.setShiftKeyDown(true);
		assertEquals(InteractionResult.PASS, useOn(core.m_7495_()), "only a familiar core binds");
		assertEquals(InteractionResult.SUCCESS, useOn(core));
		// Binding stores the core's coordinates in the stack's TargetX, TargetY and TargetZ
		// integer tags.
		assertEquals(List.of(30, 65, -20), List.of(stone.m_41784_().m_128451_("TargetX"), stone.m_41784_().m_128451_("TargetY"), stone.m_41784_().m_128451_("TargetZ")));
		// The player is still sneaking, so this use must not recall.
		use();
		assertEquals(new BlockPos(0, 65, 0), player.m_20183_(), "no recall while sneaking");

		player.setShiftKeyDown(false);
		EntityMi own = mi(5.5, 5.5, true);
		EntityMi wild = mi(6.5, 5.5, false);
		// An own Mi is sent to one block above the core, (30, 66, -20). A wild Mi passes and stays
		// in its block, (6, 65, 5).
		assertEquals(InteractionResult.SUCCESS, interact(own));
		assertEquals(new BlockPos(30, 66, -20), own.m_20183_());
		assertEquals(InteractionResult.PASS, interact(wild));
		assertEquals(new BlockPos(6, 65, 5), wild.m_20183_());

		// Recalling the player also lands one block above the core, and puts a 600-tick cooldown
		// on the homestone item.
		use();
		assertEquals(new BlockPos(30, 66, -20), player.m_20183_());
		assertTrue(player.m_36335_().isOnCooldown(stone.m_41720_()));
		assertEquals(600, player.m_36335_().remaining(stone.m_41720_()));
	}

	@Test
	void homestoneDoesNothingOnceItsCoreIsGoneOrUnbound() {
		ItemStack stone = hold(ModItems.FAMILIAR_HOMESTONE, 1);
		use();
		assertEquals(new BlockPos(0, 65, 0), player.m_20183_(), "an unbound stone stays put");
		BlockPos core = new BlockPos(12, 65, 12);
		place(ModBlocks.FAMILIAR_CORE, core);
		player.setShiftKeyDown(true);
		useOn(core);
		player.setShiftKeyDown(false);
		// The core is replaced after binding, so the stored target no longer holds a core.
		// Interaction still returns SUCCESS but moves no one, and a use neither teleports nor
		// starts a cooldown.
		level.m_7731_(core, Blocks.f_50016_.m_49966_(), 3);
		EntityMi own = mi(3.5, 3.5, true);
		assertEquals(InteractionResult.SUCCESS, interact(own));
		assertEquals(new BlockPos(3, 65, 3), own.m_20183_());
		use();
		assertEquals(new BlockPos(0, 65, 0), player.m_20183_());
		assertFalse(player.m_36335_().isOnCooldown(stone.m_41720_()), "no cooldown without a recall");
	}

	@Test
	void forgottenShardFeedsTheColonyCenter() {
		BlockPos center = new BlockPos(20, 64, 0);
		BlockPos outpost = new BlockPos(40, 64, 0);
		place(ModBlocks.MI_CORE, outpost);
		ItemStack shard = hold(ModItems.FORGOTTEN_SHARD, 2);
		// The only core in the level is not a centre, so the shard has nowhere to go. It passes,
		// and both shards stay in the stack.
		assertEquals(InteractionResult.PASS, useOn(outpost), "no center core: nothing to feed");
		assertEquals(2, shard.getCount());

		place(ModBlocks.MI_CORE, center);
		TileEntityCore cen = (TileEntityCore) level.m_7702_(center);
		// After setCore(0, 0) is called on the core at `center`, a shard used on either core
		// credits that core. The outpost stays at 0 resources.
		cen.setCore(0, 0);
		TileEntityCore out = (TileEntityCore) level.m_7702_(outpost);
		assertEquals(InteractionResult.CONSUME, useOn(outpost));
		assertEquals(InteractionResult.CONSUME, useOn(center));
		assertEquals(70, cen.Resources, "both shards went to the center");
		assertEquals(0, out.Resources);
		assertEquals(0, shard.getCount());
		assertEquals(InteractionResult.PASS, useOn(center.m_7494_()), "only a core takes a shard");
	}

	@Test
	void letterOfSettlingFoundsAPlayerColonyWithTenMi() {
		// Sets the growth config to 1.5 for this test only; the finally block restores the saved
		// value. The founded core is then expected to be tubian.
		double growth = MiCon.MI_TUBIAN_GROWTH.get();
		MiCon.MI_TUBIAN_GROWTH.set(1.5);
		try {
			BlockPos pos = new BlockPos(4, 64, 4);
			ItemStack letter = hold(ModItems.LETTER_OF_SETTLING, 2);
			useOn(pos);
			assertEquals(2, letter.getCount(), "settling needs sneaking");
			player.setShiftKeyDown(true);
			useOn(pos);
			assertTrue(level.m_8055_(pos).m_60713_(ModBlocks.MI_CORE.get()));
			TileEntityCore core = (TileEntityCore) level.m_7702_(pos);
			assertTrue(core.Center);
			assertTrue(core.isTubian());
			assertEquals(750, core.Resources);
			// Settlers are counted in a box 32 blocks around the player. All ten must belong to
			// the user, hold the Colony objective aimed at the core, and stand one block above it.
			List<EntityMi> settlers = level.m_6443_(EntityMi.class, player.m_20191_().m_82400_(32), mi -> true);
			assertEquals(10, settlers.size());
			for (EntityMi mi : settlers) {
				assertSame(player, mi.getOwner());
				assertEquals("Colony", mi.Objective);
				assertEquals(pos, mi.ObjectiveTarget);
				assertEquals(new BlockPos(4, 65, 4), mi.m_20183_());
			}
			assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity it
					&& it.m_32055_().m_41720_() == ModItems.MEMORY_OF_CIVILIZATION.get()));
			assertEquals(1, letter.getCount());

			// A second colony within 196 blocks of a center core, or 64 of a forgotten core, is refused.
			BlockPos near = new BlockPos(150, 64, 0);
			// (150, 64, 0) lies 146 blocks along x and 4 along z from the first centre at (4, 64,
			// 4). That is within 196, so the letter is refused.
			useOn(near);
			assertEquals(1, letter.getCount());
			assertFalse(level.m_8055_(near).m_60713_(ModBlocks.MI_CORE.get()));
			// The target at x 402 is 48 blocks from the forgotten core at (450, 64, 0), inside its
			// 64-block limit, and 398 blocks along x from the centre. So only the forgotten core
			// refuses it.
			player.m_6034_(400.5, 65, 0.5);
			place(ModBlocks.FORGOTTEN_CORE, new BlockPos(450, 64, 0));
			useOn(new BlockPos(402, 64, 0));
			assertEquals(1, letter.getCount());
			// At (402, 64, 200) the target is more than 64 blocks along z from the forgotten core
			// and more than 196 along x from the centre, so nothing refuses it.
			player.m_6034_(400.5, 65, 200.5);
			useOn(new BlockPos(402, 64, 200));
			assertEquals(0, letter.getCount(), "far from every core, a colony is founded");
		} finally {
			MiCon.MI_TUBIAN_GROWTH.set(growth);
		}
	}

	/** A diplomat staffing an embassy with that much honour. */
	private EntityMi diplomat(TileEntityEmbassy embassy, double honour) {
		// A diplomat waits at the embassy when its ObjectiveProgress is 4 and its ObjectiveTarget
		// is the embassy's position. The refusal test shows that progress 3, or another target,
		// fails.
		embassy.pri = honour;
		EntityMi dip = mi(2.5, 2.5, false);
		dip.MissionType = "Diplomacy";
		dip.Objective = "Diplomacy";
		dip.ObjectiveProgress = 4;
		dip.ObjectiveTarget = embassy.m_58899_();
		return dip;
	}

	/**
	 * The interaction must return SUCCESS even when the letter is refused. The boolean instead
	 * reports whether the single letter was used up.
	 */
	private boolean deliver(RegistryObject<Item> letter, EntityMi dip) {
		ItemStack stack = hold(letter, 1);
		assertEquals(InteractionResult.SUCCESS, interact(dip));
		return stack.m_41619_();
	}

	@Test
	void eachDiplomaticLetterTakesEffectAtTheEmbassy() {
		BlockPos pos = new BlockPos(8, 65, 8);
		place(ModBlocks.MI_EMBASSY, pos);
		TileEntityEmbassy embassy = (TileEntityEmbassy) level.m_7702_(pos);
		EntityMi dip = diplomat(embassy, 2000);

		assertTrue(deliver(ModItems.LETTER_OF_TRUCE, dip));
		assertTrue(embassy.isTruce());
		// The truce lasts somewhere from 350 up to 369 ticks.
		assertTrue(embassy.truceTime >= 350 && embassy.truceTime < 370);
		assertEquals(1350, embassy.pri, 1e-9, "truce costs 700, less 50 for a rich embassy");

		// Thoughts costs 5 (1350 to 1345) and sets idleTime to five past idleTarget.
		assertTrue(deliver(ModItems.LETTER_OF_THOUGHTS, dip));
		assertEquals(embassy.idleTarget + 5, embassy.idleTime);
		assertEquals(1345, embassy.pri, 1e-9);

		assertTrue(deliver(ModItems.LETTER_OF_HONOR, dip));
		// Honour adds 500 (1345 to 1845).
		assertEquals(1845, embassy.pri, 1e-9);

		assertTrue(deliver(ModItems.LETTER_OF_EXCHANGE, dip));
		assertEquals(1, embassy.exchange);
		// Exchange costs 350 (1845 to 1495) and sets exchange to 1. While that exchange is
		// pending, the attack letter is refused.
		assertEquals(1495, embassy.pri, 1e-9);
		assertFalse(deliver(ModItems.LETTER_OF_ATTACK, dip), "one exchange at a time");
		// Clearing exchange lets the attack letter be delivered below.
		embassy.exchange = 0;

		// The letter of attack records its target on a sneaking click.
		ItemStack attack = hold(ModItems.LETTER_OF_ATTACK, 1);
		player.setShiftKeyDown(true);
		BlockPos target = new BlockPos(-30, 64, 12);
		// A sneaking click stores the block position in the letter. Delivering it then sets
		// exchange to 4, records that target, and costs 250 (1495 to 1245).
		assertEquals(InteractionResult.SUCCESS, ((ItemLetter) attack.m_41720_()).onItemUseFirst(attack, new UseOnContext(player, InteractionHand.MAIN_HAND, target, Direction.UP)));
		player.setShiftKeyDown(false);
		assertEquals(InteractionResult.SUCCESS, interact(dip));
		assertTrue(attack.m_41619_());
		assertEquals(4, embassy.exchange);
		assertEquals(target, embassy.exchangeTarget);
		assertEquals(1245, embassy.pri, 1e-9);
	}

	@Test
	void lettersAreRefusedWhenHonourIsShortOrNoDiplomatWaits() {
		BlockPos pos = new BlockPos(8, 65, 8);
		place(ModBlocks.MI_EMBASSY, pos);
		TileEntityEmbassy embassy = (TileEntityEmbassy) level.m_7702_(pos);
		EntityMi dip = diplomat(embassy, 700);
		// Honour of exactly 700 equals the truce cost, so the truce is refused and nothing
		// changes.
		assertFalse(deliver(ModItems.LETTER_OF_TRUCE, dip), "honour must exceed the cost");
		assertEquals(700, embassy.pri, 1e-9);
		assertEquals(0, embassy.truceTime);

		embassy.pri = 420;
		// Starting from 420, the exchange still goes through, although it cost 350 above, and
		// leaves 50 rather than 70.
		assertTrue(deliver(ModItems.LETTER_OF_EXCHANGE, dip));
		assertEquals(50, embassy.pri, 1e-9, "near the limit about 50 honour is left");

		dip.ObjectiveProgress = 3;
		ItemStack letter = hold(ModItems.LETTER_OF_HONOR, 1);
		assertEquals(InteractionResult.PASS, interact(dip), "only a diplomat waiting at the embassy takes letters");
		dip.ObjectiveProgress = 4;
		// The diplomat is waiting but aimed one block above the embassy. The click returns
		// SUCCESS, yet the letter stays in hand and the honour is unchanged.
		dip.ObjectiveTarget = pos.m_7494_();
		assertEquals(InteractionResult.SUCCESS, interact(dip));
		assertEquals(1, letter.getCount(), "no embassy at the diplomat's target");
		assertEquals(50, embassy.pri, 1e-9);
	}

	@Test
	void loonieTransceiverCallsTheNearestFreeOwnLoon() {
		EntityLoon far = spawn(ModEntities.LOON.get(), 60.5, 0.5, true);
		EntityLoon near = spawn(ModEntities.LOON.get(), 40.5, 0.5, true);
		EntityLoon wild = spawn(ModEntities.LOON.get(), 10.5, 0.5, false);
		EntityLoon ridden = spawn(ModEntities.LOON.get(), 20.5, 0.5, true);
		// An own Mi is spawned at 20.5 and paired with the `ridden` Loon, so that Loon is not
		// free.
		mi(20.5, 0.5, true).m_20329_(ridden);
		hold(ModItems.LOON_TRANSCEIVER, 1);
		player.setShiftKeyDown(true);
		use();
		assertEquals("", near.Tactic, "no call while sneaking");
		player.setShiftKeyDown(false);
		use();
		// Of the Loons, only `near` at x 40.5 is own, free, and the closest such. It gets
		// LoonieMove to the player's block for 600 ticks, and the other Loons keep an empty
		// tactic.
		assertEquals("LoonieMove", near.Tactic);
		assertEquals(player.m_20183_(), near.TacticPos);
		assertEquals(600, near.TacticTimer);
		for (EntityLoon other : List.of(far, wild, ridden)) {
			assertEquals("", other.Tactic);
		}
		tick(200);
		// After 200 ticks the Loon must be within 30 blocks of the player, having started 40 away.
		assertTrue(near.m_20270_(player) < 30, "the Loon comes: " + near.m_20182_());
	}

	@Test
	void airstrikeTransceiverSendsOwnArmedPlanes() {
		EntityPlane armed = spawn(ModEntities.PLANE.get(), 30.5, 0.5, true);
		// Only the planes that go through the MOB_SUMMONED call count as armed here. `empty` skips
		// that call and is not sent, per the message below.
		armed.m_6518_(level, level.m_6436_(armed.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
		EntityPlane empty = spawn(ModEntities.PLANE.get(), 35.5, 0.5, true);
		EntityPlane wild = spawn(ModEntities.PLANE.get(), 40.5, 0.5, false);
		wild.m_6518_(level, level.m_6436_(wild.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
		hold(ModItems.AIRSTRIKE_TRANSCEIVER, 1);
		// The player at (-7.5, 65, 3.5) stands in block (-8, 65, 3), and that block becomes the
		// armed plane's action.
		player.m_6034_(-7.5, 65, 3.5);
		use();
		assertEquals(new BlockPos(-8, 65, 3), armed.action);
		assertNull(empty.action, "a plane with no guns is not sent");
		assertNull(wild.action);
	}

	@Test
	void airstrikePlanesReachTheirPointAndTheLevelTicksOn() {
		EntityPlane plane = spawn(ModEntities.PLANE.get(), 0.5, 0.5, true);
		plane.m_6518_(level, level.m_6436_(plane.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
		hold(ModItems.AIRSTRIKE_TRANSCEIVER, 1);
		// The player is 200 blocks away, so the plane must travel. The loop ends once action
		// clears, or after 1000 ticks.
		player.m_6034_(200.5, 65, 0.5);
		use();
		for (int t = 0; t < 1000 && plane.action != null; t++) {
			tick(1);
		}
		assertNull(plane.action, "the plane reached its point: " + plane.m_20182_());
		// The level must go on ticking for a further 100 ticks without throwing, now that the
		// strike is over.
		assertDoesNotThrow(() -> tick(100));
	}

	@Test
	void artilleryTransceiverCallsAStrikeFromOwnMortars() {
		BlockPos mortar = new BlockPos(0, 65, -10);
		BlockState state = place(ModBlocks.MITOPIUM_MORTAR, mortar);
		// After the block is set, its callback is run with the player and a mortar item stack, as
		// placing it by hand would.
		state.m_60734_().m_6402_(level, mortar, state, player, new ItemStack(ModItems.MITOPIUM_MORTAR.get()));
		hold(ModItems.ARTILLERY_TRANSCEIVER, 1);
		// Looking along +z at a wall, 20 blocks off.
		place(ModBlocks.MITREAN_TILES, new BlockPos(1, 65, 21));
		use();
		// With no own Mi nearby, the strike is not called, and no EntityBombimi appears within 64
		// blocks of the player. Once an own Mi stands close by, exactly one appears.
		assertTrue(level.m_6443_(EntityBombimi.class, player.m_20191_().m_82400_(64), e -> true).isEmpty(),
				"no own Mi to call the strike");
		mi(3.5, 3.5, true);
		use();
		assertEquals(1, level.m_6443_(EntityBombimi.class, player.m_20191_().m_82400_(64), e -> true).size());
	}

	@Test
	void ordersGiveOwnMiNearbyTheirObjective() {
		EntityMi own = mi(5.5, 5.5, true);
		EntityMi wild = mi(6.5, 5.5, false);
		EntityMi away = mi(50.5, 5.5, true);
		// Looking along +z at a wall, 20 blocks off: the point ordered.
		BlockPos point = new BlockPos(1, 65, 21);
		place(ModBlocks.MITREAN_TILES, point);
		for (RegistryObject<Item> order : List.of(ModItems.ORDER_FOLLOW, ModItems.ORDER_POINT, ModItems.ORDER_GUARD,
				ModItems.ORDER_PATROL, ModItems.ORDER_NOTHING)) {
			hold(order, 1);
			// allowMove is reset before each order, so every order has to set it back to true on
			// its own.
			own.allowMove = false;
			use();
			// Each order sets Objective to the ItemOrderMi's order string, ObjectiveTarget to the
			// point the player looks at, and ObjectiveTarget2 to the player's block.
			assertEquals(((ItemOrderMi) order.get()).order, own.Objective);
			assertEquals(point, own.ObjectiveTarget);
			assertEquals(player.m_20183_(), own.ObjectiveTarget2);
			assertTrue(own.allowMove, "an order lifts a guard's limits");
		}
		// ORDER_NOTHING is the last order in the list, so its order string must be empty.
		assertEquals("", own.Objective);
		hold(ModItems.ORDER_RETREAT, 1);
		use();
		assertEquals("Run", own.Objective);
		assertEquals(player.m_20183_(), own.ObjectiveTarget, "retreat runs back to the user");
		// The wild Mi and the own Mi at x 50.5 keep a null Objective. Only own Mi near the user
		// obey.
		assertNull(wild.Objective);
		assertNull(away.Objective);

		hold(ModItems.ORDER_ADVANCE, 1);
		use();
		// Advance sets the Surround tactic at the looked-at point for 600 ticks, and only on the
		// nearby own Mi.
		assertEquals("Surround", own.Tactic);
		assertEquals(point, own.TacticPos);
		assertEquals(600, own.TacticTimer);
		assertEquals("", wild.Tactic);
		assertEquals("", away.Tactic);

		// Bridge and security orders hand their colony job, at the point, to the user's own colonists.
		EntityMi colonist = mi(4.5, 5.5, true);
		colonist.Objective = "Colony";
		wild.Objective = "Colony";
		// Bridge sets ObjectiveProgress to 4 and security to 6, each with the point as
		// ObjectiveTarget2, for own Colony Mi only. `own` holds Run, not Colony, so it keeps
		// progress 0.
		int job = 4;
		for (RegistryObject<Item> order : List.of(ModItems.ORDER_BRIDGE, ModItems.ORDER_SECURITY)) {
			hold(order, 1);
			use();
			assertEquals(job, colonist.ObjectiveProgress);
			assertEquals(point, colonist.ObjectiveTarget2);
			job += 2;
		}
		assertEquals(0, wild.ObjectiveProgress);
		assertNull(wild.ObjectiveTarget2);
		assertEquals(0, own.ObjectiveProgress, "not a colonist");
		assertEquals("Run", own.Objective);
		assertEquals("Surround", own.Tactic);
	}

	@Test
	void advanceFallsBackToTheUserAndSparesAFallingOfficer() {
		EntityMi own = mi(5.5, 5.5, true);
		EntityMi dying = mi(4.5, 5.5, true);
		dying.Tactic = "OfficerDeath";
		// With the view turned to -90, nothing sturdy is looked at. Advance then falls back to the
		// user's own block, and a Mi already on OfficerDeath keeps that tactic.
		player.m_146926_(-90);
		hold(ModItems.ORDER_ADVANCE, 1);
		use();
		assertEquals(player.m_20183_(), own.TacticPos, "nothing sturdy looked at");
		assertEquals("OfficerDeath", dying.Tactic);
	}

	@Test
	void mountOrderSendsOwnMiToBoardOwnMount() {
		EntityLoon loon = spawn(ModEntities.LOON.get(), 10.5, 0.5, true);
		EntityLoon wildLoon = spawn(ModEntities.LOON.get(), 12.5, 0.5, false);
		EntityMi own = mi(5.5, 5.5, true);
		EntityMi wild = mi(6.5, 5.5, false);
		hold(ModItems.ORDER_MOUNT, 1);
		// The mount order passes on a Loon that is not the user's, and no Mi receives a tactic.
		assertEquals(InteractionResult.PASS, interact(wildLoon));
		assertEquals("", own.Tactic);
		// On the user's Loon, the nearby own Mi gets Mount with the Loon as TacticTarget and its
		// block as TacticPos. The Loon itself gets no tactic.
		assertEquals(InteractionResult.SUCCESS, interact(loon));
		assertEquals("Mount", own.Tactic);
		assertSame(loon, own.TacticTarget);
		assertEquals(loon.m_20183_(), own.TacticPos);
		assertEquals("", loon.Tactic, "the mount itself is not ordered");
		assertEquals("", wild.Tactic);
		// The wild ones would fight the own Mi on its way.
		wildLoon.m_142687_(Entity.RemovalReason.DISCARDED);
		wild.m_142687_(Entity.RemovalReason.DISCARDED);
		// The own Mi has 200 ticks to walk from x 5.5 to the Loon at 10.5 and board it.
		tick(200);
		assertSame(loon, own.m_20202_(), "the Mi boards: " + own.m_20182_());
	}
}
