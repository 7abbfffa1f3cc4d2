/*
 * Drives whole levels through many server ticks to test world-side behaviour. It covers entity
 * attributes and the patrol wave spawner, with its timing, day and dimension rules. It also covers
 * totems, wards and truces, and power rising with days, difficulty and phase. Further tests check
 * phase sync with cores and embassies, summoners, Tubian ghosts, world generation data and sapling
 * growth. Before each test the Mi spawn rate is raised to 20, and it is put back afterwards. Tests
 * needing a fresh spawner make a new level with Launcher.level and playerAt. Other test classes
 * reuse the static helpers.
 */
package com.mimedex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityCore;
import com.mimedex.block.TileEntityEmbassy;
import com.mimedex.block.TileEntityLastAltar;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;
import com.mimedex.gen.ModConfiguredFeatures;
import com.mimedex.gen.ModPlacedFeatures;
import com.mimedex.item.ModItems;

import host.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/** Jobs 2 and 7 to 12: attributes, patrol waves, concealment and truce, world phase, summoners, Tubian ghosts, world generation data. */
class WorldJobsTest extends ModTest {
    /** At the top spawn rate the spawner's first attempt comes 150 to 300 ticks after the level starts. */
    private static final int FIRST_WAVE = 305;
    /**
     * The spawn rate before the test; it is restored afterwards because config values are shared
     * with other tests.
     */
    private double rate;

    @BeforeEach
    void fastWaves() {
        rate = MiCon.MI_SPAWNRATE.get();
        MiCon.MI_SPAWNRATE.set(20.0);
    }

    @AfterEach
    void restoreRate() {
        MiCon.MI_SPAWNRATE.set(rate);
    }

    static List<EntityMi> mi(Level lev) {
        return lev.getEntities().stream().filter(e -> e instanceof EntityMi).map(e -> (EntityMi) e).toList();
    }

    static List<EntityMi> leaders(Level lev) {
        return mi(lev).stream().filter(EntityMi::isPatrolLeader).toList();
    }

    /** The power the spawner gave its wave (units launched later, such as a Carrymi's planes, carry none). */
    static int power(Level lev) {
        // Highest PowerLevel among the level's Mi. getAsInt throws when there are none, so call
        // this only after a wave.
        return mi(lev).stream().mapToInt(m -> m.PowerLevel).max().getAsInt();
    }

    /** Runs the level until the spawner's units appear (some missions deliver and leave soon after); the ticks it took. */
    static int untilWave(ServerLevel lev, int most) {
        int t = 0;
        // Stops as soon as one Mi exists or after most ticks; t is the wait, which tests use to
        // check the first-wave delay.
        while (mi(lev).isEmpty() && t < most) {
            Launcher.tick(lev);
            t++;
        }
        assertFalse(mi(lev).isEmpty(), "no wave in " + most + " ticks");
        return t;
    }

    static void run(ServerLevel lev, int ticks) {
        for (int t = 0; t < ticks; t++) {
            Launcher.tick(lev);
        }
    }

    /**
     * The new player stands at height 65 and is added to the level, so the spawner and ghosts see
     * it.
     */
    static ServerPlayer playerAt(ServerLevel lev, double x, double z) {
        ServerPlayer p = new ServerPlayer(lev);
        p.m_6034_(x, 65, z);
        lev.m_7967_(p);
        return p;
    }

    /** Runs the body with the config value set, and puts the old value back. */
    static <T> void with(ForgeConfigSpec.ConfigValue<T> value, T set, Runnable body) {
        T old = value.get();
        value.set(set);
        // The finally restores the old value even when the body fails an assertion, so a failure
        // does not leak config into later tests.
        try {
            body.run();
        } finally {
            value.set(old);
        }
    }

