/*
 * Checks colony behaviour: a Letter of Settling used while sneaking founds a Center core with
 * colonists, the core hands out jobs such as streetlights, bridges, sub-colonies and walls, cores
 * and forgotten cores refuse settling close by, outposts pool Resources into their Center,
 * embassies trade honour for letters, mortars fire for their owner's Mi and forgotten altars lead
 * expeditions. Most tests set public fields on EntityMi and tile entities directly, advance the
 * shared level with tick(n) and then assert on those fields and on blocks.
 */
package com.mimedex.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mimedex.ModTest;
import com.mimedex.entities.EntityBombimi;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;
import com.mimedex.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** Block jobs 18–21: Mi colonies, embassies, mortar blocks, forgotten altars and cores. */
class ColonyJobsTest extends ModTest {

    private void set(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    private boolean is(BlockPos pos, Block block) {
        return level.m_8055_(pos).m_60713_(block);
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Unlike the BlockJobsTest helper, this one adds the Mi without calling m_6518_.
     */
    private EntityMi mi(double x, double y, double z) {
        EntityMi mi = ModEntities.MI.get().m_20615_(level);
        mi.m_6034_(x, y, z);
        level.m_7967_(mi);
        return mi;
    }

    /** The player, sneaking, uses a Letter of Settling on the block; the letter left afterwards. */
    private int settle(BlockPos pos) {
        ItemStack letter = new ItemStack(ModItems.LETTER_OF_SETTLING.get());
        player.m_8061_(EquipmentSlot.MAINHAND, letter);
        player.setShiftKeyDown(true);
        letter.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos, Direction.UP));
        player.setShiftKeyDown(false);
        return letter.getCount();
    }

    /**
     * Picks the Mi whose Objective is "Colony" and whose ObjectiveTarget is this core.
     */
    private List<EntityMi> colonists(BlockPos core) {
        return all(EntityMi.class).stream().filter(m -> m.Objective == "Colony" && core.equals(m.ObjectiveTarget)).toList();
    }

    @Test
    void settledColonyBuildsItsCoreAndHandsOutJobs() {
        BlockPos pos = new BlockPos(10, 65, 10);
        // Settling spends the letter and creates a Tubian Center core with 500 Resources and ten
        // colonists, all owned by the player.
        assertEquals(0, settle(pos));
        TileEntityCore core = (TileEntityCore) level.m_7702_(pos);
        assertTrue(core.Center && core.isTubian());
        assertEquals(500, core.Resources);
        assertEquals(10, colonists(pos).size());
        assertTrue(colonists(pos).stream().allMatch(m -> m.getOwner() == player));

        // Up to 400 ticks for the colonists to finish the core; the loop stops as soon as Done is
        // set.
        for (int t = 0; t < 400 && !core.Done; t++) {
            tick(1);
        }
        assertTrue(core.Done, "colonists finish the core");
        // Spot checks on the finished core: tiles one level below, out to offsets of 3, and logs
        // at the (3, 3) and (-3, 3) corners.
        assertTrue(is(pos.m_7495_(), ModBlocks.FAMILIAR_TILES.get()) && is(pos.m_7918_(3, -1, -3), ModBlocks.FAMILIAR_TILES.get()));
        assertTrue(is(pos.m_7918_(3, 0, 3), ModBlocks.FAMILIAR_LOG.get()) && is(pos.m_7918_(-3, 2, 3), ModBlocks.FAMILIAR_LOG.get()));
        assertTrue(is(pos.m_7918_(-3, 3, -3), Blocks.f_50081_));
        boolean handed = false;
        for (int t = 0; t < 300; t++) {
            tick(1);
            // |= keeps the flag true once any colonist has been seen with a non-zero
            // ObjectiveProgress.
            handed |= colonists(pos).stream().anyMatch(m -> m.ObjectiveProgress != 0);
        }
        assertTrue(handed, "jobs handed out");
    }

