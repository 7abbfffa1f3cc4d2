/*
 * Runs unit-level behaviour in a live test level taken from ModTest: shells and flak bursting on
 * their fuse, a ship's torpedo homing and crediting the ship, the Tracker's objectives, the kits
 * of special units, and state kept through save and load. Units are made through the static spawn
 * and stranger helpers of VehicleJobsTest, and time moves only through tick. reload writes an
 * entity with saveWithoutId and loads the tag into a new instance of the same type, so each save
 * check compares the original with a fresh copy.
 */
package com.mimedex.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.mimedex.block.ModBlocks;
import com.mimedex.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

/** Jobs 44–47: shells and torpedoes, the Tracker, the special units, save and load. */
class UnitJobsTest extends com.mimedex.ModTest {
    /**
     * Delegates to VehicleJobsTest.spawn with this test's level, so both test classes create units
     * the same way.
     */
    private <T extends EntityMi> T spawn(EntityType<T> type, double x, double y, double z) {
        return VehicleJobsTest.spawn(level, type, x, y, z);
    }

    private ServerPlayer stranger(double x, double y, double z) {
        return VehicleJobsTest.stranger(level, x, y, z);
    }

    /**
     * Gap between the two values of a player; the assertions read it against damage amounts such
     * as 10 from a shell, so 0 means unharmed.
     */
    private float lost(ServerPlayer p) {
        return p.m_21233_() - p.m_21223_();
    }

    @Test
    void shellsExplodeOnTheirFuseAndSpareTheirOwner() {
        // Both stand beyond the blast (radius 3) but within the shell's own reach (4).
        player.m_6034_(-2.7, 65, 0.5);
        // With the shell at x 0.5, the stranger at 3.7 and the owner at -2.7 are both exactly 3.2
        // away, so only the owner rule decides who is hurt.
        ServerPlayer near = stranger(3.7, 65, 0.5);
        EntityBombimi shell = ModEntities.BOMBIMI.get().m_20615_(level);
        shell.m_6034_(0.5, 65, 0.5);
        // The shell is tamed to the player before setShell, which gives it the owner that the
        // zero-loss check on the player depends on.
        shell.tame(player);
        shell.setShell();
        level.m_7967_(shell);
        // Sixteen ticks leave two ticks of margin over the 14-tick maximum fuse.
        tick(16);
        assertTrue(shell.m_213877_(), "a shell's fuse is at most 14 ticks");
        assertTrue(lost(near) >= 10, "10 from the shell, 25 if foreign");
        assertEquals(0, lost(player), 0.01);

        // Flak spares whoever stands on the ground.
        ServerPlayer grounded = stranger(40.5, 65, 0.5);
        tick(1);
        // The flak has no owner and sits 3 blocks from the grounded stranger; after 17 ticks it
        // must be gone while the stranger carries none of the checked effect.
        EntityBombimi flak = ModEntities.BOMBIMI.get().m_20615_(level);
        flak.m_6034_(43.5, 65, 0.5);
        flak.setFlak();
        level.m_7967_(flak);
        tick(17);
        assertTrue(flak.m_213877_());
        assertFalse(grounded.m_21023_(MobEffects.f_19610_));
    }

