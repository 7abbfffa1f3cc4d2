/*
 * Runs periodic raids of Mi squads against players on a server level, driven by two countdowns
 * that the caller decrements through time() and acts on through tick(). Every 200 ticks check()
 * recomputes Phase and Power from altars, obelisks, saved world data, elapsed days and difficulty,
 * reconciles them with embassy block entities, and fires waves for players holding a summoner item
 * in the offhand. When the main countdown runs out, mi() drops hidden or truce-protected players,
 * groups the rest into clusters, draws a wave type from a weighted table and calls spawnWave once
 * per cluster. spawnWave draws a concrete mission, finds and prepares a spawn point, turns a point
 * budget into units through a second weighted table and spawnMi, and may load the units onto air
 * transports. The weighted table and the mission and target fields are shared instance state that
 * spawnWave writes and spawnMi reads in sequence, so their values only hold for the wave being
 * built.
 */
package com.mimedex;

import com.mimedex.block.ModBlocks;
import com.mimedex.block.TileEntityCore;
import com.mimedex.block.TileEntityEmbassy;
import com.mimedex.block.TileEntityLastAltar;
import com.mimedex.entities.EntityGoob;
import com.mimedex.entities.EntityMi;
import com.mimedex.entities.ModEntities;
import com.mimedex.item.ItemSummoner;
import com.mimedex.item.ItemTubianWard;
import com.mimedex.item.ModItems;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.Tags;

import org.slf4j.Logger;

public class MiSquadSpawner {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Main countdown in game ticks; tick() starts a raid attempt once it drops below 1, and mi()
     * or setTick usually replaces the 200-tick default with a much longer delay.
     */
    private int tick = 0;
    /**
     * Countdown for check(), which resets it to 200 every time it runs.
     */
    private int check = 0;
    private boolean hasInit = false;
    private boolean voidSpawn = false;
    /**
     * Unit budget of the wave being built; each unit drawn in spawnWave subtracts its cost until
     * the budget reaches 0 or below.
     */
    private int Points = 0;
    /**
     * Strength tier: setPower derives 0 to 3 from elapsed days, Phase 2 and 3 force 4 and 5, and
     * check() can overwrite it from embassies or a summoner's Str.
     */
    private int Power = 0;
    /**
     * Campaign stage, at least 1 after setPhase; raised to 2 by an active obelisk and to 3 by a
     * last altar with Tech 1, and lowered only by a last altar with Tech 2.
     */
    private int Phase = 0;
    /**
     * Size of the player cluster the current target belongs to, 1 to 5, set by mi() before each
     * spawnWave and used there to scale the wave; check()'s summoner waves reuse whatever the last
     * mi() left, starting at 1.
     */
    private int PlayersArea = 1;
    /**
     * Wave type that overrides the next weighted draw in mi(); case 4 sets it to 5 so an announced
     * army is followed by a type 5 wave, and mi() clears it after use.
     */
    private int nextMissionID;
    /**
     * Facility variant chosen for an Engineers mission and copied into each spawned unit's
     * friendlyFacilityID.
     */
    private int nextSpawnVariant = 0;
    /**
     * Set by tick() and cleared by time(), so each countdown runs its work only once per expiry.
     */
    private boolean executeTicks;
    private boolean executeChecks;
    /**
     * Mission name and patrol destination handed to every unit spawnMi creates; MissionDest stays
     * null for missions whose leader picks its own patrol target.
     */
    private String Mission;
    private BlockPos MissionDest;
    /**
     * Objective, target block, technique and facing passed to spawned units; setExtraParameters
     * resets the objective, location and direction per wave, and spawnWave resets the technique
     * after the first unit.
     */
    private String TargetObjective;
    private BlockPos TargetLocation;
    private int TargetTechnique;
    private float TargetDirection;
    /**
     * Mission number of the wave being built; findSpawn reads it to decide whether low ground is
     * refused, so it has to be set before any spawn search.
     */
    private int MissionID = 0;
    /**
     * Wave type chosen by the last mi(); tick() resets it to 0 each time the main countdown
     * restarts, which makes mi() draw a fresh type.
     */
    private int SelectedMissionType = 0;
    /**
     * Biome traits of the current spawn point, rebuilt by setLocationID and read by spawnWave's
     * unit weights and by spawnMi's weapon and cosmetic changes; spawnMi iterates it, so it must
     * be a list by then.
     */
    private List<MiSquadSpawner.LocationTypes> LocationID = null;

    /**
     * Biome traits setLocationID can detect at a spawn point; several can hold at once.
     */
    private enum LocationTypes {
        FOREST,
        DESERT,
        SNOWY,
        MOUNTAIN,
        END,
        NETHER,
    }

    /**
     * Weighted table used for every random pick in this class: Mi_ID holds the choices,
     * Mi_WeightMin the running total before each entry, Mi_WeightTotal the sum and Mi_Weights the
     * entry count. The same id may appear in several entries, and their weights then add up.
     */
    private List<Integer> Mi_ID = new ArrayList<>();
    private int Mi_Weights = 0;
    private List<Integer> Mi_WeightMin = new ArrayList<>();
    private int Mi_WeightTotal = 0;
    /**
     * 1 in a dimension whose type flag also tags spawn points NETHER in setLocationID, else 0; set
     * by mi() and read by spawnWave and setExtraParameters to swap in nether tables and spawns.
     */
    private int DimensionTypeID = 0;

    /**
     * Runs on the first tick() instead of any spawning and sets the first countdown through
     * setTick, so MI_SPAWNRATE scales it; a level whose game time is already past 2 draws from a
     * wider random range, 3000 plus up to 12000 rather than 3000 plus up to 3000.
     */
    private void init(ServerLevel lev) {
        hasInit = true;
        setTick(3000 + lev.m_213780_().m_188503_(3000));
        if(lev.m_46467_() > 2) {
            //already loaded before
            setTick(3000 + lev.m_213780_().m_188503_(12000));
        }
        LOGGER.info("Initializing Mi spawn...");
    }

    /**
     * Called by the server with the level: the first call only initialises, later calls run mi()
     * when the main countdown has expired and check() when the check countdown has. Only time()
     * counts down and clears the flags, so the caller must call time() once per tick for either to
     * fire again.
     */
    public void tick(ServerLevel lev) {
        if(!hasInit) {
            init(lev);
            return;
        }
        if(check < 1) {
            executeChecks = true;
        }
        if (tick < 1) {
            // Default retry delay: mi() returns on a failed gate without touching tick, so a
            // refused attempt is retried after these 200 ticks, while most runs that get past the
            // gates set a longer delay.
            tick = 200; // about 10 secs
            SelectedMissionType = 0;
            executeTicks = true;
        }
        if (executeTicks) {
            mi(lev);
        }
        if(executeChecks) {
            check(lev);
        }
    }

    /**
     * Counts both countdowns down by one and disarms the flags set by tick(), so each expiry runs
     * its work only on the tick() call that saw it.
     */
    public void time() {
        tick--;
        check--;

        executeTicks = false;
        executeChecks = false;
    }

    /**
     * Set once a last altar with Tech 2 pulls Phase down from 3; while true, check() pushes the
     * lower Phase and Power into embassies instead of adopting their higher saved values, and
     * setPhase stops a Tech 1 altar from raising Phase to 3. Nothing in this class clears it.
     */
    private boolean isLoweringPower = false;