    @Test
    void colonistsLightBuildBridgesAndFoundSubColonies() {
        BlockPos pos = new BlockPos(10, 65, 10);
        settle(pos);
        TileEntityCore core = (TileEntityCore) level.m_7702_(pos);
        // Only till the core is done: the jobs handed out later (a fort built where it lands) may wreck it.
        for (int t = 0; t < 400 && !core.Done; t++) {
            tick(1);
        }
        assertTrue(core.Done);
        // Three idle colonists get their jobs as the core hands them out; the others leave.
        List<EntityMi> c = colonists(pos).stream().filter(m -> m.ObjectiveProgress == 0 && m.m_5448_() == null).limit(3).toList();
        colonists(pos).stream().filter(m -> !c.contains(m)).forEach(m -> m.m_142467_(Entity.RemovalReason.DISCARDED));
        // Far from the lights earlier colonists may have set: none within 25 of a core or beacon.
        BlockPos light = new BlockPos(10, 65, -150);
        BlockPos sub = new BlockPos(24, 65, 10);
        // Jobs 5, 4 and 10 are the streetlight, the bridge 6 blocks south of the core and the
        // sub-colony that the assertions below check.
        job(c.get(0), 5, light);
        job(c.get(1), 4, new BlockPos(10, 65, 4));
        job(c.get(2), 10, sub);
        // Listing sub as a candidate gives job 10 a site to found on.
        core.outpost_candidates.add(sub);
        int bridges = core.bridgeBlocks;
        boolean lit = false;
        // Till all three are done: a fort handed out to a colonist later may be built over a core.
        for (int t = 0; t < 1200 && !(lit && core.bridgeBlocks > bridges && core.outposts.contains(sub)); t++) {
            tick(1);
            // Checked as it stands: a bridge may later run through it.
            lit |= is(light, ModBlocks.FRIENDLY_BEACON.get());
        }
        assertTrue(lit, "a friendly streetlight");
        assertTrue(core.bridgeBlocks > bridges, "bridge blocks laid");
        assertTrue(is(sub, ModBlocks.MI_CORE.get()) && core.outposts.contains(sub), "a sub-colony");
        TileEntityCore outpost = (TileEntityCore) level.m_7702_(sub);
        assertTrue(outpost.Type == 1 || outpost.Type == 3);
        assertTrue(outpost.isTubian() && outpost.getCenter() == core);
    }

    @Test
    void aWallBuilderListsTheFarEndOfItsWallOnce() {
        BlockPos pos = new BlockPos(30, 65, 30);
        settle(pos);
        TileEntityCore core = (TileEntityCore) level.m_7702_(pos);
        for (int t = 0; t < 400 && !core.Done; t++) {
            tick(1);
        }
        EntityMi builder = colonists(pos).stream().filter(m -> m.ObjectiveProgress == 0).findFirst().orElseThrow();
        colonists(pos).stream().filter(m -> m != builder).forEach(m -> m.m_142467_(Entity.RemovalReason.DISCARDED));
        // Job 9 with the core as ObjectiveTarget2; the loop waits up to 6000 ticks for the
        // colonist to move on from it.
        builder.ObjectiveProgress = 9;
        builder.ObjectiveTarget2 = pos;
        for (int t = 0; t < 6000 && builder.ObjectiveProgress == 9; t++) {
            tick(1);
        }
        assertEquals(1, core.outpost_candidates.size(), "the far end of the wall, once: " + core.outpost_candidates);
        // Compares m_123331_ with 50 * 50 = 2500, so the one listed candidate lies well away from
        // the core.
        assertTrue(core.outpost_candidates.get(0).m_123331_(pos) > 50 * 50, "not the core itself");
    }

    /**
     * Sets the job and its target, then moves the Mi onto the target's column at y 65 so it starts
     * there.
     */
    private static void job(EntityMi mi, int job, BlockPos target) {
        mi.ObjectiveProgress = job;
        mi.ObjectiveTarget2 = target;
        mi.m_6021_(target.m_123341_() + 0.5, 65, target.m_123343_() + 0.5);
    }

