/*
 * Exercises the mod's gear in the live test level that ModTest supplies: greatsword hits that
 * throw out a warrior Mi, armour sets that grant absorption, tool wear and foods that heal a Mi,
 * spawn eggs, recruit and upgrade items, and tooltips that depend on shift. Private helpers spawn
 * Mi along the x axis at y 65, tame them to the shared player, put a fresh item in the player's
 * main hand and list the Mi inside a fixed box. Tests then either call an item's callback directly
 * or advance the level with tick, and assert on the entities, effects and stack counts that
 * result. Each test relies on the player, level and tick inherited from ModTest.
 */
package com.mimedex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import com.mimedex.ModTest;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.EntityTonk;
import com.mimedex.entities.ModEntities;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/** Jobs 28-32: the greatsword's warrior, armour and tiers, spawn eggs and hulls, recruit items, tooltips. */
class GearJobsTest extends ModTest {
    /**
     * The search box for mis() and item-entity lookups runs from x -32 to 320, y 0 to 128 and z
     * -32 to 32. It is wide enough for the spawn-egg test, which steps 4 blocks along x for each
     * egg and makes its last use at x 190 (2 + 4 × 47).
     */
    private static final AABB AROUND = new AABB(-32, 0, -32, 320, 128, 32);

    /**
     * Creates the entity at (x, 65, 0.5) and adds it to the level, untamed. With finalize set, it
     * first makes the call that takes MobSpawnType.SPAWN_EGG, passing null for the last two
     * arguments.
     */
    private <T extends EntityMi> T spawn(EntityType<T> type, double x, boolean finalize) {
        T mi = type.m_20615_(level);
        mi.m_6034_(x, 65, 0.5);
        if (finalize) {
            mi.m_6518_(level, level.m_6436_(mi.m_20183_()), MobSpawnType.SPAWN_EGG, null, null);
        }
        level.m_7967_(mi);
        return mi;
    }

    /**
     * Gives an untamed Mi the test player as its owner, so checks that only the owner may use an
     * item will pass.
     */
    private EntityMi ownMi(double x) {
        EntityMi mi = spawn(ModEntities.MI.get(), x, false);
        mi.tame(player);
        return mi;
    }

    /**
     * Builds a new single-item stack on every call, so an item used up earlier cannot affect a
     * later check. The item's entity-interaction callback is then invoked exactly as a main-hand
     * click would, and its result is returned for the test to assert.
     */
    private InteractionResult give(Supplier<Item> item, EntityMi target) {
        ItemStack stack = new ItemStack(item.get());
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        return stack.m_41720_().m_6880_(stack, player, target, InteractionHand.MAIN_HAND);
    }

    /**
     * Tests find the Mi that a hit creates by filtering out the Mi they spawned themselves from
     * this list.
     */
    private List<EntityMi> mis() {
        return level.m_45976_(EntityMi.class, AROUND);
    }