    @Test
    void torpedoHomesOnItsTargetAndCreditsTheShip() {
        EntityCorvette ship = spawn(ModEntities.CORVETTE.get(), 0.5, 65, 0.5);
        ServerPlayer victim = stranger(0.5, 65, 6.5);
        tick(1);
        ship.m_6710_(victim);
        // Launched from z 3.5, halfway between the ship at z 0.5 and the victim at z 6.5, so the
        // run to the target is about three blocks.
        EntityMi torpedo = ship.spawnMiProjectile(ModEntities.TORPIMI.get(), level, new net.minecraft.world.phys.Vec3(0.5, 65.5, 3.5), ship);
        assertSame(ship, ((EntityTorpimi) torpedo).shooter);
        // Stops as soon as the torpedo is removed; the 18-tick cap makes a miss fail the assertion
        // below instead of looping on.
        for (int t = 0; t < 18 && !torpedo.m_213877_(); t++) {
            tick(1);
        }
        assertTrue(torpedo.m_213877_());
        // Credit lands on the ship: the victim's m_21188_ must be the ship itself, not the
        // torpedo.
        assertSame(ship, victim.m_21188_());
        // 12 times 0.7 is 8.4; the 0.01 slack absorbs float rounding.
        assertTrue(lost(victim) >= 12 * 0.7F - 0.01, "12 times 0.7 against a player");

        // The dud starts at the ship's own spot and gets null through m_6710_, the same call that
        // aimed the ship, so it has nothing to home on and can only run out its time; 25 ticks
        // cover the 20-tick run.
        EntityMi dud = ship.spawnMiProjectile(ModEntities.TORPIMI.get(), level, ship.m_20182_(), ship);
        dud.m_6710_(null);
        tick(25);
        assertTrue(dud.m_213877_(), "out of water a torpedo runs for 20 ticks");
    }