    @Test
    void coreRules() {
        BlockPos pos = new BlockPos(10, 65, 10);
        settle(pos);
        TileEntityCore core = (TileEntityCore) level.m_7702_(pos);
        // No second colony within 196 of a Center core; the letter is kept.
        assertEquals(1, settle(new BlockPos(100, 65, 100)));
        assertFalse(is(new BlockPos(100, 65, 100), ModBlocks.MI_CORE.get()));
        // Standing, the letter does nothing.
        ItemStack letter = new ItemStack(ModItems.LETTER_OF_SETTLING.get());
        player.m_8061_(EquipmentSlot.MAINHAND, letter);
        // settle switched sneaking off, so this use must leave the letter at count 1.
        letter.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(300, 65, 300), Direction.UP));
        assertEquals(1, letter.getCount());

        // An outpost short of Resources hands out only free jobs.
        BlockPos far = new BlockPos(200, 65, 200);
        set(far, ModBlocks.MI_CORE.get());
        // Loads Type 1 and Done into the new core's tile; while its Resources are 0, the colonist
        // may only hold job 0 or job 6.
        CompoundTag saved = new CompoundTag();
        saved.m_128405_("Type", 1);
        saved.m_128379_("Done", true);
        level.m_7702_(far).m_142466_(saved);
        EntityMi colonist = mi(200.5, 65, 201.5);
        colonist.Objective = "Colony";
        colonist.ObjectiveTarget = far;
        TileEntityCore poor = (TileEntityCore) level.m_7702_(far);
        for (int t = 0; t < 303; t++) {
            tick(1);
            if (poor.Resources == 0) {
                assertTrue(colonist.ObjectiveProgress == 0 || colonist.ObjectiveProgress == 6, "job " + colonist.ObjectiveProgress);
            }
        }

        // An outpost pools its Resources into the Center, which earns more by day.
        BlockPos centerPos = new BlockPos(-200, 65, -200);
        set(centerPos, ModBlocks.MI_CORE.get());
        TileEntityCore center = (TileEntityCore) level.m_7702_(centerPos);
        // setCore(0, 1) makes this core a Center; the Type 1 core 30 blocks east, holding 30
        // Resources, must hand all of them over within 101 ticks.
        center.setCore(0, 1);
        BlockPos subPos = centerPos.m_7918_(30, 0, 0);
        set(subPos, ModBlocks.MI_CORE.get());
        TileEntityCore sub = (TileEntityCore) level.m_7702_(subPos);
        sub.Type = 1;
        sub.Resources = 30;
        tick(101);
        assertEquals(0, sub.Resources);
        assertTrue(center.Resources >= 30);
        int pooled = center.Resources;
        // A further 404 ticks must raise the Center's Resources above the pooled amount.
        tick(404);
        assertTrue(center.Resources > pooled, "daily income");
    }

    @Test
    void embassyGainsHonourAndCarriesOutLetters() {
        BlockPos pos = new BlockPos(8, 65, 8);
        set(pos, ModBlocks.MI_EMBASSY.get());
        TileEntityEmbassy embassy = (TileEntityEmbassy) level.m_7702_(pos);
        EntityMi diplomat = mi(8.5, 65, 10.5);
        diplomat.MissionType = "Diplomacy";
        diplomat.ObjectiveProgress = 4;
        diplomat.ObjectiveTarget = pos;
        // Five ticks with a diplomacy Mi nearby must raise the embassy's pri above 0.
        tick(5);
        assertTrue(embassy.pri > 0, "the spawner's check earns honour at the nearest embassy");

        embassy.pri = 1000;
        // From pri 1000, letter 3 (truce) leaves 350, so it costs 650; letter 5 then adds 500,
        // giving 850.
        assertTrue(diplomat.acceptLetter(3, null), "truce");
        assertTrue(embassy.isTruce() && embassy.truceTime >= 350);
        assertEquals(350, embassy.pri, 1e-9);
        assertTrue(diplomat.acceptLetter(5, null));
        assertEquals(850, embassy.pri, 1e-9);
        assertTrue(diplomat.acceptLetter(1, null), "exchange");
        assertEquals(1, embassy.exchange);
        // While exchange is 1, a second exchange letter (4) is refused.
        assertFalse(diplomat.acceptLetter(4, pos), "one exchange at a time");
        int truce = embassy.truceTime;
        // 2050 ticks carry out the exchange, resetting exchange to 0, and run down the truce
        // timer.
        tick(2050);
        assertEquals(0, embassy.exchange, "exchange carried out");
        assertTrue(embassy.truceTime < truce);
        // The player stands two blocks from the diplomat so it can hand over the TECHNIQUE_EMBLEM
        // it drops.
        player.m_6021_(diplomat.m_20185_() + 2, 65, diplomat.m_20189_());
        tick(60);
        assertTrue(all(ItemEntity.class).stream().anyMatch(i -> i.m_32055_().m_41720_() == ModItems.TECHNIQUE_EMBLEM.get()),
                "the diplomat brings the exchange");

        embassy.pri = 10;
        // With pri 10 the truce is refused and pri stays unchanged; announceColony then sets the
        // diplomat's job to 14.
        assertFalse(diplomat.acceptLetter(3, null), "truce refused when honour is short");
        assertEquals(10, embassy.pri, 1e-9);
        embassy.announceColony();
        assertEquals(14, diplomat.ObjectiveProgress);
    }

    @Test
    void mortarFiresForItsOwnersMiOnlyAndCoolsDown() {
        BlockPos pos = new BlockPos(5, 65, 5);
        set(pos, ModBlocks.MITOPIUM_MORTAR.get());
        // Calls m_6402_ on the mortar block with the player and a mortar item; the checks below
        // require the mortar to serve only this player's Mi.
        level.m_8055_(pos).m_60734_().m_6402_(level, pos, level.m_8055_(pos), player, new ItemStack(ModItems.MITOPIUM_MORTAR.get()));
        EntityMi own = mi(3.5, 65, 3.5);
        own.tame(player);
        // A second player at (-20, -20) owns the stranger Mi, which must be refused.
        ServerPlayer other = new ServerPlayer(level);
        other.m_6034_(-20, 65, -20);
        level.m_7967_(other);
        EntityMi stranger = mi(4.5, 65, 3.5);
        stranger.tame(other);
        EntityMi wild = mi(4.5, 65, 6.5);
        Vec3 target = new Vec3(60, 65, 60);

        assertFalse(stranger.requestArtilleryStrike(target, false), "not the owner's Mi");
        assertFalse(wild.requestArtilleryStrike(target, false));
        // (400, 65, 5) lies 395 blocks east of the mortar, beyond its range.
        assertFalse(own.requestArtilleryStrike(new Vec3(400, 65, 5), false), "out of range");
        // With the scan flag set, the call succeeds but no EntityBombimi is spawned.
        assertTrue(own.requestArtilleryStrike(target, true), "scanning finds it");
        assertTrue(all(EntityBombimi.class).isEmpty(), "without firing");
        assertTrue(own.requestArtilleryStrike(target, false));
        List<EntityBombimi> shells = all(EntityBombimi.class);
        assertEquals(1, shells.size());
        assertEquals(player, shells.get(0).getOwner());
        // The shell belongs to the player and its m_20184_().f_82480_ component is positive; a
        // repeated request right after is refused.
        assertTrue(shells.get(0).m_20184_().f_82480_ > 0, "lobbed");
        assertFalse(own.requestArtilleryStrike(target, false), "cooling down");
        assertEquals(1, all(EntityBombimi.class).size());
    }

    @Test
    void expeditionsWalkTheForgottenAltarsWaypointsThenHunt() {
        BlockPos altarPos = new BlockPos(100, 65, 100);
        set(altarPos, ModBlocks.FORGOTTEN_ALTAR.get());
        TileEntityForgottenAltar altar = (TileEntityForgottenAltar) level.m_7702_(altarPos);
        // Two waypoints; the one at y 70 is higher, so it is taken first.
        altar.romos.add(new BlockPos(130, 66, 100));
        altar.romos.add(new BlockPos(100, 70, 130));
        EntityMi leader = mi(110.5, 65, 110.5);
        EntityMi follower = mi(111.5, 65, 110.5);
        for (EntityMi m : List.of(leader, follower)) {
            m.MissionType = "Expedition";
            m.expeditionTarget = altarPos;
        }
        leader.setPatrolLeader(true);
        tick(1);
        // The target is the waypoint shifted by (-1, +1, 0), (100, 70, 130) becomes (99, 71, 130),
        // and that waypoint leaves romos.
        assertEquals(new BlockPos(99, 71, 130), leader.getPatrolTarget(), "the highest waypoint first");
        assertEquals(List.of(new BlockPos(130, 66, 100)), altar.romos);
        // A waypoint deep down is walked to as well.
        BlockPos lowPos = new BlockPos(-100, 65, 100);
        set(lowPos, ModBlocks.FORGOTTEN_ALTAR.get());
        ((TileEntityForgottenAltar) level.m_7702_(lowPos)).romos.add(new BlockPos(-100, -20, 130));
        EntityMi low = mi(-110.5, 65, 110.5);
        low.MissionType = "Expedition";
        low.expeditionTarget = lowPos;
        low.setPatrolLeader(true);
        tick(1);
        // Same (-1, +1, 0) shift for a waypoint at y -20, giving (-101, -19, 130).
        assertEquals(new BlockPos(-101, -19, 130), low.getPatrolTarget());
        // After 1500 ticks every waypoint has been walked, so both members switch to "Hunt".
        tick(1500);
        assertTrue(altar.romos.isEmpty());
        assertEquals("Hunt", leader.MissionType);
        assertEquals("Hunt", follower.MissionType);
    }

    @Test
    void noSettlingNearAForgottenCore() {
        set(new BlockPos(40, 65, 0), ModBlocks.FORGOTTEN_CORE.get());
        // The site at (5, 5) is 35 blocks from the forgotten core on x, so the letter is kept and
        // no tile appears; the site at (120, 5) is 80 blocks out and settles.
        assertEquals(1, settle(new BlockPos(5, 65, 5)));
        assertNull(level.m_7702_(new BlockPos(5, 65, 5)));
        player.m_6021_(120.5, 65, 0.5);
        assertEquals(0, settle(new BlockPos(120, 65, 5)), "far enough away");
    }
}