    /**
     * Runs every 200 ticks: refreshes Phase and Power, feeds colony cores, reconciles Phase and
     * Power with each embassy, marks the nearest embassy for each player, and turns offhand
     * summoner items into waves.
     */
    private void check(ServerLevel lev) {
        check = 200;
        setPhase(lev);
        setPower(lev);

        // A copy, so the loops below walk a fixed snapshot even though the summoner waves at the
        // end can place blocks.
        List<TickingBlockEntity> cols = new ArrayList(lev.f_151512_);
        // Uses the same level condition that gates mi(); only cores flagged Center gain 2
        // resources per check and receive the current Phase.
        if (lev.m_46461_() || lev.m_6042_().m_63967_()) {
            TileEntityCore colony = null;
            for (TickingBlockEntity p : cols) {
                if (p.m_142280_().equals("mimedex:core")) {
                    colony = (TileEntityCore) lev.m_7702_(p.m_142689_());
                    if (colony.Center) {
                        colony.ResourceGain = colony.ResourceGain + 2;
                        colony.Phase = Phase;
                    }
                }
            }
        }
        // Runs once per player, so with nobody online no embassy is reconciled or marked; with
        // several players each embassy is visited once per player.
        for (Player pe : lev.m_6907_()) {
            if (pe != null) {
                TileEntityEmbassy emb = null;
                TileEntityEmbassy embselect = null;
                double d = 400 * 400; // find nearest embassy
                for (TickingBlockEntity p : cols) {
                    if (p.m_142280_().equals("mimedex:embassy")) {
                        emb = (TileEntityEmbassy) lev.m_7702_(p.m_142689_());

                        // While lowering, embassies can only be pulled down to the current values;
                        // otherwise the spawner adopts any higher Phase or Power an embassy saved
                        // and writes the result back. Example: Phase 1 here and savePhase 2 on an
                        // embassy make Phase 2 for the spawner and for every embassy visited after
                        // it.
                        if (isLoweringPower) {
                            if (emb.savePhase > Phase) emb.savePhase = Phase; // save how low was reached
                            if (emb.powerLevel > Power) emb.powerLevel = Power; // save how low was reached
                        } else {
                            if (emb.savePhase > Phase) Phase = emb.savePhase; // save how strong was reached
                            if (emb.powerLevel > Power) Power = emb.powerLevel; // save how strong was reached
                            emb.savePhase = Phase;
                            emb.powerLevel = Power;
                        }
                        // Squared distances: only embassies closer than 400 blocks qualify, and
                        // each closer one replaces the previous choice, so the nearest wins.
                        if(pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_())  < d){
                            embselect = emb;
                            d = pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_());
                        }
                    }
                }
                // At most one embassy per player is marked per check; ties keep the first found.
                if (embselect != null) embselect.gainPri = true;
            }
        }

        for (Player pe : lev.m_6907_()) {
            // Str sets Power unless Phase 2 or 3 force 4 or 5, and the Summon string picks the
            // wave; the item is consumed even when the string matches no case.
            if (pe.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof ItemSummoner) {
                ItemSummoner it = (ItemSummoner) pe.m_6844_(EquipmentSlot.OFFHAND).m_41720_();
                Power = it.Str;
                if(Phase == 2) Power = 4;
                if(Phase == 3) Power = 5;
                //spawnery
                switch (it.Summon) {
                    // Shortens the main countdown to 20 ticks so the ordinary mi() raid runs about
                    // a second later.
                    case "Mi":
                        tick = 20;
                        break;
                    case "Scout":
                        // it.Size goes into spawnWave's typ slot, choosing its candidate table and
                        // size factor, while the last argument forces the mission; force 1 maps to
                        // mission 0, Scout.
                        spawnWave(pe, lev, it.Size, 1);
                        break;
                    case "Explore":
                        spawnWave(pe, lev, it.Size, 2);
                        break;
                    case "Hunt":
                        spawnWave(pe, lev, it.Size, 3);
                        break;
                    case "Diplomacy":
                        // Diplomacy always uses table 3, whose size factor is 1.0 before the
                        // cluster factor.
                        spawnWave(pe, lev, 3, 11);
                        break;
                    case "Build":
                        int bs = 4;
                        // One time in three the builders come as the underground variant, mission
                        // 15, instead of mission 4.
                        if(lev.m_213780_().m_188503_(3) == 0) bs = 15;
                        spawnWave(pe, lev, it.Size, bs);
                        break;
                    case "Engineers":
                        spawnWave(pe, lev, it.Size, 18);
                        break;
                }
                pe.m_6844_(EquipmentSlot.OFFHAND).m_41774_(1); // consumes item
            }
        }

    }
    /**
     * Main raid routine, run when the main countdown expires: gates on level state, config and
     * game rule, drops hidden players, groups the rest into clusters, draws a wave type and spawns
     * one wave per cluster.
     */
    public void mi(ServerLevel lev) {
        RandomSource r = lev.m_213780_();
        // Each failed gate returns without changing tick, leaving the 200-tick retry set by
        // tick().
        if(lev.m_46461_() || lev.m_6042_().m_63967_()) {
            if(MiCon.MI_SPAWN.get()) {
                if(lev.m_46469_().m_46207_(ModGameRules.MI_PATROLS)) {
                } else return;
            } else return;
        } else return;
        // The dimension id string is checked against the blacklist, then the whitelist; an empty
        // whitelist admits every dimension not blacklisted.
        if(((ArrayList) MiCon.MI_DIMENSION_BLACKLIST.get()).contains(lev.m_220362_().m_135782_().toString())) return;
        if(!((ArrayList) MiCon.MI_DIMENSION_WHITELIST.get()).contains(lev.m_220362_().m_135782_().toString()) && ((ArrayList) MiCon.MI_DIMENSION_WHITELIST.get()).size() > 0) return;

        setPhase(lev);

        // Plays starts as every player and loses anyone hidden or already grouped, Targets gets
        // one player per cluster, and PlaysInArea holds each target's cluster size at the same
        // index.
        List<ServerPlayer> Plays = new ArrayList<>(lev.m_6907_());
        List<Player> Targets = new ArrayList<>();
        List<Integer> PlaysInArea = new ArrayList<>();
        DimensionTypeID = 0;
        if(lev.m_6042_().f_63856_())
        {
            DimensionTypeID = 1;
        }

        LOGGER.info(lev.m_220362_().m_135782_().toString());

        for (Player pe : lev.m_6907_()) {
            if (pe != null && Plays.contains(pe)) {
                boolean cancelled = false;
                List<TickingBlockEntity> all = lev.f_151512_;
                for(TickingBlockEntity e : all){
                    // Squared distance: a totem within 64 blocks hides the player and skips the
                    // ward check below.
                    if(e.m_142280_().equals("mimedex:totem")  && pe.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_()) < 64*64){
                        Plays.remove(pe); // This totem hides player from squad spawner
                        cancelled = true;
                    }
                    // An embassy in truce within 256 blocks of any player halts the whole run, not
                    // only for that player; tick is set directly, so neither spawn rate nor phase
                    // scales this hold.
                    if(e.m_142280_().equals("mimedex:embassy")  && pe.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_()) < 256*256){
                        if(((TileEntityEmbassy)lev.m_7702_(e.m_142689_())).isTruce()) { // Truce
                            tick = ((TileEntityEmbassy)lev.m_7702_(e.m_142689_())).truceTime + 10; // Put squad spawning on hold. Add 10 ticks to allow it to be longer than truce itself.
                            return;
                        }
                    }
                }
                if(!cancelled){
                    // Every ward stack in the inventory advances one stage per run, first to
                    // second, second to third, anything else to the used item, and players within
                    // 100 blocks of the holder are dropped as well.
                    for (int i = 0; i < pe.m_150109_().m_6643_(); i++) {
                        ItemStack itemstack1 = pe.m_150109_().m_8020_(i);
                        if (itemstack1.m_41720_() instanceof ItemTubianWard) {
                            cancelled = true;
                            Plays.remove(pe); // This ward hides player from squad spawner
                            for(Player pe2 : lev.m_6907_()) {
                                if(pe2.m_20270_(pe) < 100) Plays.remove(pe2); // Players near player with ward do not count
                            }

                            if(itemstack1.m_150930_(ModItems.TUBIAN_WARD.get())) pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD2.get().m_7968_());
                            else if(itemstack1.m_150930_(ModItems.TUBIAN_WARD2.get())) pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD3.get().m_7968_());
                            else pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD_USED.get().m_7968_());
                        }
                    }
                }
            }
        }
        // The first remaining player becomes a target and everyone within 100 blocks, hidden
        // players included, is counted and removed from Plays. The target counts itself, so a lone
        // player gives io 2 and a group of four or more reaches the cap of 5.
        for (Player pe : lev.m_6907_()) {
            if (pe != null && Plays.contains(pe)) {
                int io = 1; // nearby players get bigger attack
                for(Player pe2 : lev.m_6907_()) {
                    if(pe2.m_20270_(pe) < 100){
                        Plays.remove(pe2);
                        if(io < 5) io ++;
                    }
                }
                Targets.add(pe);
                Plays.remove(pe);
                PlaysInArea.add(io);
            }
        }

        setPower(lev);
        clearWeightMi();
        int typ = SelectedMissionType;

        // No target left: a long wait of 15000 plus a random amount up to 8000, scaled by setTick.
        if (Targets.isEmpty()) {
            if(typ == 0) setTick(15000 + r.m_188503_(8000));
            return;
        } else if (typ == 0) {
            addWeightMi(0, 40);
            if(Power > 0) {
                addWeightMi(1, 40);
                addWeightMi(2, 20);
            }
            if(Power > 1) {
                addWeightMi(1, 10);
                addWeightMi(2, 10);
                if(allEmbassies(lev, null).isEmpty()){
                    addWeightMi(3, 30);
                }
            }
            if(Power > 2) {
                addWeightMi(1, 10);
                addWeightMi(2, 10);
                addWeightMi(4, 10);
            }
            typ = getMi(r);
            // A queued type from an earlier army announcement replaces the draw once.
            if(nextMissionID > 0) {
                typ = nextMissionID;
                nextMissionID = 0;
            }

            SelectedMissionType = typ;
        }
        clearWeightMi();

        // Each type sets the next countdown. Case 4 sets it directly to 13000, unscaled, and
        // queues type 5; if any target has an embassy within 500 blocks those embassies are told
        // and no wave spawns this run, so the type 5 wave becomes the follow-up.
        switch (typ) {
            case 0:
                setTick(27000 + r.m_188503_(5500));
                break;
            case 1:
                setTick(32000 + r.m_188503_(8000));
                break;
            case 2:
                setTick(46000 + r.m_188503_(9000));
                break;
            case 3:
                setTick(23000 + r.m_188503_(5500));
                break;
            case 4:
                tick = 13000;
                nextMissionID = 5;
                if(announceArmy(lev, Targets)) { // if announcement did happen then don't wave queue
                    return;
                }
                break;
            case 5:
                setTick(54000 + r.m_188503_(12000));
                break;
        }

        // One wave per cluster, each sized by its own cluster count through PlayersArea.
        int i = 0;
        for (Player pe : Targets) {

            PlayersArea = PlaysInArea.get(i);
            spawnWave(pe, lev, typ, 0);
            i++;
        }
    }

    /**
     * Builds one wave near pe: typ picks a table of candidate missions and a size factor, force
     * above 0 replaces the drawn mission, then the mission sets the spawn point, point budget and
     * unit table, and units are drawn until the budget is spent.
     */
    private void spawnWave(Player pe, ServerLevel lev, int typ, int force) {
        LOGGER.info("Spawning wave...");
        RandomSource r = lev.m_213780_();
        // Size factor 0.8 for type 0, 1.3 for type 2 and 1.0 otherwise, before the cluster factor
        // is applied.
        float typo_size = 1.0f;
        double typo_config = MiCon.MI_SPAWNSIZE.get();
        clearWeightMi();
        TargetTechnique = 0;
        // Candidate missions per type, as mission numbers rather than unit numbers; the nether
        // branch of each case replaces the overworld table and breaks early.
        switch (typ) {
            case 0:
                if(DimensionTypeID == 1)
                {
                    if (MiCon.MI_SPAWN_BUILDERS.get()) addWeightMi(16, 15);
                    else addWeightMi(2, 2);
                    if (MiCon.MI_UNIT_TRACKERS.get()) addWeightMi(17, 5);
                    if (MiCon.MI_SPAWN_EXPLORERS.get()) addWeightMi(2, 20);
                    if (MiCon.MI_SPAWN_MINERS.get()) addWeightMi(6, 10);
                    break;
                }
                addWeightMi(0, 20);
                if(Power > 0) if (MiCon.MI_SPAWN_GUARDIANS.get()) addWeightMi(1, 20); // Guard
                if(Power > 0) if (MiCon.MI_SPAWN_ENGINEERS.get()) addWeightMi(18, 20); // Engineers
                if(Power > 1) if (MiCon.MI_UNIT_BILLOOS.get()) addWeightMi(5, 20);
                // Mission 8 is only a candidate if a water spawn is found now; mission 8 then
                // searches again, and that second search can fail.
                if(Power > 1) if (MiCon.MI_UNIT_SUBMIRINE.get()) if (findWaterSpawn(lev, pe.m_20183_(), 90, 150) != null) addWeightMi(8, 35);
                // getHonor returns -1 when no embassy is within 500 blocks, so the honour test
                // below 500 also passes for players far from any embassy.
                if (MiCon.MI_UNIT_TRACKERS.get()) if(Power > 2) if(getHonor(lev, pe) < 500) addWeightMi(17, 7);
                // Above Power 3 the commando weight is split between assassins, mission 7, and
                // snipers, mission 14.
                if(Power > 1) if (MiCon.MI_UNIT_COMMANDOS.get()) if(getHonor(lev, pe) < 500) if(Power > 3) {
                    addWeightMi(7, 5);
                    addWeightMi(14, 4);
                }else addWeightMi(7, 9);
                // Miners only below y 90, with much higher weight below y 40.
                if(Power > 1) if (MiCon.MI_SPAWN_MINERS.get()) if(pe.m_20183_().m_123342_() < 90) if(pe.m_20183_().m_123342_() < 40) addWeightMi(6, 30);else addWeightMi(6, 8);
                typo_size = 0.8f;
                break;
            case 1:
                if(DimensionTypeID == 1)
                {
                    if (MiCon.MI_UNIT_TRACKERS.get()) addWeightMi(17, 3);
                    if (MiCon.MI_SPAWN_BUILDERS.get()) addWeightMi(16, 25);
                    else addWeightMi(2, 2);
                    if (MiCon.MI_SPAWN_EXPLORERS.get()) addWeightMi(2, 25);
                    if (MiCon.MI_SPAWN_HUNTERS.get()) addWeightMi(3, 15);
                    if (MiCon.MI_SPAWN_MINERS.get()) addWeightMi(6, 7);
                    break;
                }
                if (MiCon.MI_SPAWN_EXPLORERS.get()) addWeightMi(2, 20);
                else addWeightMi(0, 20);
                if (MiCon.MI_SPAWN_HUNTERS.get()) addWeightMi(3, 12);
                if(Power > 0) if (MiCon.MI_SPAWN_ENGINEERS.get()) addWeightMi(18, 20); // Engineers
                if(Power > 1) {
                    if (MiCon.MI_UNIT_SUBMIRINE.get()) if (findWaterSpawn(lev, pe.m_20183_(), 50, 130) != null) addWeightMi(8, 30);
                    if (MiCon.MI_SPAWN_BUILDERS.get()) {
                        addWeightMi(4, 10);
                        if (allColonies(lev, pe).isEmpty()) addWeightMi(15, 20);
                    }
                    if (MiCon.MI_SPAWN_MINERS.get()) if(pe.m_20183_().m_123342_() < 90) if(pe.m_20183_().m_123342_() < 40) addWeightMi(6, 30);else addWeightMi(6, 6);
                    if (MiCon.MI_UNIT_TRACKERS.get()) if (Power > 2) if(getHonor(lev, pe) < 500) addWeightMi(17, 7);
                    if (MiCon.MI_UNIT_COMMANDOS.get()) if(getHonor(lev, pe) < 500) if(Power > 3) {
                        addWeightMi(7, 7);
                        addWeightMi(14, 5);
                    }else addWeightMi(7, 12);
                }
                if(Power > 3) {
                    if (MiCon.MI_UNIT_CARRYMI.get()) {
                        addWeightMi(9, 7);
                        if (MiCon.MI_UNIT_BILLOOS.get()) if(pe.m_20183_().m_123342_() > 100) addWeightMi(10, 10);
                    }
                }
                break;
            case 2:
                if(DimensionTypeID == 1)
                {
                    if (MiCon.MI_SPAWN_BUILDERS.get()) addWeightMi(16, 30);
                    else addWeightMi(2, 2);
                    if (MiCon.MI_SPAWN_EXPLORERS.get()) addWeightMi(2, 20);
                    if (MiCon.MI_SPAWN_HUNTERS.get()) addWeightMi(3, 15);
                    if (MiCon.MI_SPAWN_MINERS.get()) addWeightMi(6, 4);
                    break;
                }
                if (MiCon.MI_SPAWN_EXPLORERS.get()) addWeightMi(2, 20);
                else addWeightMi(0, 20);
                if (MiCon.MI_UNIT_SUBMIRINE.get()) if (findWaterSpawn(lev, pe.m_20183_(), 50, 130) != null) addWeightMi(8, 30);
                if(Power > 0) if (MiCon.MI_SPAWN_ENGINEERS.get()) addWeightMi(18, 20); // Engineers
                if (MiCon.MI_SPAWN_HUNTERS.get()) addWeightMi(3, 12);
                if(Power > 1) if (MiCon.MI_SPAWN_BUILDERS.get()) {
                    addWeightMi(4, 10);
                    if (allColonies(lev, pe).isEmpty()) addWeightMi(15, 20);
                }
                if(Power > 3) {
                    if (MiCon.MI_UNIT_BILLOOS.get()) if(pe.m_20183_().m_123342_() > 100) addWeightMi(10, 7);
                }
                typo_size = 1.3f;
                break;
            case 3:
                if(DimensionTypeID == 1)
                {
                    addWeightMi(16, 20);
                    break;
                }
                addWeightMi(11, 20);
                break;
            case 4:
                if(DimensionTypeID == 1)
                {
                    addWeightMi(16, 20);
                    break;
                }
                addWeightMi(12, 20);
                break;
            case 5:
                if(DimensionTypeID == 1)
                {
                    addWeightMi(16, 20);
                    break;
                }
                addWeightMi(13, 20);
                break;
        }

        // Cluster factor 0.7 plus 0.3 per counted player: a lone target, PlayersArea 2, on type 0
        // gives 0.8 × 1.3 = 1.04, and a cluster at the cap of 5 gives 0.8 × 2.2 = 1.76.
        typo_size *= 0.7f + PlayersArea * 0.3f;

        // The draw happens even when forced, consuming a random value; force 1 stands for Scout
        // because 0 already means not forced.
        int missiontyp = getMi(r);
        if(force > 0) {
            missiontyp = force;
            if(force == 1) missiontyp = 0;
        }
        clearWeightMi();

        // Per-wave state is reset before the mission switch; MissionID in particular is set before
        // findSpawn, which refuses low ground for missions 4 and 15.
        Points = 1;
        MissionDest = null;
        BlockPos spawnpoint = null;
        BlockPos spawnos = null;
        boolean isUnderground = false;
        MissionID = missiontyp;
        LocationID = new ArrayList<>();
        nextSpawnVariant = 0;

        // Each mission sets Mission, the spawn point, the budget and the unit table. Budget
        // example for Scout at Power 2 with a random part of 10 and MI_SPAWNSIZE 1.0: 31 + 10 =
        // 41, plus 2 × 15 = 71, times 1.04 = 73.84, rounded up to 74.
        switch (missiontyp) {
            case 0:
                //scout
                Mission = "Scout";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 70, 100);
                setLocationID(lev, spawnpoint);

                Points = (int)(31 + r.m_188503_(20));
                Points = (int)(Points + (Power * 15));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                if(Power < 2) addWeightMi(0, 40);
                if(Power > 0) {
                    addWeightMi(1, 30);
                    addWeightMi(3, 10);
                    addWeightMi(4, 10);
                    addWeightMi(2, 25);
                }
                if(Power > 1) {
                    addWeightMi(8, 10);
                    addWeightMi(9, 10);
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                }
                // End biomes add warp troopers and zappers to the unit table; elsewhere those only
                // come once Phase is above 2.
                if(LocationID.contains(MiSquadSpawner.LocationTypes.END)){
                    addWeightMi(23, 30);
                    addWeightMi(29, 20);
                }else if(Phase > 2) {
                    addWeightMi(23, 18);
                    addWeightMi(22, 18);
                    addWeightMi(29, 13);
                }
                break;
            case 1:
                //guardian
                Mission = "Guardian";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 85, 115);
                setLocationID(lev, spawnpoint);
                Points = (int)(31 + r.m_188503_(20));
                Points = (int)(Points + (Power * 20));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(1, 30);
                addWeightMi(4, 10);
                addWeightMi(2, 25);
                if(Power > 1) {
                    addWeightMi(8, 10);
                    addWeightMi(9, 10);
                    addWeightMi(20, 3);
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                }
                if(LocationID.contains(MiSquadSpawner.LocationTypes.END)){
                    addWeightMi(23, 30);
                    addWeightMi(29, 20);
                }else if(Phase > 2) {
                    addWeightMi(23, 18);
                    addWeightMi(22, 18);
                    addWeightMi(29, 13);
                }
                break;
            case 2:
                //explore
                Mission = "Explore";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 85, 115);
                setLocationID(lev, spawnpoint);
                Points = (int)(31 + r.m_188503_(20));
                Points = (int)(Points + (Power * 20));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(1, 30);
                addWeightMi(3, 20);
                addWeightMi(4, 10);
                addWeightMi(2, 25);
                if(Power > 1) {
                    addWeightMi(5, 5);
                    addWeightMi(7, 5);
                    addWeightMi(8, 10);
                    addWeightMi(9, 10);
                    addWeightMi(20, 5);
                }
                if(Power > 2) {
                    addWeightMi(10, 3);
                    if(DimensionTypeID != 1) addWeightMi(12, 2);
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                    addWeightMi(21, 2);
                }
                // In the nether the surface spawn is replaced by a cave search, and the wave
                // spawns as a group at that single point instead of scattering.
                if(DimensionTypeID == 1) {
                    spawnpoint = findNetherSpawn(lev, pe.m_20183_(), 85, 115);
                    addWeightMi(14, 4);
                    addWeightMi(22, 30);
                    isUnderground = true;
                }
                if(LocationID.contains(MiSquadSpawner.LocationTypes.END)){
                    addWeightMi(23, 30);
                    addWeightMi(29, 20);
                }else if(Phase > 2) {
                    addWeightMi(23, 18);
                    addWeightMi(22, 18);
                    addWeightMi(29, 13);
                }
                break;
            case 3:
                //hunter
                MissionDest = pe.m_20183_();
                spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 70);
                setLocationID(lev, spawnpoint);
                Mission = "Hunt";
                Points = (int)(41 + r.m_188503_(20));
                Points = (int)(Points + (Power * 25));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(1, 30);
                addWeightMi(4, 10);
                addWeightMi(2, 25);
                if(Power > 1) {
                    addWeightMi(5, 5);
                    addWeightMi(6, 7);
                    addWeightMi(7, 5);
                    addWeightMi(8, 12);
                    addWeightMi(9, 12);
                    addWeightMi(20, 5);
                }
                if(Power > 2) {
                    addWeightMi(10, 4);
                    if(DimensionTypeID != 1) addWeightMi(12, 2);
                    addWeightMi(14, 2);
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                    if(DimensionTypeID != 1) addWeightMi(11, 2);
                    addWeightMi(16, 2);
                    addWeightMi(21, 2);
                }
                if(DimensionTypeID == 1) {
                    spawnpoint = findNetherSpawn(lev, pe.m_20183_(), 50, 70);
                    addWeightMi(14, 4);
                    addWeightMi(22, 30);
                    isUnderground = true;
                }
                if(LocationID.contains(MiSquadSpawner.LocationTypes.END)){
                    addWeightMi(23, 30);
                    addWeightMi(29, 20);
                }else if(Phase > 2) {
                    addWeightMi(23, 18);
                    addWeightMi(22, 18);
                    addWeightMi(29, 13);
                }
                break;
            case 4:
                Mission = "Build";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 120, 150);
                setLocationID(lev, spawnpoint);
                Points = (int)(61 + r.m_188503_(30));
                Points = (int)(Points + (Power * 25));
                // Builders scale with the square of the size factor, so large clusters get far
                // bigger build squads: 1.76 squared is about 3.1.
                Points = Mth.m_14165_(Points * (typo_size * typo_size) * typo_config);
                addWeightMi(0, 40);
                addWeightMi(1, 30);
                addWeightMi(3, 30);
                addWeightMi(4, 10);
                addWeightMi(2, 25);
                if(Power > 1) {
                    addWeightMi(5, 5);
                    addWeightMi(7, 5);
                    addWeightMi(8, 10);
                    addWeightMi(9, 10);
                }
                if(Power > 2) {
                    addWeightMi(10, 3);
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                }
                if(LocationID.contains(MiSquadSpawner.LocationTypes.END)){
                    addWeightMi(23, 30);
                    addWeightMi(29, 20);
                }else if(Phase > 2) {
                    addWeightMi(23, 18);
                    addWeightMi(22, 18);
                    addWeightMi(29, 13);
                }
                break;
            case 5:
                Mission = "Alone";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 95, 125);
                Points = 10;
                Points = (int)(Points + (Power * 10));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(12, 10);
                break;
            case 6:
                //Miners
                Mission = "Miners";
                spawnpoint = pe.m_20183_();
                Points = (int)(31 + r.m_188503_(20));
                Points = (int)(Points + (Power * 10));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(3, 30);
                if(DimensionTypeID == 1) {
                    addWeightMi(22, 30);
                    Points = Points * 2;
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                }
                isUnderground = true;
                break;
            case 7:
                //Assassins
                Mission = "Assassinate";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 75);
                Points = (int)(11 + r.m_188503_(20));
                Points = (int)(Points + (Power * 15));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(6, 10);
                break;
            case 8:
                //jinsubmi
                Mission = "Alone";
                spawnpoint = findWaterSpawn(lev, pe.m_20183_(), 90, 150);

                // When the wave type is 0 this is a small lone ship, one in three a corvette-type
                // group; otherwise a full naval group with a larger budget.
                if(typ == 0) {
                    Points = 15;
                    Points = (int) (Points + (Power * 10));
                    Points = Mth.m_14165_(Points * typo_size * typo_config);
                    if(lev.m_213780_().m_188503_(3) == 0)
                    {
                        addWeightMi(25, 10);
                        if(Power > 3) addWeightMi(28, 4);
                        break;
                    }
                    addWeightMi(13, 10);
                    break;
                }
                Points = (int) (41 + r.m_188503_(30));
                Points = (int) (Points + (Power * 25));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                if (lev.m_213780_().m_188503_(4) == 0) {
                    addWeightMi(13, 10);
                    break;
                }
                addWeightMi(25, 10);
                if(Power > 3) addWeightMi(28, 7);
                if(Power > 3) addWeightMi(26, 2);
                break;
            case 9:
                Mission = "Alone";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 95, 125);
                Points = 20;
                Points = (int)(Points + (Power * 10));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(11, 10);
                break;
            case 10:
                // airRaid
                MissionDest = pe.m_20183_();
                Mission = "Airstrike";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 75, 105);
                Points = (int)(21 + r.m_188503_(20));
                Points = (int)(Points + (Power * 25));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(15, 10);
                addWeightMi(12, 5);
                break;
            case 11:
                //diplomat
                Mission = "Diplomacy";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 65);
                Points = (int)(11 + r.m_188503_(10));
                Points = (int)(Points + (Power * 5));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                // Diplomat budgets are clamped to 31..71 after scaling.
                Points = Mth.m_14045_(Points, 31, 71);
                addWeightMi(18, 10);
                break;
            case 12:
                // minicraft
                MissionDest = pe.m_20183_();
                Mission = "Message";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 65);
                Points = (int)(11 + r.m_188503_(10));
                Points = (int)(Points + (Power * 5));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(18, 10);
                break;
            case 13:
                //hunter squad
                Mission = "Hunt";
                MissionDest = pe.m_20183_();
                spawnpoint = findSpawn(lev, pe.m_20183_(), 50, 70);

                Points = (int)(71 + r.m_188503_(30));
                Points = (int)(Points + (Power * 50));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(1, 30);
                addWeightMi(4, 10);
                addWeightMi(2, 25);
                if(Power > 1) {
                    addWeightMi(5, 5);
                    addWeightMi(6, 7);
                    addWeightMi(7, 5);
                    addWeightMi(8, 12);
                    addWeightMi(9, 12);
                    addWeightMi(20, 5);
                }
                if(Power > 2) {
                    addWeightMi(10, 4);
                    addWeightMi(12, 2);
                    addWeightMi(14, 2);
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                    addWeightMi(11, 2);
                    addWeightMi(16, 2);
                    addWeightMi(21, 3);
                }
                // Technique 1 to 3, given only to the first leader, since the technique is reset
                // after each unit.
                TargetTechnique = 1 + r.m_188503_(3);
                break;
            case 14:
                Mission = "Snipers";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 75, 105);
                Points = (int) (11 + r.m_188503_(20));
                Points = (int) (Points + (Power * 15));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(16, 10);
                break;
            case 15:
                // underground builders
                Mission = "Build";
                spawnpoint = findSpawn(lev, pe.m_20183_(), 30, 60);
                // Destination one block below the surface spawn; setExtraParameters then moves the
                // spawn itself underground.
                if(spawnpoint != null) MissionDest = spawnpoint.m_7495_();

                Points = (int)(61 + r.m_188503_(30));
                Points = (int)(Points + (Power * 25));
                Points = Mth.m_14165_(Points * (typo_size * typo_size) * typo_config);
                addWeightMi(0, 40);
                addWeightMi(1, 30);
                addWeightMi(3, 30);
                addWeightMi(4, 10);
                addWeightMi(2, 25);
                if(Power > 1) {
                    addWeightMi(5, 5);
                    addWeightMi(7, 5);
                    addWeightMi(8, 10);
                    addWeightMi(9, 10);
                }
                if(Power > 2) {
                    addWeightMi(10, 3);
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                }
                isUnderground = true;
                break;
            case 16:
                // Nether Cluster
                Mission = "Build";
                // An existing Center core is reused when one is found; setExtraParameters then
                // spawns the wave two blocks above it if the core block is still there.
                spawnpoint = findExistingColonySpawn(lev, pe.m_20183_(), 200);
                if(spawnpoint == null) {
                    spawnpoint = findNetherSpawn(lev, pe.m_20183_(), 50, 80);
                    int tries = 20;
                    // Otherwise the point walks down until a block with a sturdy top face; if
                    // fluid lies 3 or 9 below, a new column is rolled, at most 20 times, and the
                    // walk continues down from it.
                    while (lev.m_8055_(spawnpoint).m_60783_(lev, spawnpoint, Direction.UP) == false) {
                        if (!lev.m_6425_(spawnpoint.m_6625_(9)).m_76178_() || !lev.m_6425_(spawnpoint.m_6625_(3)).m_76178_()) {
                            if (tries > 0) {
                                tries--;
                                spawnpoint = findNetherSpawn(lev, pe.m_20183_(), 50, 80);
                            }
                        }
                        spawnpoint = spawnpoint.m_7495_();
                    }
                }
                MissionDest = spawnpoint.m_7495_();

                Points = (int)(41 + r.m_188503_(30));
                Points = (int)(Points + (Power * 20));
                Points = Mth.m_14165_(Points * (typo_size * typo_size) * typo_config);
                addWeightMi(0, 40);
                addWeightMi(1, 30);
                addWeightMi(3, 30);
                addWeightMi(4, 10);
                addWeightMi(2, 25);
                addWeightMi(22, 20);
                if(Power > 1) {
                    addWeightMi(5, 5);
                    addWeightMi(7, 5);
                    addWeightMi(8, 10);
                    addWeightMi(9, 10);
                }
                if(Power > 2) {
                    addWeightMi(10, 3);
                    addWeightMi(14, 3);
                }
                if(Power > 3) {
                    addWeightMi(17, 20);
                    addWeightMi(19, 10);
                }
                isUnderground = true;
                break;
            case 17:
                //nether tank
                Mission = "Alone";
                spawnpoint = findNetherSpawn(lev, pe.m_20183_(), 55, 75);
                Points = (int)(10 + r.m_188503_(40));
                Points = (int)(Points + (Power * 10));
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                addWeightMi(24, 10);
                isUnderground = true;
                break;
            case 18:
                //Engineers
                spawnpoint = findSpawn(lev, pe.m_20183_(), 110, 150);
                Mission = "Engineers";
                setLocationID(lev, spawnpoint);

                Points = (int)(31 + r.m_188503_(20));
                Points = (int)(Points + (Power * 20));
                // Above Power 2, half the time a rare variant, 6 or 7 at even odds; otherwise, as
                // at lower Power, 1 to 3, where a 3 in the forest tags used by setLocationID falls
                // back to 1 half the time and a 1 or 2 in a biome tag findSpawn avoids becomes 3
                // half the time.
                if(Power > 2){
                    // exclusive higher rare pool
                    if(r.m_188503_(2) == 0){
                        if(r.m_188503_(2) == 0){
                            nextSpawnVariant = 6;
                        }
                        else {
                            nextSpawnVariant = 7;
                        }
                    }else {
                        nextSpawnVariant = 1 + r.m_188503_(3);
                        if (nextSpawnVariant > 2) {
                            if (lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207611_) || lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207610_)) {
                                if (r.m_188499_()) {
                                    nextSpawnVariant = 1;
                                }
                            }
                        }
                        if (nextSpawnVariant < 3) {
                            if (lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207603_)) {
                                if (r.m_188499_()) {
                                    nextSpawnVariant = 3;
                                }
                            }
                        }
                    }
                }else {
                    nextSpawnVariant = 1 + r.m_188503_(3);
                    if(nextSpawnVariant > 2)
                    {
                        if(lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207611_) || lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207610_)){
                            if(r.m_188499_()){
                               nextSpawnVariant = 1;
                            }
                        }
                    }
                    if(nextSpawnVariant < 3)
                    {
                        if(lev.m_204166_(spawnpoint).containsTag(BiomeTags.f_207603_)){
                            if(r.m_188499_()){
                                nextSpawnVariant = 3;
                            }
                        }
                    }
                }
                Points = Mth.m_14165_(Points * typo_size * typo_config);
                // A Phase above 2 triples the Engineers budget after scaling.
                if(Phase > 2){
                    // extra points
                    Points = Mth.m_14167_(Points * 3.0f);
                }
                // The variant picks the unit table; 1, and any variant without a case, use the
                // default table.
                switch(nextSpawnVariant){
                    case(2):
                        addWeightMi(1, 20);
                        addWeightMi(4, 10);
                        addWeightMi(3, 30);
                        break;
                    case(3):
                        addWeightMi(1, 20);
                        addWeightMi(2, 10);
                        if(Power > 3) {
                            addWeightMi(17, 20);
                            addWeightMi(19, 10);
                        }
                        break;
                    case(4):
                        addWeightMi(1, 20);
                        addWeightMi(2, 10);
                        if(Power > 3) {
                            addWeightMi(17, 20);
                            addWeightMi(19, 10);
                        }
                        break;
                    case(5):
                        // Hive
                        addWeightMi(1, 20);
                        addWeightMi(2, 10);
                        addWeightMi(3, 20);
                        addWeightMi(27, 20);
                        if(Power > 1) addWeightMi(10, 2);
                        if(Power > 1) addWeightMi(5, 3);
                        break;
                    case(6):
                        // mortimi
                        addWeightMi(1, 20);
                        addWeightMi(2, 10);
                        addWeightMi(20, 7);
                        if(Power > 1) addWeightMi(10, 2);
                        if(Power > 1) addWeightMi(7, 3);
                        if(Power > 1) addWeightMi(5, 3);
                        if(Power > 3) {
                            addWeightMi(17, 20);
                            addWeightMi(19, 10);
                        }
                        break;
                    case(7):
                        // brains
                        addWeightMi(6, 20);
                        break;
                    default:
                        // normal, scout or farm
                        addWeightMi(1, 15);
                        addWeightMi(2, 10);
                        if(Power > 1) addWeightMi(8, 5);
                        addWeightMi(27, 30);
                        break;
                }
                break;
        }

        // Missions 4 and 15 reach this with no point when the surface there is below y 10, and
        // mission 8 when no water was found.
        if(spawnpoint == null) return;

        // Only Phase 3 sets Power 5 in setPower, so this 1.8 multiplier applies then or when an
        // embassy or summoner has raised Power that high.
        if(Power > 4) { // strong end-game
            Points = Mth.m_14143_(Points * 1.8f);
        }
        // lead marks units that become patrol leaders; minumber counts draws.
        boolean lead = true;
        int minumber = 0;
        // Ground preparation or relocation for the mission, then biome traits are read again at
        // the final point, which can differ from the point whose traits shaped the unit table.
        spawnpoint = setExtraParameters(pe, lev, spawnpoint, missiontyp);
        setLocationID(lev, spawnpoint);
        List<EntityMi> spawngroup = new ArrayList<EntityMi>();

        // Every unit id the tables can produce costs at least 8 points, so the loop ends; the last
        // unit may overspend, leaving Points negative.
        while(Points > 0) {
            minumber++;
            int mi = getMi(r);
            if(lead && mi==14) mi = 1; // no incinerator leaders
            // Disabled unit kinds are swapped in this order, so swaps chain: with carriers,
            // billoos and tonks all off, an 11 becomes 12, then 10, then 5.
            if(!MiCon.MI_UNIT_COMMANDOS.get() && (mi==6 || mi==16)) mi = 4;
            if(!MiCon.MI_UNIT_WIZARDS.get() && mi==7) mi = 2;
            if(!MiCon.MI_UNIT_CARRYMI.get() && mi==11) mi = 12;
            if(!MiCon.MI_UNIT_BILLOOS.get() && mi==12) mi = 10;
            if(!MiCon.MI_UNIT_TONKS.get() && mi==10) mi = 5;
            if(!MiCon.MI_UNIT_INCINERATORS.get() && mi==14) mi = 5;
            
            // Underground waves stack on the exact spawn point; others scatter up to 5 blocks each
            // way on the surface.
            if(isUnderground) spawnos = spawnpoint; else spawnos = findGridSpawn(lev, spawnpoint, 6);
            switch(mi) {
                case 0:
                    //generic
                    Points -= 8;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "", spawnos, lead));
                    break;
                case 1:
                    //spear
                    Points -= 12;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Spear", spawnos, lead));
                    break;
                case 2:
                    //arch
                    Points -= 14;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Bow", spawnos, lead));
                    break;
                case 3:
                    //mining
                    Points -= 10;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Pickaxe", spawnos, lead));
                    break;
                case 4:
                    //sword
                    Points -= 12;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Sword", spawnos, lead));
                    break;
                case 5:
                    //brute
                    Points -= 25;
                    if(Power > 4) {
                        spawngroup.add(spawnMi(lev, ModEntities.GOOB.get(), "Spear", spawnos, lead));
                        Points -= 5;
                    }else{
                        spawngroup.add(spawnMi(lev, ModEntities.GOOB.get(), "", spawnos, lead));
                    }
                    break;
                case 6:
                    //commando
                    Points -= 20;
                    if(Power > 4) {
                        spawngroup.add(spawnMi(lev, ModEntities.COMMANDO.get(), "SpearMiridium", spawnos, lead));
                        Points -= 5;
                    }else{
                        spawngroup.add(spawnMi(lev, ModEntities.COMMANDO.get(), "", spawnos, lead));
                    }
                    break;
                case 7:
                    //wiz
                    Points -= 20;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Gem", spawnos, lead));
                    break;
                case 8:
                    //jinmi
                    Points -= 14;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Rider", spawnos, lead));
                    break;
                case 9:
                    //archjinmi
                    Points -= 16;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "RiderBow", spawnos, lead));
                    break;
                case 10:
                    //jintonk
                    Points -= 50;
                    spawngroup.add(spawnMi(lev, ModEntities.TONK.get(), "", spawnos, lead));
                    break;
                case 11:
                    //billoom
                    Points -= 100;
                    spawngroup.add(spawnMi(lev, ModEntities.CARRYMI.get(), "", spawnos, lead));
                    break;
                case 12:
                    //billoo
                    Points -= 50;
                    // Air units start 40 blocks above their ground point.
                    spawngroup.add(spawnMi(lev, ModEntities.BILLOO.get(), "", spawnos.m_6630_(40), lead));
                    break;
                case 13:
                    //jinsubmi
                    Points -= 50;
                    spawngroup.add(spawnMi(lev, ModEntities.SUBMIRINE.get(), "", spawnos, lead));
                    break;
                case 14:
                    //incinerator
                    Points -= 60;
                    spawngroup.add(spawnMi(lev, ModEntities.INCINERATOR.get(), "", spawnos, lead));
                    break;
                case 15:
                    //jinplane
                    Points -= 35;
                    spawngroup.add(spawnMi(lev, ModEntities.PLANE.get(), "", spawnos.m_6630_(40), lead));
                    break;
                case 16:
                    //Sniper
                    Points -= 30;
                    spawngroup.add(spawnMi(lev, ModEntities.COMMANDO.get(), "Rifle", spawnos, lead));
                    break;
                case 17:
                    //hunter
                    Points -= 15;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "SpearMiridium", spawnos, lead));
                    break;
                case 18:
                    //blueshell
                    Points -= 10;
                    // A plain Mi with an item put in its head slot after spawning.
                    EntityMi m18 = spawnMi(lev, ModEntities.MI.get(), "", spawnos, lead);
                    m18.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
                    spawngroup.add(m18);
                    break;
                case 19:
                    //pistol
                    Points -= 17;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Pistol", spawnos, lead));
                    break;
                case 20:
                    //mortie 2v1
                    Points -= 35;
                    // Two-unit draws add both to the group under the same lead flag and count as
                    // one draw.
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Mortimi", spawnos, lead));
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Mortimi", spawnos, lead));
                    break;
                case 21:
                    //jintonk 1v1
                    Points -= 70;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Tonkmi", spawnos, lead));
                    spawngroup.add(spawnMi(lev, ModEntities.TONK.get(), "Turret", spawnos, lead));
                    break;
                case 22:
                    //flamethrower
                    Points -= 20;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Flamethrower", spawnos, lead));
                    break;
                case 23:
                    //warptrooper
                    Points -= 25;
                    spawngroup.add(spawnMi(lev, ModEntities.WARPTROOPER.get(), "Sword", spawnos, lead));
                    break;
                case 24:
                    //tracker
                    Points -= 60;
                    spawngroup.add(spawnMi(lev, ModEntities.TRACKER.get(), "", spawnos, lead));
                    break;
                case 25:
                    //corvette
                    Points -= 50;
                    spawngroup.add(spawnMi(lev, ModEntities.CORVETTE.get(), "", spawnos, lead));
                    break;
                case 26:
                    //frigate
                    Points -= 70;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Tonkmi", spawnos, lead));
                    spawngroup.add(spawnMi(lev, ModEntities.CORVETTE.get(), "Turret", spawnos, lead));
                    break;
                case 27:
                    //broodmi
                    Points -= 14;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Axe", spawnos, lead));
                    break;
                case 28:
                    //destroyer
                    Points -= 100;
                    spawngroup.add(spawnMi(lev, ModEntities.DESTROYER.get(), "", spawnos, lead));
                    break;
                case 29:
                    //zapper
                    Points -= 25;
                    spawngroup.add(spawnMi(lev, ModEntities.MI.get(), "Zapper", spawnos, lead));
                    break;
            }
            TargetTechnique = 0;
            // For mission 13 lead stays true until three draws are made, since minumber is only
            // above 2 after the third; every other mission has one leader.
            if(minumber > 2 || MissionID != 13) lead = false; // Hunters have two leaders
        }

        // ADD TRANSPORTS
        if(spawnpoint.m_123342_() < 10 && missiontyp != 10 && missiontyp != 5) {
            int i = 0;
            EntityMi blip = null;
            for(EntityMi mi : spawngroup) {
                if(i == 0) {
                    blip = spawnMi(lev, ModEntities.BILLOO.get(), "Empty", spawnos.m_6630_(100), lead);
                    // Diplomacy and message transports are made peaceful so they do not attack on
                    // the way.
                    if(missiontyp == 11 || missiontyp == 12) {
                        blip.Peace = true;
                        blip.canAttack = false;
                    }
                }
                Entity pass = null;
                // A unit's own passenger is taken first and re-seated on it after it boards,
                // keeping riders with their mounts.
                if(!mi.m_20197_().isEmpty()) pass = mi.m_20197_().get(0); // Get passenger
                mi.m_20329_(blip); // ride the transport
                if(pass != null) pass.m_20329_(mi); // passenger rides this mi again
                if(++i > 5) i = 0;
            }
        }
    }

    /**
     * Power from elapsed days unless Phase forces it: day thresholds 7/14/24 by default, 6/10/20
     * on normal and 4/8/14 on hard, each scaled by MI_UPGRADE_TIME and rounded up, and Power
     * counts thresholds reached. Example on hard with factor 1.5: thresholds 6, 12, 21, so day 13
     * gives Power 2.
     */
    private void setPower(ServerLevel lev)
    {
        if(Phase == 3) {
            Power = 5;
            return;
        }
        if(Phase == 2) {
            Power = 4;
            return;
        }
        long[] Spawn = new long[]{7,14,24};

	    if(lev.m_46791_() == Difficulty.NORMAL){
            Spawn[0] = 6;
            Spawn[1] = 10;
            Spawn[2] = 20;
	    } else if(lev.m_46791_() == Difficulty.HARD){
            Spawn[0] = 4;
            Spawn[1] = 8;
            Spawn[2] = 14;
        }
        double SpawnF = MiCon.MI_UPGRADE_TIME.get();

        Power = 0;
        for(int i=2;i>=0;i--){
            Spawn[i] = Mth.m_14165_(Spawn[i] * SpawnF);
		    // Game time divided by 24000 ticks gives whole days.
		    if(lev.m_46467_()/24000L >= Spawn[i]) { Power++;
            }
        }
    }

    /**
     * Prepares the ground for missions that need it and sets the objective fields units receive;
     * returns the spawn point to use, which cases 6, 15 and 16 can move.
     */
    private BlockPos setExtraParameters(Player pe, ServerLevel lev, BlockPos spa, int missiontyp){
        TargetDirection = 0.0f;
        TargetObjective = null;
        TargetLocation = null;
        switch(missiontyp) {
            case 2:
                if(DimensionTypeID == 1){
                    for(int rr=0;rr<5;rr++) {
                        for(int rr2=0;rr2<5;rr2++) {
                            for(int rr3=0;rr3<4;rr3++) {
                                BlockPos rrpos = spa.m_7918_(-2+rr, rr3-1, -2+rr2);
                                // Carves a 5 by 5 pad: the layer below the point gets tiles where
                                // it was air or fluid, and the three layers from the point up are
                                // broken without drops unless the spot three above can see the
                                // sky.
                                if(rr3 == 0 && (lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_() || !lev.m_6425_(rrpos).m_76178_())){lev.m_7731_(rrpos, ModBlocks.MITREAN_TILES.get().m_49966_(), 3);
                                } else {
                                    if(lev.m_8055_(rrpos) != Blocks.f_50016_.m_49966_()){
                                            if(!lev.m_45527_(rrpos.m_6630_(3))) lev.m_46961_(rrpos, false);
                                  	}
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                if(DimensionTypeID == 1){
                    for(int rr=0;rr<5;rr++) {
                        for(int rr2=0;rr2<5;rr2++) {
                            for(int rr3=0;rr3<4;rr3++) {
                                BlockPos rrpos = spa.m_7918_(-2+rr, rr3-1, -2+rr2);
                                if(rr3 == 0 && ((lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_() || !lev.m_6425_(rrpos).m_76178_()))){lev.m_7731_(rrpos, ModBlocks.MITREAN_TILES.get().m_49966_(), 3);
                                } else {
                                    if(lev.m_8055_(rrpos) != Blocks.f_50016_.m_49966_()){
                                        if(!lev.m_45527_(rrpos.m_6630_(3))) lev.m_46961_(rrpos, false);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 6:
                RandomSource random = lev.m_213780_();
                int modx = 0;
                int modz = 0;
                // Miners start 30 blocks off in a random cardinal direction and face back toward
                // the player: +30 on x faces west, +30 on z faces north.
                if(random.m_188499_()){
                    if(random.m_188499_()) {
                        modx = 30;
                        TargetDirection = Direction.WEST.m_122435_();
                    }else{
                        modx = -30;
                        TargetDirection = Direction.EAST.m_122435_();
                    }
                }else{
                    if(random.m_188499_()) {
                        modz = 30;
                        TargetDirection = Direction.NORTH.m_122435_();
                    }else{
                        modz = -30;
                        TargetDirection = Direction.SOUTH.m_122435_();
                    }
                }
                spa = pe.m_20183_().m_7918_(modx, 0, modz);
                // Above y 50 the miners start 30 below the point, measured from the surface if the
                // player sees the sky, and tunnel up; above 0 outside the nether they walk a path
                // at the player's height; otherwise they start 30 above and tunnel.
                if(pe.m_20183_().m_123342_() > 50){
                    if(lev.m_45527_(pe.m_20183_())){
                        spa = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spa);
                    }
                    TargetObjective = "TunnelUp";
                    spa = spa.m_6625_(30);
                    TargetLocation = spa;
                }else if(pe.m_20183_().m_123342_() > 0 && DimensionTypeID != 1){
                    TargetObjective = "Path";
                    TargetLocation = spa.m_7495_();
                } else{
                    TargetObjective = "Tunnel";
                    spa = spa.m_6630_(30);
                    TargetLocation = spa;
                }

                for(int rr=0;rr<5;rr++) {
                    for(int rr2=0;rr2<5;rr2++) {
                        for(int rr3=0;rr3<4;rr3++) {
                            BlockPos rrpos = spa.m_7918_(-2+rr, rr3-1, -2+rr2);
                            if(rr3 == 0 && (lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_() || !lev.m_6425_(rrpos).m_76178_())){lev.m_7731_(rrpos, ModBlocks.MITREAN_TILES.get().m_49966_(), 3);
                            } else {
                                if(lev.m_8055_(rrpos) != Blocks.f_50016_.m_49966_()){
                                    if(!lev.m_45527_(rrpos.m_6630_(3))) lev.m_46961_(rrpos, false);
                                }
                            }
                        }
                    }
                }
                break;
            case 7:
                TargetObjective = "Assassinate";
                break;
            case 11:
                TargetObjective = "Diplomacy";
                break;
            case 14:
                TargetObjective = "Snipers";
                break;
            case 15:
                //build underground
                int goUnder = 30 + lev.m_213780_().m_188503_(30);
                spa = spa.m_6625_(spa.m_123342_() - goUnder);
                for(int rr=0;rr<6;rr++) {
                    for(int rr2=0;rr2<6;rr2++) {
                        for(int rr3=0;rr3<4;rr3++) {
                            BlockPos rrpos = spa.m_7918_(-2+rr, rr3-1, -2+rr2);
                            if(rr3 == 0 && lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_()){lev.m_7731_(rrpos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                            } else {
                                if(lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_()){
                                }else {if(!lev.m_45527_(rrpos.m_6630_(3))) lev.m_46961_(rrpos, false);}
                            }
                        }
                    }
                }
                break;
            case 16:
                // On an existing core the wave spawns 2 above it and nothing is carved; otherwise
                // a 6 by 6 room whose floor is 3 below the point.
                if(lev.m_8055_(spa) == ModBlocks.MI_CORE.get().m_49966_()) {
                    return spa.m_6630_(2);
                }
                for(int rr=0;rr<6;rr++) {
                    for(int rr2=0;rr2<6;rr2++) {
                        for(int rr3=0;rr3<4;rr3++) {
                            BlockPos rrpos = spa.m_7918_(-2+rr, rr3-3, -2+rr2);
                            if(rr3 == 0 && lev.m_8055_(rrpos) == Blocks.f_50016_.m_49966_()){lev.m_7731_(rrpos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
                            } else {
                                if(lev.m_8055_(rrpos) != Blocks.f_50016_.m_49966_()){
                                    if(!lev.m_45527_(rrpos.m_6630_(3))) lev.m_46961_(rrpos, false);
                                }
                            }
                        }
                    }
                }
                break;
        }
        return spa;
    }


    /**
     * Returns the position of the first core flagged Center in the ticking list, or null; distnow
     * stays 0, so after the first match no later core replaces it and radMax only seeds the
     * comparison.
     */
    private BlockPos findExistingColonySpawn(ServerLevel lev, BlockPos center, int radMax) {
        TileEntityCore colony = null;
        TileEntityCore colonyselect = null;
        List<TickingBlockEntity> cols = lev.f_151512_;
        double d = radMax * radMax;
        for(TickingBlockEntity p : cols)
        {
            if(p.m_142280_().equals("mimedex:core")){
                colony = (TileEntityCore)lev.m_7702_(p.m_142689_());
                double distnow = 0;
                if(colony.Center && distnow < d){
                    colonyselect = colony;
                    d = distnow;
                }
            }
        }
        if(colonyselect != null) return colonyselect.m_58899_();
        return null;
    }

    /**
     * Samples up to 15 points in a ring between radMin and radMax around center and keeps the
     * first whose biome has none of three tags and whose surface is above y 10; if none passes,
     * the 15th sample is used. Callers pass radMax above radMin.
     */
    private BlockPos findSpawn(ServerLevel lev, BlockPos center, int radMin, int radMax){
        RandomSource r = lev.m_213780_();
        int rad;
        double ang;
        int dx;
        int dz;
        int complete = 0;
        BlockPos there = center;
        while(complete < 15) {
            rad = radMin + r.m_188503_(radMax - radMin);
            ang = r.m_188500_() * Math.PI * 2;
            // Example: radius 80 at angle 0 gives dx 80 and dz 0; ceil rounds toward positive.
            dx = (int)Math.ceil(Math.cos(ang) * rad);
            dz = (int)Math.ceil(Math.sin(ang) * rad);
            there = new BlockPos(center.m_123341_() + dx,center.m_123342_(),center.m_123343_() + dz);
            complete ++;
            if(!lev.m_204166_(there).containsTag(BiomeTags.f_207602_)
                    && !lev.m_204166_(there).containsTag(BiomeTags.f_207603_)
                    && !lev.m_204166_(there).containsTag(BiomeTags.f_207605_)
                    && lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there).m_123342_() > 10 //There is some land there
            ) complete = 15;
        }

        there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);
        // Null only for missions 4 and 15 on ground below y 10; every other mission gets the
        // surface point even if it is that low.
        if(there.m_123342_() < 10 && (MissionID == 4 || MissionID==15)) {
            return null;
        }

        return there;
    }

    /**
     * The horizontal spot comes from findSpawn, never null here since no nether mission is 4 or
     * 15; the height is redrawn at 55..84 and lowered through air to the first non-air block,
     * stopping at y 35.
     */
    private BlockPos findNetherSpawn(ServerLevel lev, BlockPos center, int radMin, int radMax){
        BlockPos po = findSpawn(lev, center, radMin, radMax);
        po = new BlockPos(po.m_123341_(), 55 + lev.m_213780_().m_188503_(30), po.m_123343_());
        while(lev.m_8055_(po).m_60795_() && po.m_123342_() > 35){
            po = po.m_7495_();
        }
        return po;
    }

    /**
     * Samples up to 40 ring points and returns the surface at the first whose biome has either of
     * two tags that findSpawn rejects. The counter check comes before the tag test, so only 39
     * samples are tested and null is returned if all miss.
     */
    private BlockPos findWaterSpawn(ServerLevel lev, BlockPos center, int radMin, int radMax){
        RandomSource r = lev.m_213780_();
        int rad;
        double ang;
        int dx;
        int dz;
        int complete = 0;
        BlockPos there = center;
        while(complete < 40) {
            rad = radMin + r.m_188503_(radMax - radMin);
            ang = r.m_188500_() * Math.PI * 2;
            dx = (int)Math.ceil(Math.cos(ang) * rad);
            dz = (int)Math.ceil(Math.sin(ang) * rad);
            there = new BlockPos(center.m_123341_() + dx,center.m_123342_(),center.m_123343_() + dz);
            complete ++;
            if(complete == 40) return null;
            if(lev.m_204166_(there).containsTag(BiomeTags.f_207603_)
                || lev.m_204166_(there).containsTag(BiomeTags.f_207602_)
            ) complete = 40;
        }

        there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);
        return there;
    }

    /**
     * Random surface spot up to radMax - 1 blocks off on each axis, e.g. radMax 6 gives offsets
     * -5..5.
     */
    private BlockPos findGridSpawn(ServerLevel lev, BlockPos center, int radMax){
        RandomSource r = lev.m_213780_();
        int dx = r.m_188503_(radMax);
        int dz = r.m_188503_(radMax);
        if(r.m_188499_()) dx = dx*-1;
        if(r.m_188499_()) dz = dz*-1;
        BlockPos there = new BlockPos(center.m_123341_() + dx,center.m_123342_(),center.m_123343_() + dz);
        there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);
        return there;
    }
    /**
     * Raises Phase from world features: an active obelisk to 2, a last altar with Tech 1 to 3
     * unless lowering. A Tech 2 altar lowers 3 to 2, sets isLoweringPower and runs check() at
     * once, which re-enters this method with Phase 2 and pushes the lower values into embassies.
     */
    private void setPhase(ServerLevel lev)
    {
        List<TickingBlockEntity> all = lev.f_151512_;
        for(TickingBlockEntity e : all){
            if(e.m_142280_().equals("mimedex:tubian_obelisk_active") && Phase < 2) Phase = 2;
            if(e.m_142280_().equals("mimedex:last_altar")){
                TileEntityLastAltar alt = (TileEntityLastAltar)lev.m_7702_(e.m_142689_());
                if(alt == null) continue;
                if(alt.Tech == 1 && isLoweringPower == false) Phase = 3;
                if(alt.Tech == 2 && Phase > 2) {
                    Phase = 2;
                    isLoweringPower = true;
                    check(lev);
                }
            }
        }           
        // Floor of 1; a FORCE_PHASE above that overrides and returns before the saved data is read
        // or written.
        if(Phase <= 1) Phase = 1;
       	if(MiCon.FORCE_PHASE.get() > Phase) {
       		Phase = MiCon.FORCE_PHASE.get();
       		return;
       	}
        // Otherwise the saved level and Phase are merged upward: a saved value above Phase wins,
        // and whenever the two differed the data is updated and marked dirty so it gets saved.
        MiWorldData data = MiWorldData.get(lev);
        if(data.MiPowerLevel != Phase) {
    		if(data.MiPowerLevel > Phase) {
    			Phase = data.MiPowerLevel;
    		}
    		data.MiPowerLevel = Phase;
    		data.m_77762_();
    	}
    }

    /**
     * Divides the delay by MI_SPAWNRATE and rounds up, then phase 3 cuts it to 45%: 30000 at rate
     * 2.0 gives 15000, or 6750 in phase 3.
     */
    private void setTick(int i) {
        tick = Mth.m_14165_(i / MiCon.MI_SPAWNRATE.get());
        if(Phase == 3) tick = (int)(tick * 0.45f);
    }

    /**
     * Creates, equips, places and adds one unit from the wave fields Mission, MissionDest,
     * TargetObjective, TargetLocation, TargetDirection, TargetTechnique, Power and LocationID;
     * every type passed in must create an EntityMi, or the cast fails.
     */
    private EntityMi spawnMi(ServerLevel lev, EntityType<?> mitype, String wep, BlockPos here, boolean Leader) {
        EntityMi mi = (EntityMi)mitype.m_20615_(lev);
        RandomSource rr = lev.m_213780_();
        if(Leader){
            LOGGER.info("Spawning Mis: " + Mission);
            mi.setPatrolLeader(true);
            mi.Greeting = true;
            // Leader honour above 200 can set demandFirst: it holds when a random fraction plus
            // honour / 800 exceeds 1, so honour 400 gives about an even chance and 800 or more
            // nearly always.
            double hon = getHonor(lev, mi);
            if(hon > 200){
                if(rr.m_188501_() + hon / 800 > 1){
                    mi.demandFirst = true;
                }
            }
            if(MissionDest != null) mi.setPatrolTarget(MissionDest);
            else mi.findPatrolTarget();
            mi.Technique = TargetTechnique;
        }

        mi.MissionType = Mission;
        // Strings here are compared by reference; this matches because every Mission and wep value
        // passed in this class is a literal, and equal literals share one instance.
        if(mi.MissionType == "Engineers"){
            mi.friendlyFacilityID = nextSpawnVariant;
        }
        // Weapon swaps happen before spawn: forest and desert each turn a sword, pistol or spear
        // into their own weapon half the time; forest is checked first, and its axe is not swapped
        // again.
        for(MiSquadSpawner.LocationTypes type : LocationID){
            switch(type){
                case FOREST:
                    if(wep == "Sword" || wep == "Pistol" || wep == "Spear" || wep == "SpearMiridium") {
                        if(rr.m_188499_()){
                            wep = "Axe";
                        }
                    }
                    break;
                case DESERT:
                    if(wep == "Sword" || wep == "Pistol" || wep == "Spear" || wep == "SpearMiridium") {
                        if(rr.m_188499_()){
                            wep = "SwordDesert";
                        }
                    }
                    break;
            }
        }
        mi.Weapon = wep;
        mi.PowerLevel = Power;
        mi.Objective = TargetObjective;
        mi.ObjectiveTarget = TargetLocation;
        mi.ObjectiveDirection = TargetDirection;
        mi.m_6034_(here.m_123341_(), here.m_123342_(), here.m_123343_());
        // Finalised as a patrol spawn and added to the level; the location changes below run after
        // the unit is in the level.
        mi.m_6518_(lev, lev.m_6436_(here), MobSpawnType.PATROL, null, null);
        lev.m_7967_(mi);
        for(MiSquadSpawner.LocationTypes type : LocationID){
            switch(type){
                case MOUNTAIN:
                    if(mi.PowerLevel > 0) {
                        // Mountain traits need Power above 0 for surface missions, while a Goob
                        // gets its mountain form at any Power.
                        if(mi.MissionType == "Scout" || mi.MissionType == "Guardian" || mi.MissionType == "Explore" || mi.MissionType == "Hunt")
                            mi.setMountain();
                    }
                    if(mi.m_6095_() == ModEntities.GOOB.get()) {
                        ((EntityGoob)mi).setMountainGoob();
                    }
                    break;
                case SNOWY:
                    if(mi.PowerLevel > 0) {
                        // Snowy with Power above 0 and a listed mission: foot and head cosmetics,
                        // the head one skipped for a mountain Goob, the vehicle's head too, and a
                        // Loon mount for plain Mi or Goob units not already riding.
                        if(mi.MissionType == "Scout" || mi.MissionType == "Engineers" || mi.MissionType == "Guardian" || mi.MissionType == "Explore" || mi.MissionType == "Hunt" || mi.MissionType == "Build") {
                            mi.setCosmeticSlot(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
                            if(mi.shouldOverwriteHat()) {
                                if(!(LocationID.contains(MiSquadSpawner.LocationTypes.MOUNTAIN) && mi.m_6095_() == ModEntities.GOOB.get())) {
                                    mi.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41981_));
                                }
                                if(mi.m_20159_()) {
                                    ((EntityMi) mi.m_20202_()).setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41981_));
                                }
                            }
                            // Mounts
                            if(!mi.m_20159_() && (mi.m_6095_() == ModEntities.MI.get() || mi.m_6095_() == ModEntities.GOOB.get())) {
                                EntityMi mount = mi.spawnMount(ModEntities.LOON.get(), mi.m_9236_(), false);
                                mount.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41981_));
                                mount.setCosmeticSlot(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
                            }
                        }
                    }
                    break;
                // End traits apply at any Power: surface missions get the mountain form and every
                // unit gets endimium gear.
                case END:
                    if(mi.MissionType == "Scout" || mi.MissionType == "Guardian" || mi.MissionType == "Explore" || mi.MissionType == "Hunt")
                        mi.setMountain();
                    mi.equipEndimium();
                    break;
                case NETHER:
                    if(mi.MissionType == "Scout" || mi.MissionType == "Guardian" || mi.MissionType == "Explore" || mi.MissionType == "Hunt")
                        mi.setMountain();
                    if(mi.m_6095_() == ModEntities.GOOB.get()) {
                        ((EntityGoob)mi).setMountainGoob();
                    }
                    break;
            }
        }
        return mi;
    }

    /**
     * Rebuilds LocationID from biome tags at the point; traits can combine, a null point leaves it
     * empty, and NETHER depends on the dimension rather than the point.
     */
    private void setLocationID(Level lev, BlockPos spawnpoint) {
        LocationID = new ArrayList<>();
        if(spawnpoint == null) return;
        if(lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_215818_)) {
            LocationID.add(MiSquadSpawner.LocationTypes.END);
        }
        //In Forest
        if(lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207611_) || lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207610_) ) {
            LocationID.add(MiSquadSpawner.LocationTypes.FOREST);
        }
        //In desert
        if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_DESERT)) {
            LocationID.add(MiSquadSpawner.LocationTypes.DESERT);
        }
        //In mountains
        if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_MOUNTAIN) || lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207608_)) {
            LocationID.add(MiSquadSpawner.LocationTypes.MOUNTAIN);
        }
        //In Snowy
        if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_SNOWY)) {
            LocationID.add(MiSquadSpawner.LocationTypes.SNOWY);
        }
        if(lev.m_6042_().f_63856_()){
            LocationID.add(MiSquadSpawner.LocationTypes.NETHER);
        }
    }

    /**
     * Starts an empty table; the table is shared, so every pick needs its own clear-then-add
     * sequence before getMi.
     */
    private void clearWeightMi(){
	Mi_Weights = 0;
	Mi_WeightTotal = 0;
	Mi_ID = new ArrayList<>();
	Mi_WeightMin = new ArrayList<>();
    }
    /**
     * Appends an entry whose range starts at the old total and extends it by miWeight.
     */
    private void addWeightMi(int miID, int miWeight){
	Mi_Weights++;
	Mi_ID.add(miID);
	Mi_WeightMin.add(Mi_WeightTotal);
	Mi_WeightTotal = Mi_WeightTotal + miWeight;
    }
    /**
     * Draws below the total and returns the id of the last entry whose start is at or under the
     * draw. Example: entries 0:40, 1:40, 2:20 start at 0, 40, 80 with total 100, so a draw of 85
     * gives 2 and a draw of 40 gives 1.
     */
    private int getMi(RandomSource r){
	int rr = r.m_188503_(Mi_WeightTotal);
	for(int i = Mi_Weights - 1; i >= 0; i--){
		if(rr >= Mi_WeightMin.get(i)){
			return Mi_ID.get(i);
		}
	}
	return 0;
    }

    /**
     * Tells every embassy within 500 blocks of each target; an embassy near two targets is told
     * twice. True if any embassy was told.
     */
    protected boolean announceArmy(Level lev, List<Player> ples) {
        boolean okay = false;
        for (Player p : ples) {
            List<TileEntityEmbassy> embs = allEmbassies(lev, p);
            if(!embs.isEmpty()) {
                for (TileEntityEmbassy em : embs) em.announceArmy();
                okay = true;
            }
        }
        return okay;
    }

    /**
     * Embassies within 500 blocks of p by squared distance, or all embassies when p is null.
     */
    protected List<TileEntityEmbassy> allEmbassies(Level lev, Player p) {
        List<TickingBlockEntity> ents = lev.f_151512_;
        List<TileEntityEmbassy> enti = new ArrayList<TileEntityEmbassy>();
        double distmax = 500 * 500;
        for (TickingBlockEntity bop : ents) {
            if (bop.m_142280_().equals("mimedex:embassy")) {
                double disto = 1;
                if (p != null) disto = p.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_());
                if(disto < distmax){
                    enti.add((TileEntityEmbassy) lev.m_7702_(bop.m_142689_()));
                }
            }
        }
        return enti;
    }

    /**
     * Returns the pri of the last embassy in the ticking list within 500 blocks, not the nearest,
     * or -1 when none is in range.
     */
    protected double getHonor(Level lev, Entity p) {
        List<TickingBlockEntity> ents = lev.f_151512_;
        double Honor = -1;
        double distmax = 500 * 500;
        for (TickingBlockEntity bop : ents) {
            if (bop.m_142280_().equals("mimedex:embassy")) {
                double disto = 1;
                if (p != null) disto = p.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_());
                if(disto < distmax){
                    Honor = ((TileEntityEmbassy) lev.m_7702_(bop.m_142689_())).pri;
                }
            }
        }
        return Honor;
    }

    /**
     * Cores of any kind within 500 blocks, Center or not; spawnWave adds underground builders only
     * when this is empty.
     */
    protected List<TileEntityCore> allColonies(Level lev, Player p) {
        List<TickingBlockEntity> ents = lev.f_151512_;
        List<TileEntityCore> enti = new ArrayList<TileEntityCore>();
        double distmax = 500 * 500;
        for (TickingBlockEntity bop : ents) {
            if (bop.m_142280_().equals("mimedex:core")) {
                double disto = 1;
                if (p != null) disto = p.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_());
                if(disto < distmax){
                    enti.add((TileEntityCore) lev.m_7702_(bop.m_142689_()));
                }
            }
        }
        return enti;
    }
}