    @Test
    void greatswordThrowsOutAWarriorThatFightsTheStruckEnemyAndBringsTheSwordBack() {
        EntityMi enemy = spawn(ModEntities.MI.get(), 3.5, false);
        ItemStack sword = new ItemStack(ModItems.MIRIDIUM_GREATSWORD.get());
        player.m_8061_(EquipmentSlot.MAINHAND, sword);

        // The hit returns true and takes the whole stack to 0, because the sword goes to the
        // warrior rather than staying with the player.
        assertTrue(sword.m_41720_().m_7579_(sword, enemy, player));
        assertEquals(0, sword.getCount());
        // The thrower gets an effect at amplifier 2. The block below treats this as the fatigue
        // that stops a second warrior from being thrown out.
        assertEquals(2, player.m_21124_(MobEffects.f_19599_).m_19564_());
        // After the hit, the warrior is the only Mi in AROUND other than the enemy.
        EntityMi warrior = mis().stream().filter(m -> m != enemy).findFirst().orElseThrow();
        assertSame(player, warrior.getOwner());
        assertSame(enemy, warrior.m_5448_());
        assertSame(ModItems.MIRIDIUM_GREATSWORD.get(), warrior.m_21205_().m_41720_());
        assertTrue(warrior.MiridiumArmor);

        // While the fatigue lasts, a hit throws out no second warrior and the sword stays.
        ItemStack second = new ItemStack(ModItems.METALLIUM_GREATSWORD.get());
        // A metallium greatsword used while the effect lasts works as an ordinary weapon. It stays
        // in the stack, takes 1 damage, and the Mi count stays at 2: the enemy plus the first
        // warrior.
        second.m_41720_().m_7579_(second, enemy, player);
        assertEquals(1, second.getCount());
        assertEquals(1, second.getDamageValue());
        assertEquals(2, mis().size());

        // The bound of 1200 ticks makes a runaway fight fail the assertion below instead of
        // hanging the test.
        for (int t = 0; t < 1200 && enemy.m_6084_(); t++) { // a wounded enemy flees, which can draw the fight out
            tick(1);
        }
        assertFalse(enemy.m_6084_());
        // The warrior must be the enemy's recorded attacker, so the kill is credited to it and not
        // to the player.
        assertSame(warrior, enemy.m_21188_());
        // The fight may have carried it some way off: it walks back to its owner first.
        for (int t = 0; t < 400 && !warrior.m_213877_(); t++) {
            tick(1);
        }
        // The loop above runs until the warrior meets its exit condition, or for 400 ticks at
        // most. After that, the miridium greatsword must lie as an item entity somewhere inside
        // AROUND.
        assertTrue(warrior.m_213877_());
        assertTrue(level.m_45976_(ItemEntity.class, AROUND).stream()
                .anyMatch(e -> e.m_32055_().m_41720_() == ModItems.MIRIDIUM_GREATSWORD.get()));
    }

    @Test
    void miridiumGreatswordsWarriorBeatsAGoob() {
        // The sword adds 4 and the miridium tier 4 to the warrior's own 2: four hits fell the Goob's 35.
        EntityMi goob = spawn(ModEntities.GOOB.get(), 3.5, false);
        ItemStack sword = new ItemStack(ModItems.MIRIDIUM_GREATSWORD.get());
        player.m_8061_(EquipmentSlot.MAINHAND, sword);
        sword.m_41720_().m_7579_(sword, goob, player);
        EntityMi warrior = mis().stream().filter(m -> m != goob).findFirst().orElseThrow();
        // The loop stops early if either side dies. The asserts then require that it was the Goob
        // that fell and the warrior that struck last, not the other way round.
        for (int t = 0; t < 1200 && goob.m_6084_() && warrior.m_6084_(); t++) {
            tick(1);
        }
        assertFalse(goob.m_6084_());
        assertSame(warrior, goob.m_21188_());
    }

    @Test
    void metalliumGreatswordsWarriorGetsNoMiridiumArmour() {
        // Unlike the other greatsword tests, this one never puts the sword in the player's hand.
        // The hit callback alone is enough to throw out a warrior.
        EntityMi enemy = spawn(ModEntities.MI.get(), 3.5, false);
        ItemStack sword = new ItemStack(ModItems.METALLIUM_GREATSWORD.get());
        sword.m_41720_().m_7579_(sword, enemy, player);
        EntityMi warrior = mis().stream().filter(m -> m != enemy).findFirst().orElseThrow();
        // A metallium sword still produces a warrior holding that same sword, but without the
        // miridium armour flag.
        assertFalse(warrior.MiridiumArmor);
        assertSame(ModItems.METALLIUM_GREATSWORD.get(), warrior.m_21205_().m_41720_());
    }