    @Test
    void trackerFindsAHomeFarOffAndBuildsItsHut() {
        EntityTracker tracker = spawn(ModEntities.TRACKER.get(), 0.5, 65, 0.5);
        tick(2);
        // assertSame compares references, so Objective must hold the interned literal, not an
        // equal copy.
        assertSame("FindHome", tracker.Objective);
        assertFalse(tracker.canAttack, "a tracker strikes only in Strike");
        BlockPos home = tracker.ObjectiveTarget2;
        assertNotNull(home);
        // Both x and z at least 39 from the origin means the home lies well away from the spawn at
        // 0.5, 0.5 on both axes.
        assertTrue(Math.abs(home.m_123341_()) >= 39 && Math.abs(home.m_123343_()) >= 39);
        assertTrue(home.m_123342_() < 62, "the home is underground");

        // Moved onto the home so the 600 ticks go to building rather than travel; the core is
        // expected two blocks diagonally from home and planks three blocks along x.
        tracker.m_6034_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5);
        tick(600);
        assertTrue(level.m_8055_(home.m_7918_(2, 0, 2)).m_60713_(ModBlocks.MITREAN_CORE.get()));
        assertTrue(level.m_8055_(home.m_7918_(3, 0, 0)).m_60713_(ModBlocks.MITREAN_PLANKS.get()));
    }

    @Test
    void trackerStrikesWhenItsPlayerComesClose() {
        EntityTracker tracker = spawn(ModEntities.TRACKER.get(), 5.5, 65, 0.5);
        // The objective and both targets are set by hand so a single tick must carry the tracker
        // from Ambush to Strike.
        tracker.Objective = "Ambush";
        tracker.ObjectiveTarget = new BlockPos(5, 64, 0);
        tracker.ObjectiveTarget2 = new BlockPos(50, 50, 50);
        tick(1);
        assertSame("Strike", tracker.Objective);
        assertTrue(tracker.canAttack);
        assertTrue(player.m_21023_(MobEffects.f_19610_) && player.m_21023_(MobEffects.f_216964_));
    }

    @Test
    void trackerSabotagesWhereThePlayerWasFromOutOfSight() {
        // Spawned at y 50 and 60 blocks out along x, with ObjectiveTarget at its own block and
        // ObjectiveTarget2 30 blocks further along x.
        EntityTracker tracker = spawn(ModEntities.TRACKER.get(), 60.5, 50, 0.5);
        tracker.Objective = "Sabotage";
        tracker.ObjectiveTarget = new BlockPos(60, 50, 0);
        tracker.ObjectiveTarget2 = new BlockPos(90, 50, 0);
        tick(1);
        assertEquals(1, tracker.ObjectiveProgress, "one act of sabotage");
    }

    @Test
    void specialUnitsComeWithTheirKit() {
        // Made through spawnMiTarget rather than the spawn helper, so the kit check covers that
        // path; the cast requires it to return an Incinerator for this type.
        EntityIncinerator incinerator = (EntityIncinerator) EntityMi.spawnMiTarget(ModEntities.INCINERATOR.get(), null, "", level, new BlockPos(0, 65, 20), false);
        assertSame("Flamethrower", incinerator.Weapon);
        ServerPlayer burnt = stranger(2.5, 65, 20.5);
        incinerator.m_6710_(burnt);
        // Sixty ticks give the flamethrower time to reach a target two blocks off.
        tick(60);
        assertTrue(lost(burnt) > 0, "the Incinerator burns its target");

        EntityWarptrooper warp = spawn(ModEntities.WARPTROOPER.get(), 0.5, 65, 40.5);
        assertTrue(warp.EndimiumArmor);

        EntityGoob goob = spawn(ModEntities.GOOB.get(), 0.5, 65, 60.5);
        goob.setMountainGoob();
        assertTrue(goob.m_21233_() >= 35);

        // Placed at z 300, far from the other units of this test, so none of them takes part.
        EntityCommando commando = spawn(ModEntities.COMMANDO.get(), 0.5, 65, 300.5);
        commando.Weapon = "";
        ServerPlayer prey = stranger(4.5, 65, 300.5);
        commando.m_6710_(prey);
        boolean leapt = false;
        for (int t = 0; t < 200 && !leapt; t++) {
            prey.m_6034_(commando.m_20185_() + 4, 65, commando.m_20189_()); // it backs off, so the Commando can't close in
            tick(1);
            // A vertical speed above 0.2 counts as a leap; the prey is set back 4 blocks off each
            // tick, inside the leap range.
            leapt = commando.m_20184_().f_82480_ > 0.2;
        }
        assertTrue(leapt, "the Commando leaps at a target 2.5 to 4.9 blocks off");
    }

    @Test
    @SuppressWarnings("unchecked")
    void entitiesKeepTheirStateThroughSaveAndLoad() {
        EntityTonk tonk = spawn(ModEntities.TONK.get(), 0.5, 65, 0.5);
        tonk.tame(player);
        tonk.giveSpecialUpgrade();
        tonk.CargoMis = 3;
        // new String gives an object distinct from the literal, so the assertSame after reload
        // passes only if load interns the saved text.
        tonk.Objective = new String("Guard");
        tonk.Tactic = new String("Surround");
        tonk.ObjectiveTarget = new BlockPos(4, 64, 4);
        EntityTonk tonk2 = reload(tonk);
        assertSame("Guard", tonk2.Objective, "interned, so == against the literal holds");
        assertSame("Surround", tonk2.Tactic);
        assertEquals(player.m_20148_(), tonk2.getOwnerUUID());
        // The owner resolves back to the very same player object, not just a matching UUID.
        assertSame(player, tonk2.getOwner());
        assertEquals(3, tonk2.CargoMis);
        assertTrue(tonk2.hasSpecialUpgrade());
        assertEquals(new BlockPos(4, 64, 4), tonk2.ObjectiveTarget);

        EntityBilloo billoo = spawn(ModEntities.BILLOO.get(), 0.5, 70, 0.5);
        billoo.CargoBombs = 7;
        billoo.PickupQuest = new BlockPos(1, 2, 3);
        billoo.TransportQuest = true;
        EntityBilloo billoo2 = reload(billoo);
        assertEquals(7, billoo2.CargoBombs);
        assertEquals(new BlockPos(1, 2, 3), billoo2.PickupQuest);
        assertTrue(billoo2.TransportQuest);
        // A Billoo that was never tamed loads with a null owner UUID.
        assertNull(billoo2.getOwnerUUID());

        EntityPlane plane = spawn(ModEntities.PLANE.get(), 0.5, 70, 0.5);
        plane.CargoGuns = 1;
        plane.CargoBombs = 0;
        assertEquals(1, reload(plane).CargoGuns);
        // Each reload builds its own copy, so these two checks read two separate copies of the
        // plane.
        assertEquals(0, reload(plane).CargoBombs);

        EntityTracker tracker = spawn(ModEntities.TRACKER.get(), 0.5, 65, 0.5);
        tracker.SpyData = 4;
        tracker.SpyCompromised = true;
        tracker.ObjectiveTarget2 = new BlockPos(40, 50, 40);
        EntityTracker tracker2 = reload(tracker);
        assertEquals(4, tracker2.SpyData);
        assertTrue(tracker2.SpyCompromised);
        assertEquals(new BlockPos(40, 50, 40), tracker2.ObjectiveTarget2);

        // The equipment and the upgraded max health come back, and the Mi takes up its weapon again.
        EntityMi archer = spawn(ModEntities.MI.get(), 0.5, 65, 10.5);
        archer.tame(player);
        // Equipping the item alone sets Weapon to Bow, with no tick in between.
        archer.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        assertSame("Bow", archer.Weapon);
        EntityMi archer2 = reload(archer);
        assertSame("Bow", archer2.Weapon);
        assertSame(Items.f_42411_, archer2.m_21205_().m_41720_());
        EntityTurretAP turret = spawn(ModEntities.TONK_TURRET_AP.get(), 0.5, 65, 20.5);
        turret.tame(player);
        turret.giveSpecialUpgrade();
        // After the special upgrade the maximum is 60; checking current health after reload too
        // shows it was not cut back to the unupgraded maximum.
        assertEquals(60, turret.m_21233_(), 0.01);
        EntityTurretAP turret2 = reload(turret);
        assertEquals(60, turret2.m_21233_(), 0.01);
        assertEquals(60, turret2.m_21223_(), 0.01);
        assertEquals(45, reload(spawn(ModEntities.WARPTROOPER.get(), 0.5, 65, 30.5)).m_21233_(), 0.01);

        // Every upgraded craft stays upgraded: after a reload a second upgrade is refused.
        player.setShiftKeyDown(true);
        // Each row pairs an entity registry object with the upgrade item it takes; the unchecked
        // casts in the loop rely on that order.
        Object[][] crafts = {{ModEntities.BILLOO, ModItems.UPGRADE_AVIATION}, {ModEntities.PLANE, ModItems.UPGRADE_AVIATION},
                {ModEntities.SUBMIRINE, ModItems.UPGRADE_NAVAL}, {ModEntities.CORVETTE, ModItems.UPGRADE_NAVAL},
                {ModEntities.DESTROYER, ModItems.UPGRADE_NAVAL}};
        for (Object[] craft : crafts) {
            EntityMi vehicle = spawn(((RegistryObject<EntityType<? extends EntityMi>>) craft[0]).get(), 0.5, 70, 40.5);
            vehicle.tame(player);
            Item kit = ((RegistryObject<Item>) craft[1]).get();
            // The first use on the live vehicle must succeed; the same item on its reloaded copy
            // must PASS, which holds only if the upgrade was saved.
            assertEquals(InteractionResult.SUCCESS, kit.m_6880_(new ItemStack(kit), player, vehicle, InteractionHand.MAIN_HAND));
            assertEquals(InteractionResult.PASS, kit.m_6880_(new ItemStack(kit), player, reload(vehicle), InteractionHand.MAIN_HAND));
        }

        // A wreck that has blown up once does not blow up again after a reload.
        EntityTonk wreck = spawn(ModEntities.TONK.get(), 0.5, 65, 50.5);
        // Health 15 puts the tonk below its wreck threshold of 20, and one tick lets it blow up
        // before it is saved.
        wreck.m_21153_(15);
        tick(1);
        EntityTonk wreck2 = reload(wreck);
        // The original is discarded so only the copy remains; a second blast from the copy would
        // lower its own health over the next tick.
        wreck.m_142687_(Entity.RemovalReason.DISCARDED);
        float health = wreck2.m_21223_();
        tick(1);
        assertEquals(health, wreck2.m_21223_(), 0.01, "its own blast would hurt it");
    }

    @SuppressWarnings("unchecked")
    private <T extends EntityMi> T reload(T entity) {
        CompoundTag tag = entity.saveWithoutId(new CompoundTag());
        // A new instance of the entity's own type, so the unchecked cast to T holds.
        T copy = (T) entity.m_6095_().m_20615_(level);
        // Loaded before it joins the level, so it never runs with default state.
        copy.load(tag);
        level.m_7967_(copy);
        return copy;
    }
}
