/*
 * Checks the mod's four guns, a Mi's axe damage and arming own Mi through direct calls on the
 * level and player that ModTest provides. Each shooting test spawns target players with other and
 * waits two ticks. It then arms the shooter with ready, fires once through fire and reads the
 * rounds left, the gun's cooldown, target health and velocities. Targets stand on the +z line the
 * shooter faces and bystanders stand off it. Later shots in a test move 100 blocks along x, so
 * earlier targets are far off the new line of fire.
 */
package com.mimedex.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mimedex.MiCon;
import com.mimedex.entities.EntityLoon;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

/** Job 27: the guns fire with their ammunition at the entity looked at; the zapper and flamethrower arm own Mi. */
class WeaponJobsTest extends com.mimedex.ModTest {

	/** Another player: a target with 20 health that takes damage as dealt. */
	private ServerPlayer other(double x, double z) {
		ServerPlayer p = new ServerPlayer(level);
		p.m_6034_(x, 65, z);
		level.m_7967_(p);
		return p;
	}

	/** At (x, 65, 0.5) looking along +z, the player holds the gun and three rounds in slot 5. */
	private ItemStack ready(RegistryObject<Item> gun, Item ammo, double x) {
		player.m_6034_(x, 65, 0.5);
		// Velocity is zeroed first, so the recoil checks and the unchanged-velocity check in the
		// no-ammunition test see only what the shot does.
		player.m_20256_(Vec3.f_82478_);
		player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(gun.get()));
		ItemStack rounds = new ItemStack(ammo, 3);
		// Slot 5 is overwritten on each call, so rounds left from an earlier shot do not carry
		// over, and each call also puts a new gun in the main hand.
		player.m_150109_().m_6836_(5, rounds);
		return rounds;
	}

	private InteractionResultHolder<ItemStack> fire() {
		// Calls the held item's use directly for the main hand; only the no-ammunition test reads
		// the result.
		return player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
	}

	private int cooldown() {
		// Ticks left on the held item's cooldown, read right after firing.
		return player.m_36335_().remaining(player.m_21205_().m_41720_());
	}

	@Test
	void zapperFiresRedstoneAtTheTargetLookedAt() {
		ServerPlayer target = other(0.5, 5.5);
		ServerPlayer aside = other(5.5, 0.5);
		tick(2);
		ItemStack rounds = ready(ModItems.ENDIMIUM_ZAPPER, Items.f_42451_, 0.5);
		fire();
		assertEquals(2, rounds.getCount());
		assertEquals(180, cooldown());
		// The target stands 5 blocks ahead: 4 + 4/5 = 4.8 damage, leaving 15.2 health.
		assertEquals(20 - (4 + 4 / 5F), target.m_21223_(), 1e-4);
		assertEquals(3, target.m_21124_(MobEffects.f_19619_).m_19564_());
		assertEquals(160, target.m_21124_(MobEffects.f_19619_).getDuration());
		assertEquals(0.4, target.m_20184_().f_82480_, 1e-6, "thrown up");
		assertEquals(2, target.m_20184_().f_82481_, 1e-6, "and away");
		assertEquals(-0.3, player.m_20184_().f_82481_, 1e-6, "recoil");
		// aside stands 5 blocks off along x, away from the line looked along.
		assertEquals(20, aside.m_21223_(), "only the target looked at is hit");
	}

	@Test
	void flamethrowerBurnsTheTargetAndSplashesNeighbours() {
		double x = 0.5;
		// Both fuels must act alike; each pass moves 100 blocks along x, to 100.5 and then 200.5,
		// so it meets only its own three players.
		for (Item fuel : List.of(Items.f_42413_, Items.f_42414_)) {
			x += 100;
			ServerPlayer target = other(x, 5.5);
			// behind and far are each 9 blocks from the target; what differs is their distance to
			// the shooter, 4 blocks against 14.
			ServerPlayer behind = other(x, -3.5);
			ServerPlayer far = other(x, 14.5);
			tick(2);
			ItemStack rounds = ready(ModItems.INFERMIUM_FLAMETHROWER, fuel, x);
			fire();
			assertEquals(2, rounds.getCount());
			assertEquals(60, cooldown());
			// For the target 5 blocks away: 4 + 3/√5 ≈ 5.342; behind takes this same amount.
			float dmg = 4 + 3 / (float) Math.sqrt(5);
			assertEquals(20 - dmg, target.m_21223_(), 1e-4);
			assertEquals(20 - dmg, behind.m_21223_(), 1e-4, "the splash reaches behind");
			assertEquals(20, far.m_21223_(), "out of range");
			// 100 ticks cover the 5 seconds of the target's burning; the expected losses of 5 and
			// 3 come to 1 health per burning second.
			tick(100);
			assertEquals(20 - dmg - 5, target.m_21223_(), 1e-4, "the target burns 5 seconds");
			assertEquals(20 - dmg - 3, behind.m_21223_(), 1e-4, "the splash burns 3 seconds");
		}
	}

	@Test
	void pistolBulletsSplashAndNuggetsDoNot() {
		ServerPlayer target = other(0.5, 5.5);
		ServerPlayer bystander = other(-4.5, 0.5);
		tick(2);
		ItemStack rounds = ready(ModItems.MIRIDIUM_PISTOL, ModItems.MIRIDIUM_BULLET.get(), 0.5);
		fire();
		assertEquals(2, rounds.getCount());
		assertEquals(80, cooldown());
		// At 5 blocks: 7 + 8/5 = 8.6; the bystander 5 blocks to the side takes half of that, 4.3.
		float dmg = 7 + 8 / 5F;
		assertEquals(20 - dmg, target.m_21223_(), 1e-4);
		assertEquals(20 - dmg / 2, bystander.m_21223_(), 1e-4);
		assertEquals(-0.7, player.m_20184_().f_82481_, 1e-6, "recoil");

		// Second shot, with f_42749_ rounds and 100 blocks along x: distant stands 20 blocks ahead
		// and beside 5 blocks to the side.
		ServerPlayer distant = other(100.5, 20.5);
		ServerPlayer beside = other(95.5, 0.5);
		tick(2);
		rounds = ready(ModItems.MIRIDIUM_PISTOL, Items.f_42749_, 100.5);
		fire();
		assertEquals(2, rounds.getCount());
		assertEquals(40, cooldown());
		// At 20 blocks: 7 + 8/20 = 7.4.
		assertEquals(20 - (7 + 8 / 20F), distant.m_21223_(), 1e-4, "nuggets reach 24 blocks");
		assertEquals(20, beside.m_21223_(), "no splash");
	}

	@Test
	void rifleHitsHarderFurtherAndNuggetsAreWeak() {
		ServerPlayer target = other(0.5, 5.5);
		ServerPlayer bystander = other(-4.5, 0.5);
		tick(2);
		ItemStack rounds = ready(ModItems.MIRIDIUM_RIFLE, ModItems.MIRIDIUM_BULLET.get(), 0.5);
		fire();
		assertEquals(2, rounds.getCount());
		assertEquals(80, cooldown());
		// At 5 blocks: 12 + 5^0.6 ≈ 14.63; the bystander 5 blocks aside keeps all 20.
		float dmg = 12 + (float) Math.pow(5, 0.6);
		assertEquals(20 - dmg, target.m_21223_(), 1e-4);
		assertEquals(20, bystander.m_21223_(), "a single target");

		ServerPlayer distant = other(100.5, 30.5);
		tick(2);
		ready(ModItems.MIRIDIUM_RIFLE, ModItems.MIRIDIUM_BULLET.get(), 100.5);
		fire();
		// At 30 blocks: 12 + 30^0.6 ≈ 19.70, leaving about 0.3 health; past about 32 blocks the
		// hit would reach 20, so the target would die.
		assertEquals(20 - (12 + (float) Math.pow(30, 0.6)), distant.m_21223_(), 1e-3, "further hits harder");

		ServerPlayer near = other(200.5, 10.5);
		tick(2);
		ready(ModItems.MIRIDIUM_RIFLE, Items.f_42749_, 200.5);
		fire();
		assertEquals(18, cooldown());
		// At 10 blocks, f_42749_ does 30% of 12 + 10^0.6 ≈ 15.98, about 4.79, with an 18-tick
		// cooldown.
		assertEquals(20 - (12 + (float) Math.pow(10, 0.6)) * 0.3F, near.m_21223_(), 1e-4);
	}

	@Test
	void aGunWithNoAmmunitionDoesNothing() {
		ServerPlayer target = other(0.5, 5.5);
		tick(2);
		// Each gun gets the ammunition of another: the zapper gets the flamethrower's first fuel,
		// and the flamethrower, pistol and rifle get f_42451_, the zapper's rounds.
		for (RegistryObject<Item> gun : List.of(ModItems.ENDIMIUM_ZAPPER, ModItems.INFERMIUM_FLAMETHROWER, ModItems.MIRIDIUM_PISTOL, ModItems.MIRIDIUM_RIFLE)) {
			// Ammunition of another gun does not count.
			ready(gun, gun == ModItems.ENDIMIUM_ZAPPER ? Items.f_42413_ : Items.f_42451_, 0.5);
			assertEquals(InteractionResult.FAIL, fire().getResult());
			// A failed shot still sets a 10-tick cooldown; the held gun changes each pass, so each
			// check reads that gun's own cooldown.
			assertEquals(10, cooldown());
			assertEquals(20, target.m_21223_());
			// All 3 rounds stay in slot 5 and the zeroed velocity stays zero, so nothing is spent
			// and no recoil is applied.
			assertEquals(3, player.m_150109_().m_8020_(5).getCount());
			assertEquals(Vec3.f_82478_, player.m_20184_());
		}
	}

	@Test
	void aMiHoldingAnAxeHitsWithItsDamage() {
		ServerPlayer target = other(1.5, 0.5);
		EntityMi mi = ModEntities.MI.get().m_20615_(level);
		mi.m_6034_(0.5, 65, 0.5);
		level.m_7967_(mi);
		mi.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MISTRUM_AXE.get()));
		// The Mi stands 1 block from the target; the hit must report success before the health is
		// checked.
		assertTrue(mi.m_7327_(target));
		// 2 of its own, 3 of the axe's and 4 of the mistrum tier's
		assertEquals(20 - 9 * MiCon.MI_ATTACK_BONUS.get(), target.m_21223_(), 1e-4);
	}

	@Test
	void zapperAndFlamethrowerArmOwnMi() {
		EntityMi own = ModEntities.MI.get().m_20615_(level);
		own.m_6034_(2.5, 65, 2.5);
		own.tame(player);
		level.m_7967_(own);
		EntityMi wild = ModEntities.MI.get().m_20615_(level);
		wild.m_6034_(3.5, 65, 2.5);
		level.m_7967_(wild);
		EntityLoon loon = ModEntities.LOON.get().m_20615_(level);
		// loon is tamed like own, so its PASS below is not due to taming.
		loon.tame(player);
		level.m_7967_(loon);

		// own is armed with both guns in turn; the flamethrower pass succeeds although own already
		// holds the zapper, so the already-armed PASS comes from holding that same gun.
		for (RegistryObject<Item> gun : List.of(ModItems.ENDIMIUM_ZAPPER, ModItems.INFERMIUM_FLAMETHROWER)) {
			// Two guns are in the stack; the successful arming uses up one, which the end of the
			// pass checks.
			ItemStack stack = new ItemStack(gun.get(), 2);
			player.m_8061_(EquipmentSlot.MAINHAND, stack);
			player.setShiftKeyDown(false);
			assertEquals(InteractionResult.PASS, gun.get().m_6880_(stack, player, own, InteractionHand.MAIN_HAND), "arming needs sneaking");
			player.setShiftKeyDown(true);
			assertEquals(InteractionResult.PASS, gun.get().m_6880_(stack, player, wild, InteractionHand.MAIN_HAND));
			assertEquals(InteractionResult.PASS, gun.get().m_6880_(stack, player, loon, InteractionHand.MAIN_HAND), "a mount is no soldier");
			assertEquals(InteractionResult.SUCCESS, gun.get().m_6880_(stack, player, own, InteractionHand.MAIN_HAND));
			assertEquals(gun == ModItems.ENDIMIUM_ZAPPER ? "Zapper" : "Flamethrower", own.Weapon);
			assertSame(gun.get(), own.m_21205_().m_41720_());
			assertEquals(InteractionResult.PASS, gun.get().m_6880_(stack, player, own, InteractionHand.MAIN_HAND), "already armed");
			assertEquals(1, stack.getCount());
		}
		// After both passes, neither the wild Mi nor the mount has a weapon.
		assertEquals("", wild.Weapon);
		assertEquals("", loon.Weapon);
	}
}