    @Test
    void armourSetsGiveAbsorptionByPiecesWornWhenHurt() {
        ItemStack[] miridium = {new ItemStack(ModItems.MIRIDIUM_BOOTS.get()), new ItemStack(ModItems.MIRIDIUM_LEGGINGS.get()),
                new ItemStack(ModItems.MIRIDIUM_CHESTPLATE.get()), new ItemStack(ModItems.MIRIDIUM_HELMET.get())};
        ItemStack[] metallium = {new ItemStack(ModItems.METALLIUM_BOOTS.get()), new ItemStack(ModItems.METALLIUM_LEGGINGS.get()),
                new ItemStack(ModItems.METALLIUM_CHESTPLATE.get()), new ItemStack(ModItems.METALLIUM_HELMET.get())};
        // Slots are filled in the order feet, legs, chest, head, so worn = n means the first n
        // pieces of the chosen set are equipped.
        EquipmentSlot[] slots = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};
        // Pieces worn -> absorption amplifier (-1 for none): miridium one level per piece, metallium I at 2-3, II at 4.
        int[][] expected = {{0, 1, 2, 3}, {-1, 0, 0, 1}};
        // Index 0 is miridium and index 1 is metallium, matching the two rows of expected.
        ItemStack[][] sets = {miridium, metallium};
        for (int s = 0; s < 2; s++) {
            for (int worn = 1; worn <= 4; worn++) {
                // Each combination gets a fresh player, so no effect or equipment from an earlier
                // case carries over.
                ServerPlayer p = new ServerPlayer(level);
                level.m_7967_(p);
                for (int i = 0; i < worn; i++) {
                    p.m_8061_(slots[i], sets[s][i]);
                }
                // The armour's per-tick callback is called directly through the first piece, the
                // boots. At full health it must grant nothing, which the next assert checks.
                sets[s][0].m_41720_().m_6883_(sets[s][0], level, p, 36, false);
                assertNull(p.m_21124_(MobEffects.f_19617_), "full health gets nothing");
                // Dropping health to 10 makes the player hurt, so the same callback now grants
                // absorption according to the number of pieces worn.
                p.m_21153_(10);
                sets[s][0].m_41720_().m_6883_(sets[s][0], level, p, 36, false);
                int amp = expected[s][worn - 1];
                // A negative expected value covers the single case with no bonus: one metallium
                // piece.
                if (amp < 0) {
                    assertNull(p.m_21124_(MobEffects.f_19617_));
                } else {
                    assertEquals(amp, p.m_21124_(MobEffects.f_19617_).m_19564_(), s + " set, " + worn + " worn");
                    // Whenever the bonus is granted, it lasts 600 ticks.
                    assertEquals(600, p.m_21124_(MobEffects.f_19617_).getDuration());
                }
            }
        }

