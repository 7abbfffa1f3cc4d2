/*
 * Exercises vehicles, warships, aircraft, mounts and turrets in a live test level: who may board
 * and drive them, how they deploy troops and fire, when they wreck or sink, and how a carrier
 * launches, restocks and relaunches planes. The static spawn and stranger helpers are shared with
 * UnitJobsTest; spawn runs m_6518_ before the entity joins the level, and the tests rely on that
 * for kit such as turrets and a Carrymi's three planes. sea lays a box of the test's own fluid
 * block because the ships need water. Each test builds its scene, advances with tick, then reads
 * public fields and the level's entity list.
 */
package com.mimedex.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.mimedex.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** Jobs 38–43: Tonk, warships, Billoo, planes and Carrymi, mounts, turrets. */
class VehicleJobsTest extends com.mimedex.ModTest {
    /**
     * The fluid behind WATER; the block reports this fluid's state for every one of its block
     * states.
     */
    private static final Fluid SEA = new Fluid(Set.of());
    /** A water block for the ships: the mod names none, so the test brings its own fluid block. */
    private static final Block WATER = new Block(BlockBehaviour.Properties.m_284310_().m_60910_()) {
        @Override
        public FluidState fluidState(BlockState state) {
            return SEA.m_76145_();
        }
    };