    @Test
    void eachEntityTypeSpawnsWithItsAttributes() {
        // Expected max health of five sample types; every other type only has to start at full
        // health.
        Map<EntityType<?>, Double> health = Map.of(ModEntities.MI.get(), 20.0, ModEntities.BILLOO.get(), 70.0,
                ModEntities.DESTROYER.get(), 95.0, ModEntities.RELICOID.get(), 60.0, ModEntities.COMMANDO.get(), 40.0);
        List<Entity> spawned = new java.util.ArrayList<>();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (!ForgeRegistries.ENTITY_TYPES.getKey(type).toString().startsWith("mimedex:")) continue;
            // Every mimedex type must construct as a LivingEntity.
            LivingEntity e = assertInstanceOf(LivingEntity.class, type.m_20615_(level), type.toString());
            // Living defaults have neither; only the supplier ModEvents hands in for the type does.
            assertNotNull(e.m_21051_(Attributes.f_22281_), type + " attack damage");
            assertNotNull(e.m_21051_(Attributes.f_22277_), type + " follow range");
            if (health.containsKey(type)) assertEquals(health.get(type), e.m_21233_(), 0.001, type.toString());
            assertEquals(e.m_21233_(), e.m_21223_(), type.toString());
            // Each entity stands 4 blocks further along x than the one before, at z 30.5.
            e.m_6034_(4 * spawned.size() + 0.5, 65, 30.5);
            ((Mob) e).m_6518_(level, level.m_6436_(e.m_20183_()), MobSpawnType.NATURAL, null, null);
            level.m_7967_(e);
            spawned.add(e);
        }
        // 24 mimedex entity types, the same count ModLoadingTest checks.
        assertEquals(24, spawned.size());
        assertTrue(level.getEntities().containsAll(spawned));
        // Runs the level for 20 ticks with all of them present.
        tick(20);
    }

    @Test
    void aDaytimeWaveOfScoutsComesAtThePlayer() {
        int t = untilWave(level, FIRST_WAVE);
        // The first attempt comes no sooner than 150 ticks after the level starts.
        assertTrue(t >= 150, "first wave after " + t + " ticks");
        List<EntityMi> wave = mi(level);
        // Power 0 in a young world: one Scout mission of 33 to 52 points of plain Mi at 8 each.
        assertTrue(wave.size() >= 5 && wave.size() <= 7, "wave of " + wave.size());
        assertEquals(1, leaders(level).size());
        for (EntityMi m : wave) {
            assertSame(ModEntities.MI.get(), m.m_6095_());
            assertEquals("Scout", m.MissionType);
            assertEquals(0, m.PowerLevel);
            // Takes the player's x and z with the Mi's own y, so d is the horizontal distance.
            double d = Math.sqrt(m.m_20275_(player.m_20185_(), m.m_20186_(), player.m_20189_()));
            assertTrue(d > 62 && d < 108, "spawned " + d + " away");
        }
    }

    @Test
    void wavesWaitForDaytimeConfigAndTheDimensionLists() {
        // 13000 is night, when no wave comes.
        level.setDayTime(13000);
        tick(FIRST_WAVE);
        assertTrue(mi(level).isEmpty(), "night");

        // A new level with its own player, so the night level's state plays no part.
        ServerLevel off = Launcher.level();
        playerAt(off, 0.5, 0.5);
        with(MiCon.MI_SPAWN, false, () -> run(off, FIRST_WAVE));
        assertTrue(mi(off).isEmpty(), "Mi spawning off");
        // A refused attempt is retried 200 ticks later.
        untilWave(off, 201);

        // The blacklist: MiConTest, from the admin's file.
        // The End: its time stands still, so waves come whatever the hour; the whitelist lets only it in.
        ServerLevel end = new ServerLevel(ResourceKey.m_135785_(ResourceKey.ofRegistry(new ResourceLocation("dimension")),
                new ResourceLocation("the_end")), new DimensionType(OptionalLong.of(18000), false), new DimensionDataStorage(new HashMap<>()));
        // The End level gets ground and a player like the others.
        end.setGround(64, Blocks.f_50069_.m_49966_());
        playerAt(end, 0.5, 0.5);
        ServerLevel over = Launcher.level();
        playerAt(over, 0.5, 0.5);
        with(MiCon.MI_DIMENSION_WHITELIST, new java.util.ArrayList<>(List.of("minecraft:the_end")), () -> {
            run(over, FIRST_WAVE);
            run(end, FIRST_WAVE);
        });
        assertTrue(mi(over).isEmpty(), "not whitelisted");
        assertFalse(mi(end).isEmpty(), "whitelisted, fixed time");
    }

    @Test
    void aTotemAWardOrATruceKeepsWavesAway() {
        // A totem 40 blocks from the player keeps the waves off.
        level.m_7731_(new BlockPos(40, 64, 0), ModBlocks.TUBIAN_TOTEM.get().m_49966_(), 3);
        tick(FIRST_WAVE);
        assertTrue(mi(level).isEmpty(), "totem 40 blocks away");
        ServerLevel far = Launcher.level();
        playerAt(far, 0.5, 0.5);
        // At 70 blocks the totem is out of reach and the wave comes.
        far.m_7731_(new BlockPos(70, 64, 0), ModBlocks.TUBIAN_TOTEM.get().m_49966_(), 3);
        untilWave(far, FIRST_WAVE);

        // A ward hides its carrier and everyone within 100 blocks, and wears down a stage at each attempt.
        ServerLevel warded = Launcher.level();
        ServerPlayer carrier = playerAt(warded, 0.5, 0.5);
        // A second player 60 blocks from the carrier, inside the ward's 100 blocks, so nobody in
        // the level is exposed.
        playerAt(warded, 60.5, 0.5);
        // The ward sits in inventory slot 5, the slot the loop reads.
        carrier.m_150109_().m_6836_(5, new ItemStack(ModItems.TUBIAN_WARD.get()));
        List<Item> stages = new java.util.ArrayList<>();
        // Samples every 10 ticks, up to 4000, and stops once a Mi appears.
        for (int t = 0; t < 4000 && mi(warded).isEmpty(); t += 10) {
            run(warded, 10);
            Item now = carrier.m_150109_().m_8020_(5).m_41720_();
            // Records the item only when it differs from the last one recorded, giving the stages
            // in order.
            if (stages.isEmpty() || stages.get(stages.size() - 1) != now) stages.add(now);
        }
        assertEquals(List.of(ModItems.TUBIAN_WARD.get(), ModItems.TUBIAN_WARD2.get(), ModItems.TUBIAN_WARD3.get(),
                ModItems.TUBIAN_WARD_USED.get()), stages);
        assertFalse(mi(warded).isEmpty(), "a used ward hides nobody");

        // A truce at an embassy within 256 blocks holds every wave until it ends.
        ServerLevel truce = Launcher.level();
        playerAt(truce, 0.5, 0.5);
        // An embassy 200 blocks from the player, inside 256; its truce is set to 400 ticks.
        BlockPos at = new BlockPos(200, 64, 0);
        truce.m_7731_(at, ModBlocks.MI_EMBASSY.get().m_49966_(), 3);
        ((TileEntityEmbassy) truce.m_7702_(at)).truceTime = 400;
        run(truce, FIRST_WAVE);
        assertTrue(mi(truce).isEmpty(), "truce");
        // After 305 ticks, 95 ticks of truce remain; 120 more let it end and the spawner try
        // again.
        untilWave(truce, 120);
    }

    @Test
    void powerRisesWithDaysAndDifficulty() {
        ServerLevel hard = Launcher.level();
        playerAt(hard, 0.5, 0.5);
        // Same day count, different difficulty: hard ends at power 2, easy at power 1.
        hard.setDifficulty(Difficulty.HARD);
        level.setDifficulty(Difficulty.EASY);
        for (ServerLevel lev : List.of(level, hard)) lev.m_46469_().m_46170_(ModGameRules.TUBIAN_SPAWNING).m_46246_(false);
        // Thresholds times 0.1, rounded up: easy days 1, 2, 3; hard days 1, 1, 2.
        with(MiCon.MI_UPGRADE_TIME, 0.1, () -> {
            with(MiCon.MI_SPAWN, false, () -> {
                // 24000 ticks make one game day in each level, run with waves off so the day
                // passes before any wave.
                tick(24000);
                run(hard, 24000);
            });
            // With spawning back on, a retry within 201 ticks brings each level's first wave at
            // its power.
            untilWave(level, 201);
            untilWave(hard, 201);
        });
        assertEquals(1, power(level));
        assertEquals(2, power(hard));
    }

    @Test
    void anActiveObeliskOrTheLastAltarRaisesThePhase() {
        BlockPos obelisk = new BlockPos(300, 64, 0);
        level.m_7731_(obelisk, ModBlocks.TUBIAN_OBELISK_ACTIVE.get().m_49966_(), 3);
        // Three ticks after the obelisk is placed 300 blocks from the player, the phase is 2.
        tick(3);
        assertEquals(2, MiWorldData.get(level).MiPowerLevel);
        // The phase only rises: it stays when the obelisk is gone.
        level.m_7731_(obelisk, Blocks.f_50016_.m_49966_(), 3);
        BlockPos altar = new BlockPos(-300, 64, 0);
        level.m_7731_(altar, ModBlocks.LAST_ALTAR.get().m_49966_(), 3);
        // 200 ticks take in a phase check, and the altar alone does not count.
        tick(200);
        assertEquals(2, MiWorldData.get(level).MiPowerLevel, "an altar without Tech");
        ((TileEntityLastAltar) level.m_7702_(altar)).Tech = 1;
        // With Tech set to 1, the next 200 ticks raise the phase to 3.
        tick(200);
        assertEquals(3, MiWorldData.get(level).MiPowerLevel);

        // A phase forced by config raises the waves' power as the obelisk's does.
        ServerLevel forced = Launcher.level();
        playerAt(forced, 0.5, 0.5);
        with(MiCon.FORCE_PHASE, 2, () -> untilWave(forced, FIRST_WAVE));
        // Forced phase 2 gives power 4, the same as MiWorldDataTest's reloaded phase 2.
        assertEquals(4, power(forced));
    }

    @Test
    void checkSyncsThePhaseWithCoresAndEmbassies() {
        BlockPos c = new BlockPos(50, 64, 50);
        level.m_7731_(c, ModBlocks.MI_CORE.get().m_49966_(), 3);
        TileEntityCore core = (TileEntityCore) level.m_7702_(c);
        // The core is marked Center before the first check.
        core.Center = true;
        BlockPos near = new BlockPos(30, 64, 0);
        BlockPos away = new BlockPos(300, 64, 0);
        level.m_7731_(near, ModBlocks.MI_EMBASSY.get().m_49966_(), 3);
        level.m_7731_(away, ModBlocks.MI_EMBASSY.get().m_49966_(), 3);
        TileEntityEmbassy a = (TileEntityEmbassy) level.m_7702_(near);
        TileEntityEmbassy b = (TileEntityEmbassy) level.m_7702_(away);
        // Only the near embassy is given phase 2.
        a.savePhase = 2;
        tick(3);
        // The highest phase an embassy saved is taken up and stamped on every embassy.
        assertEquals(2, b.savePhase);
        // After three ticks the core has not yet taken the phase.
        assertEquals(1, core.Phase);
        // Only the player's nearest embassy gains honour.
        assertEquals(MiCon.MI_DIPLOMACY_CHARISMA.get(), a.pri, 1e-9);
        assertEquals(0, b.pri, 1e-9);
        tick(200);
        // After 200 more ticks the world phase and the core follow to 2, and both embassies hold
        // power 4.
        assertEquals(2, MiWorldData.get(level).MiPowerLevel);
        assertEquals(2, core.Phase);
        assertEquals(4, a.powerLevel);
        assertEquals(4, b.powerLevel);
    }

    @Test
    void aSummonerInTheOffHandForcesItsWave() {
        // Each summoner item with the mission its wave must carry.
        Map<Supplier<Item>, String> summoners = Map.of(ModItems.SPAWNER_SCOUT2::get, "Scout", ModItems.SPAWNER_HUNT1::get, "Hunt",
                ModItems.SPAWNER_ENGINEERS3::get, "Engineers", ModItems.SPAWNER_DIPLOMACY::get, "Diplomacy", ModItems.SPAWNER_BUILD1::get, "Build");
        summoners.forEach((item, mission) -> {
            ServerLevel lev = Launcher.level();
            // Night, so any Mi comes from the summoner and not the regular spawner.
            lev.setDayTime(13000);
            ServerPlayer p = playerAt(lev, 0.5, 0.5);
            // Two summoners in the off hand; one wave uses one and leaves one.
            p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(item.get(), 2));
            // The summoner's wave must appear within three ticks.
            run(lev, 3);
            List<EntityMi> lead = leaders(lev).stream().filter(m -> mission.equals(m.MissionType)).toList();
            assertFalse(lead.isEmpty(), mission);
            // The wave's power equals the summoner's Str.
            assertEquals(((com.mimedex.item.ItemSummoner) item.get()).Str, power(lev), mission);
            assertEquals(1, p.m_6844_(EquipmentSlot.OFFHAND).getCount(), "one summoner used");
            // A Hunt leader targets the summoning player's block position.
            if (mission.equals("Hunt")) assertEquals(p.m_20183_(), lead.get(0).getPatrolTarget());
            if (mission.equals("Diplomacy")) assertSame(Items.f_42660_, lead.get(0).m_6844_(EquipmentSlot.HEAD).m_41720_());
            // An Engineers leader gets a facility ID from 1 to 7.
            if (mission.equals("Engineers")) assertTrue(lead.get(0).friendlyFacilityID >= 1 && lead.get(0).friendlyFacilityID <= 7);
        });
        // The Mi summoner brings the regular wave forward: 20 ticks after the check instead of 150 or more.
        player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.SPAWNER_MI.get()));
        // 25 ticks leave room for the 20 after the check.
        untilWave(level, 25);
        // A summoner held in the main hand does nothing.
        ServerLevel main = Launcher.level();
        main.setDayTime(13000);
        // A main-hand summoner at night, in a new level with no wave of its own.
        playerAt(main, 0.5, 0.5).m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SPAWNER_SCOUT1.get()));
        run(main, 3);
        assertTrue(mi(main).isEmpty());
    }

    @Test
    void tubianGhostsAppearNearPlayersAtTheirRate() {
        // A second player 1000 blocks away gets a ghost of their own.
        ServerPlayer other = playerAt(level, 1000.5, 0.5);
        // At rate 10 an attempt every 600 ticks, one ghost near each player.
        with(MiCon.MI_SPAWN, false, () -> with(MiCon.TUBIAN_SPAWNRATE, 10.0, () -> {
            // 599 ticks bring no ghost; the 600th tick brings the attempt.
            tick(599);
            assertTrue(ghosts(level).isEmpty());
            tick(1);
        }));
        List<Entity> ghosts = ghosts(level);
        assertEquals(2, ghosts.size());
        for (ServerPlayer p : List.of(player, other)) {
            assertEquals(1, ghosts.stream().filter(g -> {
                // Horizontal distance from that player; the ghost must also stand at y 65.
                double d = Math.hypot(g.m_20185_() - p.m_20185_(), g.m_20189_() - p.m_20189_());
                return d >= 22 && d <= 50 && g.m_20186_() == 65;
            }).count(), "a ghost on the surface 24 to 47 blocks away");
        }
    }

    static List<Entity> ghosts(Level lev) {
        // Both ghost entity types count.
        return lev.getEntities().stream().filter(e -> e.m_6095_() == ModEntities.LEGACIAN.get() || e.m_6095_() == ModEntities.RELICOID.get()).toList();
    }

    @Test
    @SuppressWarnings("unchecked")
    void theDataRunRegistersWorldgen() {
        // The generator's output folder is run/generated.
        DataGenerator generator = new DataGenerator(java.nio.file.Path.of("run", "generated"));
        // Posting the data event on the mod bus lets the mod add its providers to this generator
        // before it runs.
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator,
                java.util.concurrent.CompletableFuture.completedFuture(new HolderLookup.Provider() { }), true));
        generator.run();
        // The first provider is read as the datapack entries one; generated maps each registry key
        // to the bootstrap context that filled it.
        Map<?, BootstapContext<?>> made = ((DatapackBuiltinEntriesProvider) generator.providers().get(0)).generated();
        Map<ResourceKey<ConfiguredFeature<?, ?>>, ConfiguredFeature<?, ?>> configured =
                ((BootstapContext<ConfiguredFeature<?, ?>>) made.get(Registries.f_256911_)).registered();
        Map<ResourceKey<PlacedFeature>, PlacedFeature> placed = ((BootstapContext<PlacedFeature>) made.get(Registries.f_256988_)).registered();
        Map<?, ?> modifiers = made.get(ForgeRegistries.Keys.BIOME_MODIFIERS).registered();
        // 16 configured features, 16 placed features and 16 biome modifiers.
        assertEquals(16, configured.size());
        assertEquals(16, placed.size());
        assertEquals(16, modifiers.size());
        // Every reference resolves within the run: placed features to configured ones, modifiers to placed ones.
        placed.values().forEach(f -> assertTrue(configured.containsValue(f.feature().m_203334_())));
        for (Object m : modifiers.values()) {
            // Each modifier is read as an add-features modifier whose features form a direct
            // holder set.
            for (var h : ((HolderSet.Direct<PlacedFeature>) ((ForgeBiomeModifiers.AddFeaturesBiomeModifier) m).features()).holders()) {
                assertTrue(placed.containsValue(h.m_203334_()));
            }
        }
        // The Mitrean tree's placed feature wraps the very same configured feature object.
        assertSame(configured.get(ModConfiguredFeatures.MITREAN_KEY), placed.get(ModPlacedFeatures.MITREAN_TREE_PLACED_KEY).feature().m_203334_());
    }

    /** Bone meal used on the sapling grows its tree: a trunk of its logs from the sapling up, its leaves over the top. */
    private void growsInto(Block sapling, Block log, Block leaves, int x) {
        BlockPos pos = new BlockPos(x, 65, 0);
        level.m_7731_(pos, sapling.m_49966_(), 3);
        // A fresh BoneMealItem, held in the main hand.
        ItemStack boneMeal = new ItemStack(new BoneMealItem(new Item.Properties()));
        player.m_8061_(EquipmentSlot.MAINHAND, boneMeal);
        // Uses it on the sapling's block from above.
        boneMeal.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos, Direction.UP));
        BlockPos top = pos;
        // Climbs while the block above is still the log; top ends at the highest log.
        while (level.m_8055_(top.m_7494_()).m_60734_() == log) {
            top = top.m_7494_();
        }
        // The sapling's own block became a log, and the block over the trunk is leaves.
        assertSame(log, level.m_8055_(pos).m_60734_());
        assertSame(leaves, level.m_8055_(top.m_7494_()).m_60734_());
    }

    @Test
    void boneMealGrowsEachSaplingIntoItsOwnTree() {
        // The saplings stand at x 4 and 12, so the two trees grow apart.
        growsInto(ModBlocks.MITREAN_SAPLING.get(), ModBlocks.MITREAN_LOG_PURE.get(), ModBlocks.MITREAN_LEAVES.get(), 4);
        growsInto(ModBlocks.FAMILIAR_SAPLING.get(), ModBlocks.FAMILIAR_LOG.get(), ModBlocks.FAMILIAR_LEAVES.get(), 12);
    }
}
