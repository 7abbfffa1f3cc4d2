/*
 * Checks mod blocks as the test level runs: scaffolding that lasts only while a Mi is near, seed
 * blocks that build a structure once, paired and framed starpath pads, obelisks woken by ancient
 * mitopium, and Mi beacons. Each test lays out blocks and entities with the small helpers below,
 * advances the shared level from ModTest with tick(n), then asserts on block states, tile entity
 * fields and the level's entity list. The level and player are inherited, so a changed config
 * value is put back in a finally block before the test ends.
 */
package com.mimedex.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.mimedex.MiCon;
import com.mimedex.ModTest;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.EntityUltragoob;
import com.mimedex.entities.IMiRide;
import com.mimedex.entities.ModEntities;
import com.mimedex.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Block jobs 13–17: scaffolding, seed blocks, starpath pads, obelisks and Mi beacons. */
class BlockJobsTest extends ModTest {

    /**
     * Every layout in these tests is written through here with flag value 3; results are then read
     * back with is, count or all.
     */
    private void set(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    private boolean is(BlockPos pos, Block block) {
        return level.m_8055_(pos).m_60713_(block);
    }

    /**
     * Scans every entry of level.getBlocks(), so the count covers the whole level rather than an
     * area around some position.
     */
    private long count(Block block) {
        return level.getBlocks().values().stream().filter(s -> s.m_60713_(block)).count();
    }

    /**
     * Filters by isInstance, so subclasses match too; all(EntityMi.class) also returns EntityMi
     * riders that implement IMiRide, which the obelisk test skips on purpose.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Calls m_6518_ with MobSpawnType.MOB_SUMMONED before the Mi joins the level; the helper of
     * the same name in ColonyJobsTest skips that call.
     */
    private EntityMi mi(double x, double y, double z) {
        EntityMi mi = ModEntities.MI.get().m_20615_(level);
        mi.m_6034_(x, y, z);
        mi.m_6518_(level, level.m_6436_(mi.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        level.m_7967_(mi);
        return mi;
    }

    /**
     * The same stack instance goes into the main hand and into the context, so a test can read its
     * count afterwards to see whether the item was used up.
     */
    private InteractionResult useOn(ItemStack stack, BlockPos pos) {
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        return stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos, Direction.UP));
    }

    @Test
    void scaffoldingStaysWhileMiAreNearThenRemovesItself() {
        BlockPos pos = new BlockPos(8, 68, 8);
        set(pos, ModBlocks.MI_SCAFFOLDING.get());
        EntityMi mi = mi(8.5, 65, 8.5);
        // Pulled back every tick so it cannot wander; at y 65 it stays three below the block at y
        // 68, inside the range of 4 the assertion names.
        for (int t = 0; t < 130; t++) {
            mi.m_6021_(8.5, 65, 8.5);
            tick(1);
        }
        assertTrue(is(pos, ModBlocks.MI_SCAFFOLDING.get()), "kept while a Mi is within 4");
        // Once the only Mi is gone, 60 ticks suffice for the scaffolding to go, and the ItemEntity
        // check shows it leaves no drop.
        mi.m_142467_(Entity.RemovalReason.DISCARDED);
        tick(60);
        assertTrue(level.m_8055_(pos).m_60795_(), "removed once no Mi is near");
        assertTrue(all(net.minecraft.world.entity.item.ItemEntity.class).isEmpty(), "no drop");
    }

    @Test
    void scaffoldingOverLavaTurnsBackToLavaOnlyWhenLavaAndScaffoldingSurroundIt() {
        BlockPos bridge = new BlockPos(30, 64, 30);
        // bridge gets lava on three neighbours and scaffolding on the fourth (next); shore gets
        // lava on only one side, so it must end as nothing rather than lava.
        BlockPos next = bridge.m_122029_();
        set(bridge.m_122012_(), Blocks.f_49991_);
        set(bridge.m_122019_(), Blocks.f_49991_);
        set(bridge.m_122024_(), Blocks.f_49991_);
        set(bridge, ModBlocks.MI_SCAFFOLDING.get());
        set(next, ModBlocks.MI_SCAFFOLDING.get());
        BlockPos shore = new BlockPos(40, 64, 30);
        set(shore.m_122024_(), Blocks.f_49991_);
        set(shore, ModBlocks.MI_SCAFFOLDING.get());
        // No Mi is placed, so both scaffoldings time out within these 101 ticks.
        tick(101);
        assertTrue(is(bridge, Blocks.f_49991_), "lava on three sides and scaffolding on the fourth: back to lava");
        assertTrue(level.m_8055_(shore).m_60795_(), "grass beside it: plain removal");
    }

    @Test
    void seedBlocksBuildTheirStructuresOnce() {
        BlockPos ruins = new BlockPos(60, 65, 60);
        set(ruins, ModBlocks.SPAWN_RUINS.get());
        // One tick lets the ruins seed build; the seed's own position then holds the bottom of a
        // three-high obelisk with wardrock beneath.
        tick(1);
        assertTrue(is(ruins, ModBlocks.TUBIAN_OBELISK.get()) && is(ruins.m_7494_(), ModBlocks.TUBIAN_OBELISK.get())
                && is(ruins.m_6630_(2), ModBlocks.TUBIAN_OBELISK.get()), "a three-high obelisk on the seed");
        assertTrue(is(ruins.m_7495_(), ModBlocks.TUBIAN_WARDROCK.get()) && is(ruins.m_7918_(1, -1, -1), ModBlocks.TUBIAN_WARDROCK.get()));
        // How many secondary seeds appear varies, so only a range of 1 to 12 is required.
        long secondaries = count(ModBlocks.SPAWN_RUINS_SECONDARY.get());
        assertTrue(secondaries >= 1 && secondaries <= 12, "secondary seeds around: " + secondaries);
        assertTrue(count(ModBlocks.FAMILIAR_LEAVES_GATE.get()) > 0);
        // A second tick lets each secondary seed build and then remove itself, leaving none.
        tick(1);
        assertEquals(0, count(ModBlocks.SPAWN_RUINS_SECONDARY.get()), "secondaries build and clear themselves");
        assertTrue(count(ModBlocks.FORGOTTEN_ROCK.get()) + count(ModBlocks.TUBIAN_SCARSTONE.get()) > 0);

        BlockPos altar = new BlockPos(-60, 65, 60);
        set(altar, ModBlocks.SPAWN_ABANDONED_ALTAR.get());
        BlockPos geode = new BlockPos(-60, 30, -60);
        set(geode, ModBlocks.SPAWN_MISTRUM_GEODE.get());
        BlockPos redoubt = new BlockPos(60, 65, -60);
        set(redoubt, ModBlocks.SPAWN_REDOUBT.get());
        tick(1);
        assertTrue(is(altar, ModBlocks.MITOPIUM_ALTAR.get()), "the altar stands on its seed");
        assertTrue(count(ModBlocks.MISTRUM_DARKBRICK.get()) > 0 && count(ModBlocks.MISTRUM_DARKCHISELED.get()) > 0);
        assertTrue(level.m_8055_(geode).m_60795_(), "the geode is carved out");
        for (Direction d : Direction.values()) {
            assertFalse(is(geode.m_121945_(d), Blocks.f_50069_), "no stone left beside its heart");
        }
        assertTrue(count(ModBlocks.MISTRUM_CONDENSED.get()) > 0, "and lined");
        assertTrue(is(redoubt, ModBlocks.FORGOTTEN_CORE.get()), "the redoubt seed leaves a forgotten core");

        // Snapshot of the whole block map; equality after 20 more ticks proves no seed is left
        // that builds again.
        Map<BlockPos, BlockState> built = new HashMap<>(level.getBlocks());
        tick(20);
        assertEquals(built, level.getBlocks(), "each seed builds once");
        // Also asserts no entry in f_151512_ has an m_142280_ string containing "spawn" or equal
        // to "mimedex:geode".
        assertTrue(level.f_151512_.stream().noneMatch(t -> t.m_142280_().contains("spawn") || t.m_142280_().equals("mimedex:geode")));

        // The player stands 20 blocks off the redoubt's forgotten core on both x and z; sneaking
        // makes the letter act, so PASS with the count still 1 means settling was refused.
        player.m_6034_(40.5, 65, -40.5);
        player.setShiftKeyDown(true);
        ItemStack letter = new ItemStack(ModItems.LETTER_OF_SETTLING.get());
        assertEquals(InteractionResult.PASS, useOn(letter, new BlockPos(40, 64, -40)), "no settling near the redoubt");
        assertEquals(1, letter.getCount());
    }

    /** A 5x5 ring of forgotten bricks standing in the x plane, the pad at its bottom centre. */
    private void frame(BlockPos pad) {
        // Walks a 5 by 5 grid and keeps only the border cells, skipping (0, 0) where the pad sits:
        // 16 border cells minus the pad gives 15 bricks.
        for (int ix = -2; ix <= 2; ix++) {
            for (int iy = 0; iy <= 4; iy++) {
                if ((ix != 0 || iy != 0) && (Math.abs(ix) == 2 || iy == 0 || iy == 4)) {
                    set(pad.m_7918_(ix, iy, 0), ModBlocks.FORGOTTEN_BRICKS.get());
                }
            }
        }
    }

    /**
     * Reads the BlockStarpath.TRIGGERED property from the pad's current state.
     */
    private boolean triggered(BlockPos pad) {
        return level.m_8055_(pad).m_61143_(BlockStarpath.TRIGGERED);
    }

    @Test
    void shardLinksTwoFramedPadsThatPowerAndTeleport() {
        BlockPos a = new BlockPos(10, 64, 0);
        BlockPos b = new BlockPos(40, 64, 20);
        set(a, ModBlocks.TUBIAN_STARPATH.get());
        set(b, ModBlocks.TUBIAN_STARPATH.get());
        frame(a);
        frame(b);
        ItemStack shard = new ItemStack(ModItems.STARPATH_SHARD.get());
        // Without sneaking the shard returns PASS; the sneaking uses that follow pair a with b,
        // and each pad's tile then holds the other's position in tp.
        assertEquals(InteractionResult.PASS, useOn(shard, a), "standing, the shard does nothing");
        player.setShiftKeyDown(true);
        useOn(shard, a);
        useOn(shard, b);
        TileEntityStarpath padA = (TileEntityStarpath) level.m_7702_(a);
        TileEntityStarpath padB = (TileEntityStarpath) level.m_7702_(b);
        assertEquals(b, padA.tp);
        assertEquals(a, padB.tp);
        player.setShiftKeyDown(false);

        // 201 ticks lets both paired, framed pads charge.
        tick(201);
        assertTrue(triggered(a) && triggered(b), "paired and framed pads power up");
        // Stepping onto pad a sends the player to b's column (40, 20) within one tick, blinded,
        // and leaves a untriggered until it charges again.
        player.m_6021_(10.5, 65, 0.5);
        tick(1);
        assertEquals(40, (int) Math.floor(player.m_20185_()));
        assertEquals(20, (int) Math.floor(player.m_20189_()));
        assertTrue(player.m_21023_(MobEffects.f_19610_), "arrives blinded");
        assertFalse(triggered(a), "spent until it recharges");

        // B's frame broken: B no longer powers; A (framed, still paired) does.
        level.m_7731_(b.m_7918_(2, 2, 0), Blocks.f_50016_.m_49966_(), 3);
        // Moved off the pads so that a can recharge without sending the player away again.
        player.m_6021_(0.5, 65, 0.5);
        tick(201);
        assertTrue(triggered(a));
        assertFalse(triggered(b));
    }

    @Test
    void unpairedOrUnframedPadsStayUnpowered() {
        BlockPos lone = new BlockPos(10, 64, 0);
        BlockPos c = new BlockPos(20, 64, 0);
        BlockPos d = new BlockPos(30, 64, 0);
        set(lone, ModBlocks.TUBIAN_STARPATH.get());
        set(c, ModBlocks.TUBIAN_STARPATH.get());
        set(d, ModBlocks.TUBIAN_STARPATH.get());
        frame(lone);
        player.setShiftKeyDown(true);
        ItemStack shard = new ItemStack(ModItems.STARPATH_SHARD.get());
        useOn(shard, c);
        useOn(shard, d);
        tick(201);
        assertFalse(triggered(lone), "framed but unpaired");
        assertFalse(triggered(c), "paired but unframed");
        // Standing on unpowered pad c for two ticks leaves the player at x 20.
        player.m_6021_(20.5, 65, 0.5);
        tick(2);
        assertEquals(20, (int) Math.floor(player.m_20185_()), "an unpowered pad sends no one");
    }

    @Test
    void ancientMitopiumWakesTheObeliskAndHammibalsArmyComesOnce() {
        BlockPos base = new BlockPos(20, 65, 20);
        set(base, ModBlocks.TUBIAN_OBELISK.get());
        set(base.m_7494_(), ModBlocks.TUBIAN_OBELISK.get());
        ItemStack mitopium = new ItemStack(ModItems.ANCIENT_MITOPIUM.get(), 2);
        // With only two blocks stacked, the use returns PASS and the obelisk stays inactive; a
        // third block is added before the real attempt.
        assertEquals(InteractionResult.PASS, useOn(mitopium, base.m_7494_()), "two high is not an obelisk");
        assertTrue(is(base, ModBlocks.TUBIAN_OBELISK.get()));
        set(base.m_6630_(2), ModBlocks.TUBIAN_OBELISK.get());
        // The config value is lowered to 0.2 for this test and restored in finally, since the
        // config is shared by every test.
        double size = MiCon.MI_SPAWNSIZE.get();
        MiCon.MI_SPAWNSIZE.set(0.2);
        try {
            // CONSUME and a count going from 2 to 1 show that one mitopium wakes all three obelisk
            // blocks.
            assertEquals(InteractionResult.CONSUME, useOn(mitopium, base.m_6630_(2)));
            assertEquals(1, mitopium.getCount());
            for (int i = 0; i < 3; i++) {
                assertTrue(is(base.m_6630_(i), ModBlocks.TUBIAN_OBELISK_ACTIVE.get()));
            }
            tick(1);
            List<EntityMi> army = all(EntityMi.class);
            // specialLeaderID 1 picks out Hammibal; exactly one must exist, riding an
            // EntityUltragoob.
            List<EntityMi> hammibal = army.stream().filter(m -> m.specialLeaderID == 1).toList();
            assertEquals(1, hammibal.size());
            assertEquals("Hammibal of Carthagimi", hammibal.get(0).m_7770_().getString());
            assertTrue(hammibal.get(0).m_20202_() instanceof EntityUltragoob, "rides an Ultragoob");
            assertTrue(all(EntityUltragoob.class).size() >= 3);
            for (EntityMi m : army) {
                // Mi that implement IMiRide are mounts, so only the others must be hunting with
                // the block just above the three-high obelisk as their patrol target.
                if (!(m instanceof IMiRide)) {
                    assertEquals("Hunt", m.MissionType);
                    assertEquals(base.m_6630_(3), m.getPatrolTarget());
                }
                // Largest of the x and z offsets from (20, 20); every army member must start more
                // than 45 blocks out.
                double far = Math.max(Math.abs(m.m_20185_() - 20), Math.abs(m.m_20189_() - 20));
                assertTrue(far > 45, "comes from afar: " + far);
            }
            // Entity count before 40 more ticks; no second leader and no growth show that one
            // activation brings one army.
            int size1 = level.getEntities().size();
            tick(40);
            assertEquals(1, all(EntityMi.class).stream().filter(m -> m.specialLeaderID == 1).count(), "one army per activation");
            assertTrue(level.getEntities().size() <= size1);
        } finally {
            MiCon.MI_SPAWNSIZE.set(size);
        }
    }

    @Test
    void hurtMiSetsOffBeaconWhichRestsInactiveThenReturns() {
        BlockPos pos = new BlockPos(12, 65, 12);
        set(pos, ModBlocks.MI_BEACON.get());
        ((TileEntityBeacon) level.m_7702_(pos)).Tech = 4;
        EntityMi hurt = mi(14.5, 65, 12.5);
        // before includes the hurt Mi itself, which reinforcements leaves out, hence before - 1 in
        // n.
        int before = all(EntityMi.class).size();
        // One point of damage from the player is enough to set the beacon off.
        hurt.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
        tick(12);
        assertTrue(is(pos, ModBlocks.MI_BEACON_INACTIVE.get()), "the spent beacon rests inactive");
        assertEquals(4, ((TileEntityBeaconInactive) level.m_7702_(pos)).Tech, "keeping its Tech");
        List<EntityMi> reinforcements = all(EntityMi.class).stream().filter(m -> m != hurt).toList();
        int n = reinforcements.size() - (before - 1);
        assertTrue(n >= 4 && n <= 5, "2 + Tech/2 + 0..1 reinforcements: " + n);
        for (EntityMi m : reinforcements) {
            assertEquals("Hunt", m.MissionType);
            assertEquals(4, m.PowerLevel);
        }

        // Hurt again while it rests: nothing comes.
        int now = all(EntityMi.class).size();
        // Hurting the same Mi while the beacon is inactive must bring no one.
        hurt.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
        tick(12);
        assertEquals(now, all(EntityMi.class).size(), "an inactive beacon is not set off");

        // A rest saved with 20 ticks left turns back into an active beacon with its Tech.
        CompoundTag saved = new CompoundTag();
        // Loading Tech 3 and Count 20 into the inactive tile, then ticking 20 times, turns it back
        // into an active beacon carrying Tech 3.
        saved.m_128405_("Tech", 3);
        saved.m_128405_("Count", 20);
        level.m_7702_(pos).m_142466_(saved);
        tick(20);
        assertTrue(is(pos, ModBlocks.MI_BEACON.get()));
        assertEquals(3, ((TileEntityBeacon) level.m_7702_(pos)).Tech);
    }

    @Test
    void aTameMiCallsNoReinforcements() {
        BlockPos pos = new BlockPos(12, 65, 12);
        set(pos, ModBlocks.MI_BEACON.get());
        EntityMi tame = mi(14.5, 65, 12.5);
        // The tame Mi is hurt just like the wild one above, yet the beacon stays active and no
        // reinforcements appear.
        tame.tame(player);
        tame.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
        tick(12);
        assertTrue(is(pos, ModBlocks.MI_BEACON.get()));
        assertEquals(1, all(EntityMi.class).size());
    }

    @Test
    void guardiansTakeABeaconAsTheirPatrolTarget() {
        BlockPos pos = new BlockPos(70, 65, -40);
        set(pos, ModBlocks.MI_BEACON.get());
        // The guardian leads a patrol with no target and the only beacon lies far away at (70,
        // -40); after one tick that beacon is its target.
        EntityMi guardian = mi(0.5, 65, 10.5);
        guardian.MissionType = "Guardian";
        guardian.setPatrolLeader(true);
        guardian.setPatrolTarget(null);
        tick(1);
        assertEquals(pos, guardian.getPatrolTarget());
    }

    @Test
    void patrolsPlantInactiveBeaconsAtTheirTargets() {
        BlockPos target = new BlockPos(150, 65, 150);
        EntityMi leader = mi(150.5, 65, 151.5);
        EntityMi follower = mi(151.5, 65, 151.5);
        for (EntityMi m : List.of(leader, follower)) {
            m.MissionType = "Scout";
            m.Objective = null;
            m.setPatrolTarget(target);
        }
        leader.setPatrolLeader(true);
        // The leader has 2 Ammo and PowerLevel 3; after 5 ticks the beacon planted at the target
        // has Tech 3 and Ammo is down to 1.
        leader.Ammo = 2;
        leader.PowerLevel = 3;
        tick(5);
        assertTrue(is(target, ModBlocks.MI_BEACON_INACTIVE.get()), "a beacon planted");
        assertEquals(3, ((TileEntityBeaconInactive) level.m_7702_(target)).Tech);
        assertEquals(1, leader.Ammo);
    }
}