    /**
     * Shared with UnitJobsTest. m_6518_ runs before the entity joins the level, so its spawn setup
     * is in place before the first tick; the two nulls pass no extra spawn data.
     */
    static <T extends EntityMi> T spawn(net.minecraft.server.level.ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, y, z);
        e.m_6518_(level, level.m_6436_(e.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        level.m_7967_(e);
        return e;
    }

    private <T extends EntityMi> T spawn(EntityType<T> type, double x, double y, double z) {
        return spawn(level, type, x, y, z);
    }

    /**
     * A second ServerPlayer that owns nothing, so tame units treat it as someone other than their
     * owner.
     */
    static ServerPlayer stranger(net.minecraft.server.level.ServerLevel level, double x, double y, double z) {
        ServerPlayer p = new ServerPlayer(level);
        p.m_6034_(x, y, z);
        level.m_7967_(p);
        return p;
    }

    /**
     * Filters the level's entities by class at call time; comparing counts before and after a tick
     * shows what the tick added.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Water from y 58 to 64 over the given columns. */
    private void sea(int x0, int z0, int x1, int z1) {
        // Bounds are inclusive: sea(-20, -20, 20, 20) fills 41 by 41 columns, each seven blocks
        // deep.
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                for (int y = 58; y <= 64; y++) {
                    level.m_7731_(new BlockPos(x, y, z), WATER.m_49966_(), 3);
                }
            }
        }
    }

    /** The player looks along +x and holds forward. */
    private void driveEast(ServerPlayer rider) {
        // Both settings stay until changed, so the rider keeps driving over later ticks; the plane
        // test clears f_20902_ to stop.
        rider.m_146922_(-90);
        rider.f_20902_ = 1;
    }

    @Test
    void tonkCarriesATurretAndOnlyItsOwnerDrivesIt() {
        // spawnMiTarget with "Turret" gives the tonk a turret passenger and one Mi of cargo.
        EntityTonk tonk = (EntityTonk) EntityMi.spawnMiTarget(ModEntities.TONK.get(), null, "Turret", level, new BlockPos(5, 65, 0), false);
        assertTrue(tonk.m_20197_().get(0) instanceof EntityTonkTurret);
        assertEquals(1, tonk.CargoMis);
        assertSame(Blocks.f_50075_.m_5456_(), tonk.m_6844_(EquipmentSlot.HEAD).m_41720_());

        // Untamed, the tonk refuses even the player: PASS, and the player rides nothing.
        assertEquals(InteractionResult.PASS, tonk.m_6071_(player, InteractionHand.MAIN_HAND));
        assertNull(player.m_20202_());

        tonk.tame(player);
        ((EntityMi) tonk.m_20197_().get(0)).tame(player);
        assertEquals(InteractionResult.SUCCESS, tonk.m_6071_(player, InteractionHand.MAIN_HAND));
        assertSame(player, tonk.m_6688_());
        ServerPlayer other = stranger(level, 5, 65, 2);
        // The stranger is refused while the owner rides, then removed so it cannot disturb the
        // drive.
        assertEquals(InteractionResult.PASS, tonk.m_6071_(other, InteractionHand.MAIN_HAND));
        other.m_142687_(Entity.RemovalReason.DISCARDED);
        driveEast(player);
        double x = tonk.m_20185_();
        tick(10);
        assertTrue(tonk.m_20185_() > x + 1, "the tonk drives where its rider looks");
        assertSame(tonk, player.m_20202_());
    }

    @Test
    void aWildTonkmiLeavesAPlayersTonkWhileItsOwnerIsAway() {
        // The parked tame tonk at x 4.5 is nearer the crew at 0.5 than the wild one at 10.5, so
        // boarding the wild one shows the choice goes by ownership, not distance.
        EntityTonk parked = spawn(ModEntities.TONK.get(), 4.5, 65, 0.5);
        parked.tame(player);
        EntityTonk wild = spawn(ModEntities.TONK.get(), 10.5, 65, 0.5);
        player.m_142687_(Entity.RemovalReason.DISCARDED);
        EntityMi crew = spawn(ModEntities.MI.get(), 0.5, 65, 0.5);
        // Holding the TONK_STAFF item is what makes this Mi the Tonkmi of the assertion below.
        crew.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.TONK_STAFF.get()));
        for (int t = 0; t < 400 && !crew.m_20159_(); t++) {
            tick(1);
        }
        assertSame(wild, crew.m_20202_(), "the wild Tonkmi boards the wild Tonk, not the nearer parked one");
    }

    @Test
    void tonkSendsReinforcementsAndVolleysAtACloseTarget() {
        // The player is sent 200 blocks off so the only target near the tonk is the victim 4
        // blocks away.
        player.m_6034_(200, 65, 200);
        EntityTonk tonk = spawn(ModEntities.TONK.get(), 0.5, 65, 0.5);
        ServerPlayer victim = stranger(level, 4.5, 65, 0.5);
        // Two Mis of cargo and health 30; after one tick one Mi has been sent out as a Spear or
        // Bow trooper, leaving 1.
        tonk.CargoMis = 2;
        tonk.m_21153_(30);
        tonk.m_6710_(victim);
        tick(1);
        assertEquals(1, tonk.CargoMis);
        List<EntityMi> troops = all(EntityMi.class).stream().filter(m -> m.m_6095_() == ModEntities.MI.get()).toList();
        assertEquals(1, troops.size());
        assertTrue(troops.get(0).Weapon.equals("Spear") || troops.get(0).Weapon.equals("Bow"));
        // After one tick of a six-tick volley arrowFire reads 5; arrowStorm must lie between 3 and
        // 5.
        assertEquals(5, tonk.arrowFire, "a volley of six fire ticks began");
        assertTrue(tonk.arrowStorm >= 3 && tonk.arrowStorm <= 5);

        int arrows = all(AbstractArrow.class).size();
        // Called directly with 1, arrowStorm adds exactly one arrow at a living target; after
        // m_6074_ on the victim the same call adds none.
        tonk.arrowStorm(victim, 1);
        assertEquals(arrows + 1, all(AbstractArrow.class).size());
        victim.m_6074_();
        tonk.arrowStorm(victim, 1);
        assertEquals(arrows + 1, all(AbstractArrow.class).size(), "no arrow at a dead target");
    }

    @Test
    void tonkWrecksBelowTwentyAndThrowsOutAMiWhenWildOnly() {
        EntityTonk tonk = spawn(ModEntities.TONK.get(), 0.5, 65, 30.5);
        // max is read before the upgrade; the first giveSpecialUpgrade returns true and adds 15,
        // the second returns false and adds nothing.
        float max = tonk.m_21233_();
        assertTrue(tonk.giveSpecialUpgrade());
        assertFalse(tonk.giveSpecialUpgrade());
        assertEquals(max + 15, tonk.m_21233_(), 0.01);

        // 15 is below 20, so a tick turns isDamaged on; raising health to 30 turns it off again,
        // so the state follows health both ways.
        tonk.m_21153_(15);
        tick(1);
        assertTrue(tonk.isDamaged());
        tonk.m_21153_(30);
        tick(1);
        assertFalse(tonk.isDamaged());

        EntityTonk tame = spawn(ModEntities.TONK.get(), 30.5, 65, 30.5);
        tame.tame(player);
        int mis = all(EntityMi.class).size();
        // Both tonks get m_6074_, but only the wild one throws out a Mi, which leaves with upward
        // speed 0.6 within two blocks of the wreck.
        tame.m_6074_();
        tonk.m_6074_();
        List<EntityMi> thrown = all(EntityMi.class).stream().filter(m -> m.m_6095_() == ModEntities.MI.get()).toList();
        assertEquals(1, thrown.size());
        assertEquals(0.6, thrown.get(0).m_20184_().f_82480_, 0.01);
        assertTrue(thrown.get(0).m_20270_(tonk) < 2);
    }

    @Test
    void warshipsLandTroopsOnShoreAndTorpedoTargetsAfloat() {
        // Water spans -20 to 20 in x and z; the ship at z 12.5 is afloat and the stranger at z
        // 22.5 stands just past the edge at 20.
        sea(-20, -20, 20, 20);
        // The player is sent far off so each ship picks only the staged targets.
        player.m_6034_(300, 65, 300);
        for (EntityType<? extends EntityMi> type : List.of(ModEntities.CORVETTE.get(), ModEntities.DESTROYER.get(), ModEntities.SUBMIRINE.get())) {
            EntityMi ship = spawn(type, 0.5, 64.5, 12.5);
            ServerPlayer ashore = stranger(level, 0.5, 65, 22.5);
            ship.m_6710_(ashore);
            // Plain Mis counted before the two ticks; a larger count afterwards proves a landing.
            int troops = all(EntityMi.class).stream().filter(m -> m.m_6095_() == ModEntities.MI.get()).toList().size();
            tick(2);
            List<EntityMi> landed = all(EntityMi.class).stream().filter(m -> m.m_6095_() == ModEntities.MI.get()).toList();
            assertTrue(landed.size() > troops, type + " lands a Mi at a target ashore");
            // The last listed Mi is taken as the one just landed; it must carry the checked effect
            // unless a Submirine landed it.
            assertTrue(landed.get(landed.size() - 1).m_21023_(MobEffects.f_19591_) || type == ModEntities.SUBMIRINE.get());

            ashore.m_142687_(Entity.RemovalReason.DISCARDED);
            // The landed troops and the ship's turrets see it through the water and might kill it first.
            landed.forEach(m -> m.m_142687_(Entity.RemovalReason.DISCARDED));
            ship.m_20197_().forEach(p -> p.m_142687_(Entity.RemovalReason.DISCARDED));
            // Stands at y 62, inside the water column, 12 blocks from the ship.
            ServerPlayer afloat = stranger(level, 0.5, 62, 0.5);
            ship.m_6710_(afloat);
            // Up to 150 ticks, ending as soon as afloat credits the ship through m_21188_.
            for (int t = 0; t < 150 && afloat.m_21188_() != ship; t++) {
                tick(1);
            }
            assertSame(ship, afloat.m_21188_(), type + " torpedoes a target in the water");
            // Ship and target are removed so the next type starts with an empty sea.
            ship.m_142687_(Entity.RemovalReason.DISCARDED);
            afloat.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    @Test
    void submergedSubmirineSeesAPlayerAshoreThroughTheWater() {
        sea(-10, -10, 10, 10);
        player.m_6034_(0.5, 65, 12.5);
        EntitySubmirine sub = spawn(ModEntities.SUBMIRINE.get(), 0.5, 62, 0.5);
        for (int t = 0; t < 200 && sub.m_5448_() == null; t++) {
            tick(1);
        }
        assertSame(player, sub.m_5448_());
    }

    @Test
    void warshipsAreDrivenByTheirOwnerAndSinkBelowATenth() {
        sea(-10, -10, 40, 10);
        for (EntityType<? extends EntityMi> type : List.of(ModEntities.CORVETTE.get(), ModEntities.DESTROYER.get(), ModEntities.SUBMIRINE.get())) {
            // Built by hand rather than with spawn so that tame comes before m_6518_; in that
            // order the ship gets no turrets.
            EntityMi ship = type.m_20615_(level);
            ship.m_6034_(0.5, 64.5, 0.5);
            ship.tame(player);
            ship.m_6518_(level, level.m_6436_(ship.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            level.m_7967_(ship);
            assertTrue(ship.m_20197_().isEmpty(), "a tame ship comes without turrets");
            assertEquals(InteractionResult.SUCCESS, ship.m_6071_(player, InteractionHand.MAIN_HAND));
            // The order points west to x -10 while the driver faces east; ending past x 10 shows
            // the driver overrides the order.
            ship.Objective = "Point";
            ship.ObjectiveTarget = new BlockPos(-10, 62, 0);
            driveEast(player);
            tick(20);
            assertTrue(ship.m_20185_() > 10, type + " goes where its driver looks, not where its order points");
            if (ship instanceof EntitySubmirine) {
                assertTrue(player.m_21023_(MobEffects.f_19608_), "the Submirine's driver breathes under water");
            }
            ServerPlayer afloat = stranger(level, 0.5, 62, 0.5);
            double x = ship.m_20185_();
            // Starting at -11 lets a torpedo in the very first tick pass the 11-tick spacing
            // check, since 0 minus -11 is 11.
            int last = -11;
            for (int t = 0; t < 45; t++) {
                // The target is set again each tick; a rise in torpedo count across a tick marks
                // one launch, and launches must be at least 11 ticks apart.
                ship.m_6710_(afloat);
                int torpedoes = all(EntityTorpimi.class).size();
                tick(1);
                if (all(EntityTorpimi.class).size() > torpedoes) {
                    assertTrue(t - last >= 11, type + " fires torpedoes from its driver's reload alone");
                    last = t;
                }
            }
            // While the target sits behind it for 45 ticks, the ship must still cover more than 20
            // blocks from where the loop began.
            assertTrue(ship.m_20185_() - x > 20, type + " keeps to its driver's course with a target behind");
            afloat.m_142687_(Entity.RemovalReason.DISCARDED);
            player.m_8127_();
            ship.m_142687_(Entity.RemovalReason.DISCARDED);
        }

        EntityDestroyer destroyer = spawn(ModEntities.DESTROYER.get(), 0.5, 64.5, 0.5);
        // A wild destroyer from spawn carries three turrets; health 5 is below a tenth of its
        // maximum, so it is sinking, the hit of 3 is refused and health stays at 5.
        assertEquals(3, destroyer.m_20197_().stream().filter(p -> p instanceof EntityTonkTurret).count());
        destroyer.m_21153_(5);
        assertFalse(destroyer.m_6469_(destroyer.m_269291_().m_269333_(player), 3));
        assertEquals(5, destroyer.m_21223_(), 0.01);
        // 110 ticks leave ten ticks of margin over the 100-tick sink.
        tick(110);
        assertTrue(destroyer.m_213877_(), "a sinking destroyer is gone within 100 ticks");
    }

    @Test
    void wildShipGoesHomeToItsColonyToHealAndReload() {
        sea(-10, -10, 10, 10);
        player.m_6034_(300, 65, 300);
        EntityCorvette corvette = spawn(ModEntities.CORVETTE.get(), 0.5, 64.5, 0.5);
        // A Colony order aimed right beside the ship, with no Mi cargo and 20 health: one tick at
        // home fills health to the maximum and restocks one Mi.
        corvette.Objective = "Colony";
        corvette.ObjectiveTarget = new BlockPos(2, 64, 0);
        corvette.CargoMis = 0;
        corvette.m_21153_(20);
        tick(1);
        assertEquals(corvette.m_21233_(), corvette.m_21223_(), 0.01);
        assertEquals(1, corvette.CargoMis);

        // With the home target cleared, the Colony order has nowhere to go and Objective must be
        // null within five ticks.
        corvette.ObjectiveTarget = null;
        tick(5);
        assertNull(corvette.Objective, "with no home the colony order is given up");
    }

    @Test
    void billooIsFedBombsUpToNineAndBoardedByItsOwner() {
        // spawnMiTarget with "Empty" gives a Billoo on a transport quest whose pickup point is its
        // spawn position.
        EntityBilloo billoo = (EntityBilloo) EntityMi.spawnMiTarget(ModEntities.BILLOO.get(), null, "Empty", level, new BlockPos(0, 70, 10), false);
        assertTrue(billoo.TransportQuest);
        assertEquals(new BlockPos(0, 70, 10), billoo.PickupQuest);

        billoo.tame(player);
        // Twelve bombs in the main hand: the off-hand call loads none, then ten main-hand calls
        // load one each until the cap of 9, leaving 3 in the stack.
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.BOMBIMI.get(), 12));
        billoo.m_6071_(player, InteractionHand.OFF_HAND);
        assertEquals(0, billoo.CargoBombs, "the off hand's turn leaves the main hand's bombs alone");
        for (int i = 0; i < 10; i++) {
            billoo.m_6071_(player, InteractionHand.MAIN_HAND);
        }
        assertEquals(9, billoo.CargoBombs);
        assertEquals(3, player.m_21205_().getCount());

        // With the main hand empty, the same interaction boards the owner instead of loading.
        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        assertEquals(InteractionResult.SUCCESS, billoo.m_6071_(player, InteractionHand.MAIN_HAND));
        assertSame(player, billoo.m_6688_());
    }

    @Test
    void billooIsDrivenAndUnloadsItsPickup() {
        EntityBilloo billoo = (EntityBilloo) EntityMi.spawnMiTarget(ModEntities.BILLOO.get(), null, "Empty", level, new BlockPos(0, 70, 10), false);
        // Two Mis board at the pickup point; within 45 ticks the pickup is cleared and both are
        // off again, carrying the checked effect.
        List<EntityMi> riders = List.of(spawn(ModEntities.MI.get(), 0.5, 70, 10.5), spawn(ModEntities.MI.get(), 0.5, 70, 10.5));
        riders.forEach(r -> r.m_20329_(billoo));
        tick(45);
        assertNull(billoo.PickupQuest);
        for (EntityMi r : riders) {
            assertNull(r.m_20202_());
            assertTrue(r.m_21023_(MobEffects.f_19591_));
        }

        EntityBilloo mine = spawn(ModEntities.BILLOO.get(), 0.5, 75, -20.5);
        // Spawn-kit riders are taken off with m_8127_ so the owner finds a free seat.
        mine.m_20197_().forEach(Entity::m_8127_);
        mine.tame(player);
        assertEquals(InteractionResult.SUCCESS, mine.m_6071_(player, InteractionHand.MAIN_HAND));
        // Together with driveEast this sets the look the Billoo must follow: up past y 75 and east
        // past x 3.
        player.m_146926_(-30);
        driveEast(player);
        tick(10);
        assertTrue(mine.m_20185_() > 3 && mine.m_20186_() > 75, "the Billoo flies along its driver's look");
        assertTrue(player.m_21023_(MobEffects.f_19591_));
    }

    @Test
    void wildBillooBombsAndDropsATrooperOnItsTarget() {
        player.m_6034_(300, 65, 300);
        EntityBilloo billoo = spawn(ModEntities.BILLOO.get(), 0.5, 70, 0.5);
        // Spawn-kit riders are taken off so the trooper placed next is the only one aboard.
        billoo.m_20197_().forEach(Entity::m_8127_);
        EntityMi trooper = spawn(ModEntities.MI.get(), 0.5, 70, 0.5);
        trooper.m_20329_(billoo);
        billoo.CargoBombs = 5;
        ServerPlayer victim = stranger(level, 3.5, 65, 0.5);
        // Made invulnerable so the bombing cannot end the victim before the cargo count is
        // checked.
        victim.m_20331_(true);
        billoo.m_6710_(victim);
        // Within 25 ticks the trooper must be dropped, carrying Tactic Descend and MissionType
        // Hunt.
        tick(25);
        assertNull(trooper.m_20202_());
        assertSame("Descend", trooper.Tactic);
        assertSame("Hunt", trooper.MissionType);
        for (int t = 0; t < 300 && billoo.CargoBombs == 5; t++) {
            // Kept two blocks from the Billoo each tick, well inside the six-block bombing range,
            // until a bomb leaves the cargo.
            victim.m_6034_(billoo.m_20185_() + 2, 65, billoo.m_20189_());
            tick(1);
        }
        assertTrue(billoo.CargoBombs < 5, "bombs are dropped on a target within six blocks");
    }

    @Test
    void carrymiLaunchesItsPlanesAndTamePlanesRestockAboard() {
        EntityCarrymi carrier = spawn(ModEntities.CARRYMI.get(), 0.5, 65, 0.5);
        List<Entity> planes = carrier.m_20197_();
        assertEquals(3, planes.size());
        assertTrue(planes.stream().allMatch(p -> p instanceof EntityPlane));
        // prepLaunch 800 sets off the launch; within two ticks all three planes leave flying, with
        // six guns and the carrier's position as their base.
        carrier.prepLaunch = 800;
        tick(2);
        assertTrue(carrier.m_20197_().isEmpty());
        for (Entity e : planes) {
            EntityPlane plane = (EntityPlane) e;
            assertTrue(plane.Flying);
            assertSame("FighterSquadron", plane.MissionType);
            assertEquals(6, plane.CargoGuns);
            assertEquals(carrier.m_20183_(), plane.rememberBase);
        }

        carrier.m_142687_(Entity.RemovalReason.DISCARDED);
        planes.forEach(p -> p.m_142687_(Entity.RemovalReason.DISCARDED));
        EntityCarrymi base = spawn(ModEntities.CARRYMI.get(), 40.5, 65, 0.5);
        base.m_20197_().forEach(Entity::m_8127_);
        base.tame(player);
        EntityPlane plane = spawn(ModEntities.PLANE.get(), 40.5, 66, 0.5);
        plane.tame(player);
        // A landed plane put aboard the tame carrier with no guns or bombs and RestTime 800; one
        // tick restocks it to 6 guns and 2 bombs.
        plane.Flying = false;
        plane.m_20329_(base);
        plane.CargoGuns = 0;
        plane.CargoBombs = 0;
        plane.RestTime = 800;
        tick(1);
        assertEquals(6, plane.CargoGuns);
        assertEquals(2, plane.CargoBombs);
        assertSame(base, plane.m_20202_(), "an idle plane stays docked");
        // RestTime is reset so only the Follow objective differs from the idle tick that kept the
        // plane docked.
        plane.RestTime = 800;
        plane.Objective = "Follow";
        tick(1);
        assertNull(plane.m_20202_(), "a plane with orders relaunches");
        assertTrue(plane.Flying);
    }

    @Test
    void drivenPlaneStrafesAndBombsWithTheController() {
        EntityPlane plane = spawn(ModEntities.PLANE.get(), 0.5, 70, 0.5);
        plane.tame(player);
        plane.Flying = false;
        // Boarding a grounded tame plane sets Flying.
        assertEquals(InteractionResult.SUCCESS, plane.m_6071_(player, InteractionHand.MAIN_HAND));
        assertTrue(plane.Flying);
        driveEast(player);
        tick(5);
        assertTrue(plane.m_20185_() > 2.5);

        // The victim is 6 blocks ahead, inside the ten-block burst range; the forward input is
        // cleared so the plane stops driving off.
        ServerPlayer victim = stranger(level, plane.m_20185_() + 6, 65, 0.5);
        victim.m_20331_(true);
        plane.m_6710_(victim);
        player.f_20902_ = 0;
        int guns = plane.CargoGuns;
        tick(1);
        assertEquals(guns - 1, plane.CargoGuns, "a burst at a target within ten blocks");
        assertTrue(plane.Arrows >= 5);

        // Holding the controller enables bombing; the victim is kept under the plane for 45 ticks
        // and exactly one bomb must fall.
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MIRIDIUM_CONTROLLER.get()));
        int bombs = plane.CargoBombs;
        for (int t = 0; t < 45; t++) {
            victim.m_6034_(plane.m_20185_(), 65, 0.5);
            tick(1);
        }
        assertEquals(bombs - 1, plane.CargoBombs, "with the controller, a bomb at a target below");
        assertFalse(all(EntityBombimi.class).isEmpty());
    }

    @Test
    void loonAndUltragoobCarryFriendsAndTheBruteHitsHard() {
        EntityLoon loon = spawn(ModEntities.LOON.get(), 3.5, 65, 0.5);
        assertEquals(InteractionResult.PASS, loon.m_6071_(player, InteractionHand.MAIN_HAND));
        loon.tame(player);
        // With LoonieMove toward x 9, within 60 ticks the Loon passes x 7 and sets Tactic back to
        // the empty literal.
        loon.Tactic = "LoonieMove";
        loon.TacticPos = new BlockPos(9, 64, 0);
        tick(60);
        assertSame("", loon.Tactic, "the Loon walks to the transceiver's point and stops");
        assertTrue(loon.m_20185_() > 7);
        assertEquals(InteractionResult.SUCCESS, loon.m_6071_(player, InteractionHand.MAIN_HAND));
        assertSame(player, loon.m_6688_());
        driveEast(player);
        double x = loon.m_20185_();
        tick(10);
        assertTrue(loon.m_20185_() > x + 1);
        player.m_8127_();

        EntityUltragoob goob = spawn(ModEntities.ULTRAGOOB.get(), 0.5, 65, 20.5);
        goob.tame(player);
        EntityMi mi = spawn(ModEntities.MI.get(), 0.5, 65, 20.5);
        mi.tame(player);
        mi.m_20329_(goob);
        // With the Mi in the single seat the owner is refused; once the Mi is off, the owner
        // boards.
        assertEquals(InteractionResult.PASS, goob.m_6071_(player, InteractionHand.MAIN_HAND), "one seat only");
        mi.m_8127_();
        assertEquals(InteractionResult.SUCCESS, goob.m_6071_(player, InteractionHand.MAIN_HAND));
        player.m_8127_();

        ServerPlayer victim = stranger(level, 0.5, 65, 22.5);
        victim.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(net.minecraft.world.item.Items.f_42740_));
        // The victim starts using its off-hand item, which the checks treat as a raised shield;
        // the hit must deal exactly 10, end that use and leave three effects.
        victim.startUsingItem(InteractionHand.OFF_HAND);
        assertTrue(goob.m_7327_(victim));
        assertEquals(10, victim.m_21233_() - victim.m_21223_(), 0.01);
        assertFalse(victim.m_6117_(), "a raised shield is knocked down");
        assertTrue(victim.m_21023_(MobEffects.f_19604_) && victim.m_21023_(MobEffects.f_19597_) && victim.m_21023_(MobEffects.f_19610_));
    }

    @Test
    void eachTurretFiresAtItsTarget() {
        // The player is sent far off so each turret aims only at the target handed to it.
        player.m_6034_(300, 65, 300);
        // HE: a lobbed shell.
        EntityTonkTurret he = spawn(ModEntities.TONK_TURRET.get(), 0.5, 65, 0.5);
        // The turrets stand 40 blocks apart along z so their shots stay separate; invulnerable
        // targets survive, so projectiles keep coming.
        he.m_6710_(invulnerable(10.5, 0.5));
        tick(3);
        assertEquals(1, all(EntityBombimi.class).size());
        assertTrue(all(EntityBombimi.class).get(0).isShell);
        // Removed so it lobs no further shells for the rest of the test.
        he.m_142687_(Entity.RemovalReason.DISCARDED);

        // AP: an arrow.
        EntityTurretAP ap = spawn(ModEntities.TONK_TURRET_AP.get(), 0.5, 65, 40.5);
        ap.m_6710_(invulnerable(10.5, 40.5));
        tick(3);
        assertFalse(all(AbstractArrow.class).isEmpty());

        // Autocannon: a hitscan burst, then 15–19 ticks of cooldown.
        EntityTurretAutocannon cannon = spawn(ModEntities.TONK_TURRET_AUTOCANNON.get(), 0.5, 65, 80.5);
        // Zeroed so the cannon is ready to fire on the first tick.
        cannon.attackCool = 0;
        cannon.m_6710_(stranger(level, 10.5, 65, 80.5));
        tick(1);
        assertTrue(cannon.attackCool >= 14 && cannon.attackCool <= 19);

        // Flamethrower: burns what stands near its target.
        ServerPlayer burnt = stranger(level, 5.5, 65, 120.5);
        // beside stands one block past burnt, so harm to it shows the flame reaches around the
        // target.
        ServerPlayer beside = stranger(level, 6.5, 65, 120.5);
        EntityTurretFlamethrower flamer = spawn(ModEntities.TONK_TURRET_FLAMETHROWER.get(), 0.5, 65, 120.5);
        flamer.m_6710_(burnt);
        tick(3);
        assertTrue(burnt.m_21223_() < burnt.m_21233_());
        assertTrue(beside.m_21223_() < beside.m_21233_());

        // Mortar: a heavy shell after it charges.
        EntityTurretMortar mortar = spawn(ModEntities.TONK_TURRET_MORTAR.get(), 0.5, 65, 160.5);
        mortar.m_6710_(invulnerable(30.5, 160.5));
        // 120 ticks cover the mortar's charge before it fires at a target 30 blocks away.
        tick(120);
        assertTrue(all(EntityBombimi.class).stream().anyMatch(b -> b.isHeavyShell), "the mortar lobs a heavy shell");
    }

    /**
     * A stranger that cannot be killed, so a turret keeps firing and the test sees projectiles
     * rather than a death.
     */
    private ServerPlayer invulnerable(double x, double z) {
        ServerPlayer p = stranger(level, x, 65, z);
        p.m_20331_(true);
        return p;
    }
}