        // Worn while the level ticks: the player's inventory is ticked, so the set's bonus fires by itself.
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.MIRIDIUM_BOOTS.get()));
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.MIRIDIUM_CHESTPLATE.get()));
        // Two miridium pieces at health 9 should give amplifier 1, the same as expected[0][1].
        // This time the effect comes from one real level tick instead of a direct call.
        player.m_21153_(9);
        tick(1);
        assertEquals(1, player.m_21124_(MobEffects.f_19617_).m_19564_());
    }

    @Test
    void toolsBreakAtTheirTiersUsesAndFoodsHealAnOwnMi() {
        ItemStack sword = new ItemStack(ModItems.MISTRUM_SWORD.get());
        // Damages the sword one point at a time, stopping one short of the MISTRUM tier's use
        // count. The sword must survive that many points and break on the very next one.
        for (int i = 0; i < ModItemTier.MISTRUM.m_6609_() - 1; i++) {
            sword.m_41622_(1, player, p -> { });
        }
        assertEquals(1, sword.getCount());
        sword.m_41622_(1, player, p -> { });
        assertEquals(0, sword.getCount());

        EntityMi mi = ownMi(2.5);
        // The Mi starts wounded so that each food's 4-point heal can be measured against the
        // health it had just before.
        mi.m_21153_(5);
        for (Supplier<Item> food : List.<Supplier<Item>>of(ModItems.MISTRUM_FRUIT::get, ModItems.MITOPIUM_ORB::get,
                ModItems.MISTRUM_RATIONS::get)) {
            float before = mi.m_21223_();
            // A stack of two foods means one feed leaves one item, which shows that exactly one is
            // eaten per interaction.
            ItemStack stack = new ItemStack(food.get(), 2);
            player.m_8061_(EquipmentSlot.MAINHAND, stack);
            assertEquals(InteractionResult.SUCCESS, mi.m_6071_(player, InteractionHand.MAIN_HAND));
            assertEquals(before + 4, mi.m_21223_(), 0.001);
            assertEquals(1, stack.getCount());
        }
    }

    @Test
    void eatingAFoodGivesItsEffect() {
        ItemStack reed = new ItemStack(ModItems.MITOPIUM_REED.get(), 2);
        // Calls the finish-eating callback directly on a stack of two reeds. The result must be
        // the effect at amplifier 3 for 600 ticks, with one reed used up.
        reed.m_41720_().m_5922_(reed, level, player);
        assertEquals(3, player.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(600, player.m_21124_(MobEffects.f_19596_).getDuration());
        assertEquals(1, reed.getCount());
    }

    /**
     * Uses the egg on the top face of block (x, 64, 0) and finds the single new entity of the
     * egg's type by comparing against a snapshot of the entity list. It then checks that the
     * entity stands at the block centre, x + 0.5, at y 65.
     */
    private EntityMi useEgg(Item egg, int x) {
        ItemStack stack = new ItemStack(egg);
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        List<Entity> before = level.getEntities();
        assertEquals(InteractionResult.CONSUME, egg.m_6225_(
                new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(x, 64, 0), Direction.UP)));
        // ItemSpawnEgg.typeOf turns the egg's entity string into the EntityType to search for. The
        // cast means every item passed to this helper must be an ItemSpawnEgg.
        EntityType<?> type = ItemSpawnEgg.typeOf(((ItemSpawnEgg) egg).entity);
        EntityMi made = (EntityMi) level.getEntities().stream()
                .filter(e -> !before.contains(e) && e.m_6095_() == type).findFirst().orElseThrow();
        assertEquals(x + 0.5, made.m_20185_(), 0.001);
        assertEquals(65, made.m_20186_(), 0.001);
        // A survival player uses up the egg, leaving a count of 0. A player in creative mode keeps
        // it, leaving 1.
        assertEquals(player.m_7500_() ? 1 : 0, stack.getCount());
        return made;
    }

    @Test
    void spawnEggsAndHullsSpawnWildOrOwnUnitsAndVehicles() {
        int x = 2;
        int eggs = 0;
        // Walks every registered item and uses each ItemSpawnEgg 4 blocks further along x than the
        // last, so the spawned entities never share a block.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof ItemSpawnEgg egg) {
                eggs++;
                EntityMi made = useEgg(egg, x += 4);
                // Eggs whose variant is "Friendly" must produce a Mi owned by the user. Every
                // other variant must produce an untamed one.
                if (egg.variant.equals("Friendly")) {
                    assertSame(player, made.getOwner(), egg.entity);
                } else {
                    assertFalse(made.isTame(), egg.entity + " " + egg.variant);
                }
            }
        }
        // The loop must have met exactly 43 spawn eggs.
        assertEquals(31 + 12, eggs);
        // The cast in useEgg shows these three eggs are ItemSpawnEggs, so the loop has already
        // used each of them once. These calls check the loadouts that the loop itself does not
        // assert.
        EntityMi leader = useEgg(ModItems.SPAWNEGG_MI_LEADER_HUNT.get(), x += 4);
        assertTrue(leader.isPatrolLeader());
        assertEquals("Hunt", leader.MissionType);
        assertSame(ModItems.MIRIDIUM_SPEAR.get(), leader.m_21205_().m_41720_());
        EntityMi zapper = useEgg(ModItems.SPAWNEGG_MI_ZAPPER.get(), x += 4);
        assertTrue(zapper.EndimiumArmor);
        assertSame(ModItems.ENDIMIUM_ZAPPER.get(), zapper.m_21205_().m_41720_());
        EntityMi sniper = useEgg(ModItems.SPAWNEGG_COMMANDO_SNIPER.get(), x += 4);
        assertTrue(sniper.MiridiumArmor);
        assertSame(ModItems.MIRIDIUM_RIFLE.get(), sniper.m_21205_().m_41720_());

        // A creative player keeps the egg.
        player.setGameMode(true, false);
        // The hull also goes through useEgg, so its entity must be an EntityMi. It is used in
        // creative mode, where useEgg expects the stack to keep its one item.
        useEgg(ModItems.LOON_HULL.get(), x += 4);
    }

    @Test
    void recruitItemsChangeYourOwnMi() {
        // Sneaking must be on for any recruit item to take effect, as the refusal test further
        // down shows.
        player.setShiftKeyDown(true);
        EntityMi mi = ownMi(2.5);
        assertEquals(InteractionResult.SUCCESS, give(ModItems.RECRUIT_COLOR_RED::get, mi));
        assertEquals(4, mi.getColor());
        assertEquals(InteractionResult.SUCCESS, give(ModItems.RECRUIT_ARCHER::get, mi));
        assertEquals("Bow", mi.Weapon);
        assertSame(Items.f_42411_, mi.m_21205_().m_41720_());
        assertEquals(InteractionResult.SUCCESS, give(ModItems.RECRUIT_INFERMIUM_ARMOR::get, mi));
        assertTrue(mi.InfermiumArmor);
        assertEquals(InteractionResult.SUCCESS, give(ModItems.RECRUIT_CHOSEN::get, mi));
        assertTrue(mi.isChosen());
        assertEquals(InteractionResult.SUCCESS, give(ModItems.RECRUIT_OFFICER::get, mi));
        assertTrue(mi.isPatrolLeader());
        // The volley technique works here only because RECRUIT_OFFICER has just made this Mi a
        // patrol leader. Compare the AEGIS technique, which is refused on a plain Mi.
        assertEquals(InteractionResult.SUCCESS, give(ModItems.TECHNIQUE_VOLLEY::get, mi));
        assertEquals(2, mi.Technique);

        EntityTonk tonk = spawn(ModEntities.TONK.get(), 6.5, false);
        tonk.tame(player);
        // The naval upgrade passes on a Tonk. The Tonk upgrade raises its max health once, and a
        // second Tonk upgrade on the same Tonk passes.
        assertEquals(InteractionResult.PASS, give(ModItems.UPGRADE_NAVAL::get, tonk));
        float health = tonk.m_21233_();
        assertEquals(InteractionResult.SUCCESS, give(ModItems.UPGRADE_TONKS::get, tonk));
        assertTrue(tonk.hasSpecialUpgrade());
        assertTrue(tonk.m_21233_() > health);
        assertEquals(InteractionResult.PASS, give(ModItems.UPGRADE_TONKS::get, tonk), "upgraded once only");
    }

    @Test
    void recruitUnitPickedUpByYourOfficerGrowsIntoThatUnit() {
        EntityMi officer = ownMi(2.5);
        officer.setPatrolLeader(true);
        // carrySeeds is set to 1 here and must be back to 0 at the end, so turning the recruit
        // item into a Goob uses it up.
        officer.carrySeeds = 1;
        officer.scan2 = 2500;
        // The recruit item is dropped at x 3, half a block from the officer at 2.5.
        ItemEntity recruit = new ItemEntity(level, 3, 65, 0.5, new ItemStack(ModItems.RECRUIT_GOOB.get()));
        level.m_7967_(recruit);
        tick(60);
        // After 60 ticks the dropped stack must be empty, and a Goob owned by the officer's owner
        // must exist.
        assertTrue(recruit.m_32055_().m_41619_());
        EntityMi goob = mis().stream().filter(m -> m.m_6095_() == ModEntities.GOOB.get()).findFirst().orElseThrow();
        assertSame(player, goob.getOwner());
        assertEquals(0, officer.carrySeeds);
    }

    @Test
    void recruitItemsRefuseStrangersMiAndNeedSneakAndAFreshChange() {
        ServerPlayer stranger = new ServerPlayer(level);
        level.m_7967_(stranger);
        EntityMi theirs = spawn(ModEntities.MI.get(), 2.5, false);
        theirs.tame(stranger);
        EntityMi wild = spawn(ModEntities.MI.get(), 4.5, false);
        player.setShiftKeyDown(true);
        // A stranger's Mi and a wild Mi must each refuse every recruit item with PASS. Their
        // defaults must stay untouched: colour 0, an empty Weapon, and no armour or leader flag.
        for (EntityMi mi : List.of(theirs, wild)) {
            assertEquals(InteractionResult.PASS, give(ModItems.RECRUIT_COLOR_BLUE::get, mi));
            assertEquals(InteractionResult.PASS, give(ModItems.RECRUIT_WIZARD::get, mi));
            assertEquals(InteractionResult.PASS, give(ModItems.RECRUIT_ARMOR::get, mi));
            assertEquals(InteractionResult.PASS, give(ModItems.RECRUIT_OFFICER::get, mi));
            assertEquals(0, mi.getColor());
            assertEquals("", mi.Weapon);
            assertFalse(mi.MiridiumArmor || mi.isPatrolLeader());
        }

        EntityMi mine = ownMi(6.5);
        player.setShiftKeyDown(false);
        assertEquals(InteractionResult.PASS, give(ModItems.RECRUIT_COLOR_BLUE::get, mine), "needs sneaking");
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, give(ModItems.TECHNIQUE_AEGIS::get, mine), "techniques are for officers");
        assertEquals(InteractionResult.PASS, give(ModItems.RECRUIT_COLOR_LIGHT::get, mine), "already that colour");
        // The order of these steps matters. RECRUIT_ARMOR has to succeed first so that the
        // forgotten armour can then be refused as already armoured.
        assertEquals(InteractionResult.SUCCESS, give(ModItems.RECRUIT_ARMOR::get, mine));
        assertEquals(InteractionResult.PASS, give(ModItems.RECRUIT_FORGOTTEN_ARMOR::get, mine), "already armoured");
        assertTrue(mine.MiridiumArmor);
        ItemStack stack = new ItemStack(ModItems.RECRUIT_ZAPPER.get());
        // Called directly rather than through give, so this exact stack can be checked as used up
        // to 0.
        assertEquals(InteractionResult.SUCCESS, stack.m_41720_().m_6880_(stack, player, mine, InteractionHand.MAIN_HAND));
        assertEquals(0, stack.getCount());
        assertEquals(InteractionResult.PASS, give(ModItems.RECRUIT_ZAPPER::get, mine), "already that weapon");
    }

    @Test
    void tooltipsShowTheDetailLineWhileShiftIsHeld() {
        Item[] items = {ModItems.MISTRUM.get(), ModItems.MISEED.get(), ModItems.METALLIUM.get(), ModItems.MIRIDIUM_GREATSWORD.get(),
                ModItems.METALLIUM_HELMET.get(), ModItems.SPAWNEGG_MI.get(), ModItems.RECRUIT_ARCHER.get()};
        String[] plain = {"tooltip.mimedex.mitium", "tooltip.mimedex.miplant", "tooltip.mimedex.metallium",
                "tooltip.mimedex.miridium_greatsword", "tooltip.mimedex.metallium_armor", "tooltip.mimedex.spawnegg_mi",
                "tooltip.mimedex.recruit_archer"};
        // Only the first two items show a different line while shift is held. The other items show
        // the same key either way.
        String[] shifted = plain.clone();
        shifted[0] = "tooltip.mimedex.qmitium";
        shifted[1] = "tooltip.mimedex.qmiplant";
        try {
            for (boolean shift : new boolean[] {false, true}) {
                // The finally block puts shift back to released, even if an assertion fails
                // partway through, so later tests start with shift up.
                Screen.setShiftDown(shift);
                for (int i = 0; i < items.length; i++) {
                    List<Component> lines = new ArrayList<>();
                    items[i].m_7373_(new ItemStack(items[i]), level, lines, TooltipFlag.NORMAL);
                    // Every tooltip must be exactly one line, and that line's string must equal
                    // the expected key.
                    assertEquals(List.of((shift ? shifted : plain)[i]), lines.stream().map(Component::getString).toList());
                }
            }
        } finally {
            Screen.setShiftDown(false);
        }
    }
}
